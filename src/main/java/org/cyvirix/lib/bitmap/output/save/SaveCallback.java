package org.cyvirix.lib.bitmap.output.save;

import android.net.Uri;

/**
 * Result of BitmapSaver.save, on the UI thread.
 */
public interface SaveCallback {
    void onSaved(String path, Uri uri);

    void onError(Exception e);
}
