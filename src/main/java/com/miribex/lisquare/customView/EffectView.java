package com.miribex.lisquare.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.miribex.lisquare.rate.BitmapUtil;

/**
 * Base for effect views. It holds the source, the mask, the crop rect and the pixel size; the
 * constructor takes the height before the width.
 */
public class EffectView extends FrameLayout {
    public int width = 0;
    public int height = 0;

    public EffectView(Context context, int height, int width) {
        super(context);
        this.width = width;
        this.height = height;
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
    public void setupRes(Bitmap source, Bitmap mask, Rect rect) {
        sourceBitmap = source;
        maskBitmap = mask;
        if (rect != null) {
            cropRect = rect;
        } else {
            cropRect = BitmapUtil.getContentBounds(mask);
        }
    }
}
