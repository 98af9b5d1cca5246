package com.miribex.lisquare.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.miribex.lisquare.rate.BitmapUtil;

/**
 * Base for effect views. It holds the source, the mask, the crop rect and the pixel size; width is
 * set from h and height from w.
 */
public class EffectView extends FrameLayout {
    public int width = 0;
    public int height = 0;

    public EffectView(Context context, int w, int h) {
        super(context);
        width = h;
        height = w;
    }

    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;
    public Rect cropRect;

    public String getVideoSavePath() {
        return "";
    }
    /**
     * cropRect is replaced on every call. A null rect falls back to bounds computed from the mask.
     */
    public void setupRes(Bitmap bm, Bitmap mask, Rect rect) {
        sourceBitmap = bm;
        maskBitmap = mask;
        if (rect != null) {
            cropRect = rect;
        } else {
            cropRect = BitmapUtil.getContentBounds(mask);
        }
    }
}
