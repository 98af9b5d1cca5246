/*
 * Loads every bitmap of one asset folder into a list and draws them stretched over the whole view
 * with one shared paint. Because the paint is shared, the alpha set through setGroupAlpha fades
 * the whole group together. setFlareGroup recycles the previous bitmaps before loading,
 * getFlareBitmap renders the same drawing into a new bitmap, and release frees the list. Size
 * changes are passed on to an optional listener.
 */
package com.miribex.lidowlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.cyvirix.lib.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a flare group over the picture: every picture in the asset folder flare/&lt;group&gt;/,
 * stretched over the view, at the group alpha (0..255).
 */
public class FlareView extends View {

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    private OnSizeChangedListener sizeChangedListener;
    private final List<Bitmap> flares = new ArrayList<Bitmap>();
    /**
     * Bitmap filtering smooths the flares when they are scaled to the view size.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FlareView(Context context) {
        super(context);
    }

    public FlareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangedListener != null)
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Replaces the shown flares with the pictures of the group's asset folder.
     */
    public void setFlareGroup(String group) {
        // The old bitmaps are recycled before the new ones load, so a null group leaves the view
        // empty.
        recycleFlares();
        if (group != null) {
            try {
                String folder = "flare/" + group;
                String[] names = getContext().getAssets().list(folder);
                if (names != null) {
                    for (String name : names) {
                        Bitmap bmp = BitmapUtil.loadAssetBitmap(getResources(), folder + "/" + name);
                        if (bmp != null)
                            flares.add(bmp);
                    }
                }
            } catch (Exception e) {
                // A failure while listing or decoding stops the loop, and the flares loaded up to
                // that point stay shown.
                e.printStackTrace();
            }
        }
        invalidate();
    }

    public void setGroupAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFlares(canvas, getWidth(), getHeight());
    }

    private void drawFlares(Canvas canvas, int width, int height) {
        Rect dst = new Rect(0, 0, width, height);
        // A null source rect uses each whole bitmap. List order decides stacking, with later
        // bitmaps drawn on top.
        for (Bitmap bmp : flares) {
            if (!bmp.isRecycled())
                canvas.drawBitmap(bmp, null, dst, paint);
        }
    }

    /**
     * The flares as shown, at this view's size; null with no group or no size.
     */
    public Bitmap getFlareBitmap() {
        if (flares.isEmpty() || getWidth() <= 0 || getHeight() <= 0)
            return null;
        // The caller owns this new bitmap; the flare bitmaps themselves are untouched.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawFlares(new Canvas(bitmap), getWidth(), getHeight());
        return bitmap;
    }

    private void recycleFlares() {
        for (Bitmap bmp : flares) {
            if (!bmp.isRecycled())
                bmp.recycle();
        }
        flares.clear();
    }

    public void release() {
        recycleFlares();
    }
}
