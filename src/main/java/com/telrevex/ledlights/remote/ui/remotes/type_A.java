/*
 * Runs a single infrared remote screen. onCreate optionally adds a banner view, loads a JSON table
 * of button codes from the type_a.json asset into jsonObjects, and registers the activity as the
 * click listener for 24 image buttons. Each tap goes through onClick, which maps the tapped view's
 * id to a JSON key, fades out the overlay image through animateAndHideImage, and passes the code
 * string to transmitIrCodes. transmitIrCodes vibrates, parses the comma-separated numbers into a
 * pattern, and sends it through ConsumerIrManager at 38000 Hz, or shows a toast when no emitter is
 * present. onCreate must run before any tap, since onClick reads jsonObjects and transmitIrCodes
 * reads mCIR and vib.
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
 * Acts as its own click listener, so one onClick handles all 24 buttons; every field below is set
 * in onCreate and stays null until then.
 */
public class type_A extends Activity implements View.OnClickListener {
    /**
     * May be null if the system returns no ConsumerIrManager; transmitIrCodes checks for null
     * before it calls hasIrEmitter.
     */
    public ConsumerIrManager mCIR;
    public Vibrator vib;
    public SharedPreferences sharedPreferences;
    /**
     * Raw preference strings that both default to "unknown" when unset; adShow is later tested
     * with contains, not equality.
     */
    public String adShow;
    public String bannerAdUnitId;
    /**
     * Maps button keys such as "on" or "fade" to strings of comma-separated integers; onClick
     * reads it on every tap.
     */
    public JSONObject jsonObjects;


    /**
     * Each ImageView below is bound in onCreate to one layout id, from image and then i2 to i24 in
     * field order, and onClick maps that id back to one JSON key.
     */
    public ImageView bupButton;
    public ImageView bdownButton;

    public ImageView offButton;
    public ImageView onButton;
    public ImageView rButton;
    public ImageView gButton;
    public ImageView bButton;
    public ImageView a1Button;
    public ImageView b1Button;
    public ImageView c1Button;
    public ImageView a2Button;
    public ImageView b2Button;
    public ImageView c2Button;
    public ImageView a3Button;
    public ImageView b3Button;
    public ImageView c3Button;
    public ImageView a4Button;
    public ImageView b4Button;
    public ImageView c4Button;
    public ImageView wButton;
    public ImageView flashButton;
    public ImageView strobeButton;
    public ImageView fadeButton;
    public ImageView smoothButton;

    /**
     * Overlay image that animateAndHideImage fades out once and then keeps invisible.
     */
    public ImageView animatedImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typea);

        //checking if wants to show ad
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        adShow = sharedPreferences.getString("AdShow", "unknown");
        bannerAdUnitId = sharedPreferences.getString("BannerAd", "unknown");
        LinearLayout ad = findViewById(R.id.adViewHomeBannerContainer);

        // A substring test, so "yes" or any stored value containing it enables the banner;
        // otherwise the container is set to GONE so it takes no layout space.
        if (adShow.contains("yes")){
            k mAdView = new i(this);

            mAdView.setAdUnitId(bannerAdUnitId);
            ad.addView(mAdView);
            f.a_2 builder = new f.a_2();
            f adRequest = new f(builder);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Converts the screen width from pixels to density-independent units before passing it
            // to g.a; for example, 1080 px at density 2.625 gives 411.43, which the int cast
            // truncates to 411.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            g adSize = g.a(this, (int) (widthPixels / density));
            mAdView.setAdSize(adSize);
            mAdView.a(adRequest);

        }
        else {
            ad.setVisibility(View.GONE);
        }

        // Get an instance of ConsumerIrManager
        mCIR = (ConsumerIrManager)getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("type_a.json");

            // available() is used as the full asset length, and readFully then fills exactly that
            // many bytes or throws EOFException, an IOException caught below.
            int size = is.available();

            byte[] buffer = new byte[size];

            new DataInputStream(is).readFully(buffer);

            is.close();
            // Decoded as UTF-8; if any read step throws, json is still null when it is parsed
            // below.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        try {
            // Parsed once, and every later lookup in onClick uses this object; a JSONException
            // here leaves jsonObjects null.
            jsonObjects = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        animatedImage = findViewById(R.id.imageView);

        // Ids follow the same order as the keys used in onClick: image for bup, then i2 for bdown
        // through i24 for smooth.
        bupButton    = findViewById(R.id.image);
        bdownButton   = findViewById(R.id.i2);
        offButton = findViewById(R.id.i3);
        onButton = findViewById(R.id.i4);
        rButton = findViewById(R.id.i5);
        gButton = findViewById(R.id.i6);
        bButton = findViewById(R.id.i7);
        a1Button = findViewById(R.id.i8);
        b1Button = findViewById(R.id.i9);
        c1Button = findViewById(R.id.i10);
        a2Button = findViewById(R.id.i11);
        b2Button = findViewById(R.id.i12);
        c2Button = findViewById(R.id.i13);
        a3Button = findViewById(R.id.i14);
        b3Button = findViewById(R.id.i15);
        c3Button = findViewById(R.id.i16);
        a4Button = findViewById(R.id.i17);
        b4Button = findViewById(R.id.i18);
        c4Button = findViewById(R.id.i19);
        wButton = findViewById(R.id.i20);
        flashButton = findViewById(R.id.i21);
        strobeButton = findViewById(R.id.i22);
        fadeButton = findViewById(R.id.i23);
        smoothButton = findViewById(R.id.i24);

        // Every button shares this listener, so adding a button needs a findViewById call, a
        // setOnClickListener call and a matching case in onClick.
        bupButton.setOnClickListener(this);
        bdownButton.setOnClickListener(this);
        offButton.setOnClickListener(this);
        onButton.setOnClickListener(this);
        rButton.setOnClickListener(this);
        gButton.setOnClickListener(this);
        bButton.setOnClickListener(this);
        a1Button.setOnClickListener(this);
        b1Button.setOnClickListener(this);
        c1Button.setOnClickListener(this);
        a2Button.setOnClickListener(this);
        b2Button.setOnClickListener(this);
        c2Button.setOnClickListener(this);
        a3Button.setOnClickListener(this);
        b3Button.setOnClickListener(this);
        c3Button.setOnClickListener(this);
        a4Button.setOnClickListener(this);
        b4Button.setOnClickListener(this);
        c4Button.setOnClickListener(this);
        wButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        strobeButton.setOnClickListener(this);
        fadeButton.setOnClickListener(this);
        smoothButton.setOnClickListener(this);


    }

    /**
     * Plays the fade animation only while the image is still visible, then marks it invisible, so
     * the first tap fades it and later taps just keep it hidden.
     */
    public final void animateAndHideImage() {
        // Load the animation from the fade.xml file
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade);

        // Start the animation on the image
        if (animatedImage.getVisibility() == View.VISIBLE) animatedImage.startAnimation(animation);

        // Hide the image
        animatedImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Expects a string like "9000,4500,560,560": each comma-separated token becomes one int, here
     * 4 values, which ConsumerIrManager.transmit sends as alternating on and off durations in
     * microseconds.
     */
    public void transmitIrCodes(String irCodeStr) {
        try {
            // The 5 ms vibration fires before the emitter check, so the tap is felt even when the
            // toast path is taken.
            vib.vibrate(5);
            if (mCIR != null && mCIR.hasIrEmitter()) {
                // Each token goes straight to Integer.parseInt, so one with spaces or other
                // non-digits throws NumberFormatException; the catch at the end absorbs it and
                // nothing is sent.
                String[] irCodeStrArray = irCodeStr.split(",");
                int[] irCodes = new int[irCodeStrArray.length];
                for(int i = 0; i < irCodeStrArray.length; i++) {
                    irCodes[i] = Integer.parseInt(irCodeStrArray[i]);
                }
                System.out.println(irCodes);
                // 38000 is the carrier frequency in hertz that transmit takes as its first
                // argument.
                mCIR.transmit( 38000 , irCodes);

            } else {
                Toast.makeText(type_A.this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();

            }
        }
        catch (Exception e) {
        }

    }

    /**
     * Takes a View so it matches the shape of a click handler; finish closes this activity and
     * returns to the previous screen in the task.
     */
    public void back(View v){
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id: image is tested in the if and i2 to i24 in the switch; any other
        // id matches nothing and the tap does nothing.
        int vId = v.getId();
        String value;

        if (vId == R.id.image) {

            // Each branch fades the overlay before it looks up its key, so the image hides even
            // when the key is absent from the JSON.
            animateAndHideImage();
            try {
                // getString throws JSONException when the key is absent; it is caught, so such a
                // button only hides the image and sends nothing.
                value = jsonObjects.getString("bup");
                transmitIrCodes(value);
            } catch (JSONException e) {
            }
        } else {
            switch (vId) {

                // Every case below repeats the same three steps with its own key: hide the
                // overlay, read the code string, transmit it.
                case R.id.i2:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("bdown");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    // Without this break the next case would also run, sending the "off" code
                    // right after "bdown" on a single tap.
                    break;

                case R.id.i3:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("off");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i4:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("on");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i5:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("r");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i6:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("g");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i7:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("b");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i8:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("a1");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i9:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("b1");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i10:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("c1");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i11:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("a2");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i12:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("b2");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i13:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("c2");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i14:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("a3");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i15:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("b3");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i16:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("c3");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i17:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("a4");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i18:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("b4");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i19:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("c4");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i20:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("w");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i21:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("flash");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i22:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("strobe");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i23:

                    animateAndHideImage();
                    try {
                        value = jsonObjects.getString("fade");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;

                case R.id.i24:

                    animateAndHideImage();
                    try {
                        // Last key in the table; a new button would add a case after this one,
                        // pairing its layout id with its JSON key.
                        value = jsonObjects.getString("smooth");
                        transmitIrCodes(value);
                    } catch (JSONException e) {
                    }
                    break;


            }
        }
    }
}
