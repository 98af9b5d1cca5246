/*
 * Moves its picture with a finger drag. The down event stores the touch point, and each move adds
 * the distance since the last event to a kept matrix and applies it. Other events go to
 * ImageView's own handling.
 */
package com.miribex.lidowlib.collage;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * One collage slot: an image view whose picture is moved by dragging. getIndex is the slot's
 * position in the collage.
 */
public class LibMaskImageViewTouch extends ImageView {
    private final Matrix imageMatrix = new Matrix();
    private int index;
    private float lastX;
    private float lastY;

    public LibMaskImageViewTouch(Context context) {
        super(context);
        // MATRIX scaling is needed for setImageMatrix to place the picture.
        setScaleType(ScaleType.MATRIX);
    }

    public LibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Adds only the step since the previous event: a down at (10, 10) and then a move
                // to (15, 12) shifts the picture by (5, 2).
                imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                setImageMatrix(imageMatrix);
                // Updating the last point after each move keeps the next step from counting this
                // distance again.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
