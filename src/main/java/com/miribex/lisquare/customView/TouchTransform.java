/*
 * Usage order: construct with the host view and both bitmaps, call setInitialTransform and, if
 * needed, the scale limits, pass each touch event to handleTouch, and draw the source with
 * getMatrix. Touch handling keeps the last midpoint, finger spacing and pointer count between
 * events, and applies movement only when two consecutive events have the same number of fingers.
 */
package com.miribex.lisquare.customView;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Places the source picture on the target bitmap of an effect view: a scale about the origin, then a
 * translation. One finger drags it, two fingers pinch it about their midpoint; the scale stays
 * between min and max times the initial scale. Every change redraws the host.
 */
public class TouchTransform {
    private final View host;
    private final Bitmap target;
    private final Bitmap source;
    /**
     * Rebuilt in place by updateMatrix, so callers holding it see every change.
     */
    private final Matrix matrix = new Matrix();

    private float scale = 1f;
    /**
     * Base for the scale limits; set only by setInitialTransform.
     */
    private float initialScale = 1f;
    private float tx, ty;
    private float minScale = 0.3f, maxScale = 4f;

    private float lastX, lastY, lastSpan;
    private int lastPointerCount;

    public TouchTransform(View host, Bitmap target, Bitmap source) {
        this.host = host;
        this.target = target;
        this.source = source;
        updateMatrix();
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Scale first, then translate: a source point p lands at p * scale + (tx, ty).
     */
    public void updateMatrix() {
        matrix.setScale(scale, scale);
        matrix.postTranslate(tx, ty);
    }

    public void setInitialTransform(float tx, float ty, float scale) {
        this.tx = tx;
        this.ty = ty;
        this.scale = scale;
        // Limits are relative to this value. With initial 0.5, min 0.3 and max 4, the scale stays
        // between 0.15 and 2.
        this.initialScale = scale;
        updateMatrix();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void handleTouch(MotionEvent event) {
        // touch points are in view pixels, the matrix works in target pixels
        float viewToTarget = host.getWidth() > 0 ? target.getWidth() / (float) host.getWidth() : 1f;
        // With two or more fingers, the first two set the midpoint and spacing; further fingers
        // are ignored.
        int count = event.getPointerCount();
        float x = count > 1 ? (event.getX(0) + event.getX(1)) / 2f : event.getX();
        float y = count > 1 ? (event.getY(0) + event.getY(1)) / 2f : event.getY();
        float span = count > 1 ? spacing(event) : 0f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Skips a move that follows a change in finger count, so the jump between the old
                // and new anchor is not applied as a drag.
                if (count != lastPointerCount) {
                    break;
                }
                // Example: target 1080 wide in a host 540 wide gives a factor of 2, so a 10px
                // finger move shifts 20 target pixels.
                tx += (x - lastX) * viewToTarget;
                ty += (y - lastY) * viewToTarget;
                if (count > 1 && lastSpan > 0 && span > 0) {
                    float newScale = scale * span / lastSpan;
                    newScale = Math.max(initialScale * minScale, Math.min(initialScale * maxScale, newScale));
                    float scaleChange = newScale / scale;
                    // Keeps the target point under the midpoint fixed: t' = f - (f - t) * k. With
                    // f = 100, t = 0 and k = 2, t' = -100, so source point 50 maps to 50*2 - 100 =
                    // 0.
                    tx = x * viewToTarget - (x * viewToTarget - tx) * scaleChange;
                    ty = y * viewToTarget - (y * viewToTarget - ty) * scaleChange;
                    scale = newScale;
                }
                updateMatrix();
                host.invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? count - 1 : count;
        // After any finger lifts the count becomes -1, so the next move only records a new anchor.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            lastPointerCount = -1;
        }
    }

    /**
     * Straight-line distance between the first two pointers, in view pixels.
     */
    private float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
