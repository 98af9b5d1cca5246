/*
 * Loads a bitmap off the UI thread: each call starts a new thread that runs BitmapLoader.load,
 * then posts the result (null on failure) to a Handler on the main looper, so the listener is
 * called on the UI thread.
 */
package org.cyvirix.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs BitmapLoader.load on a background thread and answers on the UI thread.
 */
public class AsyncBitmapLoader {

    public static void loadBitmap(final Context context, final Uri uri, final int maxSide,
                                  final OnBitmapLoadListener listener) {
        // Created on the calling thread but bound to the main looper, so delivery still reaches
        // the UI thread when loadBitmap is called from a worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapLoader.load(context, uri, maxSide);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBitmapLoaded(bitmap);
                        }
                    }
                });
            }
        }).start();
    }
}
