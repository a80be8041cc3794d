/*
 * Drives every remote screen against Robolectric's shadowed consumer IR service. Key buttons are
 * found by layout: a frame holding an image and then its word. Each press is checked against the
 * code that the screen's JSON asset stores under that word. Other tests reach the JSON object a
 * screen loaded through reflection and overwrite or empty it. They use this to check the Pronto
 * and comma formats, the no-emitter toast, and keys that have no code.
 */
package com.telrevex.ledlights.remote;

import static com.telrevex.ledlights.remote.Screens.follow;
import static com.telrevex.ledlights.remote.Screens.open;
import static com.telrevex.ledlights.remote.Screens.pressBack;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrevex.ledlights.remote.ui.activities.RemoteListActivity;

import device.ShadowConsumerIrManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemotesTest {
    /** Each row's code asset, in the list's order. */
    static final String[] ASSETS = {"magic_remote.json", "type_a.json", "44_remote.json", "magic_remote.json",
            "osram.json", "40_remote.json", "music_remote.json", "w28.json", "type_b.json", "led2017.json",
            "artstyle.json", "irc240.json", "isunroad.json", "briloner_remote.json", "colorcube.json", "io6.json"};

    ShadowConsumerIrManager ir;

    @Before
    public void emitter() {
        // The shadow's sent list records every transmission, and one test switches its emitter
        // flag off.
        ir = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.CONSUMER_IR_SERVICE));
    }

    @Test
    public void everyButtonOfEveryRemoteShowsItsKeyAndSendsItsCode() throws Exception {
        RemoteListActivity list = open(RemoteListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        for (int n = 0; n < 16; n++) {
            rows.performItemClick(null, n, n);
            // The click must start exactly REMOTES[n]; follow then opens it with that intent.
            Activity remote = follow(list, ScreensTest.REMOTES[n].asSubclass(Activity.class));
            JSONObject codes = asset(ASSETS[n]);
            Set<String> patterns = new HashSet<>();
            List<ImageView> buttons = buttons(remote);
            // One button per asset key: a missing or extra button fails with the asset name as
            // message.
            assertEquals(ASSETS[n], codes.length(), buttons.size());
            for (ImageView button : buttons) {
                String key = word(button);
                // The count before the click is the index of this press's transmission, and
                // exactly one must be added.
                int sent = ir.sent.size();
                button.performClick();
                assertEquals(remote + " " + key, sent + 1, ir.sent.size());
                ShadowConsumerIrManager.Sent last = ir.sent.get(sent);
                assertEquals(38000, last.carrier());
                assertArrayEquals(remote + " " + key, pattern(codes.getString(key)), last.pattern());
                // Set.add returns false on a repeated code, so two keys of one remote that send
                // the same code fail.
                assertTrue("two keys alike: " + key, patterns.add(codes.getString(key)));
            }
            pressBack(remote);
            assertTrue(remote.isFinishing());
        }
    }

    @Test
    public void prontoScreensSendKnownHexWordsInWholeCarrierPeriods() throws Exception {
        // 0156, 00AB, 0015, 0040, 0015 and 0E47 are 342, 171, 21, 64, 21 and 3655, each times 26
        // microseconds; the header's 0002 and 0001 give 2 × (2 + 1) = 6 durations.
        int[] expected = {342 * 26, 171 * 26, 21 * 26, 64 * 26, 21 * 26, 3655 * 26};
        for (int n : new int[] {0, 2, 3, 5, 6, 13}) {
            assertSent(expected, sendOnce(n, "0000 006D 0002 0001 0156 00AB 0015 0040 0015 0E47"));
        }
    }

    @Test
    public void commaScreensSendKnownDurations() throws Exception {
        int[] expected = {9000, 4500, 560, 1690, 560};
        for (int n : new int[] {1, 4, 7, 8, 9, 10, 11, 12, 14, 15}) {
            assertSent(expected, sendOnce(n, "9000,4500,560,1690,560"));
        }
    }

    private void assertSent(int[] expected, Activity remote) {
        // Only the last transmission is compared, which is the one sendOnce just caused.
        assertArrayEquals(remote.toString(), expected, ir.sent.get(ir.sent.size() - 1).pattern());
    }

    /** Opens row n's remote, stores code under its first button's key and presses that button. */
    private Activity sendOnce(int n, String code) throws Exception {
        Activity remote = open(ScreensTest.REMOTES[n].asSubclass(Activity.class));
        ImageView button = buttons(remote).get(0);
        // Passes only if the screen looks up codes in that same JSON object when a button is
        // pressed.
        codes(remote).put(word(button), code);
        button.performClick();
        return remote;
    }

    @Test
    public void withoutAnEmitterEveryRemoteSaysSoAndSendsNothing() {
        ir.setHasIrEmitter(false);
        for (Class<?> type : ScreensTest.REMOTES) {
            Activity remote = open(type.asSubclass(Activity.class));
            // Reset per screen so the toast read is the one this click showed.
            ShadowToast.reset();
            buttons(remote).get(0).performClick();
            assertEquals("This Phone Does't have any IR Hardware Component", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, ir.sent.size());
    }

    @Test
    public void aKeyMissingFromTheAssetSendsNothing() throws Exception {
        for (Class<?> type : ScreensTest.REMOTES) {
            Activity remote = open(type.asSubclass(Activity.class));
            // Empties the loaded codes through the iterator, so every button's key is missing.
            Iterator<String> keys = codes(remote).keys();
            while (keys.hasNext()) {
                keys.next();
                keys.remove();
            }
            for (ImageView button : buttons(remote)) {
                button.performClick();
            }
        }
        assertEquals(0, ir.sent.size());
    }

    /** The key buttons: each image with its word beside it. */
    private static List<ImageView> buttons(Activity remote) {
        List<ImageView> found = new ArrayList<>();
        collect(remote.getWindow().getDecorView(), found);
        return found;
    }

    /** The word shown on a key button. */
    private static String word(ImageView button) {
        // Relies on the match that collect made: the parent holds the image at index 0 and the
        // word at index 1.
        return ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString();
    }

    private static void collect(View view, List<ImageView> found) {
        // A frame of exactly two children, image then text, is one key button and is not searched
        // further; any other group is searched child by child.
        if (view instanceof FrameLayout && ((FrameLayout) view).getChildCount() == 2
                && ((FrameLayout) view).getChildAt(0) instanceof ImageView
                && ((FrameLayout) view).getChildAt(1) instanceof TextView) {
            found.add((ImageView) ((FrameLayout) view).getChildAt(0));
        } else if (view instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                collect(((ViewGroup) view).getChildAt(c), found);
            }
        }
    }

    /** The codes that a remote screen loaded. */
    private static JSONObject codes(Activity remote) throws Exception {
        // getFields lists only public fields, inherited ones included; the first JSONObject found
        // is taken, and a screen with none fails the test.
        for (Field field : remote.getClass().getFields()) {
            if (field.getType() == JSONObject.class) {
                return (JSONObject) field.get(remote);
            }
        }
        throw new AssertionError("no codes in " + remote);
    }

    private static JSONObject asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Reads the asset as UTF-8 and parses one JSON object keyed by button word.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The pattern that a code gives: comma-separated microseconds as they are; Pronto hex words
     * after the four-word header, each times the 26 whole microseconds of a 006D carrier period.
     */
    private static int[] pattern(String code) {
        if (code.contains(",")) {
            return Arrays.stream(code.split(",")).mapToInt(Integer::parseInt).toArray();
        }
        String[] words = code.split(" ");
        // Any carrier word other than 006D fails here rather than giving wrong durations.
        assertEquals("006D", words[1]);
        // Words 2 and 3 count the burst pairs, two durations each; 0002 0001 gives 6 durations,
        // read from word 4 on.
        int count = 2 * (Integer.parseInt(words[2], 16) + Integer.parseInt(words[3], 16));
        int[] pattern = new int[count];
        for (int w = 0; w < count; w++) {
            pattern[w] = Integer.parseInt(words[4 + w], 16) * 26;
        }
        return pattern;
    }
}
