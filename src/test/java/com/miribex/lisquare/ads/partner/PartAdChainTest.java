/*
 * Checks that the ad chain for the "share_native" placement puts an ad into a container, moves to
 * the next configured network when one gives no ad, and reloads after the ad is clicked. Each test
 * starts the chain with loadNext and then drains the main looper so that posted work runs. It then
 * inspects the container's children. Remote-config defaults are the only input that varies: setUp
 * empties them and configure replaces them with a single key.
 */
package com.miribex.lisquare.ads.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miribex.lisquare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartAdChainTest {
    private FrameLayout container;

    @Before
    public void setUp() {
        // Emptying the defaults before each test stops a key set by configure in an earlier test
        // from reaching the next one, so the first and third tests run with no configured ad list.
        FirebaseRemoteConfig.getInstance().setDefaults(new HashMap<String, Object>());
        // Attached to a window, as on the share screen: a detached view holds its posted tasks.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Replaces the remote-config defaults with one key/value pair, which the chain reads when it
     * is constructed or loaded.
     */
    private void configure(String key, String value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        FirebaseRemoteConfig.getInstance().setDefaults(values);
    }

    @Test
    public void firstConfiguredAdFillsTheContainer() {
        new PartAdChain("share_native", RuntimeEnvironment.getApplication(), container).loadNext();
        // Drains the queued main-thread tasks so the posted load finishes before the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        // With nothing configured, the ad shown is an AdMob one whose headline carries its unit
        // id.
        assertTrue(((TextView) adView.getHeadlineView()).getText().toString().contains("ca-app-pub-"));
    }

    @Test
    public void noFillMovesOnToTheNextAd() {
        // The admob entry is expected to give no ad, so the chain must fall through to the second
        // entry, whose title reads "Ad " followed by its unit id.
        configure("share_native_ads", "[{\"network\":\"admob\",\"unitId\":\"\"},{\"network\":\"facebook\",\"unitId\":\"fb_unit\"}]");
        new PartAdChain("share_native", RuntimeEnvironment.getApplication(), container).loadNext();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = container.findViewById(R.id.adfb_title);
        assertEquals("Ad fb_unit", title.getText().toString());
    }

    @Test
    public void clickRemovesTheAdAndReloadsTheChain() {
        new PartAdChain("share_native", RuntimeEnvironment.getApplication(), container).loadNext();
        shadowOf(Looper.getMainLooper()).idle();

        // The click must remove the ad at once, before the looper is idled again.
        container.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(0, container.getChildCount());

        // The reload is delayed: advancing the fake clock by one second lets it run and put a new
        // AdMob view in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
    }
}
