/*
 * Tests two border pieces under Robolectric. The border resource list must hold eleven entries
 * whose last icon comes from assets and loads as a bitmap. A tap on a border in the frame bar must
 * hand that border's resource to the listener.
 */
package com.miribex.lisquare.resource.border;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BorderPartsTest {

    @Test
    public void borderListHoldsElevenBordersWithTheirIcons() {
        BorderResourceList list = new BorderResourceList(RuntimeEnvironment.getApplication());
        assertEquals(11, list.getCount());
        // Index 10, the last of eleven, pairs with folder border10, just as index 3 pairs with
        // border03 in the next test.
        WBRes last = list.getRes(10);
        assertEquals("border/border10/icon.png", last.getIconFileName());
        assertEquals(WBRes.LocationType.ASSERT, ((WBImageRes) last).getImageType());
        assertNotNull(last.getIconBitmap());
    }

    @Test
    public void frameBarHandsOnTheTappedBorder() {
        SquareFrameBarView bar = new SquareFrameBarView(RuntimeEnvironment.getApplication());
        final WBRes[] chosen = {null};
        bar.setOnSquareFrameChangedListener(new SquareFrameBarView.OnFrameChangedListener() {
            public void onFrameChanged(WBRes frameRes) {
                chosen[0] = frameRes;
            }
        });
        // Child 0 of the list is the row of border views, and child 3 of that row is the one
        // tapped.
        WBHorizontalListView list = bar.findViewById(R.id.horizontalListView22);
        ((ViewGroup) list.getChildAt(0)).getChildAt(3).performClick();
        assertNotNull(chosen[0]);
        assertEquals("border/border03/icon.png", chosen[0].getIconFileName());
    }
}
