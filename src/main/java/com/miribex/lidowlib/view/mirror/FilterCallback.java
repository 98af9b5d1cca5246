/*
 * Reloads a photo that is switching from one filter to another, turns it back to its stored
 * rotation, and hands it to FilterFactory so the new filter is applied to an unfiltered image.
 * FragmentView creates it when both the old and new filter differ from NOFILTER, and
 * FilterResultListener receives the filtered result. The previous bitmap for the selected index is
 * recycled before the reload is rotated.
 */
package com.miribex.lidowlib.view.mirror;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.lib.bitmap.OnBitmapLoadListener;
import org.cyvirix.lib.filter.gpu.GPUFilterType;

/**
 * Takes the reloaded photo, reapplies its rotation and then applies the filter.
 */
class FilterCallback implements OnBitmapLoadListener {

    final FragmentView fragmentView;
    final FragmentView.CompletionListener completionListener;
    final int rotation;
    final GPUFilterType filterType;

    FilterCallback(FragmentView fragmentView, FragmentView.CompletionListener completionListener,
                   int rotation, GPUFilterType filterType) {
        this.fragmentView = fragmentView;
        this.completionListener = completionListener;
        this.rotation = rotation;
        this.filterType = filterType;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A failed decode still ends the operation through the completion listener, leaving the
        // photo, its filter type and the view unchanged.
        if (bitmap == null) {
            if (completionListener != null) {
                completionListener.onComplete();
            }
            return;
        }
        try {
            // selectedIndex is read now, not when the load was requested, so the recycled bitmap
            // belongs to whichever photo is selected at delivery; the list keeps it until
            // FilterResultListener stores the new one.
            Bitmap oldBitmap = fragmentView.photos.get(fragmentView.selectedIndex);
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }

            if (rotation != 0) {
                Matrix matrix = new Matrix();
                // Rotations are stored as quarter turns (0 to 3), so a stored 3 becomes a 270
                // degree rotation.
                matrix.setRotate(rotation * 90);

                Bitmap temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
                Bitmap source = bitmap;
                bitmap = temp;
                // Only the unrotated decode is recycled; the rotated copy replaces it as the
                // filter input.
                source.recycle();
            }
        } catch (Exception e) {
            // Any failure while recycling or rotating skips the filter and just completes.
            if (completionListener != null) {
                completionListener.onComplete();
            }
            return;
        }
        FilterFactory.applyFilter(fragmentView.context, bitmap, filterType, new FilterResultListener(this, bitmap));
    }
}
