/*
 * Defines a border resource whose constructor passes its Context to the inherited setContext. The
 * icon bitmap is served by the image-resource base class.
 */
package com.miribex.lib.border;

import android.content.Context;
import android.graphics.Bitmap;

public class BorderItem extends BorderResource {
    public BorderItem(Context context) {
        setContext(context);
    }

    public void setName(String name) {
    }

    public void setOrder(int order) {
    }

    public void setColor(int color) {
    }

    public void setPadding(int padding) {
    }

    public void setSize(int size) {
    }

    public void setTitle(String title) {
    }

    public void setPath(String path) {
    }

    public void setUrl(String url) {
    }

    public void setLabel(String label) {
    }

    public void setKey(String key) {
    }

    public void setTag(String tag) {
    }

    public void setDescription(String description) {
    }

    public void setMargin(int margin) {
    }

    /**
     * Only delegates to WBImageRes's getIconBitmap(), with the result typed as Bitmap.
     */
    @Override
    public Bitmap getIconBitmap() {
        return super.getIconBitmap();
    }
}
