/*
 * Checks that WBImageRes reports onImageLoadFail when its asset image cannot be loaded.
 */
package org.cyvirix.lib.resource;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WBImageResTest {

    @Test
    public void missingImageAnswersLoadFail() {
        WBImageRes res = new WBImageRes();
        // The test relies on no asset existing at this path.
        res.setImageFileName("sticker/none.png");
        res.setImageType(WBRes.LocationType.ASSERT);
        // The flag is read straight after the call with no waiting, so the failure must be
        // reported before getImageBitmap returns.
        final boolean[] failed = new boolean[1];
        res.getImageBitmap(RuntimeEnvironment.getApplication(), new WBImageRes.OnResImageLoadListener() {
            @Override
            public void onImageLoadFinish(Bitmap bitmap) {
            }

            @Override
            public void onImageLoadFail() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }
}
