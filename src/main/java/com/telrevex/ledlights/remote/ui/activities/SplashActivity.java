/*
 * Shows the splash layout full screen. After a 3000 ms delay, it opens WelcomeActivity and
 * finishes itself; if the application's adShow holds "yes", it also calls j() on the shared
 * DataHolder.interstitialAd. The handler and openWelcome fields are shared by onCreate, onStop and
 * onRestart, so the same Runnable can be cancelled and posted again.
 */
package com.telrevex.ledlights.remote.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.telrevex.ledlights.remote.R;
import com.telrevex.ledlights.remote.utils.DataHolder;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {
    public DataHolder dataHolder;
    /**
     * Created with no Looper argument while onCreate runs, so the posted Runnable runs on that
     * thread's looper.
     */
    private final Handler handler = new Handler();
    /**
     * Assigned inside the postDelayed call in onCreate; onStop and onRestart need this reference
     * to cancel and repost the same task.
     */
    private Runnable openWelcome;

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

        // After 3000 ms (3 s), opens WelcomeActivity and finishes the splash. Leaving earlier
        // cancels the timer (onStop), and coming back starts it again (onRestart).
        handler.postDelayed(openWelcome = new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(SplashActivity.this, WelcomeActivity.class);
                startActivity(i);
                finish();



                // Runs after finish(), and reads adShow from DataHolder rather than from the
                // preferences the other screens read.
                if (dataHolder.adShow.contains("yes")) {
                    DataHolder.interstitialAd.j();
                }

            }
        }, 3000);


    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(openWelcome);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openWelcome, 3000);
    }

}
