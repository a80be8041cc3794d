/*
 * Builds screens through Robolectric's full set-up. open starts a screen with a bare intent,
 * follow opens the screen another one started using that intent, and pressBack clicks the screen's
 * own Back control.
 */
package com.telrevex.ledlights.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.robolectric.Robolectric;

/** Opens screens as the app does: the launcher's intent, or the intent that a screen started. */
final class Screens {

    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The screen that {@code from} started last, which must be of the expected type, opened. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless from started the expected class; with nothing started, intent is null and
        // this throws.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Presses the screen's own back control. */
    static void pressBack(Activity screen) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, "Back", View.FIND_VIEWS_WITH_TEXT);
        // Text matching is by containment; with no such view, get(0) throws.
        found.get(0).performClick();
    }
}
