/*
 * Runs a twenty-one-button infrared remote screen whose codes are read from the bundled
 * led2017.json asset. onCreate sets the layout, reads the "AdShow" and "BannerAd" preferences to
 * either add a banner or hide its container, parses the asset into commandsJson, and makes the
 * activity the click listener of every button. onClick maps the pressed view id to a JSON key,
 * hides the display image through fadeOutDisplay, then calls sendIrCommand with that key's string.
 * sendIrCommand vibrates, checks that an IR emitter exists, turns the comma-separated string into
 * an int array and transmits it at 38 kHz.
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

/**
 * Implements the listener itself, so all remote buttons share the one switch in onClick.
 */
public class led2017 extends Activity implements View.OnClickListener{

    /**
     * Stored as a field, but used only inside onCreate to read the ad flag and the ad unit id.
     */
    public SharedPreferences preferences;

    //Remote Buttons
    public ImageView button1,button2,button3,button4,button5,button6,button7,button8,button9,button10,button11,button12,button13,button14,button15,button16,button17,button18,button19,button20,button21;

    //Display Image
    public ImageView displayImage ;

    //Consumer IR Manager
    public ConsumerIrManager irManager;

    //Vibrator
    public Vibrator vibrator;

    //Commands JSON
    public JSONObject commandsJson;

    //Admob Ads
    public String adShowFlag,bannerAdUnitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById calls below depend on this layout being set first; without it they return
        // null and registering the listeners fails.
        setContentView(R.layout.led2017);

        // Initiate the IR Manager
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        ////////////////////////////////////////////////////////
        //Fetching data from preferences

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // With no stored value the default "unknown" contains no "yes", so the banner container
        // ends up hidden.
        adShowFlag = preferences.getString("AdShow","unknown");
        bannerAdUnitId=preferences.getString("BannerAd","unknown");


        //////////////////////////////////////////////////////////////////////////////////
        //Admob Banner Ad
        LinearLayout adLayout = findViewById(R.id.adViewHomeBannerContainer);
        // The test is a substring match: any value that contains "yes" shows the banner, and
        // anything else hides the container.
        if (adShowFlag.contains("yes")){
            k adView = new i(this);
            adView.setAdUnitId(bannerAdUnitId);
            adLayout.addView(adView);

            f.a_2 adRequestBuilder = new f.a_2();
            f adRequest = new f(adRequestBuilder);

            //Getting screen width
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Divides pixels by density and truncates toward zero: 720 pixels at density 2.0 gives
            // 360, and 1080 at 2.75 gives 392.7, which becomes 392.
            int adWidth = (int) (adWidthPixels / density);

            adView.setAdSize(g.a(this, adWidth));
            adView.a(adRequest);
        }else {
            // GONE removes the container from the layout entirely, rather than leaving a blank
            // gap.
            adLayout.setVisibility(View.GONE);
        }


        //////////////////////////////////////////////////////////////////////////////////
        // Initiate the vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        try {
            String commands;
            try {
                // The asset is read with readFully into a buffer of available() bytes, then
                // decoded as UTF-8.
                InputStream json = getApplicationContext().getAssets().open("led2017.json");
                int size = json.available();
                byte[] buffer = new byte[size];
                new DataInputStream(json).readFully(buffer);
                json.close();
                commands = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                commands = null;
            }
            // For a press to transmit, each key used in onClick, such as "splus" or "c4", has to
            // map to a comma-separated list of integers.
            commandsJson = new JSONObject(commands);
        } catch (JSONException e){
            // A parse failure is only logged; the buttons are still looked up and wired below.
            e.printStackTrace();
        }




        //Display Image
        displayImage = findViewById(R.id.imageView);

        //Remote Buttons
        button1 = findViewById(R.id.i1);
        // Ids i1 to i21 correspond one for one to the cases in onClick; adding a button means
        // adding both a lookup here and a matching case there.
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


    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    public final void fadeOutDisplay() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade);
        // The fade runs only while the image is visible. It is then set to INVISIBLE either way,
        // so repeat presses skip the animation, and no code in this class makes the image visible
        // again.
        if (displayImage.getVisibility() == View.VISIBLE) displayImage.startAnimation(fadeOut);
        displayImage.setVisibility(View.INVISIBLE);
    }




    ////////////////////////////////////////////////////////////////////////////
    //Ir Manger Controller

    public void sendIrCommand(String ircode){
        try {
            // Vibrating before the checks gives feedback on every press, including when no emitter
            // exists or parsing fails.
            vibrator.vibrate(5);
            // Testing for null first keeps hasIrEmitter from being called on a missing manager.
            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            if (!hasIrEmitter){
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            }else {
                // No whitespace is trimmed: "9000,4500,560" parses to [9000, 4500, 560], while
                // "9000, 4500" makes Integer.parseInt throw on " 4500", and the catch below skips
                // the transmit.
                String[] pattern = ircode.split(",");
                int[] patterns = new int[pattern.length];
                for (int i  =0;i<pattern.length;i++){
                    patterns[i] = Integer.parseInt(pattern[i]);
                }
                System.out.println(patterns);
                // The carrier is fixed at 38000 Hz; transmit treats the array as alternating on
                // and off times in microseconds, beginning with on.
                irManager.transmit(38000,patterns);
            }

        }catch (Exception e) {
            // Transmission errors are ignored
        }
    }
    ////////////////////////////////////////////////////////////////////

    public void back(View view){
        // Has the signature a layout click attribute requires; the View argument is ignored.
        finish();
    }


    @Override
    public void onClick(View view) {
        try {
            // Ids not listed here match no case and the press is ignored.
            switch (view.getId()) {
                // ON
                case R.id.i1:
                    // The fade happens before the key lookup, so a missing key still hides the
                    // image while nothing is transmitted.
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("on"));
                    break;
                //AUTO
                case R.id.i2:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("auto"));
                    break;
                //OFF
                case R.id.i3:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("off"));
                    break;
                    // S+
                case R.id.i4:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("splus"));
                    break;
                //M+
                case R.id.i5:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("mplus"));
                    break;
                //B+
                case R.id.i6:
                    fadeOutDisplay();
                    // The B+ and B- buttons read "bup" and "bdown", not names in the style of the
                    // "splus" and "sminus" keys used for S and M, so the JSON has to use exactly
                    // these names.
                    sendIrCommand( commandsJson.getString("bup"));
                    break;
                //S-
                case R.id.i7:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("sminus"));
                    break;
                // M-
                case R.id.i8:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("mminus"));
                    break;
                //B-
                case R.id.i9:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("bdown"));
                    break;
                // A1
                case R.id.i10:
                    fadeOutDisplay();
                    // Ids i10 to i21 read the twelve letter-number keys in the order a1, b1, c1
                    // through a4, b4, c4.
                    sendIrCommand( commandsJson.getString("a1"));
                    break;
                //B1
                case R.id.i11:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b1"));
                    break;
                //C1
                case R.id.i12:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c1"));
                    break;
                //A2
                case R.id.i13:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("a2"));
                    break;
                //B2
                case R.id.i14:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b2"));
                    break;
                //C2
                case R.id.i15:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c2"));
                    break;
                //A3
                case R.id.i16:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("a3"));
                    break;
                //B3
                case R.id.i17:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b3"));
                    break;
                //C3
                case R.id.i18:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c3"));
                    break;
                //A4
                case R.id.i19:
                    fadeOutDisplay();
                    // The last row reads "a4", "b4" and "c4"; keys are matched case-sensitively,
                    // so an entry written as "A4" would not be found.
                    sendIrCommand( commandsJson.getString("a4"));
                    break;
                //B4
                case R.id.i20:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b4"));
                    break;
                //C4
                case R.id.i21:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c4"));
                    break;
            }
        }catch (JSONException e){
           // Missing command keys are ignored
        }
    }
}
