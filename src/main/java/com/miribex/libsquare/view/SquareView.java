/*
 * Draws the snap canvas in layers. Its own onDraw paints white and then the blurred background,
 * and its three children follow in index order: shadow, picture, then the sticker layer. The
 * source picture is kept apart from the picture shown: setFilter always filters the source and
 * shows the result, while the blur background and the shadow are taken from the picture shown.
 * setShadow, setOverlapping and setFeatherBitmap only store settings, and applyEffects redraws the
 * picture and shadow views. fitRect places the picture on screen, in the exported bitmap and for
 * the shadow, so all three line up.
 */
package com.miribex.libsquare.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;

/**
 * The snap canvas: a (blurred) background, the picture fitted in the middle, an optional shadow
 * around it and the sticker layer; children from a layout lie on top.
 */
public class SquareView extends FrameLayout {

    public interface OnGetResultBitmapListener {
        void onGetResultBitmap(Bitmap bitmap);
    }

    /**
     * Turns on anti-aliasing and bitmap filtering for this view's drawing, so the stretched
     * background is smoothed.
     */
    protected DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected Drawable backgroundDrawable;
    protected SquareImageView imageView;
    protected ShadowView shadowView;
    protected StickerCanvasView stickerCanvasView;
    protected OnGetResultBitmapListener resultBitmapListener;
    private Bitmap sourceBitmap;
    private boolean blurBackground;
    private boolean shadow;

    public SquareView(Context context) {
        super(context);
        init(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A FrameLayout skips its own onDraw by default; without this the white fill and the
        // blurred background would never be drawn.
        setWillNotDraw(false);
        imageView = new SquareImageView(context);
        shadowView = new ShadowView(context);
        stickerCanvasView = new StickerCanvasView(context);
        // The explicit indexes fix the drawing order: the shadow under the picture, and the
        // stickers above both.
        addView(shadowView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(stickerCanvasView, 2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSourceBitmap(Bitmap bitmap) {
        // sourceBitmap stays the unfiltered input for every later setFilter, so choosing a new
        // filter replaces the last one rather than stacking on it.
        sourceBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** Filters the source picture; the result replaces the picture shown. */
    public void setFilter(FilterResource res, final OnFilterFinishedListener listener) {
        // With no source, the listener is still told the work is finished, so callers get their
        // callback in either case.
        if (sourceBitmap == null) {
            if (listener != null) {
                listener.postFinished();
            }
            return;
        }
        // The filtered bitmap comes back through the callback and replaces only the picture shown.
        FilterFactory.applyFilter(getContext(), sourceBitmap, res.getFilterType(), new OnPostFilteredListener() {
            public void postFiltered(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
                if (listener != null) {
                    listener.postFinished();
                }
            }
        });
    }

    /** A blurred copy of the picture becomes the background; strength runs from 0 to 1. */
    public void setBlurBackground(float oldStrength, float newStrength, boolean animated) {
        // Reads the picture shown, so the background follows the current filter.
        Bitmap picture = imageView.getSourceBitmap();
        if (picture == null) {
            return;
        }
        // Blurs a quarter-size copy of at least 1x1: a 1000x800 picture is blurred at 250x200, and
        // the drawable stretches it back over the view.
        Bitmap small = Bitmap.createScaledBitmap(picture, Math.max(1, picture.getWidth() / 4),
                Math.max(1, picture.getHeight() / 4), true);
        // The radius scales with newStrength up to 25 and is never below 1: 0.5 gives 12, and 0
        // gives 1.
        int radius = Math.max(1, (int) (newStrength * 25));
        backgroundDrawable = new BitmapDrawable(getResources(), FastBlurFilter.blur(small, radius, true));
        // Uses the current size; if the view has not been laid out yet, onSizeChanged sets the
        // bounds later.
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        blurBackground = true;
        invalidate();
    }

    public boolean getIsBlurBackground() {
        return blurBackground;
    }

    public void setOverlapping(boolean overlapping) {
        imageView.overlapping = overlapping;
    }

    public void setFeatherBitmap(boolean feather) {
        // Feathering draws the picture at alpha 220 of 255; the same paint is used on screen and
        // in getImageBitmap, so the export matches the screen.
        imageView.getLeakPaint().setAlpha(feather ? 220 : 255);
    }

    public void setShadow(boolean shadow) {
        // Only stored here; the shadow view reads it on its next draw, which applyEffects
        // requests.
        this.shadow = shadow;
    }

    /** Redraws with the overlapping, feather and shadow settings. */
    public void applyEffects() {
        imageView.invalidate();
        shadowView.invalidate();
    }

    public StickerCanvasView getStickerCanvasView() {
        return stickerCanvasView;
    }

    public void setOnGetResultBitmapListener(OnGetResultBitmapListener listener) {
        resultBitmapListener = listener;
    }

    public void release() {
        imageView.setImageBitmap(null);
        // With no drawable, onDraw shows only the plain white fill.
        backgroundDrawable = null;
        stickerCanvasView.clearStickers();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (backgroundDrawable != null) {
            // Keeps the blurred background stretched over the whole view after a resize.
            backgroundDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        canvas.drawColor(Color.WHITE);
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }
    }

    /** Where a w x h picture sits, fitted and centred, in a width x height canvas. */
    static RectF fitRect(int w, int h, int width, int height) {
        // The smaller of the two ratios makes the picture fit inside without cropping. Example:
        // 200x100 in 400x400 gives scale min(2, 4) = 2, a 400x200 picture and the rect (0, 100,
        // 400, 300).
        float scale = Math.min((float) width / w, (float) height / h);
        float dw = w * scale;
        float dh = h * scale;
        return new RectF((width - dw) / 2, (height - dh) / 2, (width + dw) / 2, (height + dh) / 2);
    }

    /** Shows the picture fitted in the view; getImageBitmap gives it at the view's ratio. */
    public class SquareImageView extends View {
        private final Paint leakPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        private Bitmap picture;
        boolean overlapping;

        SquareImageView(Context context) {
            super(context);
        }

        void setImageBitmap(Bitmap bitmap) {
            picture = bitmap;
            invalidate();
        }

        Bitmap getSourceBitmap() {
            return picture;
        }

        public Paint getLeakPaint() {
            return leakPaint;
        }

        /** The picture fitted into a transparent bitmap of the view's ratio, at full resolution. */
        public Bitmap getImageBitmap() {
            // With no usable picture or no size yet, returns the picture as it is, possibly null,
            // instead of a new bitmap.
            if (picture == null || picture.isRecycled() || getWidth() == 0 || getHeight() == 0) {
                return picture;
            }
            // The larger ratio scales the view's frame up until the picture fits at its own size.
            // Example: a 2000x1000 picture in a 400x400 view gives scale max(5, 2.5) = 5 and a
            // 2000x2000 bitmap. The picture is drawn at (0, 500, 2000, 1500), with clear bands
            // above and below.
            float scale = Math.max((float) picture.getWidth() / getWidth(), (float) picture.getHeight() / getHeight());
            int w = Math.max(1, (int) (getWidth() * scale));
            int h = Math.max(1, (int) (getHeight() * scale));
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(picture, null, fitRect(picture.getWidth(), picture.getHeight(), w, h), leakPaint);
            return result;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A recycled picture is skipped, since drawing a recycled bitmap throws.
            if (picture != null && !picture.isRecycled()) {
                canvas.drawBitmap(picture, null, fitRect(picture.getWidth(), picture.getHeight(), getWidth(), getHeight()), leakPaint);
            }
        }
    }

    /** Draws a soft shadow under the picture while the shadow is on. */
    public class ShadowView extends View {
        ShadowView(Context context) {
            super(context);
        }

        public Bitmap getShadowBitmap(int width, int height) {
            Bitmap picture = imageView.getSourceBitmap();
            // Returns null when the shadow is off, there is no picture or the size is not
            // positive; otherwise it returns a bitmap of the given size that holds only the
            // shadow.
            if (!shadow || picture == null || width <= 0 || height <= 0) {
                return null;
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawShadow(new Canvas(result), fitRect(picture.getWidth(), picture.getHeight(), width, height));
            return result;
        }

        private void drawShadow(Canvas canvas, RectF rect) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            // Uses the same rect as the picture, so the picture covers the black rect and the
            // shadow layer's 12-pixel soft edge spreads around it.
            paint.setShadowLayer(12, 0, 0, Color.BLACK);
            canvas.drawRect(rect, paint);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Bitmap picture = imageView.getSourceBitmap();
            // Reads the outer view's shadow flag, so the result changes only after setShadow and a
            // redraw.
            if (shadow && picture != null) {
                drawShadow(canvas, fitRect(picture.getWidth(), picture.getHeight(), getWidth(), getHeight()));
            }
        }
    }
}
