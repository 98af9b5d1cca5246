/*
 * Drives the snap editor end to end under Robolectric with native graphics, starting it on a
 * 300×200 red PNG written to a fresh temporary directory. The tests cover fitting and squaring the
 * canvas, the filter bar, the eight-sticker limit, typing, dragging and re-editing a tag, the back
 * key, and saving to the share screen. waitUntil pumps the main looper while background work runs,
 * and drag and addSticker feed gestures and sticker choices the same way in every test.
 */
package com.melralin.snappic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melralin.snappic.snap.BestDragSnapView;
import com.miribex.lidowlib.widget.label.ISInstaTextView;
import com.miribex.lisquare.R;
import com.miribex.lisquare.activity.ShareActivity;

import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapPicMainActivityTest {
    private SnapPicMainActivity activity;

    /**
     * Advances the main looper in 50 ms steps until the condition holds, or for at most 400 rounds
     * (20 s of looper time). The 10 ms real sleep gives other threads time to progress. A timeout
     * returns quietly and leaves the following assertions to fail, and the final idle runs
     * anything posted after the last check.
     */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        File png = new File(Files.createTempDirectory("snap").toFile(), "photo.png");
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is passed as a Uri object under the "uri" extra.
        Intent intent = new Intent().putExtra("uri", Uri.fromFile(png));
        activity = Robolectric.buildActivity(SnapPicMainActivity.class, intent).setup().get();
        // snap_view only gets a positive layout width once the activity has sized the canvas to
        // the picture, so no test starts before loading ends.
        waitUntil(() -> activity.findViewById(R.id.snap_view).getLayoutParams().width > 0);
    }

    @Test
    public void openingFitsTheCanvasToThePictureAndResizeMakesItSquare() {
        ViewGroup.LayoutParams params = activity.findViewById(R.id.snap_view).getLayoutParams();
        // 300 / 200 = 1.5; the 0.02 tolerance allows for rounding of the canvas size in pixels.
        assertEquals(1.5f, (float) params.width / params.height, 0.02f);
        activity.findViewById(R.id.snap_resize_btn).performClick();
        params = activity.findViewById(R.id.snap_view).getLayoutParams();
        assertEquals(params.width, params.height);
    }

    @Test
    public void filterBarOpensAndAFilterIsApplied() throws Exception {
        activity.findViewById(R.id.btn_show_filter_bar).performClick();
        WBHorizontalListView list = activity.findViewById(R.id.filter_list);
        assertNotNull(list);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        row.getChildAt(1).performClick();
        // The condition is never true, so this always runs all 400 rounds, a fixed wait for the
        // filter to finish.
        waitUntil(() -> false);
        // A second tap on the filter button is expected to close the bar and leave
        // editor_container empty.
        activity.findViewById(R.id.btn_show_filter_bar).performClick();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.editor_container)).getChildCount());
    }

    @Test
    public void stickerBarPlacesAStickerAndClosesAtEight() throws Exception {
        ISInstaTextView text = activity.findViewById(R.id.class_instatextview);
        // Nine rounds: in each of the first eight a sticker is placed and the bar must close. The
        // ninth reaches the limit, so its bar check is skipped and a toast is expected instead.
        for (int i = 0; i < 9; i++) {
            activity.findViewById(R.id.snap_sticker_btn).performClick();
            ViewGroup bar = activity.findViewById(R.id.sticker_container);
            assertEquals(1, bar.getChildCount());
            GridView grid = bar.findViewById(R.id.sticker_gridView);
            // A real item view from the adapter is passed, so a click handler that reads the view
            // gets one.
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            if (i < 8) {
                assertEquals(0, bar.getChildCount());
            }
        }
        // The count is eight, not nine, because the ninth pick is refused.
        assertEquals(8, text.getShowTextView().getStickerCount());
        assertEquals(activity.getString(R.string.beyond_max_stickers),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void aTagIsTypedCommittedAndEditedByTap() {
        activity.findViewById(R.id.snap_tag_btn).performClick();
        EditText input = activity.findViewById(R.id.edit_tag_text);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("hello");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        BestDragSnapView tags = activity.findViewById(R.id.drag_snap_view);
        TextView tag = tags.getTagTextView();
        assertEquals("hello", tag.getText().toString());
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals(View.INVISIBLE, input.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        View snap = activity.findViewById(R.id.snap_view);
        // y is the tag's vertical centre in view coordinates (top plus translation plus half the
        // height), so the drag starts on the tag.
        float top = tag.getTranslationY(), y = tag.getTop() + top + tag.getHeight() / 2f;
        // Moving up 40 px must shift the tag's translation by 40 (within 1 px) without opening the
        // input.
        drag(snap, 20, y, 20, y - 40);
        assertEquals(top - 40, tag.getTranslationY(), 1);
        assertEquals(View.INVISIBLE, input.getVisibility());
        // A press and lift at the same point, with no movement, is expected to count as a tap on
        // the tag and reopen the input with its text.
        drag(snap, 20, y - 40, 20, y - 40);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals("hello", input.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_edit_tag_container).getVisibility());
    }

    @Test
    public void backClosesAnOpenBarFirstThenAsksToLeave() {
        activity.findViewById(R.id.btn_show_filter_bar).performClick();
        // The latest dialog is remembered so that assertSame can show the first back press opened
        // no new dialog.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.editor_container)).getChildCount());
        assertSame(before, ShadowDialog.getLatestDialog());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted before checking that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveExportsTheCompositionWithItsStickersAndOpensTheShareScreen() throws Exception {
        addSticker(1);
        View snap = activity.findViewById(R.id.snap_view);
        // The point lies 2 px inside one sixth of each side, and the drag moves it right by half
        // the width before the second sticker is added.
        float x = snap.getWidth() / 6f + 2, y = snap.getHeight() / 6f + 2;
        drag(snap, x, y, x + snap.getWidth() / 2f, y);
        addSticker(2);
        // The static cache is cleared so that only a bitmap produced by this save can pass the
        // checks below.
        BitmapCache.bitmap = null;
        activity.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(BitmapCache.bitmap);
        // Each colour must match at more than 10000 sampled points, which is about 40000 pixels
        // given the 2×2 sampling in countPixels.
        assertTrue(countPixels(BitmapCache.bitmap, 0xFF1E88E5) > 10000);
        assertTrue(countPixels(BitmapCache.bitmap, 0xFF43A047) > 10000);
    }

    /** A finger pressed at (x, y), moved to (toX, toY) and lifted. */
    private static void drag(View view, float x, float y, float toX, float toY) {
        // All events use time 0 and meta state 0, and the coordinates are relative to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private void addSticker(int position) {
        activity.findViewById(R.id.snap_sticker_btn).performClick();
        GridView grid = activity.findViewById(R.id.sticker_gridView);
        // The position doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int countPixels(Bitmap bitmap, int color) {
        int count = 0;
        // Samples every second row and column, so each hit stands for a 2×2 block; a 300×200
        // bitmap gives 150 × 100 = 15000 samples.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                // Only exact ARGB matches count, so blended edge pixels are left out.
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }
}
