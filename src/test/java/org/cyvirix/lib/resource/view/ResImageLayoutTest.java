/*
 * Tests ResImageLayout with a ResImageAdapter of two item maps. A tap on the second item must hand
 * its id and text to the listener and show a separate selected bitmap in that item's image view.
 * clearSelection must then put the item's own bitmap back.
 */
package org.cyvirix.lib.resource.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResImageLayoutTest {

    /**
     * Each map carries a 4x4 bitmap under image, its label under text, its id under id, and an
     * asset path for the selected picture under imageSelAssetFile.
     */
    private static Map<String, Object> item(int id, String text) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("image", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        map.put("text", text);
        map.put("id", id);
        map.put("imageSelAssetFile", "sticker/s1.png");
        return map;
    }

    @Test
    public void clickHandsTheItemsIdAndTextAndShowsTheSelectedImage() {
        Context context = RuntimeEnvironment.getApplication();
        ResImageLayout layout = new ResImageLayout(context, null);
        ResImageAdapter adapter = new ResImageAdapter(context);
        adapter.addItem(item(259, "Sticker"));
        adapter.addItem(item(17, "Flare"));
        layout.setAdapter(adapter);
        final Object[] got = new Object[2];
        layout.setOnItemClickListener(new ResImageLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int id, String name) {
                got[0] = id;
                got[1] = name;
            }
        });

        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();

        // The ids 259 and 17 are unrelated to the positions, so the listener must pass the item's
        // id, not its index 1.
        assertEquals(17, got[0]);
        assertEquals("Flare", got[1]);
        Map<String, Object> clicked = adapter.getItem(1);
        // The item's ImageView is read back from its own map under this key.
        Bitmap shown = ((BitmapDrawable) ((ImageView) clicked.get("ImageViewObgect")).getDrawable()).getBitmap();
        assertNotSame(clicked.get("image"), shown);
        // Width 120 belongs to the selected picture as shown, not to the item's 4-pixel bitmap.
        assertEquals(120, shown.getWidth());

        layout.clearSelection();
        shown = ((BitmapDrawable) ((ImageView) clicked.get("ImageViewObgect")).getDrawable()).getBitmap();
        assertSame(clicked.get("image"), shown);
    }
}
