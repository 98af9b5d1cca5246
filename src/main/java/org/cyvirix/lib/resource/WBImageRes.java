package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A resource with a full-size image besides its icon, and how the image fills its place.
 */
public class WBImageRes extends WBRes {

    public enum FitType { TITLE, SCALE }

    public interface OnResImageLoadListener {
        void onImageLoadFinish(Bitmap bitmap);

        void onImageLoadFail();
    }

    private String imageFileName;
    private LocationType imageType;
    private FitType fitType;

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }

    public FitType getFitType() {
        return fitType;
    }

    /**
     * Reads the image (a new bitmap) and answers at once through the listener.
     */
    public void getImageBitmap(Context context, OnResImageLoadListener listener) {
        Bitmap bitmap = loadBitmap(context, imageFileName, imageType);
        if (bitmap != null) {
            listener.onImageLoadFinish(bitmap);
        } else {
            listener.onImageLoadFail();
        }
    }
}
