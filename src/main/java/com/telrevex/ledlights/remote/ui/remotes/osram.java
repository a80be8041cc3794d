/*
 * Runs an infrared remote screen: onCreate may add a banner view to the layout, gets the IR and
 * vibrator services, loads a JSON table of pulse patterns from an asset, and routes twenty-four
 * image buttons to this activity's onClick. Each tap maps the button's layout id to a JSON key,
 * hides the main image through fadeOutMainImage and passes the looked-up string to sendIrCode.
 * sendIrCode parses the comma-separated numbers and transmits them at a 38 kHz carrier. onCreate
 * must run before any tap, since onClick and sendIrCode read the commands, irManager and vibrator
 * fields it fills.
 */
package com.telrevex.ledlights.remote.ui.remotes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;

import com.telrevex.ledlights.remote.R;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class osram extends Activity implements View.OnClickListener {

    public ImageView buttonBrightnessDown;
    public ImageView buttonBrightnessUp;
    public ImageView buttonOff;
    public ImageView buttonOn;
    public ImageView buttonRed;
    public ImageView buttonGreen;
    public ImageView buttonBlue;

    /**
     * Buttons A1 to C4 form a grid whose layout ids i8 to i19 map in onClick to the keys a1, b1,
     * c1 through a4, b4, c4; the C2 slot is held in buttonCyan.
     */
    public ImageView buttonA1;
    public ImageView buttonB1;
    public ImageView buttonC1;

    public ImageView buttonA2;
    public ImageView buttonB2;
    public ImageView buttonCyan;

    public ImageView buttonA3;
    public ImageView buttonB3;
    public ImageView buttonC3;

    public ImageView buttonA4;
    public ImageView buttonB4;
    public ImageView buttonC4;

    public ImageView buttonWhite;
    public ImageView buttonFlash;
    public ImageView buttonStrobe;
    public ImageView buttonSmooth;
    public ImageView buttonMode;

    /**
     * Hidden on the first tap by fadeOutMainImage.
     */
    public ImageView mainImage;

    /**
     * Maps keys such as "bup", "r" or "c2" to strings of comma-separated integers; if parsing
     * throws a JSONException it is never assigned and stays null.
     */
    public JSONObject commands;
    /**
     * Null when the system returns no consumer IR service; sendIrCode checks for this before any
     * use.
     */
    public ConsumerIrManager irManager;
    public Vibrator vibrator;

    /**
     * Both values come from the default preferences and are "unknown" when the key is not set.
     */
    public String adShow;
    public String bannerAdUnitId;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_osram);

        prefs = PreferenceManager.getDefaultSharedPreferences(osram.this);

        adShow = prefs.getString("AdShow", "unknown");
        bannerAdUnitId = prefs.getString("BannerAd", "unknown");

        LinearLayout adViewContainer = findViewById(R.id.adViewHomeBannerContainer);

        // This uses contains rather than equals, so any stored value with "yes" inside it enables
        // the banner; the "unknown" default hides the container instead.
        if (adShow.contains("yes")) {
            k bannerAdView = new i(this);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            adViewContainer.addView(bannerAdView);

            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Dividing physical pixels by density gives the width in density-independent units,
            // truncated: 1080 px at density 2.75 gives 392.72, cast to 392.
            int adWidth = (int) (adWidthPixels / density);
            // Get the adaptive ad size for that width and set it on the ad view.
            g adSize = g.a(osram.this, adWidth);
            bannerAdView.setAdSize(adSize);

            // Start loading the ad.
            f adRequest = new f(new f.a_2());
            bannerAdView.a(adRequest);
        } else adViewContainer.setVisibility(View.GONE);

        // Fetched through the application context; a null result is handled in sendIrCode as a
        // phone without IR hardware.
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        String json = null;
        try {
            // Reads the whole asset into memory: the buffer is sized from available(), readFully
            // fills every byte of it, and the bytes are decoded as UTF-8. On IOException json
            // stays null and only the stack trace is printed.
            InputStream file = getApplicationContext().getAssets().open("osram.json");
            int size = file.available();
            byte[] buffer = new byte[size];
            new DataInputStream(file).readFully(buffer);
            file.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            commands = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mainImage = findViewById(R.id.imageView);
        // Brightness up uses R.id.image; every other button uses i2 to i24, in the same order as
        // the cases in onClick, with this activity as the shared listener.
        buttonBrightnessUp = findViewById(R.id.image);
        buttonBrightnessUp.setOnClickListener(this);
        buttonBrightnessDown = findViewById(R.id.i2);
        buttonBrightnessDown.setOnClickListener(this);
        buttonOff = findViewById(R.id.i3);
        buttonOff.setOnClickListener(this);
        buttonOn = findViewById(R.id.i4);
        buttonOn.setOnClickListener(this);
        buttonRed = findViewById(R.id.i5);
        buttonRed.setOnClickListener(this);
        buttonGreen = findViewById(R.id.i6);
        buttonGreen.setOnClickListener(this);
        buttonBlue = findViewById(R.id.i7);
        buttonBlue.setOnClickListener(this);
        buttonA1 = findViewById(R.id.i8);
        buttonA1.setOnClickListener(this);
        buttonB1 = findViewById(R.id.i9);
        buttonB1.setOnClickListener(this);
        buttonC1 = findViewById(R.id.i10);
        buttonC1.setOnClickListener(this);
        buttonA2 = findViewById(R.id.i11);
        buttonA2.setOnClickListener(this);
        buttonB2 = findViewById(R.id.i12);
        buttonB2.setOnClickListener(this);
        buttonCyan = findViewById(R.id.i13);
        buttonCyan.setOnClickListener(this);
        buttonA3 = findViewById(R.id.i14);
        buttonA3.setOnClickListener(this);
        buttonB3 = findViewById(R.id.i15);
        buttonB3.setOnClickListener(this);
        buttonC3 = findViewById(R.id.i16);
        buttonC3.setOnClickListener(this);
        buttonA4 = findViewById(R.id.i17);
        buttonA4.setOnClickListener(this);
        buttonB4 = findViewById(R.id.i18);
        buttonB4.setOnClickListener(this);
        buttonC4 = findViewById(R.id.i19);
        buttonC4.setOnClickListener(this);
        buttonWhite = findViewById(R.id.i20);
        buttonWhite.setOnClickListener(this);
        buttonFlash = findViewById(R.id.i21);
        buttonFlash.setOnClickListener(this);
        buttonStrobe = findViewById(R.id.i22);
        buttonStrobe.setOnClickListener(this);
        buttonSmooth = findViewById(R.id.i23);
        buttonSmooth.setOnClickListener(this);
        buttonMode = findViewById(R.id.i24);
        buttonMode.setOnClickListener(this);
    }

    /**
     * After the first tap the image is already invisible, so later taps skip the animation and the
     * visibility call changes nothing; nothing in this class makes the image visible again.
     */
    public final void fadeOutMainImage() {
        // load the animation
        Animation animFadeout = AnimationUtils.loadAnimation(this,
                R.anim.fade);
        if (mainImage.getVisibility() == View.VISIBLE) mainImage.startAnimation(animFadeout);
        mainImage.setVisibility(View.INVISIBLE);
    }

    /**
     * irCodeStr must be integers separated by bare commas: "9000,4500,560" becomes {9000, 4500,
     * 560}, while a space such as in ", 4500" makes parseInt throw. Any exception from parsing or
     * transmitting is caught below and nothing is sent.
     */
    public void sendIrCode(String irCodeStr) {
        try {
            // Vibrating before the emitter check gives every tap 5 ms of feedback, even on phones
            // without IR hardware.
            vibrator.vibrate(5);
            if (irManager != null && irManager.hasIrEmitter()) {
                String[] irCodeStrArray = irCodeStr.split(",");
                int[] irCode = new int[irCodeStrArray.length];
                for (int i = 0; i < irCodeStrArray.length; i++)
                    irCode[i] = Integer.parseInt(irCodeStrArray[i]);

                System.out.println(irCode);
                // The first argument is the carrier frequency in hertz; the array gives
                // alternating on and off durations in microseconds, as ConsumerIrManager.transmit
                // expects.
                irManager.transmit(38000, irCode);
            } else {
                // Shown when the service is missing or reports no emitter; the code string is not
                // parsed in that case.
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {

        }

    }
    /**
     * finish() closes this activity, so the system returns to the previous screen in the task.
     */
    public void back(View view){
        finish();
    }
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.image:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("bup"));
                    break;
                case R.id.i2:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("bdown"));
                    break;
                case R.id.i3:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("off"));
                    break;
                case R.id.i4:
                    fadeOutMainImage();
                    // The power-on key is spelled "onn" and must match the key in the JSON asset
                    // exactly.
                    sendIrCode(commands.getString("onn"));
                    break;
                case R.id.i5:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("r"));
                    break;
                case R.id.i6:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("g"));
                    break;
                case R.id.i7:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("b"));
                    break;
                case R.id.i8:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("a1"));
                    break;
                case R.id.i9:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("b1"));
                    break;
                case R.id.i10:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("c1"));
                    break;
                case R.id.i11:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("a2"));
                    break;
                case R.id.i12:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("b2"));
                    break;
                // The button held in buttonCyan sends the "c2" entry, which completes the a/b/c
                // key grid.
                case R.id.i13:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("c2"));
                    break;
                case R.id.i14:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("a3"));
                    break;
                case R.id.i15:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("b3"));
                    break;
                case R.id.i16:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("c3"));
                    break;
                case R.id.i17:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("a4"));
                    break;
                case R.id.i18:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("b4"));
                    break;
                case R.id.i19:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("c4"));
                    break;
                case R.id.i20:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("w"));
                    break;
                // The last four cases, i21 to i24, send the effect keys flash, strobe, smooth and
                // mode.
                case R.id.i21:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("flash"));
                    break;
                case R.id.i22:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("strobe"));
                    break;
                case R.id.i23:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("smooth"));
                    break;
                case R.id.i24:
                    fadeOutMainImage();
                    sendIrCode(commands.getString("mode"));
                    break;
                default:
                    break;
            }
        } catch (JSONException exception) {
        }
    }

}
