/*
 * Checks that BitmapStorage keeps its own copy under a key. Recycling the saved bitmap, or the one
 * load hands out, leaves the entry in place. clear removes the entry, after which load gives null.
 */
package org.cyvirix.lib.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapStorageTest {

    @Test
    public void keepsCopyAfterCallerRecyclesUntilCleared() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        BitmapStorage.save("bordrori", bitmap);
        // The bitmap is recycled right after save, so reading red back shows the store did not
        // keep this very bitmap.
        bitmap.recycle();

        assertTrue(BitmapStorage.exists("bordrori"));
        Bitmap loaded = BitmapStorage.load("bordrori");
        assertEquals(Color.RED, loaded.getPixel(1, 1));
        // What load hands out is the caller's own: recycling it keeps the stored copy.
        loaded.recycle();
        assertTrue(BitmapStorage.exists("bordrori"));

        BitmapStorage.clear("bordrori");
        assertFalse(BitmapStorage.exists("bordrori"));
        assertNull(BitmapStorage.load("bordrori"));
    }
}
