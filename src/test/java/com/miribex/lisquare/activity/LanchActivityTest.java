/*
 * Robolectric tests for the launch screen: when it hands over to MainActivity and when it
 * finishes, the size of its background bitmap, and its privacy policy link.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.miribex.lisquare.R;

import org.cyvirix.lib.screen.DensityUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LanchActivityTest {
    @Test
    public void handsOverToTheMainScreenThenFinishes() {
        LanchActivity activity = Robolectric.buildActivity(LanchActivity.class).setup().get();
        // The looper is advanced in steps. At 1000 ms nothing has started; by 2000 ms MainActivity
        // has started but this screen is not yet finishing; by 4000 ms it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fillsTheScreenAndOpensThePolicy() {
        LanchActivity activity = Robolectric.buildActivity(LanchActivity.class).setup().get();
        BitmapDrawable bg = (BitmapDrawable) activity.findViewById(R.id.id_bg_layout).getBackground();
        // The background bitmap must match the screen size reported by DensityUtil in both width
        // and height.
        assertEquals(DensityUtil.getScreenWidth(activity), bg.getBitmap().getWidth());
        assertEquals(DensityUtil.getScreenHeight(activity), bg.getBitmap().getHeight());
        activity.findViewById(R.id.id_policy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The policy link must open a view intent whose URL ends in PrivacyPolicy.html.
        assertTrue(policy.getDataString().endsWith("PrivacyPolicy.html"));
    }
}
