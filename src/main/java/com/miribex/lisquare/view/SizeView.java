/*
 * Draws a square made of a background drawable, a picture placed by a matrix, an optional shadow
 * and a frame bitmap, with the sticker canvas child laid over them. Setters only store state and
 * invalidate; drawSquare reads all of it on each pass, through onDraw for the screen or drawTo for
 * an output canvas of any size. Zoom multiplies a fit-inside scale, and the drag offsets are
 * stored as fractions of the view size, so the same layout scales to an output canvas larger than
 * the view. Touch drags update those offsets; the other transforms come from the setters.
 */
package com.miribex.lisquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;

/**
 * The square canvas: a background (drawable), the picture fitted over it (rotate, flip, zoom, drag),
 * an optional shadow and frame, and the sticker canvas on top.
 */
public class SizeView extends FrameLayout {

    /**
     * The picture is not copied or recycled here; every draw checks isRecycled before using it.
     */
    private Bitmap picture;
    private Drawable background;
    private Bitmap borderBitmap;
    private StickerCanvasView stickerCanvasView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint picturePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Only affects a non-tiled BitmapDrawable background; other drawables are always stretched to
     * the square's bounds.
     */
    private boolean stretchable = true;
    private boolean touchEnabled = true;
    /**
     * Shadow radius in view pixels; 0 or less draws no shadow.
     */
    private int shadow;
    /**
     * Degrees accumulated by setSizeRotation and kept within (-360, 360) by the remainder.
     */
    private float rotation;
    /**
     * Each flip is 1 or -1 and is applied as a scale about the picture's centre.
     */
    private float flipX = 1f;
    private float flipY = 1f;
    /**
     * Multiplier on top of the fit-inside scale; 1 shows the picture just fitting the square.
     */
    private float zoom = 1f;
    /**
     * Drag offsets as fractions of the view's width and height, e.g. a 50 px drag in a 500 px view
     * stores 0.1.
     */
    private float offsetX;
    private float offsetY;
    /**
     * Position of the previous touch event; each move adds only the distance since then.
     */
    private float lastX;
    private float lastY;

    public SizeView(Context context) {
        this(context, null);
    }

    public SizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and the square is painted there.
        setWillNotDraw(false);
        stickerCanvasView = new StickerCanvasView(context);
        // Added as a child, the sticker canvas is drawn after onDraw, so stickers always appear
        // above the picture and frame.
        addView(stickerCanvasView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    /** Shows the picture (null shows none) with the transform reset. */
    public void setPictureImageBitmap(Bitmap bitmap) {
        picture = bitmap;
        setOrignial();
    }

    /** Shows the picture and keeps the rotation, flip, zoom and position. */
    public void setPictureImageBitmapWithStatKeep(Bitmap bitmap) {
        picture = bitmap;
        invalidate();
    }

    /** Shows a cropped picture: rotation and flip stay, zoom and position are reset. */
    public void setCropedPictureImage(Bitmap bitmap) {
        picture = bitmap;
        zoom = 1f;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    /** false: a bitmap background is centre-cropped instead of stretched over the square. */
    public void setStretchable(boolean stretchable) {
        this.stretchable = stretchable;
        invalidate();
    }

    public void setSquareBackground(Drawable drawable) {
        background = drawable;
        invalidate();
    }

    /** Lays the current background out again over the square. */
    public void refreshSquareBackground() {
        if (background != null) {
            background.setBounds(0, 0, getWidth(), getHeight());
        }
        invalidate();
    }

    /** Loads the frame image of res (none for a resource without one), then calls the listener. */
    public void setBorder(WBRes res, final OnFilterFinishedListener listener) {
        if (borderBitmap != null && !borderBitmap.isRecycled()) {
            borderBitmap.recycle();
        }
        borderBitmap = null;
        WBImageRes imageRes = (WBImageRes) res;
        if (imageRes.getImageFileName() == null || imageRes.getImageFileName().length() == 0) {
            invalidate();
            if (listener != null) {
                listener.postFinished();
            }
            return;
        }
        imageRes.getImageBitmap(getContext(), new WBImageRes.OnResImageLoadListener() {
            @Override
            public void onImageLoadFinish(Bitmap bitmap) {
                borderBitmap = bitmap;
                invalidate();
                if (listener != null) {
                    listener.postFinished();
                }
            }

            @Override
            public void onImageLoadFail() {
                invalidate();
                if (listener != null) {
                    listener.postFinished();
                }
            }
        });
    }

    /** Shadow radius around the picture, in view pixels; 0 draws none. */
    public void setShadow(int radius) {
        shadow = radius;
        invalidate();
    }

    /** Softens the picture's edges by the radius given; 0 draws them sharp. */
    public void setfeather(int radius) {
        picturePaint.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
        invalidate();
    }

    public void setSizeRotation(float degrees) {
        // Adds to the current angle rather than setting it, e.g. 270 then +180 gives 450 % 360 =
        // 90.
        rotation = (rotation + degrees) % 360;
        invalidate();
    }

    /** Mirrors the picture: 180 turns it over left-right, 0 top-bottom. */
    public void setSizeReversal(float degrees) {
        // Any value other than exactly 180 flips top-bottom.
        if (degrees == 180f) {
            flipX = -flipX;
        } else {
            flipY = -flipY;
        }
        invalidate();
    }

    public void zoom(float factor) {
        // Multiplies, so two calls of 1.1 give 1.21.
        zoom *= factor;
        invalidate();
    }

    /** Undoes rotation, flip, zoom and dragging. */
    public void setOrignial() {
        rotation = 0;
        flipX = 1f;
        flipY = 1f;
        zoom = 1f;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** The picture's matrix for a square of w x h: fitted inside, then the user's transform. */
    private Matrix getPictureMatrix(int w, int h) {
        // A picture that is missing or recycled gets the identity matrix.
        Matrix matrix = new Matrix();
        if (picture == null || picture.isRecycled()) {
            return matrix;
        }
        float pw = picture.getWidth();
        float ph = picture.getHeight();
        // Only exact quarter turns swap width and height for fitting; any other angle fits by the
        // unrotated size.
        boolean turned = Math.abs(rotation) % 180 == 90;
        // Largest scale that keeps the (possibly turned) picture inside the square, e.g. a 400x200
        // picture in 600x300 gives min(1.5, 1.5) = 1.5 unturned and min(3, 0.75) = 0.75 when
        // turned 90 degrees.
        float fit = Math.min(w / (turned ? ph : pw), h / (turned ? pw : ph));
        // Moving the centre to the origin first makes the flip, rotation and scale happen about
        // the picture's centre.
        matrix.postTranslate(-pw / 2, -ph / 2);
        matrix.postScale(flipX, flipY);
        matrix.postRotate(rotation);
        matrix.postScale(fit * zoom, fit * zoom);
        // Places the centre in the middle of the square and scales the drag fractions to this
        // square's size.
        matrix.postTranslate(w / 2f + offsetX * w, h / 2f + offsetY * h);
        return matrix;
    }

    /** Draws the square (background, shadow, picture, frame) scaled to the canvas given. */
    public void drawTo(Canvas canvas) {
        // Takes the canvas's own size as the square; the sticker child is not drawn here.
        drawSquare(canvas, canvas.getWidth(), canvas.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSquare(canvas, getWidth(), getHeight());
    }

    private void drawSquare(Canvas canvas, int w, int h) {
        if (background != null) {
            // Centre-crop: the larger of the two ratios covers the whole square, e.g. a 200x100
            // bitmap in 600x600 uses max(3, 6) = 6, giving 1200x600 shifted left by 300.
            if (!stretchable && background instanceof BitmapDrawable
                    && ((BitmapDrawable) background).getTileModeX() == null) {
                Bitmap bg = ((BitmapDrawable) background).getBitmap();
                float s = Math.max(w / (float) bg.getWidth(), h / (float) bg.getHeight());
                Matrix m = new Matrix();
                m.postScale(s, s);
                m.postTranslate((w - bg.getWidth() * s) / 2, (h - bg.getHeight() * s) / 2);
                canvas.drawBitmap(bg, m, paint);
            } else {
                // Bounds are set on every draw, so one drawable serves both the view and a drawTo
                // canvas of another size.
                background.setBounds(0, 0, w, h);
                background.draw(canvas);
            }
        }
        if (picture != null && !picture.isRecycled()) {
            canvas.save();
            canvas.concat(getPictureMatrix(w, h));
            if (shadow > 0) {
                // Scales the radius with the output, e.g. a 500 px view drawn to a 1000 px canvas
                // turns radius 10 into 20; an unlaid view keeps it as is.
                float scale = getWidth() > 0 ? w / (float) getWidth() : 1f;
                shadowPaint.setShadowLayer(shadow * scale, 0, 0, 0xAA000000);
                // The shadow comes from a rectangle the size of the picture drawn under it, in the
                // picture's own coordinates.
                canvas.drawRect(0, 0, picture.getWidth(), picture.getHeight(), shadowPaint);
            }
            canvas.drawBitmap(picture, 0, 0, picturePaint);
            // Restores the untransformed canvas so the frame covers the whole square.
            canvas.restore();
        }
        if (borderBitmap != null && !borderBitmap.isRecycled()) {
            // The frame is stretched over the square whatever its own size.
            canvas.drawBitmap(borderBitmap, null, new Rect(0, 0, w, h), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Zero size is rejected here because moves divide by the width and height.
        if (!touchEnabled || picture == null || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Consuming the down event is what makes the view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetX += (event.getX() - lastX) / getWidth();
                offsetY += (event.getY() - lastY) / getHeight();
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                // Every other action is consumed so it does not reach views behind this one.
                return true;
        }
    }
}
