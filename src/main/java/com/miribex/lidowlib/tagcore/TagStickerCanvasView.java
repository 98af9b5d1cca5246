package com.miribex.lidowlib.tagcore;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;

/**
 * The sticker canvas of the tag view: the picked tag is the one a delete removes.
 */
public class TagStickerCanvasView extends StickerCanvasView {
    public TagStickerCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts with an empty canvas. */
    public void setupCanvas() {
        clearStickers();
    }

    /** Makes the canvas ready to draw over the picture. */
    public void prepareCanvas() {
        setWillNotDraw(false);
    }

    public Sticker getCurRemoveSticker() {
        return getCurrentSticker();
    }

    public void removeCurSticker() {
        removeSticker(getCurrentSticker());
    }
}
