/*
 * Wraps the library bitmap saver so a caller's SaveProgressListener gets progress and the result.
 * It reports 0 before handing off, and on success reports 100 followed by the path and uri.
 */
package com.miribex.lidowlib.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.bitmap.output.save.SaveCallback;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;

/**
 * Saves into Pictures/<app name> through the library saver, reporting progress 0 at the start and
 * 100 once written, then the saver's result.
 */
public class BitmapSaver {

    /**
     * The listener must not be null, since it is called before the save starts.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SaveDIR dir, Bitmap.CompressFormat format,
                                  final SaveProgressListener listener) {
        listener.onProgress(0);
        // The library class shares this class's name, so it is called by its full package path.
        org.cyvirix.lib.bitmap.output.save.BitmapSaver.save(context, bitmap, dir,
                context.getString(R.string.app_name), format, new SaveCallback() {
                    @Override
                    public void onSaved(String path, Uri uri) {
                        listener.onProgress(100);
                        listener.onSaved(path, uri);
                    }

                    @Override
                    public void onError(Exception e) {
                        listener.onError(e);
                    }
                });
    }
}
