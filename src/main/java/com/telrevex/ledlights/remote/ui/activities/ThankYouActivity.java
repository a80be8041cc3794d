/*
 * Shows the thank-you layout. Back calls ExitHandler.onExit() and then finishAffinity(), which
 * finishes this activity and those below it sharing its affinity instead of returning to them.
 */
package com.telrevex.ledlights.remote.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.telrevex.ledlights.remote.R;

public class ThankYouActivity extends Activity {


    @Override
    public void onBackPressed() {
        ExitHandler.onExit();
        finishAffinity();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);

    }



    }
