/*
 * Main menu screen that shows ads only when the "AdShow" preference contains "yes". In that case,
 * onCreate adds a banner sized to the screen width, and Back loads a native ad into the exit
 * dialog. onCreate reads three preference strings into fields that onBackPressed reuses later, so
 * the exit dialog depends on onCreate having run first. Four menu rows open the remote list, a
 * privacy URL, a share chooser and the store listing. The remote-list row and the dialog's confirm
 * button also call the application's DataHolder.showAd. A missing preference defaults to
 * "unknown", which holds no "yes", so both the banner container and the dialog's template view are
 * hidden.
 */
package com.telrevex.ledlights.remote.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import app.ads.style.NativeAdStyle;

import c.b.b.a.a.f;
import c.b.b.a.a.g;
import c.b.b.a.a.i;
import c.b.b.a.a.k;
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

import com.telrevex.ledlights.remote.R;
import com.telrevex.ledlights.remote.utils.DataHolder;
import com.telrevex.ledlights.remote.utils.TemplateView;

public class MainActivity extends Activity {
    public SharedPreferences preferences;
    /**
     * Read once in onCreate. adShowSetting is tested with contains("yes"), so any value holding
     * that substring turns ads on. bannerAdSetting goes to setAdUnitId, and nativeAdSetting is
     * passed to the bu2 loader in onBackPressed.
     */
    public String adShowSetting, bannerAdSetting, nativeAdSetting;
    public LinearLayout remoteButton, privacyButton, shareButton, rateUsButton;
    /**
     * The Application object cast to DataHolder in onCreate; the cast throws ClassCastException
     * unless the app's application class is DataHolder.
     */
    public DataHolder dataHolder;


    /**
     * Replaces the default Back behaviour without calling super, so Back alone never finishes this
     * activity. Only the dialog's confirm button leaves, by starting ThankYouActivity.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_demo);
        // The layout is inflated by hand and kept in dialogView, so the ad callback and both
        // buttons look up their views in the same instance the dialog displays.
        final View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_demo, null);

        dialog.setContentView(dialogView);
        // With ads on, a native ad request is built and sent before the dialog opens. With ads
        // off, the template view is set GONE so it takes no space in the dialog.
        if (adShowSetting.contains("yes")) {

            b.t.a_2.g(this, "context cannot be null");
            eu2 adClient = gu2.a.c;
            hd adapterCreator = new hd();
            q loaderBuilder = new bu2(adClient, this, nativeAdSetting, adapterCreator).d(this, false);
            // Receives the loaded ad object and puts it, with an empty NativeAdStyle, into the
            // TemplateView inside dialogView. The dialog itself is shown at the end of this
            // method, after the request is sent.
            c.b.b.a.a.b0.b_2.c_2 onNativeAppInstallAdLoadedListener = new c.b.b.a.a.b0.b_2.c_2() {
                @Override
                public void a(c.b.b.a.a.b0.b_2 unifiedNativeAd) {
                    NativeAdStyle styles = new NativeAdStyle();
                    TemplateView Nativesmall = dialogView.findViewById(R.id.NativeBannerDailog);
                    Nativesmall.setStyles(styles);
                    Nativesmall.setNativeAd(unifiedNativeAd);
                }
            };
            // Each of the three remote calls in this block catches RemoteException and only logs
            // it, so a failure never stops the dialog from opening. If adding the listener fails,
            // the load still goes ahead without it.
            try {
                loaderBuilder.Q3(new lg(onNativeAppInstallAdLoadedListener));
            } catch (RemoteException e) {
               b.t.a_2.i3("Failed to add google native ad listener", e);
            }
            c.b.b.a.a.e adLoader;
            // If building throws, a loader wrapping y1 over a fresh z1 is used instead. Either way
            // adLoader is always assigned before the load call below.
            try {
                adLoader = new c.b.b.a.a.e(MainActivity.this, loaderBuilder.b(), it2.a);
            } catch (RemoteException e) {
                b.t.a_2.V2("Failed to build AdLoader.", e);
                z1 fallbackLoader = new z1();
                adLoader = new c.b.b.a.a.e(MainActivity.this, new y1(fallbackLoader), it2.a);
            }
            j1 builder = new j1();
            builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            k1 build = new k1(builder);
            try {
                adLoader.c.V(adLoader.a.a(adLoader.b_4, build));
            } catch (RemoteException e) {
               b.t.a_2.V2("Failed to load ad.", e);
            }
        }else {
            TemplateView Nativesmall = dialogView.findViewById(R.id.NativeBannerDailog);
            Nativesmall.setVisibility(View.GONE);
        }
        Button yes = dialogView.findViewById(R.id.dialog_ok);
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming exit closes this dialog, opens ThankYouActivity and then requests the
                // shared interstitial.
                dialog.dismiss();
                Intent i = new Intent(MainActivity.this, ThankYouActivity.class);
                startActivity(i);
                dataHolder.showAd(null);
            }
        });
        // Cancel only dismisses the dialog, leaving MainActivity on screen.
        Button no = dialogView.findViewById(R.id.dialog_cancel);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 dialog.dismiss();
            }
        });

        dialog.setTitle("exit");
        dialog.show();
        // Applied after show(): the dialog window takes the full screen width, and its height
        // wraps its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dataHolder = (DataHolder) getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        adShowSetting = preferences.getString("AdShow", "unknown");
        bannerAdSetting = preferences.getString("BannerAd", "unknown");
        nativeAdSetting = preferences.getString("NativeAdvanceAd", "unknown");
        // With ads on, a banner view is created in code and added here; otherwise the container is
        // set GONE and takes no layout space.
        LinearLayout adContainer = findViewById(R.id.adViewHomeBannerContainer);
        if (adShowSetting.contains("yes")) {
            k mAdView = new i(this);
            mAdView.setAdUnitId(bannerAdSetting);
            adContainer.addView(mAdView);

            f.a_2 adRequestBuilder = new f.a_2();
            f adRequest = new f(adRequestBuilder);

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;
            // Pixel width divided by density gives the width in density-independent units,
            // truncated by the int cast. For example, 1080 px at density 3.0 gives 360, and 1080
            // px at 2.625 gives 411 (411.43 truncated).
            int adWidth = (int) (adWidthPixels / density);
            // The unit id and the size are both set before a(adRequest) sends the request.
            mAdView.setAdSize(g.a(this, adWidth));
            mAdView.a(adRequest);

        }else {

            adContainer.setVisibility(View.GONE);

        }
        remoteButton=findViewById(R.id.remote);
        privacyButton=findViewById(R.id.privacy);
        shareButton=findViewById(R.id.share);
        rateUsButton=findViewById(R.id.rateus);

        //buttons on clicks
        remoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the remote list, then calls showAd(null), the same launch-then-ad order
                // used by the exit confirm button.
                Intent i = new Intent(MainActivity.this, RemoteListActivity.class);
                startActivity(i);
                dataHolder.showAd(null);
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the URL held in the Privacy string resource with whichever app handles
                // ACTION_VIEW for it.
                Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( getString(R.string.Privacy) ) );
                startActivity( browse );
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a plain-text message carrying the store link for this package and lets
                // the user pick the target app. Any exception is swallowed, so a failure simply
                // leaves the tap with no effect.
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String shareMessage= "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.telrevex.ledlights.remote" + "\n\n";
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch(Exception e) {
                }
            }
        });

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the market: scheme first. If no installed app handles it, startActivity
                // throws ActivityNotFoundException, and the same listing opens as an https page
                // instead.
                try {
                    Uri uri =  Uri.parse("market://details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(myAppLinkToMarket);
                }
            }
        });


    }


}
