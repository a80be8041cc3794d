/*
 * Shows a welcome screen whose ad areas depend on three strings read from the default shared
 * preferences in onCreate, which must run before onBackPressed because the back handler reads the
 * fields it sets. When the AdShow value contains "yes", onCreate adds a view to the banner
 * container sized to the screen width, and the back handler starts a native ad load into the exit
 * dialog; otherwise both ad areas are hidden. The welcome button opens MainActivity, and the exit
 * dialog either just closes or opens ThankYouActivity, with each move forward followed by a showAd
 * call on the shared application object.
 */
package com.telrevex.ledlights.remote.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.b.b.a.a.b0.b_2;
import c.b.b.a.a.e;
import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.e.a.bu2;
import c.b.b.a.e.a.eu2;
import c.b.b.a.e.a.gu2;
import c.b.b.a.e.a.hd;
import c.b.b.a.e.a.it2;
import c.b.b.a.e.a.j1;
import c.b.b.a.e.a.k1;
import c.b.b.a.e.a.lg;
import c.b.b.a.e.a.q;
import c.b.b.a.e.a.y1;
import c.b.b.a.e.a.z1;

import app.ads.style.NativeAdStyle;

import com.telrevex.ledlights.remote.R;
import com.telrevex.ledlights.remote.utils.DataHolder;
import com.telrevex.ledlights.remote.utils.TemplateView;

public class WelcomeActivity extends Activity {
    public SharedPreferences preferences;
    public String adShowFlag;
    public DataHolder dataHolder;
    public String bannerAdUnitId;
    public String nativeAdvanceAd;

    @Override
    public void onBackPressed() {
        final Dialog dialog=new Dialog(WelcomeActivity.this);
        dialog.setContentView(R.layout.dialog_demo);
        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The second setContentView replaces the first layout with this inflated tree, so
        // dialogView is what the dialog actually shows and every lookup below, including the one
        // inside the ad callback, must go through it.
        final View dialogView = layoutInflater.inflate(R.layout.dialog_demo, null);
        dialog.setContentView(dialogView);
        // A missing AdShow key yields "unknown", which skips the ad path; any value containing
        // "yes" enables it.
        if (adShowFlag.contains("yes")) {
            // Set up the native ad loader
            b.t.a_2.g(this, "context cannot be null");
            eu2 client = gu2.a.c;
            hd adapterCreator = new hd();
            q loaderBuilder = new bu2(client, this, nativeAdvanceAd, adapterCreator).d(this, false);

            b_2.c_2 listener = new b_2.c_2() {
                @Override
                public void a(b_2 unifiedNativeAd) {


                    // Show the ad.
                    NativeAdStyle styles = new NativeAdStyle();
                    // The lookup runs when the callback fires, against the same view tree the
                    // dialog was given, whether or not the dialog is still open.
                    TemplateView template = dialogView.findViewById(R.id.NativeBannerDailog);

                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                }
            };
            try {
                loaderBuilder.Q3(new lg(listener));
            } catch (RemoteException ex) {
                b.t.a_2.i3("Failed to add google native ad listener", ex);
            }

            e adLoader;
            try {
                // If building throws, the fallback below still assigns adLoader, so the load
                // request further down always has a loader.
                adLoader = new e(this, loaderBuilder.b(), it2.a);
            } catch (RemoteException ex) {
                b.t.a_2.V2("Failed to build AdLoader.", ex);
                z1 fallbackLoader = new z1();
                adLoader = new e(this, new y1(fallbackLoader), it2.a);
            }

            j1 requestBuilder = new j1();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 request = new k1(requestBuilder);
            try {
                adLoader.c.V(adLoader.a.a(adLoader.b_4, request));
            } catch (RemoteException ex) {
                b.t.a_2.V2("Failed to load ad.", ex);
            }

        }
        else {
            TemplateView template = dialogView.findViewById(R.id.NativeBannerDailog);
            // With ads off the template is removed from the layout, so the dialog shows only its
            // own content and buttons.
            template.setVisibility(View.GONE);
        }


        Button dialog_ok=dialogView.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the new activity starts, so it does not stay
                // attached to this screen's window.
                Intent intent = new Intent(WelcomeActivity.this, ThankYouActivity.class);
                startActivity(intent);
                dataHolder.showAd(null);

            }
        });
        Button dialog_cancel=dialogView.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setTitle("exit");
        dialog.show();
        Window window = dialog.getWindow();
        // The layout is applied after show, letting the dialog span the full screen width while
        // its height wraps the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The cast assumes the manifest's application class is DataHolder; any other class throws
        // ClassCastException here.
        dataHolder=(DataHolder) getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each key falls back to "unknown", so a missing AdShow disables ads and the two ad unit
        // strings are only used when it contains "yes".
        adShowFlag = preferences.getString("AdShow", "unknown");
        bannerAdUnitId = preferences.getString("BannerAd", "unknown");

        nativeAdvanceAd = preferences.getString("NativeAdvanceAd", "unknown");

        LinearLayout layout = findViewById(R.id. adViewHomeBannerContainer);
        if (adShowFlag.contains("yes")) {

            i adViewBanner = new i(this);

            adViewBanner.setAdUnitId(bannerAdUnitId);
            layout.addView(adViewBanner);
            f adRequest1 = new f(new f.a_2());

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Converts pixels to density-independent units, truncating: 1080 px at density 2.625
            // gives 411.43, stored as 411.
            int adWidth = (int) (adWidthPixels / density);
            g adSize = g.a(this, adWidth);
            adViewBanner.setAdSize(adSize);
            adViewBanner.a(adRequest1);
        }
        else
        {
            // Hiding the container keeps its space out of the layout when ads are off.
            layout.setVisibility(View.GONE);
        }

        TextView button = findViewById(R.id.btnWelcome);


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                dataHolder.showAd(null);


            }
        });
    }
}
