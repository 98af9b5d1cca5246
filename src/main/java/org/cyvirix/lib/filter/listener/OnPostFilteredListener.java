package org.cyvirix.lib.filter.listener;

import android.graphics.Bitmap;

/**
 * Receives the filtered bitmap.
 */
public interface OnPostFilteredListener {
    void postFiltered(Bitmap bitmap);
}
