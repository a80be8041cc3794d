// Stand-in for the ads SDK's banner view (a plain stand-in: nothing is fetched or shown). It keeps
// its ad unit and size, and logs each request.
package c.b.b.a.a;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class k extends FrameLayout {
    private String adUnitId;
    private g adSize;

    public k(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void a(f request) {
        Log.i("Ads", "banner " + adUnitId + " requested, " + adSize.width + " dp wide");
    }
}
