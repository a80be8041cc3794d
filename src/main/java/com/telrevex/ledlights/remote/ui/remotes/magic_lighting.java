/*
 * Drives an infrared remote screen for LED lights. onCreate reads two preference strings to either
 * fill or hide a banner container, loads the magic_remote.json asset into remoteCodes, and
 * registers this activity as click listener on 24 image views. Each press goes through onClick,
 * which fades out the remoteImage overlay, looks up that button's key in remoteCodes and passes
 * the hex string to sendIrCode. sendIrCode turns the hex words into a microsecond on/off pattern
 * and hands it to the consumer IR service. remoteCodes, irManager and vibrator are only assigned
 * in onCreate, so clicks rely on it having run first.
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
 * Activity that is also its own View.OnClickListener, so a single onClick switches on the view id
 * to handle every button.
 */
public class magic_lighting extends Activity implements View.OnClickListener {

    /**
     * Taken from the application context in onCreate; sendIrCode checks it for null and for an
     * emitter before each transmit.
     */
    public ConsumerIrManager irManager;
    /**
     * Parsed asset whose keys, such as "dimup", "r" or "c4", map to space-separated hex code
     * strings; it stays null if parsing throws a JSONException.
     */
    public JSONObject remoteCodes;
    public Vibrator vibrator;
    public ImageView remoteImage;
    public ImageView dimUpButton , dimDownButton, redButton, greenButton, blueButton,
            patternA1Button, patternB1Button, patternC1Button, patternC2Button, patternA2Button, patternB2Button,
            patternA3Button, patternB3Button, patternC3Button, patternA4Button, patternB4Button, patternC4Button;
    public ImageView whiteButton;
    public ImageView flashButton , strobeButton;
    public ImageView fadeButton, smoothButton, powerOnButton, powerOffButton;

    public SharedPreferences preferences;
    /**
     * Raw preference values; a missing key yields "unknown", which contains no "yes" and therefore
     * hides the banner.
     */
    public String adShow;
    public String bannerAdUnitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magic_lighting);
        // Looked up through the application context; the result may be null, which sendIrCode
        // treats the same as a phone with no emitter.
        irManager = (ConsumerIrManager) getApplicationContext().getSystemService
                (CONSUMER_IR_SERVICE);

        // Initialize preference
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = preferences.getString("AdShow", "unknown");
        bannerAdUnitId = preferences.getString("BannerAd", "unknown");

        LinearLayout adViewHomeBannerContainer = this.findViewById(R.id.adViewHomeBannerContainer);
        // Substring match, so any stored value containing "yes" shows the banner.
        if(adShow.contains("yes")){
            // Create a new AdView
            final k adView = new i(this);
            // The unit id is used exactly as stored under "BannerAd", including the "unknown"
            // default.
            adView.setAdUnitId(bannerAdUnitId);
            adViewHomeBannerContainer.addView(adView);

            // Initiate a generic request to load it with an ad
            final f.a_2 adRequestBuilder = new f.
                    a_2();
            final f adRequest = new f(adRequestBuilder);
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            // Converts the screen width from pixels to density-independent pixels: 1080 px at
            // density 3.0 gives 1080 / 3.0 = 360, the width passed to g.a.
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            int adWidth = (int) (widthPixels / density);
            final g adSize = g.a(this, adWidth);
            adView.setAdSize(adSize);
            adView.a(adRequest);
        }else{
            // GONE rather than INVISIBLE, so the empty container takes no layout space.
            adViewHomeBannerContainer.setVisibility(View.GONE);
        }

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        try {
            String jsonData;
            try {
                // The buffer is sized from available(), and readFully either fills all of it or
                // throws EOFException, an IOException, which leaves jsonData null.
                final InputStream inputStream = getApplicationContext().getAssets().open("magic_remote.json");
                final int length = inputStream.available();
                final byte[] inputData = new byte[length];
                new DataInputStream(inputStream).readFully(inputData);
                inputStream.close();
                jsonData = new String(inputData, "UTF-8");
            } catch (final IOException e) {
                e.printStackTrace();
                jsonData = null;
            }
            // Malformed JSON throws a JSONException that is only printed, leaving remoteCodes null
            // for every later click.
            remoteCodes = new JSONObject(jsonData);

        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // Overlay image that fadeOutImage hides on the first button press.
        remoteImage = findViewById(R.id.imageView);

        // Each id wired below must also have a case in onClick, or pressing that view does
        // nothing.
        dimUpButton = this.findViewById(R.id.image);
        dimUpButton.setOnClickListener(this);

        dimDownButton = this.findViewById(R.id.i2);
        dimDownButton.setOnClickListener(this);

        powerOffButton = this.findViewById(R.id.i3);
        powerOffButton.setOnClickListener(this);

        powerOnButton = this.findViewById(R.id.i4);
        powerOnButton.setOnClickListener(this);

        redButton = this.findViewById(R.id.i5);
        redButton.setOnClickListener(this);

        greenButton = this.findViewById(R.id.i6);
        greenButton.setOnClickListener(this);

        blueButton = this.findViewById(R.id.i7);
        blueButton.setOnClickListener(this);

        patternA1Button = this.findViewById(R.id.i8);
        patternA1Button.setOnClickListener(this);

        patternB1Button = this.findViewById(R.id.i9);
        patternB1Button.setOnClickListener(this);

        patternC1Button = this.findViewById(R.id.i10);
        patternC1Button.setOnClickListener(this);

        patternA2Button = this.findViewById(R.id.i11);
        patternA2Button.setOnClickListener(this);

        patternB2Button = this.findViewById(R.id.i12);
        patternB2Button.setOnClickListener(this);

        patternC2Button = this.findViewById(R.id.i13);
        patternC2Button.setOnClickListener(this);

        patternA3Button = this.findViewById(R.id.i14);
        patternA3Button.setOnClickListener(this);

        patternB3Button = this.findViewById(R.id.i15);
        patternB3Button.setOnClickListener(this);

        patternC3Button = this.findViewById(R.id.i16);
        patternC3Button.setOnClickListener(this);

        patternA4Button = this.findViewById(R.id.i17);
        patternA4Button.setOnClickListener(this);

        patternB4Button = this.findViewById(R.id.i18);
        patternB4Button.setOnClickListener(this);

        patternC4Button = this.findViewById(R.id.i19);
        patternC4Button.setOnClickListener(this);

        whiteButton = this.findViewById(R.id.i20);
        whiteButton.setOnClickListener(this);

        flashButton = this.findViewById(R.id.i21);
        flashButton.setOnClickListener(this);

        strobeButton = this.findViewById(R.id.i22);
        strobeButton.setOnClickListener(this);

        fadeButton = this.findViewById(R.id.i23);
        fadeButton.setOnClickListener(this);

        smoothButton = this.findViewById(R.id.i24);
        smoothButton.setOnClickListener(this);
    }

    /**
     * Plays the fade animation only while the image is still visible, then always sets it
     * INVISIBLE; later presses therefore skip the animation and the image stays hidden.
     */
    public final void fadeOutImage() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);
        if (remoteImage.getVisibility() == View.VISIBLE) remoteImage.startAnimation(animation);
        remoteImage.setVisibility(View.INVISIBLE);
    }

    // The code is a space-separated hex string: a frequency word, the burst pair counts,
    // then the durations in carrier cycles, which are converted to microseconds.
    public void sendIrCode(String hex) {
        // Every exception in here, such as a code string with too few words, a non-hex word or a
        // transmit failure, is swallowed and nothing is sent.
        try {

            // The 5 ms vibration happens before the hardware check, so a press is felt even when
            // the toast reports no emitter.
            vibrator.vibrate(5);
            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            if (!hasIrEmitter) {
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            } else {

                // Word 0 is never read; word 1 is the frequency word, words 2 and 3 are the pair
                // counts of the two burst sequences, and durations begin at word 4.
                String[] irCodeArr = hex.split(" ");

                int frequency = Integer.parseInt(irCodeArr[1], 16);
                // Worked example: a frequency word of 0x006D is 109, 109 * 0.241246 = 26.2958, and
                // 1000000 / 26.2958 = 38028.9, which the cast truncates to 38028 Hz.
                double frequencyWithFactor = frequency * 0.241246;
                int frequencyHz = (int) ((1000 * 1000) / frequencyWithFactor);

                int numberOfPulseBurstInts = Integer.parseInt(irCodeArr[2], 16);
                int numberOfNonPulseIntervalInts = Integer.parseInt(irCodeArr[3], 16);
                // Each count is of on/off pairs, so it doubles into array slots: counts 0x0022 and
                // 0x0000 give 34 * 2 + 0 = 68 durations, read from words 4 through 71.
                int numberOfPulseBurstValues = numberOfPulseBurstInts * 2;
                int numberOfNonPulseIntervalValues = numberOfNonPulseIntervalInts * 2;
                int[] irCodeVal = new int[numberOfPulseBurstValues + numberOfNonPulseIntervalValues];

                int irarraypos = 0;
                // Integer division truncates the cycle length: with the 38028 Hz from the example
                // above, 1000000 / 38028 gives 26 µs, so a duration word 0x0156 (342 cycles)
                // becomes 342 * 26 = 8892 µs.
                int PULSE_WIDTH = 1000 * 1000 / frequencyHz;
                // First sequence fills the array from slot 0; if the string ends early the parse
                // throws ArrayIndexOutOfBoundsException, which the outer catch absorbs.
                for (int i = 4; i < 4 + numberOfPulseBurstValues; i++) {
                    irCodeVal[irarraypos] = Integer.parseInt(irCodeArr[i], 16) * PULSE_WIDTH;
                    irarraypos++;
                }

                // Second sequence starts at the word right after the first and continues at
                // irarraypos, so both sequences form one pattern.
                for (int i = 4 + numberOfPulseBurstValues; i < 4 + numberOfPulseBurstValues + numberOfNonPulseIntervalValues; i++) {
                    irCodeVal[irarraypos] = Integer.parseInt(irCodeArr[i], 16) * PULSE_WIDTH;
                    irarraypos++;
                }

                // The carrier handed to transmit is the fixed 38000 Hz; the parsed frequency only
                // affects PULSE_WIDTH, the scaling of each duration.
                irManager.transmit(38000, irCodeVal);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Ends this activity through finish, whatever view triggered it.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {

        // Each case fades the overlay first, then sends the code stored under one JSON key; a
        // missing key throws JSONException, which is printed, and nothing is transmitted. Ids with
        // no case are ignored.
        switch (v.getId()) {

            // Handle clicks for buttons
            case R.id.image:
                // R.id.image is the dim-up button and sends the "dimup" code; i2 to i7 below send
                // "dimdown", "off", "on", "r", "g" and "b" in that order.
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("dimup"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i2:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("dimdown"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i3:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("off"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i4:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("on"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i5:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("r"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i6:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("g"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i7:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("b"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The pattern grid runs row by row: ids i8 to i19 map in order to a1, b1, c1, a2, b2,
            // c2, a3, b3, c3, a4, b4, c4.
            case R.id.i8:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("a1"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.i9:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("b1"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i10:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("c1"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i11:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("a2"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i12:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("b2"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i13:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("c2"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i14:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("a3"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i15:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("b3"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i16:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("c3"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i17:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("a4"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i18:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("b4"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i19:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("c4"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            // The last five ids, i20 to i24, send "w", "flash", "strobe", "fade" and "smooth".
            case R.id.i20:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("w"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i21:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("flash"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i22:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("strobe"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i23:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("fade"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.i24:
                fadeOutImage();
                try {
                    sendIrCode(remoteCodes.getString("smooth"));
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }
}
