/*
 * Checks the app's ad paths with ads switched on. Each test first stores ad settings and reruns
 * the application's set-up. It then opens screens and looks for one of three things: a banner view
 * in each banner container, a native ad and style in the exit dialog's template, or the
 * interstitial lines that the ad classes log under the tag Ads.
 */
package com.telrevex.ledlights.remote;

import static com.telrevex.ledlights.remote.Screens.follow;
import static com.telrevex.ledlights.remote.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import c.b.b.a.a.i;

import com.telrevex.ledlights.remote.ui.activities.MainActivity;
import com.telrevex.ledlights.remote.ui.activities.RemoteListActivity;
import com.telrevex.ledlights.remote.ui.activities.SplashActivity;
import com.telrevex.ledlights.remote.ui.activities.WelcomeActivity;
import com.telrevex.ledlights.remote.utils.DataHolder;
import com.telrevex.ledlights.remote.utils.TemplateView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** With "AdShow" containing "yes", through the ads stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void adsOn() {
        DataHolder app = (DataHolder) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("AdShow", "yes please")
                .putString("BannerAd", "banner").putString("NativeAdvanceAd", "native")
                .putString("InterstitialAd", "interstitial").commit();
        // onCreate must run again after the commit, because adShow and the shared interstitial are
        // read only there; "yes please" contains "yes", so ads count as on.
        app.onCreate();
    }

    @Test
    public void everyScreenAddsItsBanner() {
        assertBanner(open(WelcomeActivity.class), R.id.adViewHomeBannerContainer);
        assertBanner(open(MainActivity.class), R.id.adViewHomeBannerContainer);
        assertBanner(open(RemoteListActivity.class), R.id.adViewHomeBannerContainerremote);
        for (Class<?> remote : ScreensTest.REMOTES) {
            assertBanner(open(remote.asSubclass(Activity.class)), R.id.adViewHomeBannerContainer);
        }
    }

    private static void assertBanner(Activity screen, int container) {
        ViewGroup banner = screen.findViewById(container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner container's first child must be the banner class i; the screen's class name
        // is the failure message, so a failure names the screen.
        assertTrue(screen.getClass().getName(), banner.getChildAt(0) instanceof i);
    }

    @Test
    public void theExitDialogsTemplateReceivesANativeAd() {
        for (Class<? extends Activity> type : new Class[] {WelcomeActivity.class, MainActivity.class}) {
            open(type).onBackPressed();
            TemplateView template = ShadowDialog.getLatestDialog().findViewById(R.id.NativeBannerDailog);
            assertEquals(View.VISIBLE, template.getVisibility());
            assertNotNull(template.nativeAd);
            assertNotNull(template.styles);
        }
    }

    @Test
    public void theSplashAndShowAdShowTheInterstitial() {
        SplashActivity splash = open(SplashActivity.class);
        // Three seconds covers the splash delay that ScreensTest times, so the Welcome start is
        // queued before follow reads it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, interstitialsShown());
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        welcome.findViewById(R.id.btnWelcome).performClick();
        // The welcome button shows the same interstitial again, and the count reaches two because
        // it stays loaded after the first show.
        assertEquals(2, interstitialsShown());
    }

    private static long interstitialsShown() {
        // Counts only exact matches of the message that the interstitial logs for the unit id
        // "interstitial", the value stored in adsOn.
        return ShadowLog.getLogsForTag("Ads").stream()
                .filter(log -> log.msg.equals("interstitial interstitial shown")).count();
    }
}
