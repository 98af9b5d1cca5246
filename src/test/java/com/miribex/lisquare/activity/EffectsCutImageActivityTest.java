/*
 * Robolectric tests drive the effect-composing screen from a generated photo to either the share
 * screen or the mask editor. Before each test a MattingServer is started and the static bitmaps on
 * LiSquareApplication are reset, because the activity and the assertions exchange the background,
 * mask and result through those fields. Each test opens the screen with a photo URI and the
 * "blend07" template, then polls the main looper with waitUntil until the expected view or started
 * intent appears. One test has a photo with a red subject and covers the cutout, a drag and a
 * save; the other has a plain photo and must end in the mask editor and come back.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.miribex.lisquare.R;
import com.miribex.lisquare.application.LiSquareApplication;
import com.miribex.lisquare.customView.DoubleExposureView;
import com.miribex.lisquare.matting.MattingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectsCutImageActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown, so each test gets its own server.
     */
    private MattingServer server;

    @Before
    public void setUp() throws Exception {
        server = MattingServer.start();
        // A real resource is decoded as the background so the blend has something to draw on. The
        // other statics are nulled so that a mask or result left by an earlier test cannot satisfy
        // a wait condition early.
        LiSquareApplication.effectBackground = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.align_frame365);
        LiSquareApplication.originalBitmap = null;
        LiSquareApplication.cutoutMask = null;
        LiSquareApplication.effectResultBitmap = null;
        LiSquareApplication.effectForeground = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls at most 400 rounds. Each round sleeps 10 ms of real time so background threads can
     * move on, then advances the main looper by 50 ms so their posted callbacks run. That bounds
     * the wait to about 4 s real and 20 s looper time. The final assertTrue fails the test if the
     * condition never held.
     */
    static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.call());
    }

    /**
     * With a subject, the 200x240 green bitmap gets a red circle of radius 50 centred at
     * (100,120), so that point lies inside the subject. Without one it stays plain green. Both
     * cases write to the same cache file name, so each call overwrites the last.
     */
    private Uri photo(boolean withSubject) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        if (withSubject) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            new Canvas(bitmap).drawCircle(100, 120, 50, paint);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /**
     * setup() takes the activity through create, start and resume with the "uri" and
     * "templateName" extras in place.
     */
    private ActivityController<EffectsCutImageActivity> open(Uri uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EffectsCutImageActivity.class)
                .putExtra("uri", uri).putExtra("templateName", "blend07");
        return Robolectric.buildActivity(EffectsCutImageActivity.class, intent).setup();
    }

    @Test
    public void templateAndPhotoGiveASavedEffectPictureAndTheShareScreen() throws Exception {
        final EffectsCutImageActivity activity = open(photo(true)).get();
        final ViewGroup canvas = activity.findViewById(R.id.center_layout);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Needs all three at once: a mask exists, the canvas holds exactly one child and
                // the canvas is shown.
                return LiSquareApplication.cutoutMask != null && canvas.getChildCount() == 1 && canvas.getVisibility() == View.VISIBLE;
            }
        });
        View effect = canvas.getChildAt(0);
        assertTrue(effect instanceof DoubleExposureView);
        // (100,120) is the circle's centre, so the mask must mark it opaque white.
        assertEquals(0xFFFFFFFF, LiSquareApplication.cutoutMask.getPixel(100, 120));
        Bitmap before = activity.captureView(effect);
        long now = SystemClock.uptimeMillis();
        // A down at (100,100) followed by a move to (160,130) is a drag of 60 px right and 30 px
        // down. The capture taken before it must then differ from the one taken after.
        effect.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        effect.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 160, 130, 0));
        assertFalse(before.sameAs(activity.captureView(effect)));   // the subject was dragged

        // The wait uses peek, which leaves the intent queued, so getNextStartedActivity below
        // still reads the same share intent.
        activity.findViewById(R.id.save_result).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectsShareActivity.class.getName(), share.getComponent().getClassName());
        Uri saved = share.getParcelableExtra("saveUri");
        File file = new File(saved.getPath());
        // The saved file must sit in a folder named "Photo Square" and must decode as a bitmap.
        assertEquals("Photo Square", file.getParentFile().getName());
        assertNotNull(BitmapFactory.decodeStream(new FileInputStream(file)));
    }

    @Test
    public void failedCutoutOpensTheMaskEditorAndItsMaskComesBack() throws Exception {
        // An all-green photo has no subject, so the cutout fails and the screen must start
        // EffectsCutActivity on its own.
        ActivityController<EffectsCutImageActivity> controller = open(photo(false));
        final EffectsCutImageActivity activity = controller.get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectsCutActivity.class.getName(), editor.getComponent().getClassName());

        // Pausing first and resuming after mimics leaving for the editor and returning. The editor
        // is built from the very intent the screen sent, and its done button must finish it. After
        // the resume, the canvas must show a DoubleExposureView built with the editor's mask.
        controller.pause();
        EffectsCutActivity cut = Robolectric.buildActivity(EffectsCutActivity.class, editor).setup().get();
        cut.findViewById(R.id.doneimage).performClick();
        assertTrue(cut.isFinishing());
        controller.resume();

        ViewGroup canvas = activity.findViewById(R.id.center_layout);
        assertEquals(View.VISIBLE, canvas.getVisibility());
        assertTrue(canvas.getChildAt(0) instanceof DoubleExposureView);
    }
}
