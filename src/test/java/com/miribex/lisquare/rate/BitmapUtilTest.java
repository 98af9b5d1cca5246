/*
 * Runs the matting round trip locally. A source is cropped to a multiple of the scale,
 * downsampled, Base64-encoded into the form MattingServer.answer reads, and the returned scoremap
 * is decoded and turned into a mask by applyMask. Native graphics mode makes drawing and pixel
 * reads reflect real rendering.
 */
package com.miribex.lisquare.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alibaba.fastjson.JSON;
import com.miribex.lisquare.matting.MattingServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilTest {

    @Test
    public void mattingAnswerBecomesAWhiteMaskOfTheSourceSize() {
        Bitmap source = Bitmap.createBitmap(61, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(source).drawCircle(30, 40, 15, red);
        // Cropping to a multiple of 2 takes the width from 61 to 60, the width later asserted for
        // the mask; the height of 80 is already even.
        source = BitmapUtil.cropToMultiple(source, 2);
        Map<String, String> form = new HashMap<>();
        // Downsampling by 2 sends a 30×40 image to the server.
        form.put("img", BitmapUtil.bitmapToBase64(BitmapUtil.downsample(source, 2)));

        String scoremap = JSON.parseObject(MattingServer.answer(form)).getJSONObject("data").getString("scoremap");
        // applyMask gets the same factor of 2 so it can scale the 30×40 scoremap back to the 60×80
        // source.
        Bitmap mask = BitmapUtil.applyMask(source, BitmapUtil.base64ToBitmap(scoremap), 2, RuntimeEnvironment.getApplication());

        assertNotNull(mask);
        assertEquals(60, mask.getWidth());
        assertEquals(80, mask.getHeight());
        // The circle's centre at (30,40) is opaque white, and a pixel near the corner, outside the
        // circle, is fully transparent.
        assertEquals(0xFFFFFFFF, mask.getPixel(30, 40));
        assertEquals(0, Color.alpha(mask.getPixel(1, 1)));
    }

    @Test
    public void maskOfAnotherSizeIsRefused() {
        Bitmap source = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // A 20×20 mask matches neither the 60×80 source nor its 30×40 half, so applyMask returns
        // null.
        assertNull(BitmapUtil.applyMask(source, mask, 2, RuntimeEnvironment.getApplication()));
    }
}
