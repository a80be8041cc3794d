/*
 * Shows an infrared remote screen for signals stored in the briloner_remote.json asset, where each
 * value is a string of space-separated hex words. onCreate fills or hides the ad container from
 * the AdShow preference, parses the asset into remoteCodes, and registers this activity as the
 * click listener for 24 button images. onClick hides the preview, picks the JSON key for the
 * pressed id and calls transmitIr. transmitIr reads a four-word header for frequency and two
 * burst-pair counts, scales each following word from carrier cycles to microseconds, and sends the
 * result at 38 kHz. The fields set in onCreate are shared by every later press, so onCreate must
 * complete first.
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

public class briloner extends Activity implements View.OnClickListener {

    /**
     * Holds the hex-word signal strings keyed by names such as "dimup" or "a1". It is assigned
     * only when the asset parses.
     */
    public JSONObject remoteCodes;
    public Vibrator vibrator;
    public ConsumerIrManager irManager;
    public SharedPreferences prefs;
    public String adShow, bannerAdId;

    /**
     * These 24 image fields cover every id that onClick handles.
     */
    public ImageView dimUpButton, dimDownButton, onButton, offButton, rButton, gButton, bButton;
    public ImageView a1Button, b1Button, c1Button, a2Button, b2Button, c2Button, a3Button, b3Button, c3Button, a4Button, b4Button, c4Button, wButton, flashButton, strobeButton, fadeButton, smoothButton;
    public ImageView previewImage;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_briloner);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing preference keys yield "unknown", which contains no "yes", so the container is
        // hidden by default.
        adShow = prefs.getString("AdShow", "unknown");
        bannerAdId = prefs.getString("BannerAd", "unknown");
        LinearLayout linear = findViewById(R.id.adViewHomeBannerContainer);
        if (adShow.contains("yes")) {
            k ad = new i(briloner.this);
            ad.setAdUnitId(bannerAdId);
            linear.addView(ad);
            f adRequest = new f(new f.a_2());
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // For example, 720 px at density 2.0 gives 360 dp, which is truncated to int for g.a.
            float adWidth = widthPixels / density;
            g adSize = g.a(briloner.this, (int) adWidth);
            ad.setAdSize(adSize);
            ad.a(adRequest);
        } else {
            // GONE also releases the container's layout space.
            linear.setVisibility(LinearLayout.GONE);
        }

        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        try {
            String json;
            try {
                // The buffer is sized from available() and filled by readFully. A short read
                // throws EOFException, which is caught below and leaves json null.
                InputStream is = getApplicationContext().getAssets().open("briloner_remote.json");
                byte[] arr = new byte[is.available()];
                new DataInputStream(is).readFully(arr);
                is.close();
                json = new String(arr, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                json = null;
            }
            // If parsing throws JSONException, the outer catch prints it and remoteCodes keeps its
            // default null.
            remoteCodes = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        previewImage = findViewById(R.id.imageView);

        // The first button uses the id "image" rather than an i-number. The first onClick case
        // matches R.id.image, so the two must change together.
        dimUpButton = findViewById(R.id.image);

        dimUpButton.setOnClickListener(this);

        dimDownButton = findViewById(R.id.i2);
        dimDownButton.setOnClickListener(this);

        onButton = findViewById(R.id.i3);
        onButton.setOnClickListener(this);

        offButton = findViewById(R.id.i4);
        offButton.setOnClickListener(this);

        rButton = findViewById(R.id.i5);
        rButton.setOnClickListener(this);

        gButton = findViewById(R.id.i6);
        gButton.setOnClickListener(this);

        bButton = findViewById(R.id.i7);
        bButton.setOnClickListener(this);

        a1Button = findViewById(R.id.i8);
        a1Button.setOnClickListener(this);

        b1Button = findViewById(R.id.i9);
        b1Button.setOnClickListener(this);

        c1Button = findViewById(R.id.i10);
        c1Button.setOnClickListener(this);

        a2Button = findViewById(R.id.i11);
        a2Button.setOnClickListener(this);

        b2Button = findViewById(R.id.i12);
        b2Button.setOnClickListener(this);

        c2Button = findViewById(R.id.i13);
        c2Button.setOnClickListener(this);

        a3Button = findViewById(R.id.i14);
        a3Button.setOnClickListener(this);

        b3Button = findViewById(R.id.i15);
        b3Button.setOnClickListener(this);

        c3Button = findViewById(R.id.i16);
        c3Button.setOnClickListener(this);

        a4Button = findViewById(R.id.i17);
        a4Button.setOnClickListener(this);

        b4Button = findViewById(R.id.i18);
        b4Button.setOnClickListener(this);

        c4Button = findViewById(R.id.i19);
        c4Button.setOnClickListener(this);

        wButton = findViewById(R.id.i20);
        wButton.setOnClickListener(this);

        flashButton = findViewById(R.id.i21);
        flashButton.setOnClickListener(this);

        strobeButton = findViewById(R.id.i22);
        strobeButton.setOnClickListener(this);

        fadeButton = findViewById(R.id.i23);
        fadeButton.setOnClickListener(this);

        smoothButton = findViewById(R.id.i24);
        smoothButton.setOnClickListener(this);

    }

    /**
     * Every onClick case calls this before sending, so the preview disappears on the first press
     * of any button. The fade starts only while the image is still visible.
     */
    public final void hideImage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
        if (previewImage.getVisibility() == View.VISIBLE) previewImage.startAnimation(animation);
        previewImage.setVisibility(View.INVISIBLE);
    }

    // Parses a space-separated hex code (frequency word, two burst-pair counts, then durations)
    // into microsecond durations and transmits them
    public void transmitIr(String irSignal)
    {
        try {

            // The vibration comes before the emitter check, so a phone without an emitter still
            // buzzes before the toast.
            vibrator.vibrate(5);

            if (irManager != null && irManager.hasIrEmitter()) {
                // The string is split on single spaces. Two spaces in a row make an empty word
                // that parseInt rejects, and the exception is swallowed, so nothing is sent.
                String irBursts[] = irSignal.split(" ");

                // Worked numbers: 0x006D = 109, 109 * 0.241246 ≈ 26.30, and 1000000 / 26.30 ≈
                // 38029, which the cast truncates to 38029.
                int sigFreq = (int) (1000000 / (Integer.parseInt(irBursts[1], 16) * 0.241246));
                // one and two count the burst pairs of the first and second sequences. Each pair
                // holds two words, which is why both are doubled for the array size. For example,
                // one = 0x22 (34) and two = 0x01 give 68 + 2 = 70 slots.
                int one = Integer.parseInt(irBursts[2], 16);
                int two = Integer.parseInt(irBursts[3], 16);
                int[] convertedArray = new int[(one*2) + (two*2)];
                int arrayIndex = 0;

                // Duration words start at index 4, after the four header words. This loop reads
                // one*2 words, for example indexes 4 to 71 when one is 34.
                for(int x=4; x < ((one)*2)+4; x++){
                    int on = Integer.parseInt(irBursts[x], 16);
                    // 1000000 / sigFreq is integer division. With sigFreq 38029 it gives 26 µs per
                    // cycle, so the word 0x0156 (342) becomes 342 * 26 = 8892 µs. The fraction of
                    // a cycle is dropped before multiplying.
                    int onTime = on * (1000000/(sigFreq));
                    convertedArray[arrayIndex] = onTime;
                    arrayIndex++;
                }
                // The second loop starts where the first stopped and reads two*2 words, for
                // example indexes 72 and 73. A string with fewer words throws an out-of-bounds
                // exception, which is swallowed, so nothing is transmitted.
                for(int y = ((one)*2)+4; y < (((one)*2)+4)+((two)*2); y++){
                    int off = Integer.parseInt(irBursts[y], 16);
                    int offTime = off * (1000000/(sigFreq));
                    convertedArray[arrayIndex] = offTime;
                    arrayIndex++;
                }
                // The carrier passed is the fixed 38000 Hz. sigFreq only scales the durations
                // above.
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
        // Every case hides the preview and then looks up a key. A missing key logs a stack trace
        // and sends nothing, but the preview stays hidden.
        switch (view.getId()) {
            case R.id.image:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("dimup"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i2:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("dimdown"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The id-to-key order differs from the art style screen: here i3 is "on" and i4 is
            // "off". Ids therefore cannot be copied between the two screens.
            case R.id.i3:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("on"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i4:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("off"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i5:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("r"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i6:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("g"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i7:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Ids i8 to i19 send a1 to c4 row by row: a1, b1, c1, then a2, and so on.
            case R.id.i8:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a1"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i9:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b1"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i10:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c1"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i11:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a2"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i12:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b2"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i13:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c2"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i14:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i15:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i16:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i17:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("a4"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i18:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("b4"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i19:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("c4"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Ids i20 to i24 send w, flash, strobe, fade and smooth, the same key names the art
            // style screen uses.
            case R.id.i20:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("w"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i21:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("flash"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i22:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("strobe"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i23:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("fade"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // i24 is the last wired id. A view with any other id matches no case, so a click on it
            // does nothing.
            case R.id.i24:
                hideImage();
                try {
                    transmitIr(remoteCodes.getString("smooth"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
