/*
 * Lists the supported remotes and opens the screen for the tapped row, then calls the
 * application's DataHolder.showAd after each launch. remoteNames and remoteIcons are parallel
 * arrays of 16 entries each, both given to RemoteListAdapter. The click handler maps each position
 * to a screen class in the same order. Inserting, removing or reordering a remote therefore means
 * changing the name, the icon and the click branch at the same index. Like MainActivity, it reads
 * the "AdShow" and "BannerAd" preferences and shows a width-fitted banner only when "AdShow"
 * contains "yes".
 */
package com.telrevex.ledlights.remote.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.ui.adapter.RemoteListAdapter;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;

import com.telrevex.ledlights.remote.R;
import com.telrevex.ledlights.remote.ui.remotes.Generic;
import com.telrevex.ledlights.remote.ui.remotes.RGBW40;
import com.telrevex.ledlights.remote.ui.remotes.art_style;
import com.telrevex.ledlights.remote.ui.remotes.briloner;
import com.telrevex.ledlights.remote.ui.remotes.colorCube;
import com.telrevex.ledlights.remote.ui.remotes.io6;
import com.telrevex.ledlights.remote.ui.remotes.irc;
import com.telrevex.ledlights.remote.ui.remotes.isunroad;
import com.telrevex.ledlights.remote.ui.remotes.led2017;
import com.telrevex.ledlights.remote.ui.remotes.magic_lighting;
import com.telrevex.ledlights.remote.ui.remotes.music_ar;
import com.telrevex.ledlights.remote.ui.remotes.osram;
import com.telrevex.ledlights.remote.ui.remotes.sylvania;
import com.telrevex.ledlights.remote.ui.remotes.typeB;
import com.telrevex.ledlights.remote.ui.remotes.type_A;
import com.telrevex.ledlights.remote.ui.remotes.w28;
import com.telrevex.ledlights.remote.utils.DataHolder;

public class RemoteListActivity extends Activity {
    /**
     * Set from getApplication() in onCreate; every handled list click calls its showAd(null) right
     * after starting the chosen screen.
     */
    public DataHolder dataHolder;
    public Toolbar toolbar;
    public ListView remoteListView;
    public SharedPreferences preferences;
    /**
     * Read once in onCreate. A missing key yields "unknown", which contains no "yes" and so turns
     * the banner off.
     */
    public String adShowSetting, bannerAdSetting;

    /**
     * Finishes this screen, returning to the activity that started it. The public void (View)
     * signature is the form a layout's onClick attribute can bind to.
     */
    public void back(View view) {
        finish();
    }
    /**
     * Row labels in display order. Index i here must match remoteIcons[i] and the click branch for
     * position i. For example, index 3 "Sylvania" pairs with remote_sylvania and opens the
     * sylvania screen.
     */
    public String[] remoteNames = {
            "Magic Lighting",
            "Type A",
            "Generic 44",
            "Sylvania",
            "Osram",
            "RGBW 40",
            "Music IR",
            "w28",
            "Type B",
            "Led 2017",
            "Artstyle",
            "IRC",
            "iSunroad",
            "Briloner",
            "Colorcube",
            "i06"};

    /**
     * Drawable ids aligned index by index with remoteNames; both arrays hold 16 entries, indices 0
     * to 15.
     */
    public Integer[] remoteIcons = {
            R.drawable.remote_magic_lighting,
            R.drawable.remote_type_a,
            R.drawable.remote_generic_44,
            R.drawable.remote_sylvania,
            R.drawable.remote_osram,
            R.drawable.remote_rgbw_40,
            R.drawable.remote_music_ir,
            R.drawable.remote_w28,
            R.drawable.remote_type_b,
            R.drawable.remote_led2017,
            R.drawable.remote_artstyle,
            R.drawable.remote_irc,
            R.drawable.remote_isunroad,
            R.drawable.remote_briloner,
            R.drawable.remote_colorcube,
            R.drawable.remote_i06};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotelist);
        // Throws ClassCastException unless the application class is DataHolder.
        dataHolder = (DataHolder) getApplication();



        toolbar=findViewById(R.id.toolbar_top);
        toolbar.n();

        // The same default preferences file that MainActivity reads, so both screens agree on
        // whether ads show and which banner unit id is used.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        adShowSetting = preferences.getString("AdShow", "unknown");
        preferences.getString("NativeAdvanceAd", "unknown");
        bannerAdSetting=  preferences.getString("BannerAd","unknown");
        LinearLayout adContainer = findViewById(R.id.adViewHomeBannerContainerremote);

        // Uses contains rather than equals: "yes", or any value holding it, enables the banner,
        // while the default "unknown" hides the container.
        if (adShowSetting.contains("yes")){//edit here if change prefrence valu
            k mAdView = new i(this);
            mAdView.setAdUnitId(bannerAdSetting);
            adContainer.addView(mAdView);

            f.a_2 adRequestBuilder = new f.a_2();
            f adRequest = new f(adRequestBuilder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density  = outMetrics.density;
            float adWidthPixels = outMetrics.widthPixels;
            // Pixel width over density gives the banner width in density-independent units,
            // truncated by the cast. For example, 720 px at density 2.0 gives 360, and 1440 px at
            // 3.5 gives 411 (411.43 truncated).
            int adWidth = (int) (adWidthPixels / density);
            mAdView.setAdSize(g.a(this,adWidth));
            // The unit id and size are set and the view is already in the container before
            // a(adRequest) sends the request.
            mAdView.a(adRequest);

        }else {

            adContainer.setVisibility(View.GONE);

        }

        remoteListView = findViewById(R.id.listview);

        // Both parallel arrays go to the adapter together, so their lengths and order must agree
        // with each other and with the click branches below.
        RemoteListAdapter adapter = new RemoteListAdapter(this, remoteNames, remoteIcons);
        Log.e("list", String.valueOf(remoteNames));

        remoteListView.setAdapter(adapter);

        // Each if tests position on its own rather than through else-if. Because position holds
        // one value, at most one branch runs, and a position with no matching branch does nothing.
        remoteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Every branch starts its screen through the application context and then calls
                // showAd(null), the same launch-then-ad order used on the main screen.
                if (position == 0) {
                    startActivity(new Intent(getApplicationContext(), magic_lighting.class));
                    dataHolder.showAd(null);
                }
                if (position == 1) {
                    startActivity(new Intent(getApplicationContext(), type_A.class));
                    dataHolder.showAd(null);

                }
                if (position == 2) {
                    startActivity(new Intent(getApplicationContext(), Generic.class));
                    dataHolder.showAd(null);

                }
                if (position == 3) {
                    startActivity(new Intent(getApplicationContext(), com.telrevex.ledlights.remote.ui.remotes.sylvania.class));
                    dataHolder.showAd(null);

                }
                if (position == 4) {
                    startActivity(new Intent(getApplicationContext(), osram.class));
                    dataHolder.showAd(null);

                }
                if (position == 5) {
                    startActivity(new Intent(getApplicationContext(), RGBW40.class));
                    dataHolder.showAd(null);

                }
                if (position == 6) {
                    startActivity(new Intent(getApplicationContext(), music_ar.class));
                    dataHolder.showAd(null);

                }
                if (position == 7) {
                    startActivity(new Intent(getApplicationContext(), w28.class));
                    dataHolder.showAd(null);

                }
                if (position == 8) {
                    startActivity(new Intent(getApplicationContext(), typeB.class));
                    dataHolder.showAd(null);

                }
                if (position == 9) {
                    startActivity(new Intent(getApplicationContext(), led2017.class));
                    dataHolder.showAd(null);

                }
                if (position == 10) {
                    startActivity(new Intent(getApplicationContext(), art_style.class));
                    dataHolder.showAd(null);

                }
                if (position == 11) {
                    startActivity(new Intent(getApplicationContext(), irc.class));
                    dataHolder.showAd(null);

                }
                if (position == 12) {
                    startActivity(new Intent(getApplicationContext(), isunroad.class));
                    dataHolder.showAd(null);

                }
                if (position == 13) {
                    startActivity(new Intent(getApplicationContext(), briloner.class));
                    dataHolder.showAd(null);

                }
                if (position == 14) {
                    startActivity(new Intent(getApplicationContext(), colorCube.class));
                    dataHolder.showAd(null);

                }
                // Position 15 is the last index of both arrays ("i06"), and it opens io6.
                if (position == 15) {
                    startActivity(new Intent(getApplicationContext(), io6.class));
                    dataHolder.showAd(null);

                }
                if (position == 16) {
                    startActivity(new Intent(getApplicationContext(), io6.class));
                    dataHolder.showAd(null);

                }
                if (position == 17) {
                    startActivity(new Intent(getApplicationContext(), irc.class));
                    dataHolder.showAd(null);

                }
                if (position == 18) {
                    startActivity(new Intent(getApplicationContext(), isunroad.class));
                    dataHolder.showAd(null);

                }





            }
        });


    }


}
