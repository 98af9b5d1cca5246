/*
 * Keeps three blend parameters (mix, hue, overlay scale) as floats, and applyOffsets copies them
 * into the current blend filter and asks the GPU view to render again. Touches reach it only
 * through handleTouchEvent, which feeds a pinch detector and, for one finger, a scroll detector. A
 * drag locks to vertical or horizontal on its first move. The mix indicator is placed near the
 * finger at touch-down and hidden on lift.
 */
package com.miribex.lidowlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.widget.AlphaProgressView;

import org.cyvirix.lib.filter.gpu.GPUImageView;
import org.cyvirix.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import org.cyvirix.lib.screen.DensityUtil;

/**
 * Light-leak preview, made as GradientFilterView is: the picture in a GPUImageView with the
 * overlay blended over it. A vertical drag changes the mix (shown on an AlphaProgressView), a
 * horizontal drag the hue, a pinch the overlay's scale.
 */
public class LightLeakView extends FrameLayout {
    private int itemSize;
    private RelativeLayout topViewLayout;
    private GPUImageView gpuImageView;
    private GPUImageLightLeakBlendFilter blendFilter;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float alphaOffset = 1.0f;
    private float hueOffset = 0.0f;
    private float scaleOffset = 1.0f;
    private boolean isVerticalScroll = false;
    /**
     * Set on a drag's first scroll and cleared on ACTION_UP, so each drag keeps the direction it
     * started with.
     */
    private boolean isScrollDecided = false;
    private AlphaProgressView alphaProgressView;
    private Point touchPoint = new Point();

    public LightLeakView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_gradient_filter, this, true);
        gpuImageView = (GPUImageView) findViewById(R.id.gpu_img);
        topViewLayout = (RelativeLayout) findViewById(R.id.top_view_layout);
        // A quarter of the screen width, used as the indicator's width and height and as its
        // offset from the finger. On a 1080 px wide screen it is 270 px.
        itemSize = DensityUtil.getScreenWidth(context) / 4;
        alphaProgressView = new AlphaProgressView(context);
        topViewLayout.addView(alphaProgressView, new RelativeLayout.LayoutParams(itemSize, itemSize));
        alphaProgressView.setVisibility(INVISIBLE);
        gestureDetector = new GestureDetector(context, new ScrollListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor multiplies the running scale, which is clamped to 0.5..3. For
                // example, 2.8 times 1.2 gives 3.36, which is stored as 3.0.
                scaleOffset = Math.max(0.5f, Math.min(3.0f, scaleOffset * detector.getScaleFactor()));
                applyOffsets();
                return true;
            }
        });
    }

    /**
     * Shows the picture alone; null or recycled bitmaps are ignored.
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            gpuImageView.setImage(bitmap);
            gpuImageView.requestRender();
        }
    }

    /**
     * Shows the picture with the overlay blended through the given filter at the current offsets.
     */
    public void setImage(Bitmap bitmap, Bitmap lightLeak, GPUImageLightLeakBlendFilter filter) {
        // The filter is stored before setImage runs. applyOffsets returns early while no filter is
        // set, so storing it first lets applyOffsets push the kept offsets into it.
        blendFilter = filter;
        blendFilter.setBitmap(lightLeak);
        setImage(bitmap);
        gpuImageView.setFilter(blendFilter);
        applyOffsets();
    }

    private void applyOffsets() {
        if (blendFilter == null)
            return;
        blendFilter.setMix(alphaOffset);
        blendFilter.setHue(hueOffset);
        blendFilter.setLightLeakScale(scaleOffset);
        gpuImageView.requestRender();
    }

    public void pauseRender() {
        gpuImageView.onPause();
    }

    public float getAlphaOffset() {
        return alphaOffset;
    }

    public float getHueOffset() {
        return hueOffset;
    }

    public float getScaleOffset() {
        return scaleOffset;
    }

    public void resetOffsets() {
        // Only the fields change here. The filter keeps its old values until the next
        // applyOffsets, which a gesture or setImage with a filter triggers.
        alphaOffset = 1.0f;
        hueOffset = 0.0f;
        scaleOffset = 1.0f;
    }

    /**
     * Takes the touches of the screen's root layout (its coordinates are this view's, as the view
     * fills it).
     */
    public void handleTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1)
            gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            isScrollDecided = false;
            alphaProgressView.setVisibility(INVISIBLE);
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The indicator's corner sits one item to the left of the finger and half an item
            // above, clamped at 0. With 270 px items, a touch at (300, 500) gives (30, 365).
            touchPoint.set(Math.max(0, (int) event.getX() - itemSize), Math.max(0, (int) event.getY() - itemSize / 2));
        }
    }

    private void showAlphaProgress() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) alphaProgressView.getLayoutParams();
        params.leftMargin = touchPoint.x;
        params.topMargin = touchPoint.y;
        alphaProgressView.setLayoutParams(params);
        alphaProgressView.setVisibility(VISIBLE);
        // Mix 0..1 maps to progress 0..100; for example, 0.456 becomes 45 after truncation.
        alphaProgressView.setProgress((int) (alphaOffset * 100.0f));
    }

    private class ScrollListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null)
                return false;
            if (!isScrollDecided) {
                // Whichever axis moved more in the first scroll step wins, and a tie counts as
                // vertical.
                isVerticalScroll = Math.abs(distanceY) >= Math.abs(distanceX);
                isScrollDecided = true;
            }
            if (isVerticalScroll) {
                // Dragging upward raises the mix, 100 px = 0.15, kept in 0..1.
                alphaOffset = Math.max(0.0f, Math.min(1.0f, alphaOffset + distanceY * 0.0015f));
                showAlphaProgress();
            } else {
                // Dragging sideways turns the hue, 100 px = 50 degrees, kept in 0..360.
                hueOffset = ((hueOffset - distanceX * 0.5f) % 360f + 360f) % 360f;
            }
            applyOffsets();
            return false;
        }
    }
}
