/*
 * Walks the app's screens end to end under Robolectric: the splash timer into Welcome and Home,
 * Home's links, the list of sixteen remotes, and the confirm-to-leave flow through the thank-you
 * screen. Time moves only when a test idles the main looper in fixed steps. Each started screen is
 * checked by its intent's class before it is opened. REMOTES fixes which screen each list row
 * opens, and RemotesTest and AdsTest reuse it.
 */
package com.telrevex.ledlights.remote;

import static com.telrevex.ledlights.remote.Screens.follow;
import static com.telrevex.ledlights.remote.Screens.open;
import static com.telrevex.ledlights.remote.Screens.pressBack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telrevex.ledlights.remote.ui.activities.MainActivity;
import com.telrevex.ledlights.remote.ui.activities.RemoteListActivity;
import com.telrevex.ledlights.remote.ui.activities.SplashActivity;
import com.telrevex.ledlights.remote.ui.activities.ThankYouActivity;
import com.telrevex.ledlights.remote.ui.activities.WelcomeActivity;
import com.telrevex.ledlights.remote.ui.remotes.Generic;
import com.telrevex.ledlights.remote.ui.remotes.RGBW40;
import com.telrevex.ledlights.remote.ui.remotes.art_style;
import com.telrevex.ledlights.remote.ui.remotes.briloner;
import com.telrevex.ledlights.remote.ui.remotes.colorCube;
import com.telrevex.ledlights.remote.ui.remotes.io6;
import com.telrevex.ledlights.remote.ui.remotes.irc;
import com.telrevex.ledlights.remote.ui.remotes.isunroad;
import com.telrevex.ledlights.remote.ui.remotes.led2017;
import com.telrevex.ledlights.remote.ui.remotes.magic_lighting;
import com.telrevex.ledlights.remote.ui.remotes.music_ar;
import com.telrevex.ledlights.remote.ui.remotes.osram;
import com.telrevex.ledlights.remote.ui.remotes.sylvania;
import com.telrevex.ledlights.remote.ui.remotes.typeB;
import com.telrevex.ledlights.remote.ui.remotes.type_A;
import com.telrevex.ledlights.remote.ui.remotes.w28;
import com.telrevex.ledlights.remote.utils.DataHolder;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Row n of the remote list must open REMOTES[n]; RemotesTest.ASSETS pairs each screen with its
     * code file by the same index.
     */
    static final Class<?>[] REMOTES = {magic_lighting.class, type_A.class, Generic.class, sylvania.class,
            osram.class, RGBW40.class, music_ar.class, w28.class, typeB.class, led2017.class, art_style.class,
            irc.class, isunroad.class, briloner.class, colorCube.class, io6.class};
    /**
     * The store path of the app's package, used under both the market scheme and the web store
     * address.
     */
    static final String STORE = "details?id=com.telrevex.ledlights.remote";

    @Test
    public void splashOpensWelcomeAfterThreeSecondsWhoseButtonOpensHome() {
        SplashActivity splash = open(SplashActivity.class);
        // At 2.9 s nothing has started and the next 0.1 s must start Welcome, so the delay is
        // three seconds to within 100 ms.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        WelcomeActivity welcome = follow(splash, WelcomeActivity.class);
        welcome.findViewById(R.id.btnWelcome).performClick();
        follow(welcome, MainActivity.class);
    }

    @Test
    public void leavingTheSplashEarlyStopsItsTimerUntilItIsBack() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Pausing and stopping one second in must cancel the timer: five more seconds start
        // nothing.
        controller.pause().stop();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // After restart the full three seconds must pass again, so the timer starts over from zero
        // rather than resuming with two seconds left.
        controller.restart().resume();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        follow(splash, WelcomeActivity.class);
        // The splash must finish itself once it starts Welcome.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensTheListPrivacyShareAndStore() {
        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.remote).performClick();
        follow(home, RemoteListActivity.class);

        home.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy link is the string resource Privacy, opened with a view intent.
        assertEquals(home.getString(R.string.Privacy), privacy.getDataString());

        home.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser that wraps the send intent, whose text must carry the web
        // store address.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/" + STORE));

        home.findViewById(R.id.rateus).performClick();
        assertEquals("market://" + STORE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateUsOpensTheWebStoreWhenNoStoreAppTakesTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checks on, starting an intent that nothing resolves throws. The market
        // link therefore fails, and only the web address, registered to a browser below, can open.
        shadowOf(app).checkActivities(true);
        String web = "https://play.google.com/store/apps/" + STORE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        MainActivity home = open(MainActivity.class);
        home.findViewById(R.id.rateus).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void listShowsTheSixteenRemotesAndOpensEach() {
        RemoteListActivity list = open(RemoteListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        assertEquals(16, rows.getAdapter().getCount());
        for (int n = 0; n < 16; n++) {
            // Builds row n through the adapter to check its text and left drawable against the
            // screen's public name and icon arrays.
            TextView row = (TextView) rows.getAdapter().getView(n, null, rows);
            assertEquals(list.remoteNames[n], row.getText().toString());
            // The cast unboxes the icon id, so both sides compare as numbers rather than an
            // Integer object against an int.
            assertEquals((int) list.remoteIcons[n], shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
            // Clicking row n with id n must start REMOTES[n]; follow takes that intent off the
            // queue, so the next row starts clean.
            rows.performItemClick(row, n, n);
            follow(list, REMOTES[n].asSubclass(Activity.class));
        }
        pressBack(list);
        assertTrue(list.isFinishing());
    }

    @Test
    public void backOnWelcomeAndHomeAsksBeforeLeavingThroughTheThankYouScreen() {
        for (Class<? extends Activity> type : new Class[] {WelcomeActivity.class, MainActivity.class}) {
            Activity screen = open(type);
            screen.onBackPressed();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // With no ad settings stored, the native ad slot must be hidden; AdsTest checks that
            // it is visible with ads on.
            assertEquals(View.GONE, dialog.findViewById(R.id.NativeBannerDailog).getVisibility());
            // Cancel must close the dialog and leave the screen open.
            dialog.findViewById(R.id.dialog_cancel).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());

            screen.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            ThankYouActivity thanks = follow(screen, ThankYouActivity.class);

            // Leaving sets the app up afresh, so a later launch reads the settings stored since.
            PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("AdShow", type.getName()).commit();
            thanks.onBackPressed();
            assertTrue(thanks.isFinishing());
            // The stored class name differs on each pass of the loop, so this proves onCreate ran
            // again on this pass and not only on an earlier one.
            assertEquals(type.getName(), ((DataHolder) screen.getApplication()).adShow);
        }
    }
}
