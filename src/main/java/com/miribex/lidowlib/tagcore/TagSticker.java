package com.miribex.lidowlib.tagcore;

import android.graphics.Bitmap;

import org.cyvirix.lib.sticker.core.Sticker;

/**
 * A tag on the sticker canvas: a sticker whose label points left or right.
 */
public class TagSticker extends Sticker {
    private TagTextDrawer.TagOrientation tagOrientation = TagTextDrawer.TagOrientation.Left;

    public TagTextDrawer.TagOrientation getTagOrientation() {
        return tagOrientation;
    }

    public void setTagOrientation(TagTextDrawer.TagOrientation tagOrientation) {
        this.tagOrientation = tagOrientation;
    }

    public void release() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        setBitmap(null);
    }
}
