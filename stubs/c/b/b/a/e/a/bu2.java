// Stand-in for the ads SDK's native ad loader maker: d(context, ...) gives the loader builder q.
package c.b.b.a.e.a;

import android.content.Context;

public class bu2 {

    public bu2(eu2 client, Context context, String adUnitId, hd adapterCreator) {
    }

    public q d(Context context, boolean unused) {
        return new q();
    }
}
