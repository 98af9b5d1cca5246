/*
 * Robolectric tests for the main screen's three-page ViewPager and its tab labels, the back key
 * order, the "fragmentName" extra, permission results and the rate prompt. The start helper builds
 * the activity and idles the main looper, so work posted during startup has run before any check.
 * Labels 1 to 3 track pages 0 to 2.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miribex.lisquare.R;
import com.miribex.lisquare.rate.RateDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The idle after setup runs callbacks posted during start, such as the remote config result
     * the rate test needs.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int page(MainActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    private void back(MainActivity activity) {
        // Calls onKeyDown directly with a back-key down event instead of dispatching it through
        // the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchOnClickAndSwipe() {
        MainActivity activity = start(null);
        // The screen opens on the middle page, index 1. The effect tab must move to page 0, and
        // only the matching label may be selected.
        assertEquals(1, page(activity));
        assertTrue(activity.findViewById(R.id.tab_label_2).isSelected());
        activity.findViewById(R.id.effect_tab).performClick();
        assertEquals(0, page(activity));
        assertTrue(activity.findViewById(R.id.tab_label_1).isSelected());
        assertFalse(activity.findViewById(R.id.tab_label_2).isSelected());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);   // as a swipe ends
        assertTrue(activity.findViewById(R.id.tab_label_3).isSelected());
        assertFalse(activity.findViewById(R.id.tab_label_1).isSelected());
    }

    @Test
    public void backHidesTheLoadingViewThenGoesHomeThenFinishes() {
        MainActivity activity = start(null);
        // Back works in three steps. From page 2 with the loading view shown, the first back only
        // hides the loading view and stays on page 2. The second goes to page 1 and does not
        // finish. The third finishes the screen.
        activity.findViewById(R.id.set_tab).performClick();
        activity.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
        back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        assertEquals(2, page(activity));
        back(activity);
        assertEquals(1, page(activity));
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void effectsExtraOpensTheEffectsTab() {
        // "Effects" must open page 0 instead of the default page 1.
        MainActivity activity = start(new Intent().putExtra("fragmentName", "Effects"));
        assertEquals(0, page(activity));
        assertTrue(activity.findViewById(R.id.tab_label_1).isSelected());
    }

    @Test
    public void grantedPermissionReachesTheAskingTab() {
        MainActivity activity = start(null);
        // The pick button asks for permissions. The test grants whatever was requested and answers
        // with two GRANTED results, one for each of the two permissions requested. The screen must
        // then start the gallery for a result.
        activity.findViewById(R.id.activity_home_pick_square).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());   // the gallery
    }

    @Test
    public void ratePromptFollowsTheConfigFetch() {
        // The default is set before start, so the fetch that start's idle completes sees
        // rate_position "1". The rate dialog must then be added under its class name as tag.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("rate_position", "1"));
        MainActivity activity = start(null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName()));
    }
}
