/*
 * A touchable masked image view for one collage slot that also keeps that slot's rotation, filter
 * index, filter progress and adjust settings for callers to read and write. Until
 * setHasImage(true) is called, it consumes touches itself rather than passing them to the
 * superclass. A finger lift then reports getIndex() to the registered listener. Once the slot has
 * an image, every event goes to the superclass.
 */
package com.miribex.lidowlib.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CollageLibMaskImageViewTouch extends LibMaskImageViewTouch {
    /**
     * Starts false, so a new view swallows touches and asks for a bitmap until setHasImage(true)
     * is called.
     */
    private boolean hasImage = false;
    private float curRotation = 0;
    private int filterTypeIndex = 0;
    /**
     * Filter progress starts at 100; nothing here bounds the value passed to the setter.
     */
    private int filterTypeProgress = 100;
    private AdjustParams adjustParams = new AdjustParams();
    public interface RequestAddBitmapListener {
        public void onAddBitmapRequested(int position);
    }

    private RequestAddBitmapListener requestAddBitmapListener;

    public CollageLibMaskImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public float getCurRotation() {
        return curRotation;
    }

    public int getFilterTypeIndex() {
        return filterTypeIndex;
    }

    public int getFilterTypeProgress() {
        return filterTypeProgress;
    }

    public AdjustParams getAdjustParams() {
        // Recreates the object if it is null, so this getter always returns a non-null instance.
        if(adjustParams == null)
            adjustParams = new AdjustParams();
        return adjustParams;
    }

    public CollageLibMaskImageViewTouch(Context context) {
        super(context);

    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("SquareMaker", "onTouchEvent");
        if (hasImage) {
            return super.onTouchEvent(event);
        } else {
            // Without an image, a tap asks the listener to add one for this slot
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    // With no listener registered, taps are still consumed but nothing happens.
                    if (requestAddBitmapListener != null)
                        requestAddBitmapListener.onAddBitmapRequested(getIndex());
                    break;

                default:
                    break;
            }
            // Returning true for every action, ACTION_DOWN included, keeps the gesture routed to
            // this view, so the later ACTION_UP actually arrives.
            return true;
        }
    }

    public void setCurRotation(float curRotation) {
        this.curRotation = curRotation;
    }

    public void setFilterTypeIndex(int filterTypeIndex) {
        this.filterTypeIndex = filterTypeIndex;
    }

    public void setFilterTypeProgress(int filterTypeProgress) {
        this.filterTypeProgress = filterTypeProgress;
    }

    public void setHMirrorIsCorrect(boolean hMirrorIsCorrect) {

    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;

    }

    public void setRequestAddBitmapListener(RequestAddBitmapListener requestAddBitmapListener) {
        this.requestAddBitmapListener = requestAddBitmapListener;
    }

    public void setSampleBitmapFlag(boolean sampleBitmapFlag) {

    }

    public void setVMirrorIsCorrect(boolean vMirrorIsCorrect) {

    }
}
