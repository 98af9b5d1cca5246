/*
 * Stores the filtered bitmap back into the FragmentView that owns the FilterCallback, records the
 * filter type, shows the result and then completes. The entry index is read from the fragment at
 * delivery time.
 */
package com.miribex.lidowlib.view.mirror;

import android.graphics.Bitmap;

import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;

class FilterResultListener implements OnPostFilteredListener {
    final FilterCallback callback;
    final Bitmap original;

    FilterResultListener(FilterCallback callback, Bitmap original) {
        this.callback = callback;
        this.original = original;
    }

    @Override
    public void postFiltered(Bitmap newBitmap) {
        // A different bitmap object means the filter produced a new image, so the unfiltered input
        // is recycled and the requested filter is recorded.
        if (newBitmap != original) {
            original.recycle();
            this.callback.fragmentView.photos.set(this.callback.fragmentView.selectedIndex, newBitmap);
            this.callback.fragmentView.filterTypes[this.callback.fragmentView.selectedIndex] = this.callback.filterType;
            this.callback.fragmentView.selectedView.setImageBitmapKeepState(newBitmap);
        } else {
            this.callback.fragmentView.photos.set(this.callback.fragmentView.selectedIndex, newBitmap);
            // When the filter returns its input unchanged, the entry is marked NOFILTER so
            // filterTypes matches the unfiltered pixels.
            this.callback.fragmentView.filterTypes[this.callback.fragmentView.selectedIndex] = GPUFilterType.NOFILTER;
            this.callback.fragmentView.selectedView.setImageBitmapKeepState(newBitmap);
        }
        if (this.callback.completionListener != null) {
            this.callback.completionListener.onComplete();
        }
    }
}
