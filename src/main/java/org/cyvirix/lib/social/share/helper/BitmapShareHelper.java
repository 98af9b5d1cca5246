/*
 * Shares an image with the Instagram package through FileShareHelper. shareUri either forwards the
 * Uri untouched or decodes it and hands the bitmap to shareBitmap, which pads it, writes it and
 * sends it; temporary bitmaps are recycled after the share call returns.
 */
package org.cyvirix.lib.social.share.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;

import org.cyvirix.lib.apps.AppPackages;
import org.cyvirix.lib.bitmap.BitmapLoader;

/**
 * Shares an image with Instagram; padSquare first centres it on a white square.
 */
public class BitmapShareHelper {

    /** Longest side a Uri image is decoded at when it has to be padded. */
    private static final int MAX_SIDE = 1080;

    public static void shareUri(Activity activity, Uri uri, boolean padSquare) {
        if (uri == null) {
            return;
        }
        if (!padSquare) {
            FileShareHelper.shareToApp(activity, AppPackages.instagramPackage, uri);
            return;
        }
        Bitmap bitmap = BitmapLoader.load(activity, uri, MAX_SIDE);
        // The share writes the PNG before it returns, so the decoded bitmap is no longer needed
        // and is recycled here.
        shareBitmap(activity, bitmap, true);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap, boolean padSquare) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap out = padSquare ? padToSquare(bitmap) : bitmap;
        FileShareHelper.shareToApp(activity, AppPackages.instagramPackage, out);
        // padToSquare returns the input itself when it is already square, so only a new square is
        // recycled, never the caller's bitmap.
        if (out != bitmap) {
            out.recycle();
        }
    }

    private static Bitmap padToSquare(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == h) {
            return bitmap;
        }
        // Example: 800x600 gives side 800 and draws the image at (0, 100), leaving 100-pixel white
        // bands above and below.
        int side = Math.max(w, h);
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (side - w) / 2f, (side - h) / 2f, null);
        return square;
    }
}
