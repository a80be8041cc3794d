// Stand-in for the ads SDK's native ad loader: its request maker a, context b_4 and loader c.
package c.b.b.a.a;

import android.content.Context;

import c.b.b.a.e.a.it2;
import c.b.b.a.e.a.y1;

public class e {
    public final it2 a;
    public final Context b_4;
    public final y1 c;

    public e(Context context, y1 loader, it2 requests) {
        a = requests;
        b_4 = context;
        c = loader;
    }
}
