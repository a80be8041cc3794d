// Stand-in for the ads SDK's banner view that the screens create (see k).
package c.b.b.a.a;

import android.content.Context;

public class i extends k {

    public i(Context context) {
        super(context);
    }
}
