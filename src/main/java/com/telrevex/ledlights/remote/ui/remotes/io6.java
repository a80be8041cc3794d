/*
 * Drives a six-key infrared remote screen. onCreate reads named IR timing strings from the
 * io6.json asset into commands, shows or hides the banner container according to stored
 * preferences, and registers this activity as the click listener for the keys. onClick maps each
 * key id to one JSON key, fades out the main image and passes the string to sendIrCommand.
 * sendIrCommand vibrates, parses the comma-separated integers and transmits them at a 38 kHz
 * carrier.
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

public class io6 extends Activity implements View.OnClickListener {

    public ConsumerIrManager irManager;
    /**
     * Filled once in onCreate from io6.json; it holds keys such as "onoff" and "rapide" mapped to
     * comma-separated pulse timings, and stays null if reading or parsing fails.
     */
    public JSONObject commands;
    public Vibrator vibrator;
    public ImageView button1;
    public ImageView button2;
    public ImageView button3;
    public ImageView button4;
    public ImageView button5;
    public ImageView button6;

    public ImageView mainImage;
    public SharedPreferences prefs;
    public String adShowSetting, bannerAdUnitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i06);

        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);


        //Ad-show settings
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adShowSetting = prefs.getString("AdShow","unknown");
        bannerAdUnitId = prefs.getString("BannerAd","unknown");

        //AdMob
        LinearLayout linearLayout = findViewById(R.id.adViewHomeBannerContainer);
        // Substring match on the stored setting; the "unknown" default leaves the banner hidden.
        if (adShowSetting.contains("yes")){
            k mAdView = new i(this);
            mAdView.setAdUnitId(bannerAdUnitId);
            linearLayout.addView(mAdView);
            f.a_2 adBuilder = new f.a_2();
            f adRequest = new f(adBuilder);
            DisplayMetrics outMetrics = c.a.a.a.a_2.k(getWindowManager().getDefaultDisplay());
            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Screen width in density-independent units, e.g. 720 px at density 2.0 gives 360.
            int adWidth = (int) (adWidthPixels / density);
            mAdView.setAdSize(g.a(this, adWidth));
            mAdView.a(adRequest);
        }else {
            linearLayout.setVisibility(View.GONE);
        }


        vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("io6.json");
            // available() sizes the buffer; readFully then needs exactly that many bytes or
            // throws, which lands in the IOException handler with json still null.
            int size = is.available();
            byte[] buffer = new byte[size];
            new DataInputStream(is).readFully(buffer);
            is.close();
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
        // The six ids from i1 to i6 all route to the onClick switch below.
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
    }

    public final void fadeOutMainImage() {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade);
        // The animation runs only while the image is visible; the INVISIBLE setting applies on
        // every call.
        if (mainImage.getVisibility() == View.VISIBLE) mainImage.startAnimation(fadeOut);
        mainImage.setVisibility(View.INVISIBLE);
    }

    /**
     * For example, "9000,4500,560" becomes {9000, 4500, 560}, sent as alternating on and off
     * microsecond durations at 38000 Hz. The vibration comes first, so the tap is felt even when
     * there is no emitter and only the toast appears.
     */
    public void sendIrCommand(String command){
        // Bad numbers and transmit errors are swallowed by the catch below, so such presses send
        // nothing and show nothing.
        try {
            vibrator.vibrate(5);
            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            if (hasIrEmitter) {
                String[] strArray = command.split(",");
                int[] code = new int[strArray.length];
                for(int i = 0; i < strArray.length; i++) {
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
     * Finishes the activity, returning to the screen beneath it; the view argument is unused.
     */
    public void back(View view){
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // A key absent from the asset throws JSONException, which is ignored, so the press only
        // hides the main image.
        switch (v.getId()) {
            case R.id.i1:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("onoff"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i2:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("mode"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i3:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("bup"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i4:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("bdown"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i5:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("slow"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i6:
                fadeOutMainImage();
                try {
                    sendIrCommand(commands.getString("rapide"));
                } catch (JSONException e) {
                }
                break;
        }

    }
}
