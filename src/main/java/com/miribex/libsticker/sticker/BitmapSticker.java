package com.miribex.libsticker.sticker;

import org.cyvirix.lib.sticker.core.Sticker;

/**
 * A picture sticker placed on a view of the given width.
 */
public class BitmapSticker extends Sticker {

    private final int viewWidth;

    public BitmapSticker(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
