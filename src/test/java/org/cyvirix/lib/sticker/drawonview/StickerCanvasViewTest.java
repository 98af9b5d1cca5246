/*
 * Drags a sticker across StickerCanvasView with synthetic touch events, then checks that the
 * result bitmap shows it at the new place. Native graphics mode is used so that drawing produces
 * real pixels.
 */
package org.cyvirix.lib.sticker.drawonview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.cyvirix.lib.sticker.core.Sticker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasViewTest {

    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void dragMovesTheStickerUnderTheFinger() {
        StickerCanvasView view = new StickerCanvasView(RuntimeEnvironment.getApplication());
        int spec = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 200, 200);
        Sticker sticker = new Sticker();
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        sticker.setBitmap(bitmap);
        Matrix move = new Matrix();
        move.postTranslate(10, 10);
        // The second matrix moves the 20x20 sticker to (10,10)-(30,30), so a press at (15,15)
        // lands on it.
        view.addSticker(sticker, new Matrix(), move, new Matrix());

        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 15, 15));
        // A move of (+100, +50) should put the sticker at (110,60)-(130,80). (120,70) then lies
        // inside it, while (15,15) is left empty.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 115, 65));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 115, 65));

        Bitmap result = view.getResultBitmap();
        assertEquals(Color.BLUE, result.getPixel(120, 70));
        assertEquals(Color.TRANSPARENT, result.getPixel(15, 15));
    }
}
