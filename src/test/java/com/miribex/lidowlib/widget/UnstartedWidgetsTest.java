/*
 * Robolectric tests with native graphics of widgets built straight from the application context
 * with no activity. The draw helper measures, lays out and paints a view at an exact size, so
 * pixels can be read without a window. The tests cover the blur-shape view, the overlay mode bar,
 * the edit and bottom bars fed through a ResImageAdapter, the hue ring and the square sub bar.
 * Clicks go through listeners that record the last value they got.
 */
package com.miribex.lidowlib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.widget.square.SquareSubBar;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnstartedWidgetsTest {

    /**
     * Exact measure specs force the view to w x h before it is laid out and drawn into a fresh
     * bitmap.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    @Test
    public void blurShapeKeepsTheShapeSharpAndBlursOutsideAlsoAfterTouchMode() {
        BlurShapeView view = new BlurShapeView(RuntimeEnvironment.getApplication());
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // Worked example: stripes are 4 px wide, with x / 4 even giving red. So x 201 (201
                // / 4 = 50) is red, and so is x 9 (9 / 4 = 2).
                photo.setPixel(x, y, x / 4 % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        view.setImageBitmap(photo, 1f);
        view.setShape(1);
        Bitmap out = draw(view, 400, 400);
        // (201, 200) lies inside shape 1 and must keep its exact red. (9, 9) is red in the source
        // too, so any other colour there shows that the outside is blurred.
        assertEquals(Color.RED, out.getPixel(201, 200));
        assertNotEquals(Color.RED, out.getPixel(9, 9));

        // After switching to touch mode and back to shape mode, the shape must still draw sharp.
        view.setSplashType(BlurShapeView.BlurType.touch);
        view.setSplashType(BlurShapeView.BlurType.shape);
        view.setShape(1);
        out = draw(view, 400, 400);
        assertEquals(Color.RED, out.getPixel(201, 200));
    }

    @Test
    public void overlayBarHandsOnTheOverlayNumber() {
        OverlayModeBar bar = new OverlayModeBar(RuntimeEnvironment.getApplication());
        final int[] chosen = {0};
        bar.setOnItemSelectedListener(new OverlayModeBar.OnOverlayItemSelectedListener() {
            public void onOverlayItemSelected(int position) {
                chosen[0] = position;
            }
        });
        // The view id does not give the number reported: fr_6 reports 6, but fr_2 reports 4.
        bar.findViewById(R.id.fr_6).performClick();
        assertEquals(6, chosen[0]);
        bar.findViewById(R.id.fr_2).performClick();
        assertEquals(4, chosen[0]);
    }

    /**
     * Keeps the id from the last click; the view and the name are ignored.
     */
    private static class Chosen implements ResImageLayout.OnItemClickListener {
        int id;

        public void onItemClick(View view, int id, String name) {
            this.id = id;
        }
    }

    /** Gives the strip one item with the given id and taps it. */
    private static Map<String, Object> tapOnlyItem(ResImageLayout layout, int id) {
        // A single item made of an 8 x 8 image, a text and an id, under the keys "image", "text"
        // and "id".
        ResImageAdapter adapter = new ResImageAdapter(RuntimeEnvironment.getApplication());
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("image", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        item.put("text", "tool");
        item.put("id", id);
        adapter.addItem(item);
        layout.setAdapter(adapter);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        return item;
    }

    @Test
    public void editBarForwardsTheItemId() {
        EditBarView bar = new EditBarView(RuntimeEnvironment.getApplication());
        Chosen chosen = new Chosen();
        bar.setItemClickListener(chosen);
        // The id given to the item comes back to the listener unchanged.
        tapOnlyItem((ResImageLayout) bar.findViewById(R.id.ImageLayout), 65281);
        assertEquals(65281, chosen.id);
    }

    @Test
    public void bottomBarForwardsTheTabIdAndMarksItsLabel() {
        BottomBar bar = new BottomBar(RuntimeEnvironment.getApplication());
        Chosen chosen = new Chosen();
        bar.setItemClickListener(chosen);
        Map<String, Object> item = tapOnlyItem((ResImageLayout) bar.findViewById(R.id.bottomImageLayout), 7);
        assertEquals(7, chosen.id);
        // After the tap, the item map's "TextViewObgect" entry holds the label, which must now
        // show the highlight colour.
        assertEquals(Color.rgb(255, 54, 92), ((TextView) item.get("TextViewObgect")).getCurrentTextColor());
    }

    @Test
    public void hueRingAndShadowSubBarRespond() {
        HueProgressView ring = new HueProgressView(RuntimeEnvironment.getApplication());
        Bitmap empty = draw(ring, 100, 100);
        ring.setProgress(80);
        // At progress 80 the pixel on the left edge, at (3, 50), differs from the one drawn at
        // zero progress.
        assertNotEquals(empty.getPixel(3, 50), draw(ring, 100, 100).getPixel(3, 50));

        SquareSubBar bar = new SquareSubBar(RuntimeEnvironment.getApplication());
        // The shadow button hides the tool bar (INVISIBLE, not GONE) and shows the blur sub bar.
        bar.findViewById(R.id.ly_shadow).performClick();
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.ly_tool_bar).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ly_sub_blur).getVisibility());
    }
}
