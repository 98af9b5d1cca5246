/*
 * Tests FilterFactory and AdjustValue. applyFilter must deliver a new bitmap of the same size to
 * its listener on the main looper. createFilter must build the soft-light blend filter for
 * BLEND_SOFT_LIGHT. Each adjust mapping must give its neutral value at the slider's starting
 * position. The listener records its bitmap, and whether it ran on the main looper, into one-slot
 * arrays that waitForPost polls.
 */
package org.cyvirix.instafilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterFactoryTest {

    private final Bitmap[] posted = new Bitmap[1];
    private final boolean[] onMainThread = new boolean[1];

    private final OnPostFilteredListener listener = new OnPostFilteredListener() {
        @Override
        public void postFiltered(Bitmap bitmap) {
            posted[0] = bitmap;
            // Comparing the loopers by identity tells whether the callback ran on the main thread
            // rather than on a worker thread.
            onMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
        }
    };

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), and idles the paused main looper on
     * each pass so that posted work runs. It stops as soon as a bitmap arrives. On timeout it
     * returns quietly and leaves the assertions to fail.
     */
    private void waitForPost() throws InterruptedException {
        for (int i = 0; i < 500 && posted[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appliedFilterReachesListenerOnMainLooper() throws Exception {
        Bitmap source = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        source.setPixel(1, 1, Color.RED);

        FilterFactory.applyFilter(RuntimeEnvironment.getApplication(), source, GPUFilterType.VIVID, listener);
        waitForPost();

        assertNotSame(source, posted[0]);
        assertEquals(4, posted[0].getWidth());
        assertEquals(Color.RED, posted[0].getPixel(1, 1));
        assertTrue(onMainThread[0]);
    }

    @Test
    public void softLightTypeBuildsTheSoftLightBlendFilter() {
        // FilterActivity casts createFilter's answer for BLEND_SOFT_LIGHT.
        assertTrue(FilterFactory.createFilter(RuntimeEnvironment.getApplication(),
                GPUFilterType.BLEND_SOFT_LIGHT) instanceof GPUImageSoftLightBlendFilter);
    }

    @Test
    public void adjustSlidersStartAtTheNeutralValue() {
        // Sliders starting at 50 in AdjustFragment.
        assertEquals(0f, AdjustValue.getBrightness(50), 0f);
        assertEquals(1f, AdjustValue.getContrast(50), 0f);
        assertEquals(1f, AdjustValue.getSaturation(50), 0f);
        assertEquals(0f, AdjustValue.getExposure(50), 0f);
        assertEquals(0f, AdjustValue.getTint(50), 0f);
        assertEquals(0f, AdjustValue.getSharpness(50), 0f);
        assertEquals(1f, AdjustValue.getGamma(50), 0f);
        assertEquals(1f, AdjustValue.getRed(50), 0f);
        // Sliders starting at 0; the vignette starts where AdjustFragment creates it.
        assertEquals(0f, AdjustValue.getHue(0), 0f);
        assertEquals(0f, AdjustValue.getShadows(0), 0f);
        // Highlights runs the other way from most sliders: 1 at slider 0 and 0 at slider 100.
        assertEquals(1f, AdjustValue.getHighlights(0), 0f);
        assertEquals(0.75f, AdjustValue.getVignetteStart(0), 0f);
        // Edges.
        assertEquals(0f, AdjustValue.getSaturation(0), 0f);
        // Hue runs from 0 up to 360 at 100, and the tolerance allows for float rounding in that
        // mapping.
        assertEquals(360f, AdjustValue.getHue(100), 0.001f);
        assertEquals(0f, AdjustValue.getHighlights(100), 0f);
    }
}
