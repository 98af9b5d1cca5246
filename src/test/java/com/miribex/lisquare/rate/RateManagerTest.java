/*
 * Checks the gates RateManager.tryShowRate passes before showing the rating dialog: the rated
 * flag, the page position, the launch count, the nth visit of a page, a daily cap, a call interval
 * and a total limit. The page counters are static, so setUp sets them to zero. Remote-config
 * values are collected in a map that shown pushes as defaults on every call, so a test can change
 * one key between calls. shown reports whether the dialog fragment was added and dismisses it, so
 * each call starts with no dialog present.
 */
package com.miribex.lisquare.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RateManagerTest {
    private FragmentActivity activity;
    private final Map<String, Object> config = new HashMap<>();

    @Before
    public void setUp() {
        // Static counters survive between tests in the same JVM, so resetting them keeps the
        // visit-count tests independent.
        RateManager.homePageCount = 0;
        RateManager.sharePageCount = 0;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the first launch (the app object counted it): the home page may show the dialog
        config.put("rate_position", "2");
        config.put("rate_time", "1");
    }

    private boolean shown(boolean bHome) {
        FirebaseRemoteConfig.getInstance().setDefaults(config);
        RateManager.tryShowRate(activity, bHome);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by using its class name as the fragment tag.
        boolean shown = activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName()) != null;
        if (shown) {
            ((RateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName())).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown;
    }

    @Test
    public void showsTheDialogWhenTheConfigAllows() {
        assertEquals(true, shown(true));
        // Each shown dialog raises total_show_cnt, which is stored as a string.
        assertEquals("1", PreferenceHelper.get(activity, "sp_rate_prefs", "total_show_cnt"));
    }

    @Test
    public void refusesOnceRated() {
        RateManager.markAlreadyRated(activity);
        assertEquals(false, shown(true));
    }

    @Test
    public void refusesOnAPageTheConfigLeavesOut() {
        config.put("rate_position", "0");   // share pages only
        assertEquals(false, shown(true));
        assertEquals(true, shown(false));
    }

    @Test
    public void refusesOnAnotherLaunchCount() {
        // rate_time 2 matches only the second launch, and this test runs on the first.
        config.put("rate_time", "2");
        assertEquals(false, shown(true));
        config.put("rate_time", "101");   // 100 + n: from the n-th launch on
        assertEquals(true, shown(true));
    }

    @Test
    public void waitsForTheNthVisitOfThePage() {
        // A home-page show time of 2 skips the first home visit and shows on the second.
        config.put("rate_homepage_showtime", "2");
        assertEquals(false, shown(true));
        assertEquals(true, shown(true));
    }

    @Test
    public void keepsTheDailyCapAndTheInterval() {
        config.put("rate_max_times_pday", "1");
        assertEquals(true, shown(true));
        assertEquals(false, shown(true));   // capped: the interval counter jumps past the interval
        assertEquals("3", PreferenceHelper.get(activity, "sp_rate_prefs", "show_interval_times"));
        // -1 lifts the daily cap.
        config.put("rate_max_times_pday", "-1");
        assertEquals(true, shown(true));    // so the next uncapped call passes the interval gate
        assertEquals(false, shown(true));   // then waits 2 calls
        assertEquals(false, shown(true));
        assertEquals(true, shown(true));
    }

    @Test
    public void marksRatedAtTheTotalLimit() {
        config.put("rate_max_times", "2");
        // An interval of 0 lets back-to-back calls show. After the second show the total of 2 is
        // reached and the rated flag is written, which blocks the third call.
        config.put("rate_interval", "0");
        assertEquals(true, shown(true));
        assertNull(PreferenceHelper.get(activity, "sp_rate_prefs", "is_already_rate"));
        assertEquals(true, shown(true));
        assertNotNull(PreferenceHelper.get(activity, "sp_rate_prefs", "is_already_rate"));
        assertEquals(false, shown(true));
    }
}
