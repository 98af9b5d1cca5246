package com.miribex.collage.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import org.cyvirix.instatextview.textview.ShowTextStickerView;
import org.cyvirix.lib.l.a.a;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;

public class ISShowTextStickerView extends ShowTextStickerView {
    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void f() {
        super.f();
        // Runs after super.f(). The bitmap from d is recycled only if it is not already recycled,
        // and d is then cleared, so this block runs once per d.
        if (d != null) {
            Bitmap bitmap = d.c();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            c.h();
            d = null;
        }
        System.gc();
    }

    @Override
    public int getStickerCount() {
        // Reads c once and reports 0 while c is null.
        StickerCanvasView canvasView = c;
        return canvasView != null ? canvasView.getStickersCount() : 0;
    }

    public void placeBitmapSticker(Bitmap bitmap) {
        a bitmapSticker = new a(getWidth());
        bitmapSticker.j(bitmap);

        // Sizes the sticker to a third of c's width and offsets it by a sixth of c's width and
        // height. For example, c at 900x600 and g() of 150 give a scale of 2 at (150,100).
        float baseW = c.getWidth() / 3.0f;
        float scalef = baseW / bitmapSticker.g();
        Matrix flipMatrix = new Matrix();
        Matrix moveMatrix = new Matrix();
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.postScale(scalef, scalef);
        moveMatrix.postTranslate(c.getWidth() / 6.0f, c.getHeight() / 6.0f);

        c.c(bitmapSticker, flipMatrix, moveMatrix, scaleMatrix);

        // Shows c if it is hidden so the new sticker appears.
        if (c.getVisibility() != View.VISIBLE) {
            c.setVisibility(View.VISIBLE);
        }
        c.g();
        c.invalidate();
    }
}
