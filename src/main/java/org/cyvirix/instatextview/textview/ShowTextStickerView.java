package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.cyvirix.lib.sticker.util.StickerCallBack;

/**
 * The label layer's view of a sticker canvas: it keeps the canvas it puts stickers on and the
 * sticker picked there last.
 */
public class ShowTextStickerView extends FrameLayout implements StickerCallBack {

    protected StickerCanvasView canvasView;
    protected Sticker currentSticker;

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCanvasView(StickerCanvasView canvasView) {
        this.canvasView = canvasView;
    }

    /** Frees what the layer holds; the base holds no text labels, subclasses free their stickers. */
    public void release() {
    }

    public int getStickerCount() {
        return canvasView == null ? 0 : canvasView.getStickersCount();
    }

    /** The canvas's stickers on a transparent bitmap of its size, or null without a canvas. */
    public Bitmap getResultBitmap() {
        return canvasView == null ? null : canvasView.getResultBitmap();
    }

    @Override
    public void showOpTilteBar() {
        currentSticker = canvasView == null ? null : canvasView.getCurrentSticker();
    }

    @Override
    public void hideOpTilteBar() {
        currentSticker = null;
    }

    // The sticker canvas offers no flip, delete or bottom-bar controls, so these requests never come.
    @Override
    public void leftRightFlipSticker(Sticker sticker) {
    }

    @Override
    public void flipSticker(Sticker sticker) {
    }

    @Override
    public void showBottomBar() {
    }

    @Override
    public void onDelSticker() {
    }
}
