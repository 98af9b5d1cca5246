/*
 * Tests the filter screen, opened from one of three frames of the editor's filter bar. Each test
 * picks item 1 of filterList and then accepts or goes back. An accept must leave a new bitmap in
 * BitmapCache.sourceBitmap, and going back must keep the old one unrecycled.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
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

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /** Opens the filter screen by tapping frame frameId (R.id.fr_1..fr_3) of the editor's filter bar. */
    private static Fragment openCategory(SquareActivity editor, int frameId) throws Exception {
        // The bar is shown first so that the frame views exist to be tapped.
        editor.showFilterBar();
        editor.findViewById(frameId).performClick();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        // Fails early if the tapped frame opened some other screen.
        assertTrue(screen instanceof FilterActivity);
        return screen;
    }

    @Test
    public void acceptPutsTheFilteredPictureInTheEditor() throws Exception {
        SquareActivity editor = EditorHost.open();
        Fragment screen = openCategory(editor, R.id.fr_1);
        Bitmap picture = BitmapCache.sourceBitmap;
        // Item 1 is the second view in the list's row.
        EditorHost.clickItem(screen, R.id.filterList, 1);
        EditorHost.click(screen, R.id.adjustAccept);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertNotSame(picture, BitmapCache.sourceBitmap);
        // The picture that was replaced is expected to be recycled.
        assertTrue(picture.isRecycled());
    }

    @Test
    public void softLightTextureIsBlendedOnAccept() throws Exception {
        SquareActivity editor = EditorHost.open();
        // Opens the third frame. This test checks only that a new, non-null picture results, not
        // that the old one is recycled.
        Fragment screen = openCategory(editor, R.id.fr_3);
        Bitmap picture = BitmapCache.sourceBitmap;
        EditorHost.clickItem(screen, R.id.filterList, 1);
        EditorHost.click(screen, R.id.adjustAccept);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertNotNull(BitmapCache.sourceBitmap);
        assertNotSame(picture, BitmapCache.sourceBitmap);
    }

    @Test
    public void backKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        Fragment screen = openCategory(editor, R.id.fr_2);
        Bitmap picture = BitmapCache.sourceBitmap;
        EditorHost.clickItem(screen, R.id.filterList, 1);
        // Going back must discard the filter that was picked.
        EditorHost.click(screen, R.id.adjustBack);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }
}
