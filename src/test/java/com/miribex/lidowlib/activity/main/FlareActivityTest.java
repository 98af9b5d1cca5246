/*
 * Tests the flare screen with native graphics, so pixel reads give real drawn values. Accepting
 * the first flare group must change the sampled pixel and recycle the old picture, while cancel
 * must keep the same bitmap unrecycled.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlareActivityTest {

    @Test
    public void acceptDrawsTheFlareGroupOnThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showFlareFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        assertTrue(screen instanceof FlareActivity);
        Bitmap picture = BitmapCache.sourceBitmap;
        // The pixel is read before the flare is applied, to give the later check a baseline.
        int before = picture.getPixel(150, 100);
        // Position 0 is the first group in hrzListView.
        EditorHost.clickItem(screen, R.id.hrzListView, 0);
        EditorHost.click(screen, R.id.accept);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        // Only this one point is compared, so the test passes as soon as the flare changes it.
        assertNotEquals(before, BitmapCache.sourceBitmap.getPixel(150, 100));
        assertTrue(picture.isRecycled());
    }

    @Test
    public void cancelKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showFlareFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        Bitmap picture = BitmapCache.sourceBitmap;
        EditorHost.clickItem(screen, R.id.hrzListView, 0);
        EditorHost.click(screen, R.id.cancel);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }
}
