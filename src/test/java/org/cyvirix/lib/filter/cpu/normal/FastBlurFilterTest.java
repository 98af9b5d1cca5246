/*
 * Checks that FastBlurFilter.blur, called with true as its third argument, returns the very bitmap
 * it was given, blurred in place across a hard black-to-white edge.
 */
package org.cyvirix.lib.filter.cpu.normal;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastBlurFilterTest {

    @Test
    public void blursEdgeIntoMutableInput() {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 20; x++) {
                // Columns 0 to 9 are black and columns 10 to 19 white, so the edge lies between x
                // = 9 and x = 10.
                bitmap.setPixel(x, y, x < 10 ? Color.BLACK : Color.WHITE);
            }
        }
        Bitmap result = FastBlurFilter.blur(bitmap, 4, true);

        assertSame(bitmap, result);
        int red = Color.red(result.getPixel(9, 10));
        // Next to the edge the black side turns grey; far from it, it stays black.
        assertTrue(red > 40 && red < 215);
        // Column 0 lies nine columns from the edge, beyond the radius of 4.
        assertTrue(Color.red(result.getPixel(0, 10)) < 10);
    }
}
