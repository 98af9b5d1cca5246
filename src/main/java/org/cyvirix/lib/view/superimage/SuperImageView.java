/*
 * Paints, in order, a background colour, a gradient, a tiled pattern and a stretched background
 * image, then the picture stretched to the view and mirrored about its centre, and last a frame
 * while touching is set. Later layers cover earlier ones, so a background image hides those below
 * it. Most setters invalidate, and onDraw rebuilds the matrix and paints from the fields each
 * time.
 */
package org.cyvirix.lib.view.superimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * One piece of a mirror picture: a background (image, colour, gradient or tiled pattern) under a
 * picture that can be mirrored horizontally and vertically, with a frame while it is touched and a
 * dimmed look while it waits for a new picture.
 */
public class SuperImageView extends View {
    private Bitmap imageBitmap;
    private Bitmap backgroundImage;
    private int backgroundColor;
    private GradientDrawable backgroundGradient;
    private Bitmap backgroundPattern;
    private boolean mirrorHorizontal;
    private boolean mirrorVertical;
    private boolean touching;
    private boolean waiting;
    /**
     * Used only while touching is true; changing it does not redraw until something else
     * invalidates.
     */
    private int touchingColor = Color.GREEN;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SuperImageView(Context context) {
        super(context);
    }

    /** Replaces the picture; the mirror state stays, as a rotated or refiltered copy keeps it. */
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
    }

    /** Replaces the picture but keeps its mirror state, as setImageBitmap does. */
    public void setImageBitmapKeepState(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    /**
     * Both flags are replaced together; the two toggles below flip one and pass the other through
     * unchanged.
     */
    public void setImageMirror(boolean horizontal, boolean vertical) {
        mirrorHorizontal = horizontal;
        mirrorVertical = vertical;
        invalidate();
    }

    public void setImageMirrorHorizintal() {
        setImageMirror(!mirrorHorizontal, mirrorVertical);
    }

    public void setImageMirrorVertical() {
        setImageMirror(mirrorHorizontal, !mirrorVertical);
    }

    public boolean getImageMirrorHorizintal() {
        return mirrorHorizontal;
    }

    public boolean getImageMirrorVertical() {
        return mirrorVertical;
    }

    public void setTouchingState(boolean touching) {
        this.touching = touching;
        invalidate();
    }

    public boolean getTouchingState() {
        return touching;
    }

    public void setTouchingColor(int color) {
        touchingColor = color;
    }

    public void setWaitingState(boolean waiting) {
        this.waiting = waiting;
        invalidate();
    }

    public void setBackgroundImage(Bitmap bitmap) {
        backgroundImage = bitmap;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Does not call View's version, so the colour is painted only by onDraw; it starts at 0,
        // which draws nothing.
        backgroundColor = color;
        invalidate();
    }

    public void setBackgroundGradient(GradientDrawable gradient) {
        backgroundGradient = gradient;
        invalidate();
    }

    public void setBackgroundPattern(Bitmap pattern) {
        backgroundPattern = pattern;
        invalidate();
    }

    /**
     * Drops references only: nothing is recycled and no redraw is requested, so whoever made the
     * bitmaps still owns them.
     */
    public void release() {
        imageBitmap = null;
        backgroundImage = null;
        backgroundPattern = null;
        backgroundGradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = new Rect(0, 0, getWidth(), getHeight());
        canvas.drawColor(backgroundColor);
        if (backgroundGradient != null) {
            backgroundGradient.setBounds(bounds);
            backgroundGradient.draw(canvas);
        }
        if (backgroundPattern != null && !backgroundPattern.isRecycled()) {
            Paint pattern = new Paint();
            // REPEAT in both directions tiles the pattern from the view's top-left corner across
            // the bounds.
            pattern.setShader(new BitmapShader(backgroundPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(bounds, pattern);
        }
        if (backgroundImage != null && !backgroundImage.isRecycled()) {
            // A null source rect takes the whole bitmap and stretches it to the view, ignoring its
            // aspect ratio.
            canvas.drawBitmap(backgroundImage, null, bounds, paint);
        }
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            Matrix matrix = new Matrix();
            // Example: a 200x100 picture in a 400x400 view scales by 2 and 4, so it fills the view
            // exactly.
            matrix.setScale((float) getWidth() / imageBitmap.getWidth(), (float) getHeight() / imageBitmap.getHeight());
            // A -1 scale about the centre maps x to width minus x; in a 400-wide view x=0 goes to
            // 400, so the picture keeps its place, only mirrored.
            matrix.postScale(mirrorHorizontal ? -1 : 1, mirrorVertical ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
            // 128 draws the picture at about half opacity while waiting.
            paint.setAlpha(waiting ? 128 : 255);
            canvas.drawBitmap(imageBitmap, matrix, paint);
        }
        if (touching) {
            Paint frame = new Paint();
            frame.setStyle(Paint.Style.STROKE);
            // The stroke is centred on the view's edge, so about half of its 4 pixels falls
            // outside and is clipped.
            frame.setStrokeWidth(4);
            frame.setColor(touchingColor);
            canvas.drawRect(bounds, frame);
        }
    }
}
