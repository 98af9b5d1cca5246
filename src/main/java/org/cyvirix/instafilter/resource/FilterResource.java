package org.cyvirix.instafilter.resource;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.core.GPUImage;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.OnBitmapResultListener;
import org.cyvirix.lib.resource.WBImageRes;

/**
 * A filter in a list: its type, the source picture it is shown on, and its own picture (the image
 * file), which blend types lay over the source. The filtered source is kept until releaseResult.
 */
public class FilterResource extends WBImageRes {
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private Bitmap sourceBitmap;
    private Bitmap resultBitmap;

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    public GPUFilterType getFilterType() {
        return filterType;
    }

    /**
     * A new bitmap of the image file each call; the caller owns it.
     */
    public Bitmap getBlendBitmap() {
        return loadBitmap(getContext(), getImageFileName(), getImageType());
    }

    /**
     * In a list the filter shows as its thumbnail once a source is set, else as its icon file.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (sourceBitmap == null) {
            return super.getIconBitmap();
        }
        return getImageBitmap();
    }

    /**
     * The source through the filter, rendered once and kept. Without a source, the resource's
     * own picture as a new bitmap.
     */
    public Bitmap getImageBitmap() {
        if (sourceBitmap == null) {
            return getBlendBitmap();
        }
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            Bitmap blendBitmap = null;
            if (filterType == GPUFilterType.BLEND_SOFT_LIGHT) {
                blendBitmap = getBlendBitmap();
            }
            GPUImage gpuImage = new GPUImage(getContext());
            gpuImage.setFilter(createFilter(blendBitmap));
            resultBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
            if (blendBitmap != null) {
                blendBitmap.recycle();
            }
        }
        return resultBitmap;
    }

    public void releaseResult() {
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        resultBitmap = null;
    }

    /**
     * Like getImageBitmap with a source, off the UI thread; the listener is called on the UI
     * thread.
     */
    public void applyFilter(final OnBitmapResultListener listener) {
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            listener.onBitmapResult(resultBitmap);
            return;
        }
        Bitmap blend = null;
        if (filterType == GPUFilterType.BLEND_SOFT_LIGHT) {
            blend = getBlendBitmap();
        }
        final Bitmap blendBitmap = blend;
        FilterFactory.asyncFilter(sourceBitmap, createFilter(blendBitmap), new OnPostFilteredListener() {
            @Override
            public void postFiltered(Bitmap bitmap) {
                // A failed render hands back the source, which is not kept as a result.
                if (bitmap != sourceBitmap) {
                    resultBitmap = bitmap;
                }
                if (blendBitmap != null) {
                    blendBitmap.recycle();
                }
                listener.onBitmapResult(bitmap);
            }
        });
    }

    private GPUImageFilter createFilter(Bitmap blendBitmap) {
        if (blendBitmap != null) {
            return FilterFactory.createBlendFilter(getContext(), filterType, blendBitmap);
        }
        return FilterFactory.createFilter(getContext(), filterType);
    }
}
