package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertFalse;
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
public class GradientFilterActivityTest {

    @Test
    public void acceptPutsTheBlendedPictureInTheEditor() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showTextFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        assertTrue(screen instanceof GradientFilterActivity);
        Bitmap picture = BitmapCache.sourceBitmap;
        EditorHost.clickItem(screen, R.id.hrzListView, 2);
        EditorHost.click(screen, R.id.overlayAccept);

        assertNull(EditorHost.screen(editor));
        editor.showReverseFragment();
        assertNotSame(picture, BitmapCache.sourceBitmap);
        assertTrue(picture.isRecycled());
        assertNull(BitmapCache.resultBitmap);
    }

    @Test
    public void backKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showTextFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        EditorHost.click(EditorHost.screen(editor), R.id.light_leak_back);

        assertNull(EditorHost.screen(editor));
        editor.showReverseFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }
}
