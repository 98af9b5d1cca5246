/*
 * Tests the adjust screen inside the square editor. Each test opens the editor on a fresh picture
 * through EditorHost, opens the screen and then accepts, cancels or presses back. An applied
 * change must replace BitmapCache.sourceBitmap and recycle the old bitmap, while no change must
 * leave the same bitmap in place and unrecycled. The tests read the cache only after reopening a
 * screen with showAdjustFragment.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustFragmentTest {

    @Test
    public void acceptPutsTheAdjustedPictureInTheEditor() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showAdjustFragment();
        EditorHost.settle();
        // Captured after settling, so it is the picture the open screen is working on.
        Bitmap picture = BitmapCache.sourceBitmap;
        Fragment screen = EditorHost.screen(editor);
        ((SeekBar) screen.getView().findViewById(R.id.seekBarAdjust)).setProgress(80);
        EditorHost.click(screen, R.id.adjustAccept);

        // Null means no fragment is left in fragment_layout, so the screen has closed.
        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertNotSame(picture, BitmapCache.sourceBitmap);
        // Once replaced, the old picture is expected to be recycled.
        assertTrue(picture.isRecycled());
    }

    @Test
    public void acceptWithEverySliderAtItsStartKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showAdjustFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        // No slider is touched before accepting, so nothing should change.
        EditorHost.click(EditorHost.screen(editor), R.id.adjustAccept);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }

    @Test
    public void cancelKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showAdjustFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        Fragment screen = EditorHost.screen(editor);
        ((SeekBar) screen.getView().findViewById(R.id.seekBarAdjust)).setProgress(80);
        // Cancel must drop the slider change made just before it.
        EditorHost.click(screen, R.id.adjustCancel);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }

    @Test
    public void backClosesTheScreenAndKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showAdjustFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        assertNotNull(EditorHost.screen(editor));
        // The back key goes to the editor itself, and the settle that follows lets the fragment
        // removal complete.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        EditorHost.settle();

        assertNull(EditorHost.screen(editor));
        assertFalse(picture.isRecycled());
    }
}
