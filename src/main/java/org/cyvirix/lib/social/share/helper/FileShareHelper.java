package org.cyvirix.lib.social.share.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.miribex.lisquare.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares an image (image/*, EXTRA_STREAM) with one app or through the chooser. Bitmaps are first
 * written as a PNG to the app's cache. A null image does nothing; a missing app shows a toast.
 */
public class FileShareHelper {

    public static void shareToApp(Activity activity, String pkg, Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = sendIntent(uri);
        intent.setPackage(pkg);
        start(activity, intent);
    }

    public static void shareToApp(Activity activity, String pkg, Bitmap bitmap) {
        shareToApp(activity, pkg, writeToCache(activity, bitmap));
    }

    public static void shareWithChooser(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        start(activity, Intent.createChooser(sendIntent(uri), null));
    }

    public static void shareWithChooser(Activity activity, Bitmap bitmap) {
        shareWithChooser(activity, writeToCache(activity, bitmap));
    }

    static Intent sendIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.share_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap to share.png in the external cache (the internal one when there is
     * none) and returns its file Uri, or null when there is no bitmap or the write fails.
     */
    static Uri writeToCache(Activity activity, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File file = new File(dir, "share.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
