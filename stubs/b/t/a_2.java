// Stand-in for the ads SDK's checks and log helpers: a null check and two loggers.
package b.t;

import android.util.Log;

public class a_2 {

    public static void g(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void i3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void V2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
