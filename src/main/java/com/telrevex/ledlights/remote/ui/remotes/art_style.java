/*
 * Shows an infrared remote screen whose buttons send signals stored in the artstyle.json asset.
 * onCreate fills or hides the adViewHomeBannerContainer layout based on the AdShow preference,
 * parses the asset into remoteCodes, and registers this activity as the click listener for 21
 * button images. Each press goes through onClick, which hides the preview image, looks up the JSON
 * key tied to the button's id and hands that string to transmitIr. transmitIr turns the
 * comma-separated decimal durations into an int array and sends it through ConsumerIrManager at a
 * fixed 38 kHz carrier. remoteCodes, irManager and vibrator are set once in onCreate and read on
 * every press, so onCreate must finish before any click is handled.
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

public class art_style extends Activity implements View.OnClickListener {

    /**
     * Maps key names such as "on" or "a1" to signal strings. It is assigned only when
     * artstyle.json parses, and every onClick case reads it.
     */
    public JSONObject remoteCodes;
    public Vibrator vibrator;
    public ConsumerIrManager irManager;
    public SharedPreferences prefs;
    /**
     * Both are read once from the default SharedPreferences in onCreate and default to "unknown"
     * when the key is absent.
     */
    public String adShow, bannerAdId;

    public ImageView onButton, offButton, flashButton, strobeButton, fadeButton, smoothButton, plusButton, minusButton, wButton, a1Button, b1Button, c1Button;
    public ImageView a2Button, b2Button, c2Button, a3Button, b3Button, c3Button, a4Button, b4Button, c4Button;
    /**
     * Every button press hides this image through hideImage, and nothing in this class makes it
     * visible again.
     */
    public ImageView previewImage;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_artstyle);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = prefs.getString("AdShow", "unknown");
        bannerAdId = prefs.getString("BannerAd", "unknown");
        LinearLayout linear = findViewById(R.id.adViewHomeBannerContainer);
        // The test uses contains rather than equals, so any value holding "yes" enables the view.
        // The default "unknown" takes the else branch and hides the container.
        if (adShow.contains("yes")) {
            // The view is added to the container first, then gets its size and request. Its unit
            // id is the BannerAd preference value.
            k ad = new i(art_style.this);
            ad.setAdUnitId(bannerAdId);
            linear.addView(ad);
            f adRequest = new f(new f.a_2());
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Pixel width divided by density gives the width in density-independent pixels. For
            // example, 1080 px at density 3.0 gives 360, which is truncated to int for g.a.
            float adWidth = widthPixels / density;
            g adSize = g.a(art_style.this, (int) adWidth);
            ad.setAdSize(adSize);
            ad.a(adRequest);
        } else {
            // GONE, unlike INVISIBLE, also releases the container's layout space.
            linear.setVisibility(LinearLayout.GONE);
        }

        // transmitIr checks this for null and for hasIrEmitter before sending, so a phone without
        // the service gets a toast instead of a transmission.
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        try {
            String json;
            try {
                // The buffer is sized from available(). readFully either fills it or throws
                // EOFException, an IOException, which the catch below turns into a null json
                // string. The bytes are decoded as UTF-8.
                InputStream is = getApplicationContext().getAssets().open("artstyle.json");
                byte[] arr = new byte[is.available()];
                new DataInputStream(is).readFully(arr);
                is.close();
                json = new String(arr, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                json = null;
            }
            // Malformed text makes the constructor throw JSONException, which the outer catch
            // prints. remoteCodes then keeps its default null.
            remoteCodes = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        previewImage = findViewById(R.id.imageView);

        // Layout ids i1 to i21 are wired here in the same order that onClick maps them to JSON
        // keys. A new button needs a field here, a case in onClick and a key in artstyle.json.
        onButton = findViewById(R.id.i1);
        onButton.setOnClickListener(this);

        offButton = findViewById(R.id.i2);
        offButton.setOnClickListener(this);

        flashButton = findViewById(R.id.i3);
        flashButton.setOnClickListener(this);

        strobeButton = findViewById(R.id.i4);
        strobeButton.setOnClickListener(this);

        fadeButton = findViewById(R.id.i5);
        fadeButton.setOnClickListener(this);

        smoothButton = findViewById(R.id.i6);
        smoothButton.setOnClickListener(this);

        plusButton = findViewById(R.id.i7);
        plusButton.setOnClickListener(this);

        minusButton = findViewById(R.id.i8);
        minusButton.setOnClickListener(this);

        wButton = findViewById(R.id.i9);
        wButton.setOnClickListener(this);

        a1Button = findViewById(R.id.i10);
        a1Button.setOnClickListener(this);

        b1Button = findViewById(R.id.i11);
        b1Button.setOnClickListener(this);

        c1Button = findViewById(R.id.i12);
        c1Button.setOnClickListener(this);

        a2Button = findViewById(R.id.i13);
        a2Button.setOnClickListener(this);

        b2Button = findViewById(R.id.i14);
        b2Button.setOnClickListener(this);

        c2Button = findViewById(R.id.i15);
        c2Button.setOnClickListener(this);

        a3Button = findViewById(R.id.i16);
        a3Button.setOnClickListener(this);

        b3Button = findViewById(R.id.i17);
        b3Button.setOnClickListener(this);

        c3Button = findViewById(R.id.i18);
        c3Button.setOnClickListener(this);

        a4Button = findViewById(R.id.i19);
        a4Button.setOnClickListener(this);

        b4Button = findViewById(R.id.i20);
        b4Button.setOnClickListener(this);

        c4Button = findViewById(R.id.i21);
        c4Button.setOnClickListener(this);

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
     * Expects comma-separated decimal microsecond durations with no spaces. For example,
     * "9000,4500,560" becomes {9000, 4500, 560}. Integer.parseInt rejects a piece such as " 4500",
     * and that exception, like any other in this method, is swallowed, so nothing is sent.
     */
    public void transmitIr(String irSignal) {
        try {

            // The vibration comes before the emitter check, so every press buzzes even on a phone
            // without an emitter.
            vibrator.vibrate(5);

            if (irManager != null && irManager.hasIrEmitter()) {

                String[] irSignalArray = irSignal.split(",");

                // The array has one slot per comma-separated piece and is filled in the same
                // order.
                int[] convertedArray = new int[irSignalArray.length];
                int i = 0;

                while (i < irSignalArray.length) {
                    convertedArray[i] = Integer.parseInt(irSignalArray[i]);
                    i++;
                }

                System.out.println(convertedArray);

                // The carrier is fixed at 38000 Hz. ConsumerIrManager.transmit reads the array as
                // alternating on and off times in microseconds, starting with on.
                irManager.transmit(38000, convertedArray);

            } else {
                //No IR Emitter
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
        }
    }

    /**
     * finish() closes this screen and returns to the activity below it in the back stack.
     */
    public void back(View view) {
        finish();
    }
    @Override
    public void onClick(View view) {
        // Every case hides the preview first and then looks up its key. A missing key throws
        // JSONException, which is ignored here, so that press only hides the preview and sends
        // nothing.
        switch (view.getId()) {
            // Ids i1 to i9 send on, off, flash, strobe, fade, smooth, plus, minus and w, in that
            // order.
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
                    transmitIr(remoteCodes.getString("w"));
                } catch (JSONException e) {
                }
                break;
            // From i10 on, the keys run row by row: a1, b1, c1, then a2, b2, c2, and so on, with
            // each number a row.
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
            // i21 is the last wired id and sends "c4". A view with any other id matches no case,
            // so a click on it does nothing.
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
