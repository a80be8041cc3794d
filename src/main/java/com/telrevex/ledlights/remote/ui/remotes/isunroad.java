/*
 * Runs an infrared remote screen with twenty-one buttons whose codes come from the bundled
 * isunroad.json asset. onCreate sets the layout, reads the "AdShow" and "BannerAd" preferences to
 * decide whether a banner is added or its container hidden, loads the JSON into commandsJson, and
 * registers the activity as click listener on every button. A press goes through onClick, which
 * picks a JSON key from the view id, hides the display image through fadeOutDisplay and passes
 * that key's string to sendIrCommand. sendIrCommand vibrates, checks for an IR emitter, parses the
 * comma-separated string and transmits it at a 38 kHz carrier.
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
 * The activity is its own click listener, so every remote button is routed through the single
 * switch in onClick.
 */
public class isunroad extends Activity implements View.OnClickListener {

    /**
     * Kept as a field, but read only inside onCreate, for the ad flag and the ad unit id.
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
        // The layout has to be set before any findViewById call below, otherwise each lookup
        // returns null and the setOnClickListener calls fail.
        setContentView(R.layout.isunroad);

        // Initiate the IR Manager
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        ////////////////////////////////////////////////////////
        //Fetching data from preferences

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A missing key gives "unknown", which contains no "yes", so with nothing stored the
        // banner container is hidden.
        adShowFlag = preferences.getString("AdShow","unknown");
        bannerAdUnitId=preferences.getString("BannerAd","unknown");


        //////////////////////////////////////////////////////////////////////////////////
        //Admob Banner Ad
        LinearLayout adLayout = findViewById(R.id.adViewHomeBannerContainer);
        // A substring test: any stored value that contains "yes" turns the banner on, and any
        // other value hides the container.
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
            // Converts physical pixels to density-independent pixels and truncates: a screen 1080
            // pixels wide at density 2.75 gives 1080 / 2.75 = 392.7, so 392 is the width passed
            // on.
            int adWidth = (int) (adWidthPixels / density);

            adView.setAdSize(g.a(this, adWidth));
            adView.a(adRequest);
        }else {
            // GONE rather than INVISIBLE, so the empty container takes up no space in the layout.
            adLayout.setVisibility(View.GONE);
        }


        //////////////////////////////////////////////////////////////////////////////////
        // Initiate the vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        try {
            String commands;
            try {
                // The whole asset goes into a buffer sized by available(), filled by readFully,
                // then is decoded as UTF-8.
                InputStream json = getApplicationContext().getAssets().open("isunroad.json");
                int size = json.available();
                byte[] buffer = new byte[size];
                new DataInputStream(json).readFully(buffer);
                json.close();
                commands = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                commands = null;
            }
            // Each key read in onClick, such as "on" or "c3", has to map to a string of
            // comma-separated integers for sendIrCommand to transmit anything.
            commandsJson = new JSONObject(commands);
        } catch (JSONException e){
            // A parse error is only logged, and onCreate goes on to wire up the buttons.
            e.printStackTrace();
        }




        //Display Image
        displayImage = findViewById(R.id.imageView);

        //Remote Buttons
        button1 = findViewById(R.id.i1);
        // Ids i1 to i21 match the cases in onClick one for one; a new button needs both a lookup
        // here and a case there before it sends anything.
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
        // Animates only while the image is still shown. The visibility is then set to INVISIBLE in
        // either case, so later presses skip the animation, and nothing in this class shows the
        // image again.
        if (displayImage.getVisibility() == View.VISIBLE) displayImage.startAnimation(fadeOut);
        displayImage.setVisibility(View.INVISIBLE);
    }




    ////////////////////////////////////////////////////////////////////////////
    //Ir Manger Controller

    public void sendIrCommand(String ircode){
        try {
            // The 5 ms vibration comes first, so the user feels every press, even when there is no
            // emitter or the code fails to parse.
            vibrator.vibrate(5);
            // The null test comes first, which stops hasIrEmitter from being called on a missing
            // manager.
            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            if (!hasIrEmitter){
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            }else {
                // The split does no trimming: "9000,4500,560" becomes [9000, 4500, 560], but
                // "9000, 4500" fails in Integer.parseInt on " 4500", and the catch below drops the
                // send.
                String[] pattern = ircode.split(",");
                int[] patterns = new int[pattern.length];
                for (int i  =0;i<pattern.length;i++){
                    patterns[i] = Integer.parseInt(pattern[i]);
                }
                System.out.println(patterns);
                // Every code goes out on a fixed 38000 Hz carrier; transmit reads the pattern as
                // alternating on and off durations in microseconds, starting with on.
                irManager.transmit(38000,patterns);
            }

        }catch (Exception e) {
            // Transmission errors are ignored
        }
    }
    ////////////////////////////////////////////////////////////////////

    public void back(View view){
        // The View parameter matches the signature that a layout click attribute needs; the view
        // itself is not used.
        finish();
    }


    @Override
    public void onClick(View view) {
        try {
            // An id with no case matches nothing and the press does nothing.
            switch (view.getId()) {
                // ON
                case R.id.i1:
                    // The display fades before the key is looked up, so a missing key still hides
                    // the image even though no signal is sent.
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("on"));
                    break;
                //LAMP
                case R.id.i2:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("lamp"));
                    break;
                //OFF
                case R.id.i3:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("off"));
                    break;
                    // RUN
                case R.id.i4:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("run"));
                    break;
                //T1
                case R.id.i5:
                    fadeOutDisplay();
                    // Keys are case-sensitive, so the JSON must use "t1" in lower case, not "T1"
                    // as the label shows.
                    sendIrCommand( commandsJson.getString("t1"));
                    break;
                //T2
                case R.id.i6:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("t2"));
                    break;
                //RGB
                case R.id.i7:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("rgb"));
                    break;
                // Brightness UP
                case R.id.i8:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("bup"));
                    break;
                //Brightness Down
                case R.id.i9:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("bdown"));
                    break;
                // Red
                case R.id.i10:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("r"));
                    break;
                // Green
                case R.id.i11:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("g"));
                    break;
                // Blue
                case R.id.i12:
                    fadeOutDisplay();
                    // The colour keys are single letters, so "b" here and "b1" below are separate
                    // entries that both have to exist.
                    sendIrCommand( commandsJson.getString("b"));
                    break;
                //A1
                case R.id.i13:
                    fadeOutDisplay();
                    // From here the letter-number keys run down ids i13 to i21 in the order a1,
                    // b1, c1, a2, b2, c2, a3, b3, c3.
                    sendIrCommand( commandsJson.getString("a1"));
                    break;
               //B1
                case R.id.i14:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b1"));
                    break;
                //c1
                case R.id.i15:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c1"));
                    break;
                //A2
                case R.id.i16:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("a2"));
                    break;
                //B2
                case R.id.i17:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b2"));
                    break;
                //C2
                case R.id.i18:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c2"));
                    break;
                //A3
                case R.id.i19:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("a3"));
                    break;
                //B3
                case R.id.i20:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("b3"));
                    break;
                //C3
                case R.id.i21:
                    fadeOutDisplay();
                    sendIrCommand( commandsJson.getString("c3"));
                    break;
            }
        }catch (JSONException e){
           // Missing command keys are ignored
        }
    }
}
