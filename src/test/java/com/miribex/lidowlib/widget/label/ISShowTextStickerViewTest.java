/*
 * A Robolectric test with native graphics that links an ISInstaTextView's sticker layer to a
 * StickerCanvasView in both directions. It then adds one bitmap sticker and checks the count,
 * where it lands in the merged result and the effect of release. A plain Application is set in the
 * config, so the app's own application class is not used.
 */
package com.miribex.lidowlib.widget.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.cyvirix.lib.sticker.drawonview.StickerCanvasView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ISShowTextStickerViewTest {

    private static void layOut(View view, int size) {
        // Both views are measured and laid out at the same exact square size.
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, size, size);
    }

    @Test
    public void bitmapStickerIsCountedAndDrawnIntoTheResult() {
        Context context = RuntimeEnvironment.getApplication();
        ISInstaTextView instaTextView = new ISInstaTextView(context);
        StickerCanvasView canvasView = new StickerCanvasView(context);
        layOut(instaTextView, 300);
        layOut(canvasView, 300);
        ISShowTextStickerView showTextView = (ISShowTextStickerView) instaTextView.getShowTextView();
        // The layer needs the canvas and the canvas needs the layer as its callback, so both links
        // are set before any sticker is added.
        showTextView.setStickerCanvasView(canvasView);
        canvasView.setStickerCallBack(showTextView);
        Bitmap sticker = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(Color.RED);

        showTextView.addBitmapSticker(sticker);

        assertEquals(1, showTextView.getStickerCount());
        // A third of the width (100 px) wide, placed at (50, 50).
        Bitmap result = instaTextView.getResultBitmap();
        // The 60 px red sticker is scaled up to 100 px, so it spans 50 to 150: (100, 100) is
        // inside it, while (20, 20) and (160, 160) are outside and stay transparent.
        assertEquals(Color.RED, result.getPixel(100, 100));
        assertEquals(Color.TRANSPARENT, result.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, result.getPixel(160, 160));

        // The added sticker is the picked one, so release frees it and empties the canvas.
        showTextView.release();
        assertEquals(0, showTextView.getStickerCount());
        // Release recycles the caller's own bitmap, so it cannot be used after this call.
        assertTrue(sticker.isRecycled());
    }
}
