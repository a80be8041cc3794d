/*
 * Keeps the running application in a static field, which DataHolder.onCreate sets, so onExit can
 * rerun that set-up; onExit must not run before that field is set.
 */
package com.telrevex.ledlights.remote.ui.activities;

import com.telrevex.ledlights.remote.utils.DataHolder;

/**
 * The app's own step on leaving, which ThankYouActivity runs before it closes the task.
 */
public class ExitHandler {
    public static DataHolder dataHolder;

    public static void onExit() {
        // A closed app starts afresh on its next launch. The process may live on, so the shared
        // state is set up again here: a later launch reads the ad settings stored since and gets
        // a new interstitial.
        dataHolder.onCreate();
    }
}
