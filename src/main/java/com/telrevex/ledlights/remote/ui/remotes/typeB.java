/*
 * Shows an infrared remote with 24 image buttons and sends a stored code pattern for whichever
 * button is pressed. In onCreate it may add a banner view, depending on stored preferences. It
 * then loads a JSON map from the type_b.json asset and registers itself as the click listener for
 * every button. A click fades out the screen image, looks up that button's key in the JSON, and
 * passes the comma-separated string to transmitCodes. transmitCodes vibrates briefly, then sends
 * the parsed integers through the consumer IR emitter at 38 kHz, or shows a toast when there is no
 * emitter. onClick reads remoteData, so the JSON must be loaded in onCreate before any click is
 * handled.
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

/**
 * The activity is its own OnClickListener, so one onClick serves all 24 buttons and tells them
 * apart by view id.
 */
public class typeB extends Activity implements View.OnClickListener {
    /**
     * Null when the system returns no IR service, so transmitCodes checks for null before each
     * use.
     */
    public ConsumerIrManager irManager;

    /**
     * Both values come from the default shared preferences in onCreate. When a key is absent they
     * hold "unknown", which fails the "yes" test and hides the banner container.
     */
    public String adShow;
    public String bannerAdId;
    public SharedPreferences prefs;

    /**
     * Parsed once in onCreate from type_b.json; each key, such as up, power or meteor, maps to a
     * comma-separated string of integers that transmitCodes sends.
     */
    public JSONObject remoteData;
    public ImageView upButton;
    public ImageView downButton;
    public ImageView wwwButton;
    public ImageView powerButton;
    public ImageView icsetButton;
    public ImageView greenExpandButton;
    public ImageView blueCloseButton;
    public ImageView autoButton;
    public ImageView csButton;
    public ImageView a1LeftButton;
    public ImageView b1RightButton;
    public ImageView yellowButton;
    public ImageView c3Button;
    public ImageView a2LeftButton;
    public ImageView b2RightButton;
    public ImageView flashButton;
    public ImageView c7Button;
    public ImageView a3LeftButton;
    public ImageView b3RightButton;
    public ImageView jumpButton;
    public ImageView c16Button;
    public ImageView a4LeftButton;
    public ImageView b4RightButton;
    public ImageView meteorButton;

    //vibrator
    public Vibrator vibrator;
    /**
     * Faded out and hidden on the first button press; nothing in this activity makes it visible
     * again.
     */
    public ImageView screenImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typeb);
        this.irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.adShow = this.prefs.getString("AdShow", "unknown");
        this.bannerAdId = this.prefs.getString("BannerAd", "unknown");
        LinearLayout adLayout = findViewById(R.id.adViewHomeBannerContainer);
        // A substring check, so any stored value containing yes shows the banner; otherwise the
        // container is set to GONE and takes no layout space.
        if (this.adShow.contains("yes")){
            // The view is built for this activity, given the stored id and added to the container;
            // its size and request are set further down.
            k bannerAdView = new i(this);
            bannerAdView.setAdUnitId(this.bannerAdId);
            adLayout.addView(bannerAdView);
            f.a_2 builder = new f.a_2();
            f adRequest = new f(builder);
            // Get the display.
            Display display = getWindowManager().getDefaultDisplay();

            // Calculate the width.
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Converts the screen width from pixels to density-independent units: 1080 pixels at
            // density 3.0 gives 360, and the cast drops the fraction, so 1080 at 2.75 gives 392.
            int adWidth = (int) (metrics.widthPixels / metrics.density);

            // Get the ad size with screen width.
            g adSize = g.a(this, adWidth);

            // Set the ad size and load the ad.
            bannerAdView.setAdSize(adSize);
            bannerAdView.a(adRequest);
        }
        else
        {
            adLayout.setVisibility(View.GONE);
        }

        // Fetched in onCreate so that transmitCodes can buzz on every press.
        vibrator =(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        try {
            String json;
            try {
                // The whole asset is read into a buffer sized by available() and decoded as UTF-8
                // before parsing.
                InputStream is = getApplicationContext().getAssets().open("type_b.json");
                byte[] buffer = new byte[is.available()];
                new DataInputStream(is).readFully(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                json = null;
            }
            // Parsing errors are printed and swallowed, so onCreate goes on to wire up the buttons
            // either way.
            this.remoteData = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        screenImage = findViewById(R.id.imageView);

        // Layout ids i1 to i24 map in order to the buttons below, and onClick uses the same ids to
        // choose the JSON key.
        upButton = findViewById(R.id.i1);
        upButton.setOnClickListener(this);

        downButton = findViewById(R.id.i2);
        downButton.setOnClickListener(this);

        wwwButton = findViewById(R.id.i3);
        wwwButton.setOnClickListener(this);

        powerButton = findViewById(R.id.i4);
        powerButton.setOnClickListener(this);

        icsetButton = findViewById(R.id.i5);
        icsetButton.setOnClickListener(this);

        greenExpandButton = findViewById(R.id.i6);
        greenExpandButton.setOnClickListener(this);

        blueCloseButton = findViewById(R.id.i7);
        blueCloseButton.setOnClickListener(this);

        autoButton = findViewById(R.id.i8);
        autoButton.setOnClickListener(this);

        csButton = findViewById(R.id.i9);
        csButton.setOnClickListener(this);

        a1LeftButton = findViewById(R.id.i10);
        a1LeftButton.setOnClickListener(this);

        b1RightButton = findViewById(R.id.i11);
        b1RightButton.setOnClickListener(this);

        yellowButton = findViewById(R.id.i12);
        yellowButton.setOnClickListener(this);

        c3Button = findViewById(R.id.i13);
        c3Button.setOnClickListener(this);

        a2LeftButton = findViewById(R.id.i14);
        a2LeftButton.setOnClickListener(this);

        b2RightButton = findViewById(R.id.i15);
        b2RightButton.setOnClickListener(this);

        flashButton = findViewById(R.id.i16);
        flashButton.setOnClickListener(this);

        c7Button = findViewById(R.id.i17);
        c7Button.setOnClickListener(this);

        a3LeftButton = findViewById(R.id.i18);
        a3LeftButton.setOnClickListener(this);

        b3RightButton = findViewById(R.id.i19);
        b3RightButton.setOnClickListener(this);

        jumpButton = findViewById(R.id.i20);
        jumpButton.setOnClickListener(this);

        c16Button = findViewById(R.id.i21);
        c16Button.setOnClickListener(this);

        a4LeftButton = findViewById(R.id.i22);
        a4LeftButton.setOnClickListener(this);

        b4RightButton = findViewById(R.id.i23);
        b4RightButton.setOnClickListener(this);

        meteorButton = findViewById(R.id.i24);
        meteorButton.setOnClickListener(this);


    }
    /**
     * Starts the fade only while the image is still visible, then hides it regardless. The first
     * press animates, and later presses just set INVISIBLE again with no animation.
     */
    public final void fadeOutScreen() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade);
        if (screenImage.getVisibility() == View.VISIBLE) screenImage.startAnimation(anim);
        screenImage.setVisibility(View.INVISIBLE);
    }
    /**
     * Expects a comma-separated list of plain integers with no spaces; for example "9000,4500,560"
     * becomes {9000, 4500, 560}, which ConsumerIrManager reads as alternating on and off durations
     * in microseconds. A non-numeric entry makes parseInt throw, the catch below absorbs it, and
     * nothing is sent.
     */
    public void transmitCodes(String encodings){
        try {
            // Vibrates before the emitter check, so the user feels the press even on phones that
            // only get the toast.
            vibrator.vibrate(5);
            // irManager is null where the system has no IR service; that phone gets the toast too.
            if (this.irManager != null && this.irManager.hasIrEmitter()) {
                String[] strEncodings = encodings.split(",");
                int arr[] = new int[strEncodings.length];
                for (int i=0;i<strEncodings.length; i++) {
                    arr[i] = Integer.parseInt(strEncodings[i]);
                }
                System.out.println(arr);
                // 38000 is the carrier frequency in hertz passed to the emitter along with the
                // pattern.
                this.irManager.transmit(38000, arr);
            }
            else
            {
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception e){
            //do nothing
        }
    }
    /**
     * Finishes the activity and returns to the previous screen in the task; the View parameter
     * lets it be bound as a click handler.
     */
    public void back(View v){
        finish();
    }

    @Override
    public void onClick(View v) {
        	try {

                // Ids not listed here do nothing. Each case fades the screen before looking up its
                // key, so a missing key still hides the image but sends nothing.
                switch (v.getId()) {
                    case R.id.i1:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("up"));
                        break;
                    case R.id.i2:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("down"));
                        break;
                    case R.id.i3:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("www"));
                        break;
                    case R.id.i4:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("power"));
                        break;
                    case R.id.i5:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("icset"));
                        break;
                    case R.id.i6:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("greenexpand"));
                        break;
                    case R.id.i7:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("blueclose"));
                        break;
                    case R.id.i8:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("auto"));
                        break;
                    case R.id.i9:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("cs"));
                        break;
                    case R.id.i10:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("a1left"));
                        break;
                    case R.id.i11:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("b1right"));
                        break;
                    case R.id.i12:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("yellow"));
                        break;
                    case R.id.i13:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("c3"));
                        break;
                    case R.id.i14:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("a2left"));
                        break;
                    case R.id.i15:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("b2right"));
                        break;
                    case R.id.i16:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("flash"));
                        break;
                    case R.id.i17:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("c7"));
                        break;
                    case R.id.i18:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("a3left"));
                        break;
                    case R.id.i19:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("b3right"));
                        break;
                    case R.id.i20:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("jump"));
                        break;
                    case R.id.i21:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("c16"));
                        break;
                    case R.id.i22:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("a4left"));
                        break;
                    case R.id.i23:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("b4right"));
                        break;
                    case R.id.i24:
                        fadeOutScreen();
                        transmitCodes(this.remoteData.getString("meteor"));
                        break;
                }
            }
            catch(JSONException e){
		        // getString throws when a key is absent or cannot be read as a string; the click
		        // then ends without vibration or transmission.
		        return;
            }
    }
}
