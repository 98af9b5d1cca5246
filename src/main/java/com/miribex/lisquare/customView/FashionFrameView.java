/*
 * Composites a photo effect. The background is stretched over the view, the source bitmap is cut
 * out by the mask under a touch-driven matrix, and an overlay is stretched on top. setupRes stores
 * the bitmaps and builds a TouchTransform whose starting fit frames the crop rect. Each onDraw
 * refreshes the matrix, rebuilds blendedBitmap in buildMask and paints the three layers in order.
 * Touches only feed the TouchTransform, and nothing is drawn until setupRes has run.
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

public class FashionFrameView extends EffectView {
    private Bitmap overlayBitmap;

    private Bitmap blendedBitmap;
    private Bitmap backgroundBitmap;

    private TouchTransform touchTransform;

    /**
     * Share of the view's shorter side that the crop rect's longer side spans after the starting
     * fit.
     */
    float scaleFactor =0.9f;
    float centerXRatio = 0.5f;   // 中心点 X
    float centerYRatio = 0.55f;   // 中心点 Y


    public FashionFrameView(Context context, int height, int width, Bitmap overlayBitmap) {
        super(context, height, width);
        blendedBitmap = Bitmap.createBitmap(width,
                height,
                Bitmap.Config.ARGB_8888);
        this.overlayBitmap = overlayBitmap;
        // Clearing this FrameLayout flag lets the onDraw override run.
        setWillNotDraw(false);
    }

    /**
     * Clears blendedBitmap to transparent, then draws the source with the touch matrix. The mask
     * follows with DST_IN under the same matrix, so each source pixel keeps only as much alpha as
     * the mask has there. No fill follows, so areas outside the mask stay transparent and the
     * background shows through.
     */
    private void buildMask() {
        Canvas c = new Canvas(blendedBitmap);
        c.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);// 透明背景

        Paint p = new Paint();
        c.drawBitmap(sourceBitmap, touchTransform.getMatrix(), null);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        c.drawBitmap(maskBitmap, touchTransform.getMatrix(), p);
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

        // Anti-aliasing and bitmap filtering apply to every later draw on this canvas.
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

    }


    /**
     * RGB pass through unchanged, and alpha becomes R + G + B + A + 1, clamped to 255. An opaque
     * pixel stays opaque, and transparent black gets alpha 1. A soft edge pixel (40, 30, 20, alpha
     * 100) rises to 191, so colored edges of the cut-out turn more solid.
     */
    private float[] getCmFloats() {
        float[] cm = { 1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                1f, 1f, 1f, 1f, 1f };
        return cm;
    }


    /**
     * baseScale matches the bitmap's shorter side to the view's shorter side. With a crop rect,
     * inferScale reduces to scaleFactor * screenSize / contentMax, and tx and ty move the scaled
     * crop center to (width * centerXRatio, height * centerYRatio). Example: in a 1080x1920 view,
     * crop (200,300)-(600,1100) gives contentMax 800 and inferScale 1.215. That yields tx = 540 -
     * 243 - 243 = 54 and ty = 1056 - 364.5 - 486 = 205.5.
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
        // Consuming every event, even before setup, keeps the rest of each gesture coming to this
        // view.
        return true;
    }


    public void setupRes(Bitmap source,
                         Bitmap mask,
                         Rect rect,
                         Bitmap background) {
        super.setupRes(source,
                mask,
                rect);
        backgroundBitmap = background;
        // Replaces any earlier TouchTransform, so the previous gesture placement is dropped.
        setupTouchView(source);
        invalidate();
    }

}
