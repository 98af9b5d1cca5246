/*
 * Robolectric tests of the light-leak screen opened from the square editor, checking what becomes
 * of the shared BitmapCache.sourceBitmap when the screen is accepted or left with its back button.
 * Each test opens an editor through EditorHost, shows the light-leak fragment and keeps a
 * reference to the current source picture. It then closes the screen and shows the adjust fragment
 * before comparing. Accept must put a new picture in place and recycle the old one, while back
 * must keep the same, unrecycled object.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightLeakActivityTest {

    @Test
    public void acceptPutsTheLightLeakPictureInTheEditor() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showLightLeakFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        assertTrue(screen instanceof LightLeakActivity);
        // Kept before accepting so identity and recycling can be checked once the screen has
        // closed.
        Bitmap picture = BitmapCache.sourceBitmap;
        Bitmap icon = firstIcon(screen);
        EditorHost.clickItem(screen, R.id.hrzListView, 1);
        // Tapping list item 1 must leave the first row's icon as the very same bitmap object.
        assertSame(icon, firstIcon(screen));
        EditorHost.click(screen, R.id.overlayAccept);

        // Accept closes the screen, so EditorHost.screen finds no fragment.
        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        assertNotSame(picture, BitmapCache.sourceBitmap);
        // The old picture is recycled, so any other holder of that reference may no longer draw
        // it.
        assertTrue(picture.isRecycled());
    }

    private static Bitmap firstIcon(Fragment screen) {
        // The list's first child is taken as a row ViewGroup, and its first child holds the
        // ImageView; getView() needs the fragment's view to exist, and the cast throws
        // ClassCastException if the drawable is not a BitmapDrawable.
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.getView().findViewById(R.id.hrzListView)).getChildAt(0);
        ImageView image = row.getChildAt(0).findViewById(R.id.light_leak_item_img);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void backKeepsThePicture() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showLightLeakFragment();
        EditorHost.settle();
        Bitmap picture = BitmapCache.sourceBitmap;
        EditorHost.click(EditorHost.screen(editor), R.id.light_leak_back);

        assertNull(EditorHost.screen(editor));
        editor.showAdjustFragment();
        // Unlike accept, back leaves the cached picture as the same object and does not recycle
        // it.
        assertSame(picture, BitmapCache.sourceBitmap);
        assertFalse(picture.isRecycled());
    }
}
