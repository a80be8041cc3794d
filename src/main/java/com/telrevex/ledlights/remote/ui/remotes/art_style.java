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
 * Remote screen whose buttons each send one IR code read from the asset artstyle.json. All buttons
 * share one click handler that switches on the view id.
 */
public class art_style extends Activity implements View.OnClickListener {

    public JSONObject remoteCodes;
    public Vibrator vibrator;
    public ConsumerIrManager irManager;
    public SharedPreferences prefs;
    public String adShow, bannerAdId;

    public ImageView til1InbredButton, til2InbredButton, til3InbredButton, til4InbredButton, til5InbredButton, til6InbredButton, til7InbredButton, til8InbredButton, til9InbredButton, til10InbredButton, til11InbredButton, til12InbredButton;
    public ImageView a1InbredButton, b1InbredButton, c1InbredButton, a2InbredButton, b2InbredButton, c2InbredButton, a3InbredButton, b3InbredButton, c3InbredButton;
    public ImageView previewImage;

    /**
     * Sets up the optional banner, the IR and vibrator services, the code table and the click
     * listeners. remoteCodes is filled here and must be loaded before any button sends.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_artstyle);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as "unknown", which contains no "yes". So the banner container is
        // hidden unless the stored AdShow value contains "yes" somewhere in it.
        adShow = prefs.getString("AdShow", "unknown");
        bannerAdId = prefs.getString("BannerAd", "unknown");
        LinearLayout linear = findViewById(R.id.adViewHomeBannerContainer);
        if (adShow.contains("yes")) {
            k ad = new i(art_style.this);
            ad.setAdUnitId(bannerAdId);
            linear.addView(ad);
            f adRequest = new f(new f.a_2());
            // Converts the screen width from pixels to density-independent units before passing it
            // on. For example, 1080 px at density 3.0 gives 360; any fraction is dropped by the
            // int cast.
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            float adWidth = widthPixels / density;
            g adSize = g.a(art_style.this, (int) adWidth);
            ad.setAdSize(adSize);
            ad.a(adRequest);
        } else {
            linear.setVisibility(LinearLayout.GONE);
        }

        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        try {
            String json;
            try {
                // Reads the whole asset into one buffer sized by available() and decodes it as
                // UTF-8. The parsed object maps key names such as "on" or "a1" to comma-separated
                // duration lists.
                InputStream is = getApplicationContext().getAssets().open("artstyle.json");
                byte[] arr = new byte[is.available()];
                new DataInputStream(is).readFully(arr);
                is.close();
                json = new String(arr, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                json = null;
            }
            remoteCodes = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Preview image that the first button press fades out.
        previewImage = findViewById(R.id.imageView);

        til1InbredButton = findViewById(R.id.i1);
        til1InbredButton.setOnClickListener(this);

        til2InbredButton = findViewById(R.id.i2);
        til2InbredButton.setOnClickListener(this);

        til3InbredButton = findViewById(R.id.i3);
        til3InbredButton.setOnClickListener(this);

        til4InbredButton = findViewById(R.id.i4);
        til4InbredButton.setOnClickListener(this);

        til5InbredButton = findViewById(R.id.i5);
        til5InbredButton.setOnClickListener(this);

        til6InbredButton = findViewById(R.id.i6);
        til6InbredButton.setOnClickListener(this);

        til7InbredButton = findViewById(R.id.i7);
        til7InbredButton.setOnClickListener(this);

        til8InbredButton = findViewById(R.id.i8);
        til8InbredButton.setOnClickListener(this);

        til9InbredButton = findViewById(R.id.i9);
        til9InbredButton.setOnClickListener(this);

        til10InbredButton = findViewById(R.id.i10);
        til10InbredButton.setOnClickListener(this);

        til11InbredButton = findViewById(R.id.i11);
        til11InbredButton.setOnClickListener(this);

        til12InbredButton = findViewById(R.id.i12);
        til12InbredButton.setOnClickListener(this);

        // From here on the field names don't follow the JSON keys sent in onClick. For example,
        // i13 sends "a2", not "a1"; go by the ids.
        a1InbredButton = findViewById(R.id.i13);
        a1InbredButton.setOnClickListener(this);

        b1InbredButton = findViewById(R.id.i14);
        b1InbredButton.setOnClickListener(this);

        c1InbredButton = findViewById(R.id.i15);
        c1InbredButton.setOnClickListener(this);

        a2InbredButton = findViewById(R.id.i16);
        a2InbredButton.setOnClickListener(this);

        b2InbredButton = findViewById(R.id.i17);
        b2InbredButton.setOnClickListener(this);

        c2InbredButton = findViewById(R.id.i18);
        c2InbredButton.setOnClickListener(this);

        a3InbredButton = findViewById(R.id.i19);
        a3InbredButton.setOnClickListener(this);

        b3InbredButton = findViewById(R.id.i20);
        b3InbredButton.setOnClickListener(this);

        c3InbredButton = findViewById(R.id.i21);
        c3InbredButton.setOnClickListener(this);

    }

    /**
     * Starts the fade before hiding the view. A view with a running animation is still drawn while
     * invisible, so the fade plays out and the view then stays hidden. Later presses start no
     * fade on the hidden view, so it stays hidden.
     */
    public final void hideImage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
        if (previewImage.getVisibility() == View.VISIBLE) previewImage.startAnimation(animation);
        previewImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Sends a code written as comma-separated decimal integers, each a duration in microseconds,
     * alternating on and off, on a 38000 Hz carrier. For example, "9000,4500,560" becomes {9000,
     * 4500, 560}.
     */
    public void transmitIr(String irSignal) {
        try {

            // The 5 ms vibration comes before the emitter check, so a press vibrates even on a
            // phone without IR hardware.
            vibrator.vibrate(5);

            if (irManager != null && irManager.hasIrEmitter()) {

                // Tokens are not trimmed. " 560" or an empty string makes parseInt throw, the
                // exception is swallowed below, and nothing is sent.
                String[] irSignalArray = irSignal.split(",");

                int[] convertedArray = new int[irSignalArray.length];
                int i = 0;

                while (i < irSignalArray.length) {
                    convertedArray[i] = Integer.parseInt(irSignalArray[i]);
                    i++;
                }

                System.out.println(convertedArray);

                irManager.transmit(38000, convertedArray);

            } else {
                //No IR Emitter
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
        }
    }

    /**
     * Ends the activity; the View argument is not read.
     */
    public void back(View view) {
        finish();
    }
    /**
     * Each case fades the preview, then sends the code stored under its key. A key missing from
     * the JSON throws JSONException, which is ignored here, so that button sends nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.i1:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("on"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i2:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("off"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i3:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("flash"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i4:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("strobe"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i5:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("fade"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i6:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("smooth"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i7:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("plus"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i8:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("minus"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i9:
                hideImage();
                try {
                    // i9 sends "w"; i10 through i21 then send a1, b1, c1 up to a4, b4, c4, in that
                    // order.
                    transmitIr(remoteCodes.getString("w"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i10:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a1"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i11:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b1"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i12:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c1"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i13:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a2"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i14:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b2"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i15:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c2"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i16:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a3"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i17:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b3"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i18:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c3"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i19:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a4"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i20:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b4"));
                } catch (JSONException e) {
                }
                break;
            case R.id.i21:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c4"));
                } catch (JSONException e) {
                }
                break;
        }
    }

}
