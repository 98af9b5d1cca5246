/*
 * Checks the crop screen inside the square editor. Picking a ratio from its bottom strip and
 * accepting must leave a square picture in BitmapCache.sourceBitmap. Leaving through the back
 * button must keep the original bitmap unrecycled.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void squareRatioCropsThePictureInTheEditor() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showCropFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        // The ratio bar: original, free, golden, 1:1, ...
        ViewGroup strip = (ViewGroup) screen.getView().findViewById(R.id.bottomImageLayout);
        ((ViewGroup) strip.getChildAt(0)).getChildAt(3).performClick();
        EditorHost.click(screen, R.id.overlayAccept);

        assertNull(EditorHost.screen(editor));
        editor.showCropFragment();
        Bitmap cropped = BitmapCache.sourceBitmap;
        assertEquals(cropped.getHeight(), cropped.getWidth());
        // A square cut from the 300×200 picture is expected to take the shorter side, 200, for
        // both sides; the tolerance of 1 allows rounding.
        assertEquals(200, cropped.getHeight(), 1);
    }

    @Test
    public void backKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showCropFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        // overlayBack closes the screen without cropping.
        EditorHost.click(EditorHost.screen(editor), R.id.overlayBack);

        assertNull(EditorHost.screen(editor));
        editor.showCropFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }
}
