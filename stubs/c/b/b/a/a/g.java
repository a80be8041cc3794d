// Stand-in for the ads SDK's ad size: a(context, width) is the adaptive banner size for a width in dp.
package c.b.b.a.a;

import android.content.Context;

public class g {
    public final int width;

    private g(int width) {
        this.width = width;
    }

    public static g a(Context context, int width) {
        return new g(width);
    }
}
