/*
 * Builds a layered photo effect on screen. The background is stretched over the view. The source
 * bitmap is cut out by the mask, placed by a touch-driven matrix and recolored. An overlay is
 * stretched on top, and compositeBitmap comes last under the same matrix. setupRes stores the
 * bitmaps, and setupTouchView creates the TouchTransform with a starting fit framed on the crop
 * rect. Each onDraw calls drawComposite, which refreshes the matrix, rebuilds blendedBitmap in
 * buildMask and paints the layers in that order. Until setupRes runs, nothing is drawn and touches
 * are consumed without effect.
 */
package com.miribex.lisquare.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

public class DoubleExposureView extends EffectView {
    private Bitmap overlayBitmap;

    /**
     * View-sized buffer that buildMask clears and refills on each draw; it is also handed to
     * TouchTransform.
     */
    private Bitmap blendedBitmap;
    private Bitmap backgroundBitmap;
    private Bitmap compositeBitmap;

    private TouchTransform touchTransform;

    /**
     * Share of the view's shorter side that the crop rect's longer side spans after the starting
     * fit.
     */
    float scaleFactor =0.9f;
    float centerXRatio = 0.5f;   // 中心点 X
    float centerYRatio = 0.55f;   // 中心点 Y


    public DoubleExposureView (Context context, int height, int width, Bitmap overlayBitmap) {
        super(context, height, width);
        blendedBitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        this.overlayBitmap = overlayBitmap;
        compositeBitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        // FrameLayout skips onDraw by default; clearing this flag lets the override run.
        setWillNotDraw(false);
    }

    /**
     * Fills blendedBitmap. After CLEAR, the source is drawn with the touch matrix, then the mask
     * with DST_IN under the same matrix, so each source pixel keeps only as much alpha as the mask
     * has at that spot. DST_OVER then puts white behind, so everything outside the mask ends up
     * opaque white. It must come last, or DST_IN would cut the white away too.
     */
    private void buildMask() {
        Canvas c = new Canvas(blendedBitmap);
        c.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);// 透明背景

        Paint p = new Paint();
        c.drawBitmap(sourceBitmap, touchTransform.getMatrix(), null);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        c.drawBitmap(maskBitmap, touchTransform.getMatrix(), p);
        c.drawColor(Color.WHITE, PorterDuff.Mode.DST_OVER);// 白色背景
    }

    private void drawComposite(Canvas canvas,
                               Rect rect,
                               boolean onlyComposite
    ) {
        if (touchTransform == null) {
            return;
        }
        touchTransform.updateMatrix(); // 更新矩阵
        if (blendedBitmap == null ||
                sourceBitmap == null ||
                maskBitmap == null||
                backgroundBitmap == null||
                overlayBitmap == null
        ) {
            return;
        }

        // Anti-aliasing and bitmap filtering now apply to every following draw on this canvas,
        // smoothing the stretched bitmaps.
        canvas.setDrawFilter(
                new PaintFlagsDrawFilter(0,
                        Paint.ANTI_ALIAS_FLAG |
                                Paint.FILTER_BITMAP_FLAG));

        //本地结果位图
        buildMask();

        Rect src_out = new Rect(0,
                0,
                blendedBitmap.getWidth(),
                blendedBitmap.getHeight());

        Rect src_bk = new Rect(0,
                0,
                backgroundBitmap.getWidth(),
                backgroundBitmap.getHeight());

        //底图
        canvas.drawBitmap(backgroundBitmap, src_bk, rect, null);
        //1。免扣图
        if (blendedBitmap != null) {
            Paint paint = new Paint();
            float[] cm = getCmFloats();
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            canvas.drawBitmap(blendedBitmap, src_out, rect, paint);
        }
        //2。叠加蒙
        // --- 绘制 overlayBitmap ---
        Rect src_frame = new Rect(0,
                0,
                overlayBitmap.getWidth(),
                overlayBitmap.getHeight());
        canvas.drawBitmap(overlayBitmap, src_frame, rect, null);



        // onDraw passes false, so compositeBitmap is drawn under the touch matrix rather than
        // stretched to rect.
        if (!onlyComposite) {
            //3。编辑图
            canvas.drawBitmap(compositeBitmap,
                    touchTransform.getMatrix(),
                    null);
        }
    }


    /**
     * R, G and B each become 0.5R + 0.5G + 0.25B, and alpha becomes 0.3(R+G+B) + 0.1A, clamped to
     * 0..255. For a pixel (100,100,100,255), gray is 50+50+25 = 125 and alpha is 90+25.5 = 115.5,
     * so the background shows through. White stays 255 on every channel, and opaque black drops to
     * alpha 25.5.
     */
    private float[] getCmFloats() {

        float redWeight = 0.5f;
        float greenWeight = 0.5f;
        float blueWeight = 0.25f;

        float[] cm = {
                redWeight, greenWeight, blueWeight, 0f, 0f,
                redWeight, greenWeight, blueWeight, 0f, 0f,
                redWeight, greenWeight, blueWeight, 0f, 0f,
                0.3f, 0.3f, 0.3f, 0.1f, 0f
        };
        return cm;
    }


    /**
     * baseScale maps the bitmap's shorter side onto the view's shorter side. With a crop rect,
     * baseScale cancels out, leaving inferScale = scaleFactor * screenSize / contentMax. tx and ty
     * then move the scaled crop center to (width * centerXRatio, height * centerYRatio). Example:
     * a 1080x1920 view with crop (400,600)-(1400,1800) gives contentMax 1200 and inferScale 0.81,
     * so tx = 540 - 324 - 405 = -189 and ty = 1056 - 486 - 486 = 84.
     */
    private void setupTouchView(Bitmap bitmap) {
        int screenSize = width > height ? height : width;
        int bitmapSize = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
        float baseScale = screenSize * 1.0f / bitmapSize;
        touchTransform = new TouchTransform(this, blendedBitmap, bitmap);

        if (cropRect != null) {
            int contentWidth = cropRect.right - cropRect.left;
            int contentHeight = cropRect.bottom - cropRect.top;
            int contentMax = contentWidth > contentHeight ? contentWidth : contentHeight;

            float renderScale = contentMax * baseScale / screenSize;

            // 主体按目标占比缩放
            float inferScale = baseScale * scaleFactor / renderScale;

            // 平移距离，把主体中心对齐到目标位置
            float contentRectLeft = cropRect.left * inferScale;
            float tx = width * centerXRatio - contentRectLeft - contentWidth * 0.5f * inferScale;
            float contentRectTop = cropRect.top * inferScale;
            float ty = height * centerYRatio - contentRectTop - contentHeight * 0.5f * inferScale;

            touchTransform.setInitialTransform(tx, ty, inferScale);
        } else {
            // Without a crop rect the bitmap starts at the origin at baseScale.
            touchTransform.setInitialTransform(0, 0, baseScale);
        }



        // 缩放范围
        touchTransform.setMinScale(0.3f);
        touchTransform.setMaxScale(4);
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean onlyComposite = false;
        drawComposite(canvas,
                new Rect(0,
                        0,
                        getWidth(),
                        getHeight()),
                onlyComposite);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchTransform != null) {
            touchTransform.handleTouch(event);
        }
        // Returning true even before setup keeps the rest of each gesture coming to this view.
        return true;
    }


    /**
     * super.setupRes must run first because it sets cropRect, which setupTouchView reads.
     * background is stretched to the view whatever its size.
     */
    public void setupRes(Bitmap source,
                         Bitmap mask,
                         Rect rect,
                         Bitmap background) {
        super.setupRes(source,
                mask,
                rect);
        backgroundBitmap = background;
        // A new TouchTransform replaces any earlier one, so the previous gesture placement is
        // dropped.
        setupTouchView(source);
        invalidate();
    }

}
