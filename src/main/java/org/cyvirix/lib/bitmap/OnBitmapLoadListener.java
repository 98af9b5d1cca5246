package org.cyvirix.lib.bitmap;

import android.graphics.Bitmap;

/**
 * Answer of AsyncBitmapLoader, on the UI thread; the bitmap is null when loading failed.
 */
public interface OnBitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);
}
