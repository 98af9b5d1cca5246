/*
 * Saves a bitmap in the background. A new thread writes it as a file named by the current time
 * under Pictures/<folderName> in shared storage and asks the media scanner to index it. It then
 * posts onSaved with the path and file Uri, or onError with the exception, to the UI thread.
 */
package org.cyvirix.lib.bitmap.output.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to <dir>/<folder>/<timestamp>.png|jpg on a background thread, lets the media
 * scanner know, and answers on the UI thread.
 */
public class BitmapSaver {

    public static void save(final Context context, final Bitmap bitmap, final SaveDIR dir,
                            final String folderName, final Bitmap.CompressFormat format,
                            final SaveCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = write(bitmap, dir, folderName, format);
                    // Mime type and scan callback are null, so the scan runs on its own and
                    // onSaved is posted without waiting for it.
                    MediaScannerConnection.scanFile(context.getApplicationContext(),
                            new String[]{file.getAbsolutePath()}, null, null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSaved(file.getAbsolutePath(), Uri.fromFile(file));
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, including the IOExceptions thrown by write, is reported once
                    // through onError on the UI thread; e is final so the posted runnable can
                    // capture it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private static File write(Bitmap bitmap, SaveDIR dir, String folderName,
                              Bitmap.CompressFormat format) throws IOException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IOException("no bitmap to save");
        }
        // PICTURESAPPDIR, the only SaveDIR, is Pictures/<folder>.
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), folderName);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        // The extension follows the format: JPEG gives .jpg, PNG gives .png and any other format
        // gives .webp.
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg"
                : (format == Bitmap.CompressFormat.PNG ? ".png" : ".webp");
        // The file name is the current time in milliseconds followed by the extension.
        File file = new File(folder, System.currentTimeMillis() + ext);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 is the highest for the lossy formats, and PNG ignores it; a false return
            // means encoding failed, which becomes an IOException.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        } finally {
            // Closed in finally, so the stream is released whether compress succeeds, fails or
            // throws.
            out.close();
        }
        return file;
    }
}
