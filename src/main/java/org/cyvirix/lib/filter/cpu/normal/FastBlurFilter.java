package org.cyvirix.lib.filter.cpu.normal;

import android.graphics.Bitmap;

/**
 * Blurs ARGB pixels on the CPU: two passes of a horizontal and vertical box blur (running sums),
 * close to a Gaussian of the given radius.
 */
public class FastBlurFilter {

    /**
     * With reuseInput set and a mutable input, the pixels are written back into the input, which
     * is returned; otherwise a new bitmap is returned. A radius below 1 returns the input as is.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean reuseInput) {
        if (bitmap == null || bitmap.isRecycled() || radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int r = Math.max(1, (radius + 1) / 2);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, w, h, r, 1, w);
            boxBlur(temp, pixels, h, w, r, w, 1);
        }
        Bitmap result = (reuseInput && bitmap.isMutable()) ? bitmap
                : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Blurs each of `lines` lines of `length` pixels; `step` is the distance between neighbours
     * in a line and `lineStep` between the starts of lines. Edges repeat the border pixel.
     */
    private static void boxBlur(int[] src, int[] dst, int length, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[start + clamp(i, length) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int x = 0; x < length; x++) {
                dst[start + x * step] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
                int in = src[start + clamp(x + r + 1, length) * step];
                int out = src[start + clamp(x - r, length) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
