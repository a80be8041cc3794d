package com.telrevex.ledlights.remote.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import b.b.c.j;

import com.telrevex.ledlights.remote.R;
import com.telrevex.ledlights.remote.utils.DataHolder;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends j {
    public DataHolder dataHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        dataHolder = (DataHolder) getApplication();
        ImageView imageView = findViewById(R.id.imageView);


        View decorView = getWindow().getDecorView();
// Hide the status and navigation bars (immersive full screen).
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);

        // After 3000 ms (3 s), opens WelcomeActivity. The splash is not finished, and this
        // callback still runs if the user leaves earlier.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(SplashActivity.this, WelcomeActivity.class);
                startActivity(i);



                // adShow is read when the timer fires, not at creation. The interstitial is
                // requested only after the next screen has been started.
                if (dataHolder.adShow.contains("yes")) {
                    DataHolder.interstitialAd.j();
                }

            }
        }, 3000);


    }

}
