/*
 * Keeps an ordered list of stickers, each paired with a matrix from bitmap to view coordinates,
 * and draws them in list order so later ones lie on top. A touch picks the topmost sticker by
 * mapping the point back through each inverse matrix, then drags it by adding each move's offset
 * to that matrix. getResultBitmap draws the same list onto a fresh bitmap, so the export matches
 * the screen.
 */
package org.cyvirix.lib.sticker.drawonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.util.StickerCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers, each through its own matrix. A touch on a sticker picks it and a drag
 * moves it; a touch elsewhere lets it go and passes on.
 */
public class StickerCanvasView extends View {

    /**
     * Each add makes its own item, so one Sticker added twice gets two items, and removeSticker
     * drops only the first.
     */
    private static class StickerItem {
        final Sticker sticker;
        final Matrix matrix;

        StickerItem(Sticker sticker, Matrix matrix) {
            this.sticker = sticker;
            this.matrix = matrix;
        }
    }

    private final List<StickerItem> stickers = new ArrayList<StickerItem>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private StickerItem current;
    private StickerCallBack stickerCallBack;
    private float lastX;
    private float lastY;

    public StickerCanvasView(Context context) {
        super(context);
    }

    public StickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCallBack(StickerCallBack stickerCallBack) {
        this.stickerCallBack = stickerCallBack;
    }

    /** Places the sticker flipped, then scaled, then moved by the three matrices. */
    public void addSticker(Sticker sticker, Matrix flipMatrix, Matrix moveMatrix, Matrix scaleMatrix) {
        // postConcat applies each later matrix after the earlier ones, so the flip acts on the
        // bitmap's own coordinates and the move comes last, in view pixels.
        Matrix matrix = new Matrix(flipMatrix);
        matrix.postConcat(scaleMatrix);
        matrix.postConcat(moveMatrix);
        stickers.add(new StickerItem(sticker, matrix));
    }

    /** The sticker added last becomes the picked one. */
    public void notifyStickerAdded() {
        if (stickers.isEmpty()) {
            return;
        }
        // Call this after addSticker: it picks the last entry in the list, which is the one just
        // added.
        current = stickers.get(stickers.size() - 1);
        if (stickerCallBack != null) {
            stickerCallBack.showOpTilteBar();
        }
        invalidate();
    }

    public void clearStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    /** Takes the sticker off the canvas (null: nothing). */
    public void removeSticker(Sticker sticker) {
        for (int i = 0; i < stickers.size(); i++) {
            // Matches by identity, not equals; clearing current keeps a removed item from being
            // dragged later.
            if (stickers.get(i).sticker == sticker) {
                if (current == stickers.get(i)) {
                    current = null;
                }
                stickers.remove(i);
                invalidate();
                return;
            }
        }
    }

    public int getStickersCount() {
        return stickers.size();
    }

    /** The sticker picked last, or null. */
    public Sticker getCurrentSticker() {
        return current == null ? null : current.sticker;
    }

    /** A new transparent bitmap of the view's size with the stickers drawn on it. */
    public Bitmap getResultBitmap() {
        // Math.max keeps both sides at least 1, since createBitmap rejects a zero size, as before
        // the view is laid out.
        Bitmap result = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        drawStickers(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
    }

    private void drawStickers(Canvas canvas) {
        for (StickerItem item : stickers) {
            Bitmap bitmap = item.sticker.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, item.matrix, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(event.getX(), event.getY());
                if (stickerCallBack != null) {
                    if (current != null) {
                        stickerCallBack.showOpTilteBar();
                    } else {
                        stickerCallBack.hideOpTilteBar();
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                // Returning false for a miss leaves the gesture unconsumed, so this view gets no
                // more of its events and its parents may handle it.
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Offsets are taken from the previous event, not the down point, so each move
                    // adds only its own step.
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return current != null;
            default:
                return current != null;
        }
    }

    /** The topmost sticker under (x, y), or null. */
    private StickerItem findSticker(float x, float y) {
        // Searches from the end because the last item is drawn on top.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem item = stickers.get(i);
            Matrix inverse = new Matrix();
            // A matrix with a zero scale has no inverse, and that sticker cannot be hit.
            if (!item.matrix.invert(inverse)) {
                continue;
            }
            float[] point = {x, y};
            inverse.mapPoints(point);
            // Example: a matrix that only translates by (100, 50) maps a touch at (130, 60) to
            // (30, 10), which hits a 64x64 sticker.
            if (point[0] >= 0 && point[1] >= 0 && point[0] < item.sticker.getWidth()
                    && point[1] < item.sticker.getHeight()) {
                return item;
            }
        }
        return null;
    }
}
