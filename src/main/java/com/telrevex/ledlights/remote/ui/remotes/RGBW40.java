/*
 * Runs a screen of 40 infrared remote buttons for LED lights. onCreate loads the layout and reads
 * two stored preferences that decide whether a view of type k is built into the banner container
 * or the container is hidden. It then parses a JSON table of command strings from the app assets
 * into remoteCodes and registers this activity as the click listener of every button. Each press
 * reaches onClick, which hides the remote image through fadeOutImage, looks up the button's key in
 * remoteCodes and hands the string to sendIrCommand. sendIrCommand turns a space-separated hex
 * code into microsecond pulse lengths and sends them through the IR emitter.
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

    public class RGBW40 extends Activity implements View.OnClickListener{

        /**
         * Button references are kept only so each can get this activity as its listener; onClick
         * tells buttons apart by view id, not by these fields, and remoteImage is the picture that
         * fadeOutImage hides.
         */
        public ImageView buttonOff, buttonOn, buttonRed, buttonGreen, buttonBlue, buttonWhite,
                buttonDimUp, buttonDimDown,
                buttonFlashs, buttonJump3, buttonFade3, buttonJump7, buttonFade7, buttonAuto, buttonQuick, buttonSlow,
                buttonA1, buttonB1, buttonC1, buttonD1,
                buttonA2, buttonB2, buttonC2, buttonD2,
                buttonA3, buttonB3, buttonC3, buttonD3,
                buttonA4, buttonB4, buttonC4, buttonD4,
                buttonDdup, buttonDdwn,
                buttonOffx, buttonOnx, buttonY25, buttonY50, buttonY75, buttonY100,remoteImage ;
        /**
         * Shared by every press: sendIrCommand buzzes it before anything else.
         */
        public Vibrator vibrator ;
        /**
         * May be null on devices without the IR service; sendIrCommand checks for that before each
         * use.
         */
        public ConsumerIrManager irManager;
        /**
         * Maps command keys such as "on" or "a1" to hex code strings; filled once in onCreate and
         * read on every click, so onClick relies on onCreate having parsed the asset.
         */
        public JSONObject remoteCodes;
        /**
         * Default shared preferences of the app, read only in onCreate.
         */
        public SharedPreferences preferences;
        /**
         * Read from the "BannerAd" preference, "unknown" when the key is absent, and passed to
         * setAdUnitId only when the flag contains "yes".
         */
        public String bannerAdUnitId;
        /**
         * Read from the "AdShow" preference; a missing key yields "unknown", which has no "yes" in
         * it and so hides the container.
         */
        public String showAdFlag;

        @Override

        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Must come before every findViewById call below, since the ids are resolved against
            // this layout.
            setContentView(R.layout.rgbw40);
            // Fetched from the application context; a null result is handled in sendIrCommand,
            // which then only shows a toast.
            irManager = (ConsumerIrManager) getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);


            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            showAdFlag = preferences.getString("AdShow" , "unknown");
            bannerAdUnitId =preferences.getString("BannerAd","unknown");

            LinearLayout adviewContainer = findViewById(R.id.adViewHomeBannerContainer);

            // contains, not equals, so any stored value with "yes" in it, such as "yes" or "yes1",
            // takes this branch.
            if (showAdFlag.contains("yes")){
                k adView = new i(this);
                adView.setAdUnitId(bannerAdUnitId);

                // The view is placed into the container before its ad unit is the only setting
                // applied; its size and the a(adRequest) call follow further down.
                adviewContainer.addView(adView);

                f.a_2 builder = new f.a_2();
                f adRequest = new f(builder);

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                // Example: a screen 1080 pixels wide at density 3.0 gives an adWidth of 360; at
                // density 2.75 it gives 392.7, which the int cast truncates to 392.
                float density = outMetrics.density;

                // Banner width in dp, taken from the full screen width
                int adWidth = (int) (outMetrics.widthPixels / density);

                g adSize = g.a(this, adWidth);
                adView.setAdSize(adSize);
                adView.a(adRequest);

            }else {
                // GONE rather than INVISIBLE, so the empty container takes no room in the layout.
                adviewContainer.setVisibility(View.GONE);
            }


            // Shared with sendIrCommand, which vibrates for every press, even on devices without
            // an emitter.
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            // The outer catch covers only JSON parsing; a JSONException from malformed text is
            // printed and leaves remoteCodes unset.
            try {
                String jsonString= null;
                try {
                    InputStream input = getApplicationContext().getAssets().open("40_remote.json");
                    // available() gives the buffer size; readFully then fills exactly that many
                    // bytes or throws EOFException, an IOException caught below.
                    int size = input.available();
                    byte[] buffer = new byte[size];
                    new DataInputStream(input).readFully(buffer);
                    input.close();

                    // The asset bytes are decoded as UTF-8 before being parsed.
                    jsonString = new String(buffer, "UTF-8");
                } catch (IOException ex) {
                    // After a read failure jsonString is still null when it reaches the JSONObject
                    // constructor.
                    ex.printStackTrace();

                }
                remoteCodes = new JSONObject(jsonString);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            remoteImage=findViewById(R.id.imageView);

            // Every id from i1 to i40 gets this activity as its listener; i1 and i2 send the
            // "dimup" and "dimdown" keys, i3 and i4 send "off" and "on".
            buttonDimUp=findViewById(R.id.i1);
            buttonDimUp.setOnClickListener(this);

            buttonDimDown=findViewById(R.id.i2);
            buttonDimDown.setOnClickListener(this);

            buttonOff=findViewById(R.id.i3);
            buttonOff.setOnClickListener(this);

            buttonOn=findViewById(R.id.i4);
            buttonOn.setOnClickListener(this);

            // i5 to i8 send the single-letter color keys "r", "g", "b" and "w".
            buttonRed=findViewById(R.id.i5);
            buttonRed.setOnClickListener(this);

            buttonGreen=findViewById(R.id.i6);
            buttonGreen.setOnClickListener(this);

            buttonBlue=findViewById(R.id.i7);
            buttonBlue.setOnClickListener(this);

            buttonWhite=findViewById(R.id.i8);
            buttonWhite.setOnClickListener(this);

            // i9 to i24 form a four-by-four block whose keys run a1, b1, c1, d1 up to a4, b4, c4,
            // d4, ordered by row number then letter.
            buttonA1=findViewById(R.id.i9);
            buttonA1.setOnClickListener(this);

            buttonB1=findViewById(R.id.i10);
            buttonB1.setOnClickListener(this);

            buttonC1=findViewById(R.id.i11);
            buttonC1.setOnClickListener(this);

            buttonD1=findViewById(R.id.i12);
            buttonD1.setOnClickListener(this);

            buttonA2=findViewById(R.id.i13);
            buttonA2.setOnClickListener(this);

            buttonB2=findViewById(R.id.i14);
            buttonB2.setOnClickListener(this);

            buttonC2=findViewById(R.id.i15);
            buttonC2.setOnClickListener(this);

            buttonD2=findViewById(R.id.i16);
            buttonD2.setOnClickListener(this);

            buttonA3=findViewById(R.id.i17);
            buttonA3.setOnClickListener(this);

            buttonB3=findViewById(R.id.i18);
            buttonB3.setOnClickListener(this);

            buttonC3=findViewById(R.id.i19);
            buttonC3.setOnClickListener(this);

            buttonD3=findViewById(R.id.i20);
            buttonD3.setOnClickListener(this);

            buttonA4=findViewById(R.id.i21);
            buttonA4.setOnClickListener(this);

            buttonB4=findViewById(R.id.i22);
            buttonB4.setOnClickListener(this);

            buttonC4=findViewById(R.id.i23);
            buttonC4.setOnClickListener(this);

            buttonD4=findViewById(R.id.i24);
            buttonD4.setOnClickListener(this);

            // i25 to i32 send "ddup", "ddwn", "offx", "onx" and the four keys "y25" to "y100".
            buttonDdup=findViewById(R.id.i25);
            buttonDdup.setOnClickListener(this);

            buttonDdwn=findViewById(R.id.i26);
            buttonDdwn.setOnClickListener(this);

            buttonOffx=findViewById(R.id.i27);
            buttonOffx.setOnClickListener(this);

            buttonOnx=findViewById(R.id.i28);
            buttonOnx.setOnClickListener(this);

            buttonY25=findViewById(R.id.i29);
            buttonY25.setOnClickListener(this);

            buttonY50=findViewById(R.id.i30);
            buttonY50.setOnClickListener(this);

            buttonY75=findViewById(R.id.i31);
            buttonY75.setOnClickListener(this);

            buttonY100=findViewById(R.id.i32);
            buttonY100.setOnClickListener(this);

            // i33 to i40 send "jump3", "fade3", "jump7", "fade7", "flashs", "auto", "quick" and
            // "slow"; buttonFlashs is bound to i37 even though it comes first among these in the
            // field list.
            buttonJump3=findViewById(R.id.i33);
            buttonJump3.setOnClickListener(this);

            buttonFade3=findViewById(R.id.i34);
            buttonFade3.setOnClickListener(this);

            buttonJump7=findViewById(R.id.i35);
            buttonJump7.setOnClickListener(this);

            buttonFade7=findViewById(R.id.i36);
            buttonFade7.setOnClickListener(this);

            buttonFlashs=findViewById(R.id.i37);
            buttonFlashs.setOnClickListener(this);

            buttonAuto=findViewById(R.id.i38);
            buttonAuto.setOnClickListener(this);

            buttonQuick=findViewById(R.id.i39);
            buttonQuick.setOnClickListener(this);

            buttonSlow=findViewById(R.id.i40);
            buttonSlow.setOnClickListener(this);



        }
        /**
         * Loads the fade animation onto the remote image and marks it INVISIBLE. Nothing in this
         * class makes it visible again, and the fade runs only on a visible image, so later
         * presses leave it hidden.
         */
        public final void fadeOutImage() {
            Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade);
            if (remoteImage.getVisibility() == View.VISIBLE) remoteImage.startAnimation(fadeOut);
            remoteImage.setVisibility(View.INVISIBLE);
        }

        /**
         * Expects a Pronto-style hex code: word 1 sets the carrier, word 2 counts the one-time
         * burst pairs, word 3 counts the repeat burst pairs, and the burst words start at word 4.
         */
        public void sendIrCommand(String cmd) {
            // The try covers the emitter check, the parsing and the transmit; any exception, such
            // as a bad hex word or a code with too few words, is dropped with no message, so
            // nothing is sent.
            try {
                // Buzzes for 5 ms before the emitter check, so a press gives feedback even when no
                // signal can be sent.
                vibrator.vibrate(5);
                // Returns after the toast, so on phones without an emitter the code string is
                // never parsed.
                if (irManager == null || !irManager.hasIrEmitter()) {
                    Toast.makeText(this, "This Phone Does't have any IR Hardware Component",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Splits on single spaces; two spaces in a row leave an empty word, which fails to
                // parse and ends the send through the catch.
                String[] splitString = cmd.split(" ");

                // Get the frequency for the command
                int pronto = Integer.parseInt(splitString[1], 16);
                // Multiplying by this factor turns the frequency word into a carrier period in
                // microseconds.
                double frequencyFactor = 0.241246;

                // Example: word 006D is 109, 109 × 0.241246 ≈ 26.2958, and 1000000 / 26.2958
                // truncates to 38028 Hz; a frequency word above about 4.14 million gives 0 here,
                // and the next division then throws ArithmeticException, which the catch drops.
                int frequencyHertz = (int) (1000000 / (pronto * frequencyFactor));


                    // Integer microseconds per carrier cycle: 1000000 / 38028 truncates to 26.
                    int clock = 1000000 / frequencyHertz;

                    // The two lengths count on/off pairs, so each one doubles into a number of
                    // array slots.
                    int onceLength = Integer.parseInt(splitString[2], 16);
                    int continuousLength = Integer.parseInt(splitString[3], 16);
                    // Example: a once length of 0022 (34) and a repeat length of 0 give 68 slots,
                    // filled from words 4 to 71.
                    int[] irSignalValue = new int[(onceLength * 2) + (continuousLength * 2)];
                    // Write position into irSignalValue, shared by both loops so the repeat
                    // section lands right after the one-time section.
                    int counterppi = 0;

                    for (int i = 4; i < (4 + (onceLength * 2)); i++) {
                        // Each burst word counts carrier cycles and becomes microseconds: word
                        // 0015 is 21 cycles, and 21 × 26 gives 546 µs.
                        irSignalValue[counterppi] = Integer.parseInt(splitString[i], 16) * clock;
                        counterppi++;
                    }

                    // Carries on from the word where the first loop stopped, appending the repeat
                    // section once; the finished array is sent with a fixed 38000 Hz carrier, and
                    // frequencyHertz only sets the cycle length clock.
                    for (int i = (4 + (onceLength * 2)); i < (4 + (onceLength * 2) + (continuousLength * 2)); i++) {
                        irSignalValue[counterppi] = Integer.parseInt(splitString[i], 16) * clock;
                        counterppi++;
                    }

                    // Transmit the sequence
                    irManager.transmit(38000, irSignalValue);
                }

             catch (Exception e) {
            }
        }

        public void back(View view) {

            // Ends this activity and returns to the previous screen in the back stack.
            finish();
        }

        /**
         * Every case calls fadeOutImage first, so the remote image is hidden even when the key
         * lookup then fails.
         */
        @Override
        public void onClick(View v) {

            // Switches on the view id, so a view id with no case does nothing at all.
            switch (v.getId()) {
                // getString throws JSONException when the key is missing from the asset; the empty
                // catch then skips the send without a message.
                case R.id.i1:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("dimup"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i2:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("dimdown"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i3:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("off"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i4:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("on"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i5:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("r"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i6:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("g"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i7:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("b"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i8:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("w"));
                    } catch (JSONException e) {
                    }
                    break;

                // The block keys follow the id order, i9 to i12 giving "a1" to "d1" and so on row
                // by row.
                case R.id.i9:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("a1"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i10:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("b1"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i11:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("c1"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i12:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("d1"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i13:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("a2"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i14:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("b2"));
                    } catch (JSONException e) {
                    }
                    break;
                case R.id.i15:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("c2"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i16:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("d2"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i17:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("a3"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i18:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("b3"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i19:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("c3"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i20:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("d3"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i21:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("a4"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i22:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("b4"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i23:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("c4"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i24:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("d4"));
                    } catch (JSONException e) {
                    }
                    break;

                // From here the keys have no single-letter pattern; each must match the asset's
                // key text exactly, case included.
                case R.id.i25:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("ddup"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i26:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("ddwn"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i27:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("offx"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i28:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("onx"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i29:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("y25"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i30:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("y50"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i31:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("y75"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i32:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("y100"));
                    } catch (JSONException e) {
                    }
                    break;

                // The effect buttons i33 to i40 work the same way as the color buttons; only the
                // looked-up key differs.
                case R.id.i33:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("jump3"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i34:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("fade3"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i35:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("jump7"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i36:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("fade7"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i37:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("flashs"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i38:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("auto"));
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i39:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("quick"));
                    } catch (JSONException e) {
                    }
                    break;

                // Last case: i40 sends "slow"; adding a button means a new id, a findViewById and
                // listener line in onCreate, a case here and a matching key in the asset.
                case R.id.i40:
                    fadeOutImage();
                    try {
                        sendIrCommand(remoteCodes.getString("slow"));
                    } catch (JSONException e) {
                    }
                    break;

            }

        }

    }
