/*
 * Robolectric tests of three collage widgets, each built straight from the application context
 * with no activity: an image slot with a mask, the template adjust bar, and a grid that locks
 * scrolling. Touch input is fed in as synthetic MotionEvents made by the event helper. Results are
 * read from listeners that write into one-element arrays, and also from the image matrix, text
 * colours and view visibility.
 */
package com.miribex.lidowlib.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.widget.LockScrollGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CollagePartsTest {

    private static MotionEvent event(int action, float x, float y) {
        // A single pointer whose down time and event time are both now, with meta state 0.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void emptySlotAsksForAPictureOnTap() {
        CollageLibMaskImageViewTouch slot = new CollageLibMaskImageViewTouch(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener hand back a value; -1 means no request
        // has been made yet.
        final int[] asked = {-1};
        slot.setRequestAddBitmapListener(new CollageLibMaskImageViewTouch.RequestAddBitmapListener() {
            public void onAddBitmapRequested(int position) {
                asked[0] = position;
            }
        });
        // The request comes on ACTION_UP, not on ACTION_DOWN; a new slot reports position 0.
        slot.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        assertEquals(-1, asked[0]);
        slot.onTouchEvent(event(MotionEvent.ACTION_UP, 5, 5));
        assertEquals(0, asked[0]);

        // With an image in place, a drag from (5, 5) to (15, 25) moves the matrix by (10, 20).
        // These are read from value 2 (MTRANS_X) and value 5 (MTRANS_Y) of the matrix.
        slot.setHasImage(true);
        slot.setImageBitmap(android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888));
        slot.layout(0, 0, 100, 100);
        slot.onTouchEvent(event(MotionEvent.ACTION_DOWN, 5, 5));
        slot.onTouchEvent(event(MotionEvent.ACTION_MOVE, 15, 25));
        float[] values = new float[9];
        slot.getImageMatrix().getValues(values);
        assertEquals(10f, values[2], 0.01f);
        assertEquals(20f, values[5], 0.01f);
    }

    @Test
    public void adjustBarTabSwitchesModeAndHighlightsIt() {
        ViewTemplateAdjust bar = new ViewTemplateAdjust(RuntimeEnvironment.getApplication(), null);
        final int[] reported = {0, 0};
        bar.setOnCropSeekBarChangeListener(new ViewTemplateAdjust.CropSeekBarListener() {
            public void onModeReselected() {
                reported[0]++;
            }

            public void onValueChanged(int mode, int value) {
                reported[1] = value;
            }
        });
        // One click on the shadow tab counts as one reselect, marks its own label with the
        // highlight colour, leaves the spacing label black and shows the seek bar.
        bar.findViewById(R.id.v_shadow).performClick();
        assertEquals(1, reported[0]);
        assertEquals(Color.rgb(255, 54, 92), ((TextView) bar.findViewById(R.id.shadowTxt)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) bar.findViewById(R.id.spacingTxt)).getCurrentTextColor());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.v_seekbar).getVisibility());
    }

    @Test
    public void lockedGridSwallowsDrags() {
        LockScrollGridView grid = new LockScrollGridView(RuntimeEnvironment.getApplication(), null);
        // Even a lone ACTION_MOVE with no ACTION_DOWN before it is reported as handled.
        assertTrue(grid.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 1, 1)));
    }
}
