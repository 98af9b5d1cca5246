/*
 * Robolectric tests with native graphics of EffectsCutActivity and its PathView. The activity
 * takes its photo and mask from the static fields of LiSquareApplication, so each test sets them
 * before building the activity. The first test paints one stroke, then undoes it, redoes it and
 * presses done, and checks that the same mask bitmap is handed back through cutoutMask. The second
 * test builds a two-finger pinch from raw pointer events and checks that lifting one finger and
 * putting it back keeps the zoom.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.miribex.lisquare.R;
import com.miribex.lisquare.application.LiSquareApplication;
import com.miribex.lisquare.customView.touchview.PathView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsCutActivityTest {

    private static void touch(View view, int action, float x, float y) {
        // A single-pointer event whose down time and event time are both now.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Two pointers with ids 0 and 1, both at y 100, at x0 and x1.
     */
    private static void pinch(View view, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        // Arguments after the coords: meta state 0, button state 0, precision 1 on both axes,
        // device 0, edge flags 0, source 0 and flags 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void draw(View view) {
        // The view must already have a size, because a zero width or height makes createBitmap
        // throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Counts pixels with any alpha at all, which means any pixel the stroke touched.
     */
    private static int painted(Bitmap mask) {
        int n = 0;
        for (int y = 0; y < mask.getHeight(); y++) {
            for (int x = 0; x < mask.getWidth(); x++) {
                if (Color.alpha(mask.getPixel(x, y)) > 0) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void paintUndoRedoAndDoneHandTheMaskBack() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // Set before the activity is built, and the mask cleared so a mask left by an earlier test
        // is not picked up.
        LiSquareApplication.originalBitmap = photo;
        LiSquareApplication.cutoutMask = null;
        EffectsCutActivity activity = Robolectric.buildActivity(EffectsCutActivity.class).setup().get();
        PathView pathView = activity.findViewById(R.id.pathview);
        // The view is drawn once before any touch.
        draw(pathView);

        touch(pathView, MotionEvent.ACTION_DOWN, 40, 100);
        touch(pathView, MotionEvent.ACTION_MOVE, 60, 100);
        touch(pathView, MotionEvent.ACTION_MOVE, 120, 100);
        draw(pathView);
        touch(pathView, MotionEvent.ACTION_MOVE, 180, 100);
        draw(pathView);
        touch(pathView, MotionEvent.ACTION_UP, 180, 100);
        // The reference is kept and counted again after undo and redo, so these steps must change
        // this same bitmap rather than replace it.
        Bitmap mask = pathView.getResultBitmap();
        int stroke = painted(mask);
        assertTrue(stroke > 0);

        activity.findViewById(R.id.manual_edit_undo_button).performClick();
        draw(pathView);
        assertEquals(0, painted(mask));

        activity.findViewById(R.id.manual_edit_redo_button).performClick();
        draw(pathView);
        assertTrue(painted(mask) > 0);

        activity.findViewById(R.id.doneimage).performClick();
        // Done passes back the very same bitmap object and finishes the activity.
        assertSame(mask, LiSquareApplication.cutoutMask);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPinchKeepsItsZoomWhenAFingerLiftsAndComesBack() {
        LiSquareApplication.originalBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        LiSquareApplication.cutoutMask = null;
        EffectsCutActivity activity = Robolectric.buildActivity(EffectsCutActivity.class).setup().get();
        PathView pathView = activity.findViewById(R.id.pathview);
        draw(pathView);
        // Puts pointer index 1 into the action bits, so POINTER_DOWN and POINTER_UP refer to the
        // second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        touch(pathView, MotionEvent.ACTION_DOWN, 80, 100);
        // The fingers start 40 px apart (80 to 120) and spread to 80 px apart (60 to 140). The
        // image width after this spread is the zoomed value.
        pinch(pathView, MotionEvent.ACTION_POINTER_DOWN | second, 80, 120);
        pinch(pathView, MotionEvent.ACTION_MOVE, 80, 120);
        pinch(pathView, MotionEvent.ACTION_MOVE, 60, 140);
        float zoomed = pathView.imageBounds[2] - pathView.imageBounds[0];
        pinch(pathView, MotionEvent.ACTION_POINTER_UP | second, 60, 140);
        // The second finger goes back down at the same spacing and moves, so the width must stay
        // within 0.5 px of the zoomed value.
        pinch(pathView, MotionEvent.ACTION_POINTER_DOWN | second, 60, 140);
        pinch(pathView, MotionEvent.ACTION_MOVE, 60, 140);
        assertEquals(zoomed, pathView.imageBounds[2] - pathView.imageBounds[0], 0.5f);
    }
}
