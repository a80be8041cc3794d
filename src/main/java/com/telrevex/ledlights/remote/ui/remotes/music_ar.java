/*
 * Shows a music-mode LED remote screen whose twenty image buttons each send one infrared code.
 * onCreate reads shared preferences to decide whether to build a banner ad. It loads a JSON asset
 * of named code strings into remoteCommands and registers the activity as click listener on every
 * button. A click fades out the overlay image, looks up the button's key in remoteCommands and
 * hands the string to sendIrCode. sendIrCode turns the string's hex words into a microsecond
 * on/off pattern for ConsumerIrManager, so onCreate must finish before clicks arrive.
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
 * Every button's click goes to the single onClick below, which tells buttons apart by view id
 * rather than by field.
 */
public class music_ar extends Activity implements View.OnClickListener {

    public Vibrator vibrator;
    /**
     * Null when the platform offers no IR service; sendIrCode checks for that before transmitting.
     */
    public ConsumerIrManager irManager;
    /**
     * Maps each button's key, such as on or melp, to a space-separated hex code string; stays null
     * if the asset could not be parsed.
     */
    public JSONObject remoteCommands;
    /**
     * Image that fadeOutRemoteImage hides on the first button press.
     */
    public ImageView remoteImage;

    /**
     * Button fields follow the layout ids i1 to i20 in order, and onClick pairs each id with one
     * JSON key.
     */
    public ImageView dimUpButton;
    public ImageView dimDownButton;
    public ImageView onButton;
    public ImageView offButton;
    public ImageView redButton;
    public ImageView greenButton;
    public ImageView blueButton;
    public ImageView whiteButton;
    public ImageView orangeButton;
    public ImageView yellowButton;
    public ImageView cyanButton;
    public ImageView purpleButton;
    public ImageView jump3Button;
    public ImageView jump7Button;
    public ImageView fade3Button;
    public ImageView fade7Button;
    public ImageView melRedButton;
    public ImageView melGreenButton;
    public ImageView melBlueButton;
    public ImageView melPauseButton;

    public SharedPreferences preferences;
    public String adShowSetting;
    public String bannerAdUnitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_ar);
        // Taken from the application context; getSystemService can return null where the service
        // is absent, which sendIrCode guards against.
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        //Ads
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Both settings fall back to unknown when unset, so with no AdShow value the banner
        // container is hidden.
        adShowSetting = preferences.getString("AdShow", "unknown");
        bannerAdUnitId = preferences.getString("BannerAd", "unknown");

        final LinearLayout layout = findViewById(R.id.adViewHomeBannerContainer);
        // A substring test, so any stored value containing yes turns the banner on.
        if (adShowSetting.contains("yes")){
            final k adView = new i(this);
            adView.setAdUnitId(bannerAdUnitId);
            layout.addView(adView);
            final f.a_2 adRequestBuilder = new f.a_2();
            final f adRequest = new f(adRequestBuilder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts the screen width from pixels to density-independent units; for example 1080
            // pixels at density 3.0 gives 360.
            int adWidth = (int) (widthPixels / density);
            g adSize = g.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.a(adRequest);
        } else {
            // GONE rather than INVISIBLE, so the empty container takes no space in the layout.
            layout.setVisibility(View.GONE);
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        try {
            String json = null;
            try {
                InputStream is = getApplicationContext().getAssets().open("music_remote.json");
                // The buffer size is taken from available(), and readFully fills it with the
                // whole asset.
                int size = is.available();
                byte[] buffer = new byte[size];
                new DataInputStream(is).readFully(buffer);
                is.close();
                // The bytes are decoded as UTF-8 before JSON parsing.
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The whole asset must be one JSON object whose values onClick reads with getString.
            remoteCommands = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Found here because fadeOutRemoteImage reads it on every click.
        remoteImage = findViewById(R.id.imageView);

        dimUpButton = findViewById(R.id.i1);
        dimUpButton.setOnClickListener(this);

        dimDownButton = findViewById(R.id.i2);
        dimDownButton.setOnClickListener(this);

        onButton = findViewById(R.id.i3);
        onButton.setOnClickListener(this);

        offButton = findViewById(R.id.i4);
        offButton.setOnClickListener(this);

        redButton = findViewById(R.id.i5);
        redButton.setOnClickListener(this);

        greenButton = findViewById(R.id.i6);
        greenButton.setOnClickListener(this);

        blueButton = findViewById(R.id.i7);
        blueButton.setOnClickListener(this);

        whiteButton = findViewById(R.id.i8);
        whiteButton.setOnClickListener(this);

        orangeButton = findViewById(R.id.i9);
        orangeButton.setOnClickListener(this);

        yellowButton = findViewById(R.id.i10);
        yellowButton.setOnClickListener(this);

        cyanButton = findViewById(R.id.i11);
        cyanButton.setOnClickListener(this);

        purpleButton = findViewById(R.id.i12);
        purpleButton.setOnClickListener(this);

        jump3Button = findViewById(R.id.i13);
        jump3Button.setOnClickListener(this);

        jump7Button = findViewById(R.id.i14);
        jump7Button.setOnClickListener(this);

        fade3Button = findViewById(R.id.i15);
        fade3Button.setOnClickListener(this);

        fade7Button = findViewById(R.id.i16);
        fade7Button.setOnClickListener(this);

        melRedButton = findViewById(R.id.i17);
        melRedButton.setOnClickListener(this);

        melGreenButton = findViewById(R.id.i18);
        melGreenButton.setOnClickListener(this);

        melBlueButton = findViewById(R.id.i19);
        melBlueButton.setOnClickListener(this);

        melPauseButton = findViewById(R.id.i20);
        melPauseButton.setOnClickListener(this);

    }


    /**
     * Plays the fade animation only while the image is still visible, so later presses don't
     * replay it; the image is set INVISIBLE either way.
     */
    public final void fadeOutRemoteImage() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
        if (remoteImage.getVisibility() == View.VISIBLE) remoteImage.startAnimation(animation);
        remoteImage.setVisibility(View.INVISIBLE);
    }


    /**
     * Expects hex words separated by single spaces: word 1 sets the timing unit, words 2 and 3
     * give the pair counts of the first and second sequence, and durations start at word 4. Any
     * exception, from a null code, too few words or bad hex, ends in the catch below, and then
     * nothing is transmitted.
     */
    public void sendIrCode(String irCode) {
        try {
            // The 5 ms buzz comes before the hardware check, so the phone vibrates even when no
            // code can be sent.
            vibrator.vibrate(5);

            if (irManager == null || !irManager.hasIrEmitter()) {
                Toast.makeText(music_ar.this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
                return;
            }

            String[] irPattern = irCode.split(" ");

            // Worked example: word 006D is 109, 109 × 0.241246 ≈ 26.30, and 1000000 / 26.30
            // truncates to 38029.
            int frequency = (int) (1000000 / (Integer.parseInt(irPattern[1], 16) * 0.241246));

            int onSequence = Integer.parseInt(irPattern[2], 16);
            int offSequence = Integer.parseInt(irPattern[3], 16);

            // Each count is a number of on/off pairs, hence two array entries per pair; counts of
            // 0002 and 0001 give six entries.
            int[] pattern = new int[2 * onSequence + 2 * offSequence];

            int pos = 0;
            for (int i = 4; i < 2 * onSequence + 4; i++) {
                // 1000000 / frequency is integer division, 26 for 38029, so a word of 0157 (343)
                // becomes 343 × 26 = 8918 microseconds.
                pattern[pos] = (1000000 / frequency) * Integer.parseInt(irPattern[i], 16);
                pos++;
            }

            // Starts right after the first sequence's words and fills the rest of the array, so
            // the code needs at least 4 + 2 × (on + off) words.
            for (int i = 2 * onSequence + 4; i < 2 * onSequence + 4 + 2 * offSequence; i++) {
                pattern[pos] = (1000000 / frequency) * Integer.parseInt(irPattern[i], 16);
                pos++;
            }

            // The carrier passed is fixed at 38000 Hz; the frequency computed above only scales
            // the durations, which ConsumerIrManager takes in microseconds.
            irManager.transmit(38000, pattern);
        } catch (Exception e) {
            // Malformed codes are silently ignored
        }
    }


    /**
     * Closes the screen by finishing the activity; the View parameter lets it serve as a click
     * handler.
     */
    public void back(View v) {

        finish();

    }

    @Override
    public void onClick(View v) {

        // Each case hides the image, then sends the code stored under one key. A missing key
        // throws JSONException, which the first case logs and the others drop, so nothing is sent.
        switch (v.getId()) {

            case R.id.i1:
                // Dim Up
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("dimup"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i2:
                // Dim Down
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("dimdown"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i3:
                // ON
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("on"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i4:
                // Off
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("off"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i5:
                // Red
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("r"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i6:
                // Green
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("g"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i7:
                // Blue
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("b"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i8:
                // White
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("w"));
                } catch (JSONException e) {
                }
                break;


            case R.id.i9:
                // orange
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("orange"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i10:
                // yellow
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("yellow"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i11:
                // cyan
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("cyan"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i12:
                // purple
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("purple"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i13:
                // mj3
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("mj3"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i14:
                // mj7
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("mj7"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i15:
                // mf3
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("mf3"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i16:
                // mf7
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("mf7"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i17:
                // melr
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("melr"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i18:
                // melg
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("melg"));
                } catch (JSONException e) {
                }
                break;

            case R.id.i19:
                // melb
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("melb"));
                } catch (JSONException e) {
                }
                break;

            // The last button, i20, reads key melp; an id not listed here falls through the switch
            // with no effect.
            case R.id.i20:
                // melp
                fadeOutRemoteImage();
                try {
                    sendIrCode(remoteCommands.getString("melp"));
                } catch (JSONException e) {
                }
                break;

        }
    }
}
