/*
 * Checks that BitmapLoader.load decodes a file Uri scaled down so its longer side fits the given
 * maximum, and that it gives null when the file does not exist.
 */
package org.cyvirix.lib.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BitmapLoaderTest {

    @Test
    public void decodesFileUriWithLongerSideAtMostMaxSide() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Bitmap bitmap = BitmapLoader.load(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 100);
        // Here a 400x200 image meets a maximum of 100. The longer side, the width, becomes 100,
        // and the height keeps the 2:1 ratio at 50.
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
    }

    @Test
    public void missingFileGivesNull() {
        // This file is never created, so the Uri points at nothing.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.png");
        assertNull(BitmapLoader.load(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 100));
    }
}
