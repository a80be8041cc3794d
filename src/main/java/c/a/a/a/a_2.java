/*
 * Fills a fresh DisplayMetrics from the given display and returns it.
 */
package c.a.a.a;

import android.util.DisplayMetrics;
import android.view.Display;

public class a_2 {

    /** The metrics of a display; the remote screens size their banner from its width. */
    public static DisplayMetrics k(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
