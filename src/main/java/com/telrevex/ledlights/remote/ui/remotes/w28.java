/*
 * Turns a grid of image buttons into an infrared remote: each press looks up one code string in a
 * JSON asset and sends it through the phone's IR emitter. onCreate sets the shared state first:
 * irManager, vibrator, the two preference strings that decide whether the banner container gets an
 * i view, the parsed "w28.json" as remoteCodes, and this activity as the click listener of all 24
 * buttons. onClick maps the pressed view's id to a JSON key, flashes the indicator, and hands the
 * code to transmitIrCodes. transmitIrCodes vibrates, splits the code into integers and sends them
 * at 38000 Hz, or shows a toast when there is no emitter.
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
 * One onClick serves every button, so adding a button means both registering it in onCreate and
 * adding a case with its JSON key in onClick.
 */
public class w28 extends Activity implements View.OnClickListener {

    public Vibrator vibrator;
    public ConsumerIrManager irManager;
    /**
     * Filled once in onCreate from the asset; each click reads exactly one key from it with
     * getString, so the JSON keys must match the strings used in onClick.
     */
    public JSONObject remoteCodes;
    public SharedPreferences preferences;
    /**
     * Both come from the default SharedPreferences with "unknown" as the fallback, so a missing
     * entry never yields null here.
     */
    public String adShowFlag, bannerAdUnitId;


    public ImageView indicatorImage;
    /**
     * Only the id each field is bound to matters for behaviour, since onClick switches on view ids
     * and never reads these fields.
     */
    public ImageView buttonUp,
            buttonDown,
            buttonOff,
            buttonOn,
            buttonGreen,
            buttonRed,
            buttonBlue,
            buttonA1,
            buttonB1,
            buttonC1,
            buttonA2,
            buttonB2,
            buttonC2,
            buttonA3,
            buttonB3,
            buttonC3,
            buttonA4,
            buttonB4,
            buttonC4,
            buttonWhite,
            buttonFade1,
            buttonStrobe1,
            buttonFade2,
            buttonStrobe2;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w28);

        //Assigning the ConsumerIrManager to irManager  variable

        irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag is tested with contains, not equals, so any value holding "yes" enables the
        // banner block, while the "unknown" fallback disables it.
        adShowFlag = preferences.getString("AdShow", "unknown");
        bannerAdUnitId = preferences.getString("BannerAd", "unknown");
        LinearLayout adViewBannerLayout = findViewById(R.id.adViewHomeBannerContainer);


        if (adShowFlag.contains("yes")) {
            // The view is created in code and added to the container here, so the layout itself
            // needs only the empty LinearLayout.
            k bannerAdView = new i(this);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            adViewBannerLayout.addView(bannerAdView);

            f adBannerRequest = new f(new f.a_2());
            DisplayMetrics outMetrics = c.a.a.a.a_2.k(getWindowManager().getDefaultDisplay());
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Dividing pixels by density gives the width in density-independent units, truncated
            // by the int cast; for example 1080 px at density 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);
            g adSize = g.a(w28.this, adWidth);
            // The size is set from the computed screen width before a is called with the built f
            // request.
            bannerAdView.setAdSize(adSize);
            bannerAdView.a(adBannerRequest);
        } else {
            // GONE rather than INVISIBLE, so the empty container takes no space in the layout when
            // the flag lacks "yes".
            adViewBannerLayout.setVisibility(View.GONE);
        }


        //Vibrator for vibrating phone
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        //get the ir code from application assets

        try {
            String jsonString = null;
            InputStream is;

            //Get the stream of IR payload from assets folder inside the application

            try {
                is = getApplicationContext().getAssets().open("w28.json");
                // The buffer is sized by available() and filled by readFully. The bytes are decoded
                // as UTF-8.
                int size = is.available();
                byte[] buffer = new byte[size];
                // readFully keeps reading until all size bytes are in, whereas a single read could
                // return fewer and cut the JSON text short.
                new DataInputStream(is).readFully(buffer);
                is.close();
                jsonString = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // Parsing happens once per onCreate; a malformed file raises JSONException, which the
            // outer catch prints.
            remoteCodes = new JSONObject(jsonString);

        } catch (JSONException je) {
            je.printStackTrace();
        }

        //Indicator shown while a code is sent
        indicatorImage = findViewById(R.id.imageView);

        //Buttons
        buttonUp = findViewById(R.id.image);
        // Every button gets the same listener; which code is sent is decided only by the id in
        // onClick's switch.
        buttonUp.setOnClickListener(this);
        buttonDown = findViewById(R.id.i2);
        buttonDown.setOnClickListener(this);
        buttonOff = findViewById(R.id.i3);
        buttonOff.setOnClickListener(this);
        buttonOn = findViewById(R.id.i4);
        buttonOn.setOnClickListener(this);
        buttonRed = findViewById(R.id.i5);
        buttonRed.setOnClickListener(this);
        buttonGreen = findViewById(R.id.i6);
        buttonGreen.setOnClickListener(this);
        buttonBlue = findViewById(R.id.i7);
        buttonBlue.setOnClickListener(this);
        buttonA1 = findViewById(R.id.i8);
        buttonA1.setOnClickListener(this);
        buttonB1 = findViewById(R.id.i9);
        buttonB1.setOnClickListener(this);
        buttonC1 = findViewById(R.id.i10);
        buttonC1.setOnClickListener(this);
        buttonA2 = findViewById(R.id.i11);
        buttonA2.setOnClickListener(this);
        buttonB2 = findViewById(R.id.i12);
        buttonB2.setOnClickListener(this);
        buttonC2 = findViewById(R.id.i13);
        buttonC2.setOnClickListener(this);
        buttonA3 = findViewById(R.id.i14);
        buttonA3.setOnClickListener(this);
        buttonB3 = findViewById(R.id.i15);
        buttonB3.setOnClickListener(this);
        buttonC3 = findViewById(R.id.i16);
        buttonC3.setOnClickListener(this);
        buttonA4 = findViewById(R.id.i17);
        buttonA4.setOnClickListener(this);
        buttonB4 = findViewById(R.id.i18);
        buttonB4.setOnClickListener(this);
        buttonC4 = findViewById(R.id.i19);
        buttonC4.setOnClickListener(this);
        buttonWhite = findViewById(R.id.i20);
        buttonWhite.setOnClickListener(this);
        buttonFade1 = findViewById(R.id.i21);
        buttonFade1.setOnClickListener(this);
        buttonStrobe1 = findViewById(R.id.i22);
        buttonStrobe1.setOnClickListener(this);
        buttonFade2 = findViewById(R.id.i23);
        buttonFade2.setOnClickListener(this);
        buttonStrobe2 = findViewById(R.id.i24);
        buttonStrobe2.setOnClickListener(this);
    }

    /**
     * Plays the fade animation on the indicator each time a button is pressed, restarting it if a
     * previous run is still going.
     */
    public final void flashIndicator() {
        final Animation fadeAnimation = AnimationUtils.loadAnimation(w28.this, R.anim.fade);
        indicatorImage.startAnimation(fadeAnimation);
        // The view is set INVISIBLE right after the animation starts, so between presses the
        // indicator rests hidden.
        indicatorImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes one code as a comma-separated list of integers; every step sits inside one catch, so a
     * failure at any point ends the call silently with nothing sent.
     */
    public void transmitIrCodes(String irCode) {
        try {
            // Get an instance of the Vibrator service
            // to make the device vibrate for 5 millisecs
            vibrator.vibrate(5);

            //Here we are checking irManager is support for this particular device or not

            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            // getSystemService can return null when the service is absent, so the null test must
            // come before hasIrEmitter to avoid calling it on null.
            if (hasIrEmitter) {
                //Pattern is the convereted value of the specified IR code which will be sent via ConsumerIR Manager
                String pattern[] = irCode.split(",");
                // Each comma-separated field becomes one entry of the pattern; for example
                // "100,200,300" gives {100, 200, 300}, which ConsumerIrManager.transmit reads as
                // alternating on and off durations in microseconds, starting with on.
                int[] intCode = new int[pattern.length];
                for (int i = 0; i < pattern.length; i++) {
                    // A field with spaces or letters makes parseInt throw NumberFormatException,
                    // which the outer catch absorbs, so that code is never transmitted.
                    intCode[i] = Integer.parseInt(pattern[i]);
                }
                System.out.println(intCode);
                //Carrier frequency in Hz

                irManager.transmit(38000, intCode);
            } else {
                // Shown on every press, because the check is repeated for each code rather than
                // done once in onCreate.
                Toast.makeText(w28.this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

        }
    }

    public void back(View view) {
        // Closes this activity, returning to whatever screen started it.
        finish();
    }

    @Override
    public void onClick(View view) {
        // View ids select the JSON key; an id with no case here falls through the switch and
        // nothing happens.
        switch (view.getId()) {


            //**************  LIGHT   **************

            case R.id.i3:
                // The indicator flashes before the lookup, so it flashes even when the key is
                // missing and nothing is sent.
                flashIndicator();

                try {
                    // getString throws JSONException when the key is absent, and the catch returns
                    // without calling transmitIrCodes.
                    transmitIrCodes(remoteCodes.getString("off"));
                } catch (JSONException je) {
                    return;
                }
                break;

            case R.id.i4:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("on"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  BRIGHTNESS   **************

            case R.id.image:
                // R.id.image, bound to buttonUp, is the only button whose id does not follow the
                // i2 to i24 numbering.
                flashIndicator();
                try {
                    // The key "bup" is paired with buttonUp and "bdown" below with buttonDown.
                    transmitIrCodes(remoteCodes.getString("bup"));
                } catch (JSONException je) {
                    return;
                }
                break;

            case R.id.i2:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("bdown"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  R   **************

            case R.id.i5:
                flashIndicator();
                try {
                    // The single-letter keys "r", "g" and "b" go with ids i5, i6 and i7, matching
                    // buttonRed, buttonGreen and buttonBlue in onCreate.
                    transmitIrCodes(remoteCodes.getString("r"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  G   **************

            case R.id.i6:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("g"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  B   **************

            case R.id.i7:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("b"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  A1   **************

            case R.id.i8:
                flashIndicator();
                try {
                    // The twelve keys from "a1" to "c4" run in id order i8 to i19, three per row,
                    // so row n's keys are "an", "bn" and "cn".
                    transmitIrCodes(remoteCodes.getString("a1"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  B1   **************

            case R.id.i9:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("b1"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  C1   **************

            case R.id.i10:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("c1"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  A2   **************

            case R.id.i11:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("a2"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  B2   **************

            case R.id.i12:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("b2"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  C2   **************

            case R.id.i13:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("c2"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  A3   **************

            case R.id.i14:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("a3"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  B3   **************

            case R.id.i15:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("b3"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  C3   **************

            case R.id.i16:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("c3"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  A4   **************

            case R.id.i17:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("a4"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  B4   **************

            case R.id.i18:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("b4"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  C4   **************

            case R.id.i19:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("c4"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  White   **************

            case R.id.i20:
                flashIndicator();
                try {
                    // The key "w" belongs to buttonWhite on id i20.
                    transmitIrCodes(remoteCodes.getString("w"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  Fade 1   **************

            case R.id.i21:
                flashIndicator();
                try {
                    // Ids i21 and i23 send "f1" and "f2", the keys of buttonFade1 and buttonFade2.
                    transmitIrCodes(remoteCodes.getString("f1"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  Strobe 1 **************

            case R.id.i22:
                flashIndicator();
                try {
                    // Ids i22 and i24 send "s1" and "s2", the keys of buttonStrobe1 and
                    // buttonStrobe2.
                    transmitIrCodes(remoteCodes.getString("s1"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  Fade 2   **************

            case R.id.i23:
                flashIndicator();
                try {
                    transmitIrCodes(remoteCodes.getString("f2"));
                } catch (JSONException je) {
                    return;
                }
                break;

            //**************  Strobe 2   **************

            case R.id.i24:
                flashIndicator();
                try {
                    // This last case closes the mapping: all 24 buttons registered in onCreate
                    // have a case, each with its own key.
                    transmitIrCodes(remoteCodes.getString("s2"));
                } catch (JSONException je) {
                    return;
                }
                break;
        }
    }
}
