package org.cyvirix.lib.cache;

import android.graphics.Bitmap;

/**
 * Process-wide hand-off of bitmaps between screens.
 */
public class BitmapCache {
    public static Bitmap sourceBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap bitmap;
}
