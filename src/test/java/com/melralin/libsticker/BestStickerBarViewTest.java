/*
 * Checks the sticker bar on its own. Its grid must offer at least eight stickers, tapping one must
 * hand over a resource whose image loads, and the close button must report a close. The listener
 * appends every callback to one list, so the list's order records the order of events.
 */
package com.melralin.libsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.GridView;

import com.miribex.lisquare.R;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BestStickerBarViewTest {

    @Test
    public void tapHandsALoadableStickerAndCloseReportsClose() {
        BestStickerBarView bar = new BestStickerBarView(RuntimeEnvironment.getApplication());
        // A tap adds a WBRes and closing adds the string "close", so index 0 holds the tap and
        // index 1 holds the close.
        final List<Object> got = new ArrayList<Object>();
        bar.setOnStickerChooseListener(new BestStickerBarView.OnStickerChooseListener() {
            @Override
            public void onStickerBarClose() {
                got.add("close");
            }

            @Override
            public void onStickerChoose(WBRes res) {
                got.add(res);
            }
        });
        GridView grid = (GridView) bar.findViewById(R.id.sticker_gridView);
        assertTrue(grid.getAdapter().getCount() >= 8);

        // Taps grid position 2 without an item view, passing 2 as the id as well.
        grid.performItemClick(null, 2, 2);
        // A one-element array lets the anonymous listener store the bitmap. The test does not wait
        // after the call, so it expects the callback to run before getImageBitmap returns.
        final Bitmap[] loaded = new Bitmap[1];
        ((WBImageRes) got.get(0)).getImageBitmap(RuntimeEnvironment.getApplication(),
                new WBImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap bitmap) {
                        loaded[0] = bitmap;
                    }

                    @Override
                    public void onImageLoadFail() {
                    }
                });
        // A failed load leaves the slot null and fails here.
        assertNotNull(loaded[0]);

        bar.findViewById(R.id.btn_close).performClick();
        assertEquals("close", got.get(1));
    }
}
