/*
 * Checks that a tap on a swatch in ColorGalleryView hands that swatch's colour to the listener.
 */
package org.cyvirix.lib.widget.colorgallery;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.ViewGroup;

import org.cyvirix.lib.color.listener.OnColorChangedListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorGalleryViewTest {

    @Test
    public void tapOnASwatchHandsItsColour() {
        ColorGalleryView gallery = new ColorGalleryView(RuntimeEnvironment.getApplication(), null);
        // Starts at 0, which differs from the value of black, so the assertion fails if no
        // callback arrives.
        final int[] got = {0};
        gallery.setListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                got[0] = color;
            }
        });
        gallery.setGalleryItemSize(30, 50, 4, true);

        ((ViewGroup) gallery.getChildAt(0)).getChildAt(4).performClick();

        // The swatch at index 4 of the first child row is expected to be black.
        assertEquals(Color.BLACK, got[0]);
    }
}
