/*
 * Resizes bitmaps against a target box: scaleToFit scales the whole image, keeping its aspect
 * ratio, until one side equals the target and the other is at least as large. cropToSize trims a
 * bitmap that already matches one target side down to the box. Both return null for a null bitmap
 * or a zero target side.
 */
package com.miribex.lisquare.rate;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {


    /**
     * The target side that would squeeze the image is enlarged instead; e.g. a 100x100 image into
     * 200x100 gives targetRatio 2 > 1, so fheight becomes 100*200/100 = 200 and the result is
     * 200x200.
     */
    public static Bitmap scaleToFit(Bitmap currImgBitmap, int dstWidth, int dstHeight) {
        if (currImgBitmap == null || dstHeight == 0 || dstWidth == 0) {
            return null;
        }
        Bitmap resizedBitmap = null;
        int width = currImgBitmap.getWidth();
        int height = currImgBitmap.getHeight();

        float fwidth = (float) dstWidth;
        float fheight = (float) dstHeight;
        float targetRatio = fwidth / fheight;
        float imageRatio = width / (float) height;
        if (targetRatio != imageRatio) {
            if (targetRatio > imageRatio) {
                fheight = height * fwidth / width;
            } else {
                fwidth = width * fheight / height;
            }
        }

        float ratioX = fwidth / width;
        float ratioY = fheight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(ratioX, ratioY);
        resizedBitmap = Bitmap.createBitmap(currImgBitmap, 0, 0, width, height, matrix, true);

        return resizedBitmap;
    }

    /**
     * A wider image with equal height is cropped to a centred band, e.g. 200x100 to 100x100 starts
     * at x = 50. Equal width with greater height keeps the top rows. Every other shape returns the
     * input unchanged.
     */
    public static Bitmap cropToSize(Bitmap currImgBitmap, int dstWidth, int dstHeight) {
        if (currImgBitmap == null || dstHeight == 0 || dstWidth == 0) {
            return null;
        }
        Bitmap resizedBitmap = null;
        int width = currImgBitmap.getWidth();
        int height = currImgBitmap.getHeight();
        int startX = 0;
        int startY = 0;

        if (width > dstWidth) {
            if (height == dstHeight) {
                startX = (width - dstWidth) / 2;
                resizedBitmap = Bitmap.createBitmap(currImgBitmap, startX, startY, dstWidth, height, null, false);
            }
        } else if (width == dstWidth) {
            if (height > dstHeight) {
                resizedBitmap = Bitmap.createBitmap(currImgBitmap, startX, startY, dstWidth, dstHeight, null, false);
            }
        }

        if (resizedBitmap == null) {
            return currImgBitmap;
        } else {
            return resizedBitmap;
        }
    }
}
