/*
 * Checks two library pieces. HueFilter.setHueRotate must leave the matrix unchanged at zero, keep
 * grey and clamp large angles. SquareManager must return one shared config 960 wide, and
 * ActivityFather must run its pause and resume hooks along with the lifecycle.
 */
package com.miribex.libsquare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.ColorMatrix;

import com.miribex.libsquare.activity.ActivityFather;
import com.miribex.libsquare.filter.HueFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibSquarePartsTest {

    /**
     * Counts each call of the two hooks so the lifecycle test can check how often they ran.
     */
    public static class HookActivity extends ActivityFather {
        int pauses;
        int resumes;

        @Override
        protected void onAppPause() {
            pauses++;
        }

        @Override
        protected void onAppResume() {
            resumes++;
        }
    }

    @Test
    public void hueRotationKeepsGreyAndClampsTheAngle() {
        ColorMatrix zero = new ColorMatrix();
        HueFilter.setHueRotate(zero, 0);
        // The 0f tolerance demands exactly the identity matrix.
        assertArrayEquals(new ColorMatrix().getArray(), zero.getArray(), 0f);

        ColorMatrix half = new ColorMatrix();
        HueFilter.setHueRotate(half, 90);
        float[] m = half.getArray();
        // The first row's RGB weights (indices 0 to 2 of the 4×5 array) must sum to 1, so an input
        // with equal R, G and B keeps its red value.
        assertEquals(1f, m[0] + m[1] + m[2], 0.01f);
        ColorMatrix beyond = new ColorMatrix();
        HueFilter.setHueRotate(beyond, 500);
        ColorMatrix limit = new ColorMatrix();
        HueFilter.setHueRotate(limit, 180);
        // Equal matrices for 500 and 180 show that angles above 180 are expected to be cut to 180.
        assertArrayEquals(limit.getArray(), beyond.getArray(), 0.0001f);
    }

    @Test
    public void squareSettingsAreSharedAndHooksFollowTheLifecycle() {
        assertSame(SquareManager.getInstance().getConfig(), SquareManager.getInstance().getConfig());
        assertEquals(960, SquareManager.getInstance().getConfig().getWidth());
        // setup() runs create, start and resume, and pause() follows, so each hook should have run
        // exactly once.
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().pause().get();
        assertEquals(1, activity.resumes);
        assertEquals(1, activity.pauses);
    }
}
