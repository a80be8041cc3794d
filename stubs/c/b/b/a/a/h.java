// Stand-in for the ads SDK's interstitial (a plain stand-in: nothing is fetched or shown).
// a(request) loads it; j() shows a loaded one, which is logged.
package c.b.b.a.a;

import android.content.Context;
import android.util.Log;

public class h {
    private String adUnitId;
    private boolean loaded;

    public h(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(f request) {
        loaded = true;
    }

    public void j() {
        if (loaded) {
            Log.i("Ads", "interstitial " + adUnitId + " shown");
        }
    }
}
