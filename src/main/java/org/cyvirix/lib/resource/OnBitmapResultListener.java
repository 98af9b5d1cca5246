package org.cyvirix.lib.resource;

import android.graphics.Bitmap;

/**
 * Receives a bitmap a resource has made.
 */
public interface OnBitmapResultListener {
    void onBitmapResult(Bitmap bitmap);
}
