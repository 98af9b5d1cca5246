/*
 * Keeps two rects in view coordinates: imageRect, where the picture is drawn after fitting it
 * inside the padding, and cropRect, the box, which stays inside imageRect. A new picture, size or
 * ratio lays out imageRect again and resets the box. On touch-down a hit test picks the drag mode;
 * each move then shifts or resizes the box and redraws. getCropImage maps the box back to bitmap
 * pixels.
 */
package com.miribex.lidowlib.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted in the view with a crop box over it. The box is dragged by its inside
 * (move) or by a corner (resize); a width/height ratio above 0 keeps its shape, 0 leaves it free.
 */
public class CropImageView extends View {
    /**
     * DRAG_MOVE drags the whole box, while the four corner modes name the dragged corner
     * (left/right, top/bottom).
     */
    private static final int DRAG_NONE = 0, DRAG_MOVE = 1, DRAG_LT = 2, DRAG_RT = 3, DRAG_LB = 4, DRAG_RB = 5;

    private Drawable drawable;
    private int drawableWidth, drawableHeight;
    private float ratioWH;
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint linePaint = new Paint();
    private int dragMode = DRAG_NONE;
    private float lastX, lastY;
    /**
     * Both values derive from density. At density 3.0, a corner catches touches within 72 px and
     * the box stays at least 120 px on a side.
     */
    private final float touchRadius;
    private final float minSize;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        shadePaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setAntiAlias(true);
    }

    /**
     * Sets the picture; width and height of 0 take the drawable's own size. Null clears the view.
     */
    public void setDrawable(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        if (drawable != null) {
            drawableWidth = width > 0 ? width : drawable.getIntrinsicWidth();
            drawableHeight = height > 0 ? height : drawable.getIntrinsicHeight();
        } else {
            drawableWidth = 0;
            drawableHeight = 0;
        }
        // imageRect must be laid out before the box is reset, because the reset reads it.
        layoutImage();
        resetCropRect();
        invalidate();
    }

    /**
     * Width/height ratio of the box, 0 for a free box. The box starts again as the largest one
     * of that ratio, centred on the picture.
     */
    public void setFloatRatioWH(float ratio) {
        ratioWH = ratio;
        resetCropRect();
        invalidate();
    }

    /**
     * The part of the picture under the box, at the picture's own resolution; null without a
     * bitmap picture or before layout.
     */
    public Bitmap getCropImage() {
        if (!(drawable instanceof BitmapDrawable) || imageRect.isEmpty() || cropRect.isEmpty())
            return null;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null || bitmap.isRecycled())
            return null;
        // One factor serves both axes because the picture is scaled uniformly. For example, a 2000
        // x 1000 bitmap fitted in a 1000 x 800 view gives imageRect (0, 150, 1000, 650) and scale
        // 2, so a box (250, 150, 750, 650) becomes the 1000 x 1000 region at (500, 0).
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        // Rounding can push the region one pixel past the bitmap edge, and the min trims it back.
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale));
        if (width <= 0 || height <= 0)
            return null;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
        resetCropRect();
    }

    private void layoutImage() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || drawableWidth <= 0 || drawableHeight <= 0 || w <= 0 || h <= 0) {
            imageRect.setEmpty();
            return;
        }
        // The smaller ratio fits the whole picture, which is then centred in the other direction.
        // For example, 2000 x 1000 in 1000 x 800 gives a scale of 0.5, a 1000 x 500 picture and
        // 150 px bands above and below.
        float scale = Math.min((float) w / drawableWidth, (float) h / drawableHeight);
        float dw = drawableWidth * scale, dh = drawableHeight * scale;
        float left = getPaddingLeft() + (w - dw) / 2, top = getPaddingTop() + (h - dh) / 2;
        imageRect.set(left, top, left + dw, top + dh);
    }

    private void resetCropRect() {
        if (imageRect.isEmpty()) {
            cropRect.setEmpty();
            return;
        }
        if (ratioWH <= 0) {
            cropRect.set(imageRect);
            return;
        }
        // The box starts at full width; if the height that ratio needs is too tall, it uses full
        // height instead. With ratio 1 and a 1000 x 500 imageRect, width 1000 needs height 1000,
        // so the box becomes 500 x 500, centred.
        float w = imageRect.width(), h = w / ratioWH;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h * ratioWH;
        }
        cropRect.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null || imageRect.isEmpty())
            return;
        drawable.setBounds(new Rect(Math.round(imageRect.left), Math.round(imageRect.top),
                Math.round(imageRect.right), Math.round(imageRect.bottom)));
        drawable.draw(canvas);
        // Shade the picture outside the box, then outline the box.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
        // The side strips span only between the box's top and bottom, so no area is shaded twice
        // and darkened more.
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
        canvas.drawRect(cropRect, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropRect.isEmpty())
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the box and its corners leaves the gesture
                // to other views, and this view then gets no further events from it.
                return dragMode != DRAG_NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    moveBy(x - lastX, y - lastY);
                } else if (dragMode != DRAG_NONE) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
        }
        return true;
    }

    private int hitTest(float x, float y) {
        // Corners are tested before the inside, so a touch near a corner resizes even when it is
        // inside the box. With a box narrower than two radii, the left and top tests win.
        boolean left = Math.abs(x - cropRect.left) < touchRadius;
        boolean right = Math.abs(x - cropRect.right) < touchRadius;
        boolean top = Math.abs(y - cropRect.top) < touchRadius;
        boolean bottom = Math.abs(y - cropRect.bottom) < touchRadius;
        if (left && top) return DRAG_LT;
        if (right && top) return DRAG_RT;
        if (left && bottom) return DRAG_LB;
        if (right && bottom) return DRAG_RB;
        if (cropRect.contains(x, y)) return DRAG_MOVE;
        return DRAG_NONE;
    }

    private void moveBy(float dx, float dy) {
        // Each shift is clamped so the box stops at the picture's edge. With 10 px left before the
        // edge, a 30 px drag to the left moves the box only 10 px.
        dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
        dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
        cropRect.offset(dx, dy);
    }

    /**
     * Moves the dragged corner to (x, y), keeping the opposite corner fixed, the box inside the
     * picture and, with a ratio, its shape.
     */
    private void resizeTo(float x, float y) {
        boolean dragLeft = dragMode == DRAG_LT || dragMode == DRAG_LB;
        boolean dragTop = dragMode == DRAG_LT || dragMode == DRAG_RT;
        float anchorX = dragLeft ? cropRect.right : cropRect.left;
        float anchorY = dragTop ? cropRect.bottom : cropRect.top;
        float maxW = dragLeft ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = dragTop ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // Distances are absolute, so dragging past the fixed corner keeps the box on the dragged
        // side rather than flipping it. Each side is kept between minSize and the room up to the
        // picture edge.
        float w = Math.max(minSize, Math.min(maxW, Math.abs(x - anchorX)));
        float h = Math.max(minSize, Math.min(maxH, Math.abs(y - anchorY)));
        if (ratioWH > 0) {
            // With a ratio, width leads and height follows; if that height does not fit, height is
            // capped and width shrinks. For example, ratio 2 and width 400 want a height of 200;
            // with only 150 of room the box becomes 300 x 150.
            h = w / ratioWH;
            if (h > maxH) {
                h = maxH;
                w = h * ratioWH;
            }
        }
        cropRect.set(dragLeft ? anchorX - w : anchorX, dragTop ? anchorY - h : anchorY,
                dragLeft ? anchorX : anchorX + w, dragTop ? anchorY : anchorY + h);
    }
}
