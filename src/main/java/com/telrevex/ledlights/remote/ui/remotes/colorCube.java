/*
 * Presents a 22-key infrared remote for a light device. onCreate loads named IR timing strings
 * from the colorcube.json asset into commands, fills or hides the banner container according to
 * stored preferences, and registers this activity as the click listener for every key image. A key
 * press reaches onClick, which maps the view id to one JSON key, fades out the main image and
 * hands the looked-up string to sendIrCommand. sendIrCommand vibrates, turns the comma-separated
 * string into an int pattern and transmits it through the IR emitter with a 38 kHz carrier.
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

public class colorCube extends Activity implements View.OnClickListener {

    /**
     * Obtained in onCreate from the application context; sendIrCommand checks it for null before
     * using it.
     */
    public ConsumerIrManager irManager;
    /**
     * Maps command names such as "bup" or "red" to comma-separated pulse timings; stays null if
     * the asset cannot be read or parsed.
     */
    public JSONObject commands;
    public Vibrator vibrator;
    public ImageView button1;
    public ImageView button2;
    public ImageView button3;
    public ImageView button4;
    public ImageView button5;
    public ImageView button6;
    public ImageView button7;
    public ImageView button8;
    public ImageView button9;
    public ImageView button10;
    public ImageView button11;
    public ImageView button12;
    public ImageView button13;
    public ImageView button14;
    public ImageView button15;
    public ImageView button16;
    public ImageView button17;
    public ImageView button18;

    public ImageView button19;
    public ImageView button20;
    public ImageView button21;
    public ImageView button22;
    /**
     * Hidden by the first key press through fadeOutMainImage; nothing in this class shows it
     * again.
     */
    public ImageView mainImage;
    public SharedPreferences prefs;
    /**
     * Both are read from the default shared preferences in onCreate; adShowSetting decides whether
     * the banner container is filled or hidden.
     */
    public String adShowSetting, bannerAdUnitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colorcube);

        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);


        //Ad-show settings
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key yields "unknown", which does not contain "yes", so the container is hidden
        // by default.
        adShowSetting = prefs.getString("AdShow","unknown");
        bannerAdUnitId = prefs.getString("BannerAd","unknown");

        //AdMob
        LinearLayout linearLayout = findViewById(R.id.adViewHomeBannerContainer);
        // This is a substring test, so any stored value that contains "yes" turns the banner on.
        if (adShowSetting.contains("yes")){
            k mAdView = new i(this);
            // The unit id comes straight from preferences; when it is absent it is the literal
            // "unknown".
            mAdView.setAdUnitId(bannerAdUnitId);
            linearLayout.addView(mAdView);
            f.a_2 adBuilder = new f.a_2();
            f adRequest = new f(adBuilder);
            DisplayMetrics outMetrics = c.a.a.a.a_2.k(getWindowManager().getDefaultDisplay());
            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Converts the screen width from pixels to density-independent units, e.g. 1080 px at
            // density 2.75 gives 392.7, truncated to 392; that width is passed when setting the
            // size.
            int adWidth = (int) (adWidthPixels / density);
            mAdView.setAdSize(g.a(this, adWidth));
            mAdView.a(adRequest);
        }else {
            // GONE rather than INVISIBLE, so the empty container takes no layout space.
            linearLayout.setVisibility(View.GONE);
        }


        // Used for a short tap feedback on each send.
        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("colorcube.json");
            // The buffer is sized from the stream's available count; readFully then blocks until
            // exactly that many bytes arrive or throws EOFException, which the IOException handler
            // catches.
            int size = is.available();
            byte[] buffer = new byte[size];
            new DataInputStream(is).readFully(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            // On failure json stays null and the parse below still runs with it.
            e.printStackTrace();
        }
        try {
            // Parsed once here; every later click reads its timing string from this object.
            commands = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        mainImage = findViewById(R.id.imageView);
        // Each image id from i1 to i22 is bound to this activity, so all 22 keys share the single
        // onClick switch below.
        button1 = findViewById(R.id.i1);
        button1.setOnClickListener(this);
        button2 = findViewById(R.id.i2);
        button2.setOnClickListener(this);
        button3 = findViewById(R.id.i3);
        button3.setOnClickListener(this);
        button4 = findViewById(R.id.i4);
        button4.setOnClickListener(this);
        button5 = findViewById(R.id.i5);
        button5.setOnClickListener(this);
        button6 = findViewById(R.id.i6);
        button6.setOnClickListener(this);
        button7 = findViewById(R.id.i7);
        button7.setOnClickListener(this);
        button8 = findViewById(R.id.i8);
        button8.setOnClickListener(this);
        button9 = findViewById(R.id.i9);
        button9.setOnClickListener(this);
        button10 = findViewById(R.id.i10);
        button10.setOnClickListener(this);
        button11 = findViewById(R.id.i11);
        button11.setOnClickListener(this);
        button12 = findViewById(R.id.i12);
        button12.setOnClickListener(this);
        button13 = findViewById(R.id.i13);
        button13.setOnClickListener(this);
        button14 = findViewById(R.id.i14);
        button14.setOnClickListener(this);
        button15 = findViewById(R.id.i15);
        button15.setOnClickListener(this);
        button16 = findViewById(R.id.i16);
        button16.setOnClickListener(this);
        button17 = findViewById(R.id.i17);
        button17.setOnClickListener(this);
        button18 = findViewById(R.id.i18);
        button18.setOnClickListener(this);
        button19 = findViewById(R.id.i19);
        button19.setOnClickListener(this);
        button20 = findViewById(R.id.i20);
        button20.setOnClickListener(this);
        button21 = findViewById(R.id.i21);
        button21.setOnClickListener(this);
        button22 = findViewById(R.id.i22);
        button22.setOnClickListener(this);
    }

    /**
     * Starts the fade only while the image is still visible, so later presses do not replay it;
     * every call sets the image INVISIBLE regardless, and the animation only covers that change
     * visually.
     */
    public final void fadeOutMainImage() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade);
        if (mainImage.getVisibility() == View.VISIBLE) mainImage.startAnimation(fadeOut);
        mainImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Parses a string like "9000,4500,560" into {9000, 4500, 560} and transmits it with a 38000 Hz
     * carrier; ConsumerIrManager.transmit reads the array as alternating on and off durations in
     * microseconds. The vibration comes before the emitter check, so taps vibrate even on phones
     * without IR.
     */
    public void sendIrCommand(String command){
        // Every exception, including number parsing and transmit errors, is caught below and
        // discarded without user feedback.
        try {
            vibrator.vibrate(5);
            // The null check covers devices where the IR service is not available.
            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            if (hasIrEmitter) {
                String[] strArray = command.split(",");
                int[] code = new int[strArray.length];
                for(int i = 0; i < strArray.length; i++) {
                    // A part that is not an integer, such as the empty middle part of "1,,2",
                    // throws NumberFormatException, so nothing is sent for that press.
                    code[i] = Integer.parseInt(strArray[i]);
                }
                System.out.println(code);
                irManager.transmit(38000, code);
            }
            else {
                Toast.makeText(this,
                        "This Phone Does't have any IR Hardware Component",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception ignored) {

        }
    }


    /**
     * Ignores its view argument and finishes the activity, returning to the screen beneath it.
     */
    public void back(View view){
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // Each case fades the main image, then sends the string stored under one JSON key; a key
        // missing from the asset throws JSONException, which is ignored, so only the fade happens.
        switch (v.getId())
        {
            case R.id.i1:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("bup"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i2:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("bdown"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i3:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("lamp"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i4:
                fadeOutMainImage();
                try {
                    // The key is spelled "bluethooth" here and must match the asset exactly.
                    sendIrCommand(commands.getString("bluethooth"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i5:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("red"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i6:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("green"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i7:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("blue"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i8:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("rgb"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i9:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("yellow"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i10:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("lightblue"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i11:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("pink"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i12:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("w"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i13:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("wplus"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i14:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("previous"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i15:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("wminus"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i16:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("flash"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i17:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("minus"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i18:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("playpush"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i19:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("plus"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i20:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("time"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i21:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("next"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i22:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("smooth"));
                } catch (JSONException e) {
                }
                break;

        }
    }
}
