/*
 * Robolectric tests that drive LiSquareMainActivity with native graphics on a 200 x 100 PNG
 * written to a temporary folder. They read the editor's output by drawing its squareView into a
 * 200 x 200 bitmap. open builds the activity and polls the main looper until the picture has
 * loaded or the activity is finishing, so each test starts after loading has settled. The helpers
 * tab, back and row stand in for bottom-bar taps, key presses and strip children, and each one
 * idles the looper so that posted work runs before the assertions. BitmapCache.resultBitmap is
 * static state shared by all tests, so it is reset after each one.
 */
package com.miribex.lidowlib.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.widget.label.ISShowTextStickerView;
import com.miribex.lidowlib.widget.square.SquareBgResources;
import com.miribex.lidowlib.widget.square.SquareSubBarBgView;
import com.miribex.lisquare.activity.LiSquareMainActivity;
import com.miribex.lisquare.activity.ShareActivity;
import com.miribex.lisquare.activity.part.BottomBar;

import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.storage.BitmapStorage;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The square editor (LiSquareMainActivity on SquareActivity), opened on a picture file whose left
 * half is red and right half blue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareEditorTest {
    /**
     * Each test gets a fresh folder for its picture files, and the folder is deleted after the
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The share screen clears the result when it closes; the tests clear it themselves. */
    @After
    public void clearResult() {
        // Without this reset, the bitmap from the share test would stay in the static field for
        // the tests that run after it.
        BitmapCache.resultBitmap = null;
    }

    /**
     * Polls up to 300 times, sleeping 10 ms each time, so it waits about 3 seconds of real time at
     * most. The sleep lets work outside the looper progress, and idle runs whatever that work
     * posted to the main thread. The loop also stops as soon as the activity is finishing, which
     * is what happens when no picture is given.
     */
    private LiSquareMainActivity open(Intent intent) throws Exception {
        LiSquareMainActivity editor = Robolectric.buildActivity(LiSquareMainActivity.class, intent).setup().get();
        for (int i = 0; i < 300 && editor.pictureBitmap == null && !editor.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Moves the looper clock forward half a second so that delayed posts run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return editor;
    }

    private LiSquareMainActivity open() throws Exception {
        // The picture is passed as the "uri" string extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), LiSquareMainActivity.class)
                .putExtra("uri", pictureUri().toString()));
    }

    private Uri pictureUri() throws Exception {
        // Worked example: the whole 200 x 100 bitmap is filled red, then clipped to x 100 to 200
        // and filled blue, so columns 0 to 99 are red and columns 100 to 199 are blue. PNG is
        // lossless, so these colours survive the file exactly.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Canvas canvas = new Canvas(picture);
        canvas.clipRect(100, 0, 200, 100);
        canvas.drawColor(Color.BLUE);
        File file = tmp.newFile();
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** The square as it is drawn, at 200 x 200. */
    private static Bitmap square(SquareActivity editor) {
        // The output size is always 200 x 200, whatever the size of the view on screen.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        editor.squareView.drawTo(new Canvas(bitmap));
        return bitmap;
    }

    private static void tab(SquareActivity editor, int id) {
        ((BottomBar) editor.findViewById(R.id.bottom_bar)).itemClickListener.onItemClick(null, id, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean back(SquareActivity editor, int key) {
        // Returns whether onKeyDown reported the key as handled; the idle lets any dialog it opens
        // appear first.
        boolean handled = editor.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    private static ViewGroup row(View list) {
        // The strip's first child is the row that holds the items; the cast throws if that child
        // is not a ViewGroup.
        return (ViewGroup) ((ViewGroup) list).getChildAt(0);
    }

    @Test
    public void openingWithUriShowsThePictureOverItsBlurredCopy() throws Exception {
        LiSquareMainActivity editor = open();

        // Worked example: the 2:1 picture fitted into the 200 square spans y 50 to 150, so (20,
        // 100) falls in the red half and (180, 100) in the blue half.
        Bitmap shown = square(editor);
        assertEquals(Color.RED, shown.getPixel(20, 100));
        assertEquals(Color.BLUE, shown.getPixel(180, 100));
        // Above the 2:1 picture: the blurred copy, a mix of both halves.
        int mix = shown.getPixel(100, 10);
        assertTrue(Color.red(mix) > 40 && Color.blue(mix) > 40);
        // Checks the widths of the two stored copies: the original stays 200 wide and the
        // "bordrori" copy is 120 wide.
        assertEquals(200, BitmapStorage.load("lisquare_ori_img").getWidth());
        assertEquals(120, BitmapStorage.load("bordrori").getWidth());
    }

    @Test
    public void sharedImageOpensToo() throws Exception {
        // A share intent carries the same picture in EXTRA_STREAM rather than in the "uri" extra,
        // and it must open the same way.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, pictureUri());
        send.setClass(RuntimeEnvironment.getApplication(), LiSquareMainActivity.class);

        assertEquals(Color.RED, square(open(send)).getPixel(20, 100));
    }

    @Test
    public void missingPictureShowsNoImage() throws Exception {
        // No extra at all: open stops polling once the activity is finishing.
        LiSquareMainActivity editor = open(new Intent(RuntimeEnvironment.getApplication(), LiSquareMainActivity.class));

        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheExitDialogAndLeaveFinishes() throws Exception {
        LiSquareMainActivity editor = open();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // Volume up is not back, so no new dialog appears and the latest dialog is still the
        // loading one.
        back(editor, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(loading, ShadowAlertDialog.getLatestAlertDialog());

        back(editor, KeyEvent.KEYCODE_BACK);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(loading, exit);
        assertTrue(exit.isShowing());
        assertFalse(editor.isFinishing());
        // A repeated key-down (repeat count 1) must not open a second dialog on top of the first.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertEquals(exit, ShadowAlertDialog.getLatestAlertDialog());
        // Only the positive button of the exit dialog finishes the activity.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backClosesAnOpenPanelFirst() throws Exception {
        LiSquareMainActivity editor = open();
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        // Opening this panel shows the toolbar; back then hides it instead of asking to exit.
        tab(editor, 2);
        View toolbar = editor.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());

        back(editor, KeyEvent.KEYCODE_BACK);
        assertEquals(View.INVISIBLE, toolbar.getVisibility());
        assertEquals(loading, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void squareStyleTogglesFittedAndSquare() throws Exception {
        LiSquareMainActivity editor = open();
        View style = editor.findViewById(R.id.squareStyle);

        // The first click asks for a new layout. After the idle, the width is twice the height
        // within 1 px, which matches the 2:1 picture. The second click goes back to a square view.
        style.performClick();
        assertTrue(editor.squareView.isLayoutRequested());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.LayoutParams lp = editor.squareView.getLayoutParams();
        assertEquals(lp.width, lp.height * 2, 1);
        assertEquals(lp.height, editor.squareView.getHeight());

        style.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.squareView.getWidth(), editor.squareView.getHeight());
    }

    @Test
    public void backgroundTakesColourBlurAndPhotoColours() throws Exception {
        LiSquareMainActivity editor = open();
        tab(editor, 1);
        SquareSubBarBgView bar = (SquareSubBarBgView) editor.findViewById(R.id.background_bar);

        // Item 1 fills the space above the picture, at (100, 10), with plain black.
        bar.selectItem(1);
        assertEquals(Color.BLACK, square(editor).getPixel(100, 10));

        // Item 2 blurs the background. After the seek bar moves to 80 and the stop-tracking
        // callback applies it, point (90, 10) must gain more than 10 in blue. That point sits just
        // left of the red/blue boundary at x 100, so a wider blur mixes in more blue.
        bar.selectItem(2);
        int weak = square(editor).getPixel(90, 10);
        SeekBar strength = (SeekBar) editor.findViewById(R.id.blur_seek_bar);
        strength.setProgress(80);
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        int strong = square(editor).getPixel(90, 10);
        assertTrue(Color.blue(strong) > Color.blue(weak) + 10);

        // The "auto_bg1" colour is taken from the photo, so it must be strongly red or strongly
        // blue with almost no green.
        int auto = ((WBColorRes) SquareBgResources.getInstance(editor).findResource("auto_bg1")).getColorValue();
        assertTrue(Color.red(auto) > 200 || Color.blue(auto) > 200);
        assertTrue(Color.green(auto) < 30);
    }

    @Test
    public void editBarFlipsAndRotates() throws Exception {
        LiSquareMainActivity editor = open();
        tab(editor, 4);
        View strip = editor.findViewById(R.id.ImageLayout);
        ViewGroup tools = row(strip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Every label's laid-out text must end at or above the bottom of the strip.
        for (int i = 0; i < tools.getChildCount(); i++) {
            // Each label's text lies whole inside the strip, under its icon.
            TextView label = (TextView) tools.getChildAt(i).findViewById(R.id.item_text);
            assertTrue(label.getTop() + label.getLayout().getHeight() <= strip.getHeight());
        }

        // Tool 3 flips the picture, so the left side at (20, 100) turns blue.
        tools.getChildAt(3).performClick();
        assertEquals(Color.BLUE, square(editor).getPixel(20, 100));

        // Tool 2 turns the flipped picture, which now has blue on the left. Blue ends on top and
        // red at the bottom, so its left edge moves to the top. The 100 x 200 result spans x 50 to
        // 150, so both probes at x 100 fall inside it.
        tools.getChildAt(2).performClick();
        Bitmap turned = square(editor);
        assertEquals(Color.BLUE, turned.getPixel(100, 20));
        assertEquals(Color.RED, turned.getPixel(100, 180));
    }

    @Test
    public void borderBarDrawsTheFrameOverTheSquare() throws Exception {
        LiSquareMainActivity editor = open();
        tab(editor, 19);
        // Pixel (2, 2) is at the very corner, where a frame would be drawn.
        int before = square(editor).getPixel(2, 2);

        row(editor.findViewById(R.id.hrzFrame)).getChildAt(2).performClick();
        assertNotEquals(before, square(editor).getPixel(2, 2));

        // Choosing item 0 brings back the corner pixel from before any frame was chosen.
        row(editor.findViewById(R.id.hrzFrame)).getChildAt(0).performClick();
        assertEquals(before, square(editor).getPixel(2, 2));
    }

    @Test
    public void stickersGoOnOneBarAndStopAtEight() throws Exception {
        LiSquareMainActivity editor = open();
        ISShowTextStickerView layer = (ISShowTextStickerView) editor.instaTextView.getShowTextView();
        ViewGroup subBars = (ViewGroup) editor.findViewById(R.id.ly_sub_container);
        ViewGroup stickerBars = (ViewGroup) editor.findViewById(R.id.sticker_container);

        // Each round reopens the sticker tab and checks that exactly one bar is shown across both
        // containers. Nine picks are tried, so the last one goes past the limit of eight stickers.
        for (int i = 0; i < 9; i++) {
            tab(editor, 259);
            assertEquals(1, subBars.getChildCount() + stickerBars.getChildCount());
            GridView grid = (GridView) editor.findViewById(R.id.sticker_gridView);
            grid.performItemClick(null, i, i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(8, layer.getStickerCount());
        assertEquals(editor.getString(R.string.beyond_max_stickers), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDrawsTheResultAndOpensShareActivity() throws Exception {
        LiSquareMainActivity editor = open();
        // The result bitmap is already drawn when the click returns: it is 200 x 200 with red on
        // the left. The start of the next activity is then polled for up to 600 times 15 ms.
        editor.findViewById(R.id.vShare).performClick();

        Bitmap result = BitmapCache.resultBitmap;
        assertEquals(200, result.getWidth());
        assertEquals(200, result.getHeight());
        assertEquals(Color.RED, result.getPixel(20, 100));
        Intent started = null;
        for (int i = 0; i < 600 && started == null; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(editor).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
    }
}
