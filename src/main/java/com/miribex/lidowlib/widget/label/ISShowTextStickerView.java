/*
 * Extends the text sticker view with bitmap stickers. addBitmapSticker places a scaled bitmap on
 * the shared canvasView, and release frees the pixels of a current bitmap sticker.
 */
package com.miribex.lidowlib.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.libsticker.sticker.BitmapSticker;

import org.cyvirix.instatextview.textview.ShowTextStickerView;
import org.cyvirix.lib.sticker.core.Sticker;

public class ISShowTextStickerView extends ShowTextStickerView {

    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void release() {
        super.release();
        // Only a BitmapSticker is recycled and cleared; any other current sticker stays on
        // canvasView and in currentSticker.
        if (currentSticker != null) {
            if (currentSticker instanceof BitmapSticker) {
                Bitmap bitmap = currentSticker.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // Removes every sticker on the canvas, not just the current one, after its bitmap
                // is recycled.
                canvasView.clearStickers();
                currentSticker = null;
            }

        }
        System.gc();
    }

    @Override
    public int getStickerCount() {
        // Returns 0 when canvasView is absent.
        if (canvasView != null) {
            return canvasView.getStickersCount();
        }
        return 0;
    }

    public void addBitmapSticker(Bitmap bitmap) {
        Sticker sticker = new BitmapSticker(getWidth());
        sticker.setBitmap(bitmap);
        // Scales the sticker to one third of this view's width: a 900-pixel view and a 450-pixel
        // bitmap give 300 / 450 ≈ 0.67. Before layout getWidth is 0, so the scale is 0.
        float wdiv3 = this.getWidth() / 3.0f;
        float bs_width = sticker.getWidth();
        float scaleproc = wdiv3 / bs_width;

        Matrix matrix = new Matrix();
        Matrix tempMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();

        scaleMatrix.postScale(scaleproc, scaleproc);
        // Offsets the sticker by one sixth of the canvas size, e.g. 150, 200 on a 900 by 1200
        // canvas.
        tempMatrix.postTranslate(this.canvasView.getWidth() / 6.0f, this.canvasView
                .getHeight() / 6.0f);

        canvasView.addSticker(sticker, matrix, tempMatrix, scaleMatrix);
        if (canvasView.getVisibility() != View.VISIBLE) {
            canvasView.setVisibility(View.VISIBLE);
        }
        canvasView.invalidate();
        canvasView.notifyStickerAdded();
    }

}
