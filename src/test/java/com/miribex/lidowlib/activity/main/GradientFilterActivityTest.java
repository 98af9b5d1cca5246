/*
 * Tests the gradient screen inside the editor, with accept after picking the third item and with
 * its back button. It also tests GradientRenderer directly, checking that a gradient built from a
 * SoftLightFilterTask's shadow, mid and highlight colours shows each one at the expected place.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.filter.SoftLightFilterTask;
import com.miribex.lidowlib.view.GradientRenderer;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class GradientFilterActivityTest {

    @Test
    public void acceptPutsTheBlendedPictureInTheEditor() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showGradientFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        assertTrue(screen instanceof GradientFilterActivity);
        Bitmap picture = BitmapCache.sourceBitmap;
        // Position 2 is the third item of hrzListView.
        EditorHost.clickItem(screen, R.id.hrzListView, 2);
        EditorHost.click(screen, R.id.overlayAccept);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertNotSame(picture, BitmapCache.sourceBitmap);
        assertTrue(picture.isRecycled());
        // After accepting, the result cache is expected to be cleared, so a later screen finds no
        // leftover result.
        assertNull(BitmapCache.resultBitmap);
    }

    @Test
    public void backKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showGradientFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        // light_leak_back is this screen's back button.
        EditorHost.click(EditorHost.screen(editor), R.id.light_leak_back);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fourColourGradientRunsFromShadowThroughMidToHighlight() {
        SoftLightFilterTask task = new SoftLightFilterTask();
        task.setShadowLevel(Color.RED);
        task.setMidLevel(Color.GREEN);
        task.setHighlightLevel(Color.BLUE);
        // The checks below assume the bitmap is at least 151 px in each direction.
        Bitmap gradient = new GradientRenderer().renderGradient(task, 0, 0.5f, 0.6f, 1f, true);

        // Red at (150, 150), green at (150, 75) and blue at (0, 0): the colours move from shadow
        // to highlight going up the image.
        assertEquals(Color.RED, gradient.getPixel(150, 150));
        assertEquals(Color.GREEN, gradient.getPixel(150, 75));
        assertEquals(Color.BLUE, gradient.getPixel(0, 0));
    }
}
