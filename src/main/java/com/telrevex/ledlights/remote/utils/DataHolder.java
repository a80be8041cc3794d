/*
 * Reads the ad settings from the default shared preferences at start-up, creates one interstitial
 * with the stored unit id and loads it only when ads are on; showAd shows that same instance.
 * onCreate also hands itself to ExitHandler, which calls it again on leaving. It may therefore run
 * more than once, and each run replaces the static interstitial and rereads adShow.
 */
package com.telrevex.ledlights.remote.utils;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import c.b.b.a.a.f;
import c.b.b.a.a.h;

import com.telrevex.ledlights.remote.ui.activities.ExitHandler;

/**
 * The application: the ad setting and the interstitial that every screen shares.
 */
public class DataHolder extends Application {
    public static h interstitialAd;
    public String adShow;

    @Override
    public void onCreate() {
        super.onCreate();
        ExitHandler.dataHolder = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // As on every screen, ads are on only when the stored value contains "yes".
        adShow = preferences.getString("AdShow", "unknown");
        interstitialAd = new h(this);
        interstitialAd.setAdUnitId(preferences.getString("InterstitialAd", "unknown"));
        if (adShow.contains("yes")) {
            interstitialAd.a(new f(new f.a_2()));
        }
    }

    /** Shows the shared interstitial when ads are on; every caller passes null. */
    public void showAd(Activity activity) {
        if (adShow.contains("yes")) {
            interstitialAd.j();
        }
    }
}
