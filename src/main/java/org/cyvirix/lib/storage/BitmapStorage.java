package org.cyvirix.lib.storage;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Keeps bitmaps in memory by key. It stores and hands out copies, so callers may recycle the
 * bitmaps they pass in or get back.
 */
public class BitmapStorage {

    private static final HashMap<String, Bitmap> store = new HashMap<String, Bitmap>();

    public static synchronized void save(String key, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        clear(key);
        store.put(key, bitmap.copy(configOf(bitmap), false));
    }

    /**
     * Returns a new copy of the stored bitmap, or null when there is none.
     */
    public static synchronized Bitmap load(String key) {
        if (!exists(key)) {
            return null;
        }
        Bitmap stored = store.get(key);
        return stored.copy(configOf(stored), true);
    }

    public static synchronized boolean exists(String key) {
        Bitmap stored = store.get(key);
        return stored != null && !stored.isRecycled();
    }

    public static synchronized void clear(String key) {
        Bitmap stored = store.remove(key);
        if (stored != null && !stored.isRecycled()) {
            stored.recycle();
        }
    }

    private static Bitmap.Config configOf(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }
}
