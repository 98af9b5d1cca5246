/*
 * Tests FilterResource's two picture paths. With a source bitmap and a filter type set,
 * applyFilter delivers a filtered copy asynchronously. It keeps that copy, so a second call
 * answers with the same bitmap, which also serves as the icon. releaseResult then recycles only
 * the kept result. Without a source, getImageBitmap decodes the resource's own picture from its
 * path and location type.
 */
package org.cyvirix.instafilter.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.resource.OnBitmapResultListener;
import org.cyvirix.lib.resource.WBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterResourceTest {

    /**
     * Slot 0 takes the first, asynchronous result and slot 1 the second. The second call must fill
     * its slot before returning, because no wait follows it.
     */
    private final Bitmap[] results = new Bitmap[2];

    @Test
    public void appliedFilterIsKeptUntilReleased() throws Exception {
        Bitmap source = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        FilterResource res = new FilterResource();
        res.setContext(RuntimeEnvironment.getApplication());
        res.setFilterType(GPUFilterType.MONO);
        res.setSourceBitmap(source);

        res.applyFilter(new OnBitmapResultListener() {
            @Override
            public void onBitmapResult(Bitmap bitmap) {
                results[0] = bitmap;
            }
        });
        // Polls for about five seconds at most, idling the main looper on each pass so the posted
        // result is delivered.
        for (int i = 0; i < 500 && results[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(source, results[0]);
        // The kept result answers at once and is the list thumbnail.
        res.applyFilter(new OnBitmapResultListener() {
            @Override
            public void onBitmapResult(Bitmap bitmap) {
                results[1] = bitmap;
            }
        });
        assertSame(results[0], results[1]);
        assertSame(results[0], res.getIconBitmap());

        res.releaseResult();
        assertTrue(results[0].isRecycled());
        // The caller supplied the source, so releasing the result must leave the source usable.
        assertFalse(source.isRecycled());
    }

    @Test
    public void withoutSourceTheImageIsTheResourcePicture() throws Exception {
        Bitmap overlay = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888);
        overlay.eraseColor(Color.YELLOW);
        // The overlay is written as a PNG into the cache directory, so the resource can decode it
        // back through the CACHE location type.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.png");
        FileOutputStream out = new FileOutputStream(file);
        overlay.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        FilterResource res = new FilterResource();
        res.setImageType(WBRes.LocationType.CACHE);
        res.setImageFileName(file.getPath());

        Bitmap first = res.getImageBitmap();
        assertEquals(5, first.getWidth());
        assertEquals(Color.YELLOW, first.getPixel(0, 0));
        // A new bitmap each time: LightLeakActivity recycles the one it holds.
        first.recycle();
        assertFalse(res.getImageBitmap().isRecycled());
    }
}
