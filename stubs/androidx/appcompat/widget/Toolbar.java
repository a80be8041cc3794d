// Stand-in for AppCompat's Toolbar, which no registry here serves: the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** AppCompat's own set-up step, which RemoteListActivity calls; the platform Toolbar needs none. */
    public void n() {
    }
}
