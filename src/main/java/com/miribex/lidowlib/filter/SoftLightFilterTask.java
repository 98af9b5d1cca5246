/*
 * Produces a soft-light blend of a generated gradient over the source bitmap and caches the
 * result. applyFilter hands back the cached bitmap while it is unrecycled. Otherwise it renders a
 * gradient from strength, opacity, contrast, the source's aspect ratio and invert, then blends it
 * asynchronously with mix as the blend amount. The callback stores the result, delivers it and
 * recycles the gradient. Changing a parameter or the source does not clear the cache; only
 * releaseResult makes the next applyFilter render again.
 */
package com.miribex.lidowlib.filter;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.OnBitmapResultListener;

import com.miribex.lidowlib.view.GradientRenderer;

public class SoftLightFilterTask extends FilterResource {
    private int shadowLevel = -1;
    private int highlightLevel = -1;
    private int midLevel = -1;
    private int strength;
    private boolean invert;
    /**
     * Opacity and contrast start at 0.5, and mix starts at 0.
     */
    private float opacity = 0.5f;
    private float contrast = 0.5f;
    private float mix;

    /**
     * The source bitmap is only referenced; releaseResult recycles the result, never the source.
     */
    private Bitmap sourceBitmap = null;
    private Bitmap resultBitmap = null;


    @Override
    public void releaseResult() {
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
    }

    @Override
    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public float getMix() {
        return mix;
    }

    public int getShadowLevel() {
        return shadowLevel;
    }

    public int getHighlightLevel() {
        return highlightLevel;
    }

    public int getMidLevel() {
        return midLevel;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getStrength() {
        return strength;
    }

    public float getContrast() {
        return contrast;
    }

    @Override
    public void applyFilter(final OnBitmapResultListener listener) {
        // Reuse the cached result while it is still valid
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            listener.onBitmapResult(resultBitmap);
        } else {
            try {
                // Locks only while the gradient is built and the async filter is started; the
                // callback runs outside this block.
                synchronized (this) {
                    final GPUImageSoftLightBlendFilter filter = new GPUImageSoftLightBlendFilter();
                    final GradientRenderer gr = new GradientRenderer();
                    float ratio = 1.0f;
                    // Width over height, for example 1200x800 gives 1.5; if the source is null or
                    // recycled, it stays 1.0.
                    if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                        ratio = ((float) sourceBitmap.getWidth()) / sourceBitmap.getHeight();
                    }
                    final Bitmap filterBitmap = gr.renderGradient(this, getStrength(), getOpacity(), getContrast(), ratio, this.isInvert());
                    filter.setBitmap(filterBitmap);
                    filter.setMix(mix);
                    FilterFactory.asyncFilter(sourceBitmap, filter, new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(Bitmap resultBmp) {
                            // The result is cached before the listener runs, so a nested
                            // applyFilter call reuses it. The gradient is recycled only after
                            // filtering has finished.
                            SoftLightFilterTask.this.resultBitmap = resultBmp;
                            listener.onBitmapResult(resultBitmap);
                            if (filterBitmap != null && !filterBitmap.isRecycled()) {
                                filterBitmap.recycle();
                            }
                        }
                    });
                }
            } catch (Throwable e) {

            }
        }
    }


    public boolean isInvert() {
        return invert;
    }

    public void setMix(float mix) {
        this.mix = mix;
    }

    public void setShadowLevel(int shadowLevel) {
        this.shadowLevel = shadowLevel;
    }

    public void setHighlightLevel(int highlightLevel) {
        this.highlightLevel = highlightLevel;
    }

    public void setMidLevel(int midLevel) {
        this.midLevel = midLevel;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    // The gradient view's names for the same values: rotate = strength, move = opacity,
    // scale = contrast, alpha = mix, reverse = invert.
    public float getRotateOffset() {
        return strength;
    }

    /**
     * Truncates toward zero into the int strength field, so 12.7 becomes 12.
     */
    public void setRotateOffset(float rotateOffset) {
        this.strength = (int) rotateOffset;
    }

    public float getMoveOffset() {
        return opacity;
    }

    public void setMoveOffset(float moveOffset) {
        this.opacity = moveOffset;
    }

    public float getScaleOffset() {
        return contrast;
    }

    public void setScaleOffset(float scaleOffset) {
        this.contrast = scaleOffset;
    }

    public float getAlphaOffset() {
        return mix;
    }

    public void setAlphaOffset(float alphaOffset) {
        this.mix = alphaOffset;
    }

    public boolean isReverseColor() {
        return invert;
    }

    public void setReverseColor(boolean reverseColor) {
        this.invert = reverseColor;
    }
}
