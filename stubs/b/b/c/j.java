// Stand-in for AppCompat's activity, which no registry here serves: the base of every screen is
// the platform Activity.
package b.b.c;

import android.app.Activity;

public class j extends Activity {
}
