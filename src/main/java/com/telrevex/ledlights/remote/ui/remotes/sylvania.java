/*
 * Runs one infrared remote screen. onCreate reads the stored ad preferences, parses the bundled
 * magic_remote.json asset into remoteCodes, and makes this activity the click listener for each of
 * the twenty-four buttons. onClick maps the clicked view's id to a key in remoteCodes, plays the
 * press animation, and passes the looked-up string to transmitCode. transmitCode turns a
 * space-separated hex code into a pulse pattern and sends it through ConsumerIrManager, or shows a
 * toast when there is no emitter. remoteCodes, irManager, vibrator and pressIndicator are all set
 * in onCreate, so onClick relies on onCreate having run first.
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

public class sylvania extends Activity implements View.OnClickListener{

    // Define Variables
    public ConsumerIrManager irManager;
    /**
     * Twenty-four of these are buttons registered with onClick in onCreate; pressIndicator is not
     * clickable and only plays the fade on each press.
     */
    public ImageView dimDownButton, powerOffButton, powerOnButton, redButton, greenButton, blueButton, preset1Button,
            preset2Button, colorCycle1Button, colorCycle2Button, colorCycle3Button,
            colorCycle4Button, colorCycle5Button, colorCycle6Button, colorCycle7Button, colorCycle8Button,
            colorCycle9Button, colorCycle10Button, whiteButton, flashButton, strobeButton,
            fadeButton, smoothButton, pressIndicator, dimUpButton;
    /**
     * Each button reads one string key from this object (for example "on", "r" or "dimup"), and
     * each value is a list of hex words that transmitCode parses.
     */
    public JSONObject remoteCodes;
    public Vibrator vibrator;
    /**
     * Read once in onCreate; both strings fall back to "unknown" when the preference is absent,
     * which keeps the banner hidden.
     */
    public SharedPreferences prefs;
    public String adShow, bannerAdUnitId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls find no views.
        setContentView(R.layout.activity_sylvania);

        // System Services
        irManager = (ConsumerIrManager)getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = prefs.getString("AdShow", "unknown");
        bannerAdUnitId = prefs.getString("BannerAd", "unknown");

        LinearLayout bannerContainer = findViewById(R.id.adViewHomeBannerContainer);


        // This uses contains, not equals, so any stored value that has "yes" as a substring turns
        // the banner on; the "unknown" default turns it off.
        if(adShow.contains("yes")) {
            // Load Banner Ad
            k mAdView = new i(this);
            mAdView.setAdUnitId(bannerAdUnitId);
            bannerContainer.addView(mAdView);
            f adRequest = new f(new f.a_2());
            // The banner width is the screen width in density-independent pixels: 1080 pixels at
            // density 3.0 gives 1080 / 3.0 = 360.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;

            // The cast truncates, so 1080 pixels at density 2.625 gives 411.43, which becomes 411.
            int adWidth = (int) (adWidthPixels / density);
            mAdView.setAdSize(g.a(this, adWidth));
            mAdView.a(adRequest);

        } else {

            // GONE rather than INVISIBLE, so the empty container takes up no layout space.
            bannerContainer.setVisibility(View.GONE);
        }

        // Initialize Variables
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // json stays null if opening or reading the asset throws, and the parse below then has no
        // text to read.
        String json = null;

        try {
            InputStream is = getApplicationContext().getAssets().open("magic_remote.json");
            // available() is taken as the full length of the asset, and the whole file is read
            // into one buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            // The buffer is sized from available(), and readFully fills it with the whole asset.
            new DataInputStream(is).readFully(buffer);
            is.close();
            // The asset bytes are decoded as UTF-8 before they are parsed as JSON.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();

        }

        // A JSONException is only printed, which leaves remoteCodes unset for every later button
        // press.
        try {
            remoteCodes = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Press Indicator Image
        pressIndicator = findViewById(R.id.imageView);

        // Buttons
        dimUpButton = findViewById(R.id.image);
        dimUpButton.setOnClickListener(this);
        dimDownButton = findViewById(R.id.i2);
        dimDownButton.setOnClickListener(this);
        powerOffButton = findViewById(R.id.i3);
        powerOffButton.setOnClickListener(this);
        powerOnButton = findViewById(R.id.i4);
        powerOnButton.setOnClickListener(this);
        redButton = findViewById(R.id.i5);
        redButton.setOnClickListener(this);
        greenButton = findViewById(R.id.i6);
        greenButton.setOnClickListener(this);
        blueButton = findViewById(R.id.i7);
        blueButton.setOnClickListener(this);
        preset1Button = findViewById(R.id.i8);
        preset1Button.setOnClickListener(this);
        preset2Button = findViewById(R.id.i9);
        preset2Button.setOnClickListener(this);
        colorCycle1Button = findViewById(R.id.i10);
        colorCycle1Button.setOnClickListener(this);
        colorCycle2Button = findViewById(R.id.i11);
        colorCycle2Button.setOnClickListener(this);
        colorCycle3Button = findViewById(R.id.i12);
        colorCycle3Button.setOnClickListener(this);
        colorCycle4Button = findViewById(R.id.i13);
        colorCycle4Button.setOnClickListener(this);
        colorCycle5Button = findViewById(R.id.i14);
        colorCycle5Button.setOnClickListener(this);
        colorCycle6Button = findViewById(R.id.i15);
        colorCycle6Button.setOnClickListener(this);
        colorCycle7Button = findViewById(R.id.i16);
        colorCycle7Button.setOnClickListener(this);
        colorCycle8Button = findViewById(R.id.i17);
        colorCycle8Button.setOnClickListener(this);
        colorCycle9Button = findViewById(R.id.i18);
        colorCycle9Button.setOnClickListener(this);
        colorCycle10Button = findViewById(R.id.i19);
        colorCycle10Button.setOnClickListener(this);
        whiteButton = findViewById(R.id.i20);
        whiteButton.setOnClickListener(this);
        flashButton = findViewById(R.id.i21);
        flashButton.setOnClickListener(this);
        strobeButton = findViewById(R.id.i22);
        strobeButton.setOnClickListener(this);
        fadeButton = findViewById(R.id.i23);
        fadeButton.setOnClickListener(this);
        smoothButton = findViewById(R.id.i24);
        smoothButton.setOnClickListener(this);

    }
    //animate press indicator
    public final void animatePress(){
        //animate
        Animation fadeAnim = AnimationUtils.loadAnimation(this, R.anim.fade);
        //start animation
        pressIndicator.startAnimation(fadeAnim);
        // The view is set invisible just after the fade starts, so it is drawn while the animation
        // runs and stays hidden afterwards until the next press starts it again.
        pressIndicator.setVisibility(View.INVISIBLE);
    }

    //transmit code
    public void transmitCode(String code){
        // Any failure here, such as a malformed hex word or a short code string, is swallowed by
        // the empty catch below. The press then sends nothing and shows no message.
        try{
            //vibrate
            vibrator.vibrate(5);
            //check for IR emitter
            if (irManager != null && irManager.hasIrEmitter())
            {
            //convert code to int pattern
            String [] irData = code.split(" ");
                    // The code is split on single spaces into hex words. Word 0 is never read,
                    // word 1 sets the duration scale, words 2 and 3 give two pair counts, and the
                    // durations start at word 4.
                    int IR_HEADER_FREQ_FIELD_POS = 1;

            int IR_HEADER_NUM_PULSE_PAIRS_FIELD_POS = 2;
            int IR_HEADER_NUM_DATA_PAIRS_FIELD_POS = 3;
            // Worked example: a frequency word of 006D is 109, 109 * .241246 = 26.2958, and
            // 1000000 / 26.2958 truncates to 38028.
            int frequencyInt = (int) (1000000/(Integer.parseInt(irData[IR_HEADER_FREQ_FIELD_POS], 16)*.241246));
            int num_pulses = Integer.parseInt(irData[IR_HEADER_NUM_PULSE_PAIRS_FIELD_POS], 16);
            int num_pairs = Integer.parseInt(irData[IR_HEADER_NUM_DATA_PAIRS_FIELD_POS], 16);
                // Each pair adds an on and an off duration. With 0x22 (34) in word 2 and 0 in word
                // 3, the pattern holds 68 entries taken from words 4 through 71, and a code with
                // fewer words fails the index.
                int pattern [] = new int[num_pulses*2+num_pairs*2];
                // data_start is the index of the first duration word, just past the four header
                // words.
                int i = 0, data_start = 4;

                // durations follow the header, scaled from carrier cycles to microseconds
                for(i=0;i<pattern.length;i++){
                    // 1000000 / frequencyInt is integer division, so with frequencyInt 38028 each
                    // word is multiplied by 26; a word of 0156 (342) becomes 8892 microseconds.
                    pattern[i] = Integer.parseInt(irData[data_start+i], 16)*(1000000/frequencyInt);
                }


                // always sent on a fixed 38 kHz carrier
                irManager.transmit(38000, pattern);
            }

            else {
                // This is reached when irManager is null or reports no emitter. The 5 ms vibration
                // has already run, so the user feels the press even without IR hardware.
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e){
        }

    }
    //back button
    public void back(View v){
        // go back
        finish();

    }

    /**
     * Each case follows the same steps: animate, look up one key in remoteCodes, then transmit. A
     * missing key raises a JSONException that is only printed, so that press animates but sends
     * nothing.
     */
    @Override
    public void onClick(View v) {

        // A view whose id matches no case falls out of the switch and nothing happens.
        switch (v.getId()){
            // Power button on
            case R.id.i4:{
                // The animation runs before the lookup, so the user sees it even when the key
                // turns out to be missing.
                animatePress();
                try {
                    // getString throws when the key is absent; transmitCode is then skipped, not
                    // called with an empty code.
                    String powerOn = remoteCodes.getString("on");
                    transmitCode(powerOn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Power Button Off
            case R.id.i3:{
                // i3 is off and i4 (handled first) is on, so the case order does not follow the id
                // numbers.
                animatePress();
                try {
                    String powerOff = remoteCodes.getString("off");
                    transmitCode(powerOff);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Red Button
            case R.id.i5:{
                // The three colour buttons use the single-letter keys "r", "g" and "b".
                animatePress();
                try {
                    String red = remoteCodes.getString("r");
                    transmitCode(red);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Green Button
            case R.id.i6:{
                animatePress();
                try {
                    String green = remoteCodes.getString("g");
                    transmitCode(green);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Blue Button
            case R.id.i7:{
                animatePress();
                try {
                    String blue = remoteCodes.getString("b");
                    transmitCode(blue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Preset1 Button
            case R.id.i8:{
                // The preset and cycle buttons use keys a1 through c4 in groups of three: preset1
                // a1, preset2 b1, cycle1 c1, then cycle2 to cycle10 continue a2, b2, c2, a3 and so
                // on up to c4.
                animatePress();
                try {
                    String preset1 = remoteCodes.getString("a1");
                    transmitCode(preset1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Preset2 Button
            case R.id.i9:{
                animatePress();
                try {
                    String preset2 = remoteCodes.getString("b1");
                    transmitCode(preset2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle1 Button
            case R.id.i10:{
                // Because of that grouping, cycle1 sends "c1" and not "a1"; changing a key here
                // changes which code from the asset is sent.
                animatePress();
                try {
                    String colorCycle1 = remoteCodes.getString("c1");
                    transmitCode(colorCycle1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle2 Button
            case R.id.i11:{
                animatePress();
                try {
                    String colorCycle2 = remoteCodes.getString("a2");
                    transmitCode(colorCycle2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle3 Button
            case R.id.i12:{
                animatePress();
                try {
                    String colorCycle3 = remoteCodes.getString("b2");
                    transmitCode(colorCycle3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle4 Button
            case R.id.i13:{
                animatePress();
                try {
                    String colorCycle4 = remoteCodes.getString("c2");
                    transmitCode(colorCycle4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle5 Button
            case R.id.i14:{
                animatePress();
                try {
                    String colorCycle5 = remoteCodes.getString("a3");
                    transmitCode(colorCycle5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle6 Button
            case R.id.i15:{
                animatePress();
                try {
                    String colorCycle6 = remoteCodes.getString("b3");
                    transmitCode(colorCycle6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle7 Button
            case R.id.i16:{
                animatePress();
                try {
                    String colorCycle7 = remoteCodes.getString("c3");
                    transmitCode(colorCycle7);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle8 Button
            case R.id.i17:{
                animatePress();
                try {
                    String colorCycle8 = remoteCodes.getString("a4");
                    transmitCode(colorCycle8);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle9 Button
            case R.id.i18:{
                animatePress();
                try {
                    String colorCycle9 = remoteCodes.getString("b4");
                    transmitCode(colorCycle9);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Color Cycle10 Button
            case R.id.i19:{
                animatePress();
                try {
                    String colorCycle10 = remoteCodes.getString("c4");
                    transmitCode(colorCycle10);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // White Button
            case R.id.i20:{
                // White uses "w", the last single-letter key.
                animatePress();
                try {
                    String white = remoteCodes.getString("w");
                    transmitCode(white);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Flash Button
            case R.id.i21:{
                // Flash, strobe, fade and smooth use their full words as keys.
                animatePress();
                try {
                    String flash = remoteCodes.getString("flash");
                    transmitCode(flash);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Strobe Button
            case R.id.i22:{
                animatePress();
                try {
                    String strobe = remoteCodes.getString("strobe");
                    transmitCode(strobe);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Fade Button
            case R.id.i23:{
                animatePress();
                try {
                    String fade = remoteCodes.getString("fade");
                    transmitCode(fade);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Smooth Button
            case R.id.i24:{
                animatePress();
                try {
                    String smooth = remoteCodes.getString("smooth");
                    transmitCode(smooth);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Dim Up Button
            case R.id.image:{
                animatePress();
                try {
                    String dimUp = remoteCodes.getString("dimup");
                    transmitCode(dimUp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Dim Down Button
            case R.id.i2:{
                // Dim down (R.id.i2) uses "dimdown", the counterpart of "dimup" above.
                animatePress();
                try {
                    String dimDown = remoteCodes.getString("dimdown");
                    transmitCode(dimDown);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

        }

    }
}
