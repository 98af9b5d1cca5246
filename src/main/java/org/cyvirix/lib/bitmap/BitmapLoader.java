/*
 * Decodes an image Uri by reading its stream twice. The first read gets only the bounds and picks
 * a power-of-two inSampleSize; the second decodes, and BitmapUtil.scaleBitmap then brings the
 * longer side down to maxSide. Read, permission and out-of-memory failures all become a null
 * result.
 */
package org.cyvirix.lib.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image Uri (content:, file:, android.resource:) so that its longer side is at most
 * maxSide: a power-of-two sample first, then an exact scale.
 */
public class BitmapLoader {

    /**
     * Returns null when the Uri is null or cannot be read or decoded.
     */
    public static Bitmap load(Context context, Uri uri, int maxSide) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(resolver, uri, bounds);
            // The bounds decode fills outWidth and outHeight without allocating pixels; a longer
            // side of zero or less means nothing could be decoded.
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            if (longer <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (maxSide > 0) {
                // Doubles the sample while the halved image still reaches maxSide, so the decoded
                // longer side stays at or above maxSide. For 4000 px and maxSide 1000, 4000/2=2000
                // and 4000/4=1000 qualify but 4000/8=500 does not, so the sample is 4, giving 1000
                // px.
                while (longer / (options.inSampleSize * 2) >= maxSide) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap = decode(resolver, uri, options);
            if (bitmap == null || maxSide <= 0) {
                return bitmap;
            }
            Bitmap scaled = BitmapUtil.scaleBitmap(bitmap, maxSide);
            // scaleBitmap returns the same object when the bitmap already fits, and recycling it
            // then would destroy the result; only a distinct copy lets the decoded one go.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            return scaled;
        } catch (IOException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options)
            throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
