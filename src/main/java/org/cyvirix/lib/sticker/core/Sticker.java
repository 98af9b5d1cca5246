package org.cyvirix.lib.sticker.core;

import android.graphics.Bitmap;

/**
 * Something drawn on a StickerCanvasView: a bitmap with its size.
 */
public class Sticker {

    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
