/*
 * Turns a GPUFilterType into a GPU filter and renders bitmaps through such filters. createFilter
 * chooses the filters for a type, createBlendFilter attaches the second picture a blend type
 * needs, and asyncFilter runs the rendering on a new thread and returns the result through a
 * main-thread Handler. applyFilter chains createFilter and asyncFilter for a type that needs no
 * blend picture.
 */
package org.cyvirix.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageExposureFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageGammaFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageHighlightShadowFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageRGBFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.cyvirix.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.cyvirix.lib.filter.gpu.core.GPUImage;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.father.GPUImageTwoInputFilter;
import org.cyvirix.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the GPU filter for a GPUFilterType and renders a bitmap through a filter off the UI
 * thread.
 */
public class FilterFactory {

    /**
     * NOFILTER gives a plain filter that leaves the picture; a named look is a group of adjust
     * filters; a blend type gives its blend filter without the blend picture.
     */
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        // The filters are collected in the order the group applies them, each working on the
        // previous one's output.
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();
        switch (type) {
            case VIVID:
                // Each look is a fixed mix of adjust filters; the numbers are the settings passed
                // to each filter's constructor.
                filters.add(new GPUImageSaturationFilter(1.4f));
                filters.add(new GPUImageContrastFilter(1.15f));
                break;
            case WARM:
                filters.add(new GPUImageWhiteBalanceFilter(6500f, 0f));
                filters.add(new GPUImageSaturationFilter(1.1f));
                break;
            case COOL:
                filters.add(new GPUImageWhiteBalanceFilter(4000f, 0f));
                break;
            case FADE:
                filters.add(new GPUImageContrastFilter(0.75f));
                filters.add(new GPUImageBrightnessFilter(0.08f));
                filters.add(new GPUImageSaturationFilter(0.8f));
                break;
            case BRIGHT:
                filters.add(new GPUImageExposureFilter(0.4f));
                filters.add(new GPUImageHighlightShadowFilter(0.3f, 1f));
                break;
            case DRAMA:
                filters.add(new GPUImageContrastFilter(1.4f));
                filters.add(new GPUImageHighlightShadowFilter(0f, 0.8f));
                // The vignette filter is built with its default settings.
                filters.add(new GPUImageVignetteFilter());
                break;
            case MONO:
                filters.add(new GPUImageSaturationFilter(0f));
                break;
            case SEPIA:
                filters.add(new GPUImageSaturationFilter(0f));
                filters.add(new GPUImageRGBFilter(1.2f, 1.0f, 0.8f));
                break;
            case VINTAGE:
                filters.add(new GPUImageSaturationFilter(0.6f));
                filters.add(new GPUImageRGBFilter(1.1f, 1.0f, 0.85f));
                filters.add(new GPUImageGammaFilter(1.2f));
                filters.add(new GPUImageVignetteFilter());
                break;
            case LOMO:
                filters.add(new GPUImageSaturationFilter(1.3f));
                filters.add(new GPUImageContrastFilter(1.3f));
                filters.add(new GPUImageVignetteFilter());
                break;
            case BLEND_SOFT_LIGHT:
                // Returned without a second picture; createBlendFilter attaches one, and
                // FilterFactory itself never does.
                return new GPUImageSoftLightBlendFilter();
            default:
                // NOFILTER and every type without a case of its own get a plain filter.
                return new GPUImageFilter();
        }
        return new GPUImageFilterGroup(filters);
    }

    /**
     * The blend filter for the type with the picture to blend over the photo.
     */
    public static GPUImageFilter createBlendFilter(Context context, GPUFilterType type, Bitmap bitmap) {
        // The cast holds only for types whose filter takes two inputs, which in createFilter is
        // BLEND_SOFT_LIGHT alone; any other type throws ClassCastException.
        GPUImageTwoInputFilter filter = (GPUImageTwoInputFilter) createFilter(context, type);
        filter.setBitmap(bitmap);
        return filter;
    }

    /**
     * Renders the bitmap through the filter on a worker thread and hands the result to the
     * listener on the main thread: a new bitmap, or the source itself when rendering fails.
     */
    public static void asyncFilter(final Bitmap bitmap, final GPUImageFilter filter, final OnPostFilteredListener listener) {
        // Bound to the main looper, so the result reaches the main thread whichever thread called.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so several renders can run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result;
                try {
                    // Off-screen rendering needs no context.
                    GPUImage gpuImage = new GPUImage(null);
                    gpuImage.setFilter(filter);
                    result = gpuImage.getBitmapWithFilterApplied(bitmap);
                } catch (Throwable e) {
                    result = bitmap;
                }
                // Copied into a final local so the posted Runnable can read it.
                final Bitmap filtered = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.postFiltered(filtered);
                    }
                });
            }
        }).start();
    }

    public static void applyFilter(Context context, Bitmap bitmap, GPUFilterType type, OnPostFilteredListener listener) {
        // No blend picture is attached, so a blend type renders with no second picture set.
        asyncFilter(bitmap, createFilter(context, type), listener);
    }
}
