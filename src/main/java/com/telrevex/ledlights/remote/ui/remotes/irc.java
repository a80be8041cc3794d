/*
 * Runs a remote-control screen with 24 image buttons, each sending one infrared code stored as a
 * comma-separated string in a bundled JSON asset. onCreate reads two preference strings to decide
 * whether to fill or hide the banner container, loads the asset into irCodes and registers the
 * activity as click listener for every button. onClick maps the tapped view id to a JSON key,
 * hides the centre image and hands the code string to transmitIrCode, which vibrates, parses the
 * numbers and sends them through ConsumerIrManager at 38000 Hz. irManager and irCodes are set once
 * in onCreate and read on each tap.
 */
package com.telrevex.ledlights.remote.ui.remotes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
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

public class irc extends Activity implements View.OnClickListener{
    /**
     * Null when the device offers no consumer IR service; transmitIrCode checks for null before
     * use.
     */
    public ConsumerIrManager irManager;
    /**
     * Stays null if the asset cannot be read or parsed in onCreate.
     */
    public JSONObject irCodes;
    public ImageView imageView;
    public Vibrator vibrator;
    public SharedPreferences preferences;
    /**
     * Both come from default shared preferences and fall back to "unknown" when the keys are
     * absent.
     */
    public String showAds, bannerAdUnitId;
    /**
     * One field per button; i1 is bound to R.id.image, while the rest use ids i2 to i24.
     */
    public ImageView i1, i2, i3, i4, i5, i6, i7, i8, i9, i10, i11, i12, i13, i14, i15, i16, i17, i18, i19, i20, i21, i22, i23, i24;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_irc);

        // Requested from the application context; getSystemService returns null when the service
        // is unavailable.
        irManager=(ConsumerIrManager) this.getApplicationContext().getSystemService(Context.CONSUMER_IR_SERVICE);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        showAds = preferences.getString("AdShow", "unknown");
        bannerAdUnitId = preferences.getString("BannerAd", "unknown");

        LinearLayout adview = findViewById(R.id.adViewHomeBannerContainer);
        // A substring test, so "yes" and "yes_all" both enable the banner, while the default
        // "unknown" hides it.
        if(showAds.contains("yes")) {
            k adView = new i(this);
            adView.setAdUnitId(bannerAdUnitId);

            adview.addView(adView);

            f.a_2 adRequestBuilder = new f.a_2();
            f adRequest = new f(adRequestBuilder);

            // Width is converted from pixels to density-independent units, e.g. 1080 px at density
            // 2.75 gives 392.7, truncated to 392.
            DisplayMetrics adDisplayMetrics = c.a.a.a.a_2.k(this.getWindowManager().getDefaultDisplay());
            float adWidthPixels = adDisplayMetrics.widthPixels;
            float adDensity = adDisplayMetrics.density;
            int adWidth = (int)(adWidthPixels / adDensity);
            adView.setAdSize(g.a(irc.this, adWidth));
            adView.a(adRequest);
        }else {
            // GONE rather than INVISIBLE so the empty container takes no layout space.
            adview.setVisibility(View.GONE);
        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        try {
            // Remains null if reading the asset fails, and is then passed to the JSON parser as
            // is.
            String irCode=null;
            try {
                //Load our json file
                AssetManager manager=this.getApplicationContext().getAssets();
                InputStream file = manager.open("irc240.json");
                // The buffer is sized from available() and filled by readFully, then decoded as
                // UTF-8.
                byte[] formArray = new byte[file.available()];
                // readFully throws EOFException if the stream yields fewer bytes than available()
                // reported; that is an IOException and lands in the catch below.
                new DataInputStream(file).readFully(formArray);
                file.close();

                //Convert bytes to string
                irCode=new String(formArray, "UTF-8");
            } catch (IOException ex) {
                // Only logs; execution goes on to parsing with whatever irCode holds.
                ex.printStackTrace();
            }

            //Create a json to manipulate it
            irCodes = new JSONObject(irCode);
        } catch (JSONException e) {
            // A parse failure is only logged, leaving irCodes null for the rest of the activity.
            e.printStackTrace();
        }


        // The centre image that the first button tap fades out.
        imageView= findViewById(R.id.imageView);

        i1= findViewById(R.id.image);
        i1.setOnClickListener(this);

        i2= findViewById(R.id.i2);
        i2.setOnClickListener(this);

        i3= findViewById(R.id.i3);
        i3.setOnClickListener(this);

        i4= findViewById(R.id.i4);
        i4.setOnClickListener(this);

        i5= findViewById(R.id.i5);
        i5.setOnClickListener(this);

        i6= findViewById(R.id.i6);
        i6.setOnClickListener(this);

        i7= findViewById(R.id.i7);
        i7.setOnClickListener(this);

        i8= findViewById(R.id.i8);
        i8.setOnClickListener(this);

        i9= findViewById(R.id.i9);
        i9.setOnClickListener(this);

        i10= findViewById(R.id.i10);
        i10.setOnClickListener(this);

        i11= findViewById(R.id.i11);
        i11.setOnClickListener(this);

        i12= findViewById(R.id.i12);
        i12.setOnClickListener(this);

        i13= findViewById(R.id.i13);
        i13.setOnClickListener(this);

        i14= findViewById(R.id.i14);
        i14.setOnClickListener(this);

        i15= findViewById(R.id.i15);
        i15.setOnClickListener(this);

        i16= findViewById(R.id.i16);
        i16.setOnClickListener(this);

        i17= findViewById(R.id.i17);
        i17.setOnClickListener(this);

        i18= findViewById(R.id.i18);
        i18.setOnClickListener(this);

        i19= findViewById(R.id.i19);
        i19.setOnClickListener(this);

        i20= findViewById(R.id.i20);
        i20.setOnClickListener(this);

        i21= findViewById(R.id.i21);
        i21.setOnClickListener(this);

        i22= findViewById(R.id.i22);
        i22.setOnClickListener(this);

        i23= findViewById(R.id.i23);
        i23.setOnClickListener(this);

        i24= findViewById(R.id.i24);
        i24.setOnClickListener(this);
    }

    /**
     * Plays the fade only while the image is still visible, then sets INVISIBLE in every case, so
     * only the first tap animates and the image keeps its layout space.
     */
    public final void hideCenterImage(){
        Animation anim = AnimationUtils.loadAnimation(irc.this,
                R.anim.fade);
        if (imageView.getVisibility() == View.VISIBLE) imageView.startAnimation(anim);
        imageView.setVisibility(View.INVISIBLE);
    }

    public void transmitIrCode(String irCode){
        try {
            // Vibrates for 5 ms before the emitter check, so a tap gives feedback even on phones
            // without IR hardware.
            vibrator.vibrate(5L);
            //Check if an IR emitter is present
            boolean hasIrEmitter = irManager != null && irManager.hasIrEmitter();
            if (hasIrEmitter) {
                //Convert comma-separated string to pattern
                String irCodeArrays[] = irCode.split(",");
                int pattern[] = new int[irCodeArrays.length];
                for (int i = 0; i < irCodeArrays.length; i++) {
                    pattern[i] = Integer.parseInt(irCodeArrays[i]);
                }
                System.out.println(pattern);
                //Transmit your code
                irManager.transmit(38000, pattern);
            } else {
                // Shown both when the manager is null and when the device reports no emitter.
                Toast.makeText(this, "This Phone Does't have any IR Hardware Component", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){

        }
    }

    /**
     * Closes the screen; the single View parameter matches the signature Android needs for a
     * handler named in a layout's onClick attribute.
     */
    public void back(View view){
        finish();
    }

    @Override
    public void onClick(View v) {
        // A missing key makes getString throw JSONException, which returns without sending;
        // hideCenterImage has already run by then.
        try {
        switch (v.getId()) {
            case R.id.image:
                hideCenterImage();
                    // Each case calls hideCenterImage first, then looks up its own key in irCodes.
                    transmitIrCode(irCodes.getString("up"));
                break;
            case R.id.i2:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("down"));
                break;
            case R.id.i3:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("off"));
                break;
            case R.id.i4:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("on"));
                break;
            case R.id.i5:
                hideCenterImage();
                    // Buttons i5 to i14 send keys "100" down to "10" in steps of 10.
                    transmitIrCode(irCodes.getString("100"));
                break;
            case R.id.i6:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("90"));
                break;
            case R.id.i7:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("80"));
                break;
            case R.id.i8:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("70"));
                break;
            case R.id.i9:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("60"));
                break;
            case R.id.i10:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("50"));

                break;
            case R.id.i11:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("40"));

                break;
            case R.id.i12:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("30"));
                break;
            case R.id.i13:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("20"));
                break;
            case R.id.i14:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("10"));
                break;
            case R.id.i15:
                hideCenterImage();
                    // Key "clear" is looked up like the others; any key absent from the asset ends
                    // in the JSONException branch.
                    transmitIrCode(irCodes.getString("clear"));

                break;
            case R.id.i16:
                hideCenterImage();
                    // Buttons i16 to i18 send keys "1hz", "2hz" and "3hz".
                    transmitIrCode(irCodes.getString("1hz"));
                break;
            case R.id.i17:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("2hz"));

                break;
            case R.id.i18:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("3hz"));
                break;
            case R.id.i19:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("ff"));

                break;
            case R.id.i20:
                hideCenterImage();
                    // Buttons i20 to i24 send "smooth" and then "20ssmooth", "15ssmooth",
                    // "10ssmooth" and "5ssmooth" in that order.
                    transmitIrCode(irCodes.getString("smooth"));
                break;
            case R.id.i21:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("20ssmooth"));
                break;
            case R.id.i22:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("15ssmooth"));

                break;
            case R.id.i23:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("10ssmooth"));
                break;
            case R.id.i24:
                hideCenterImage();
                    transmitIrCode(irCodes.getString("5ssmooth"));
                break;
                // Views other than the 24 buttons are ignored without hiding the image.
                default:
                    return;
        }
        }catch (JSONException e){
            return;
        }
    }
}
