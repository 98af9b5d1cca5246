/*
 * Robolectric tests for the square editor's share screen, which gets its picture from the static
 * BitmapCache.bitmap. setUp puts a 40x30 blue bitmap there before building the activity, and
 * tearDown clears it so it cannot reach other tests. One test saves with done and polls until the
 * button turns selected, then checks the file, the status text and the open intent. The other
 * checks the share button and home.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.miribex.lisquare.R;

import org.cyvirix.lib.apps.AppPackages;
import org.cyvirix.lib.cache.BitmapCache;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LiSquareShareActivityTest {
    private LiSquareShareActivity activity;

    @Before
    public void setUp() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Set before the activity is built, so the screen has a picture from its first lifecycle
        // step.
        BitmapCache.bitmap = bitmap;
        activity = Robolectric.buildActivity(LiSquareShareActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BitmapCache.bitmap = null;
    }

    @Test
    public void doneSavesThePictureShowsThePathAndTheTapOpensIt() throws Exception {
        activity.findViewById(R.id.done_btn).performClick();
        // Polls for up to 10 s of real time, idling the main looper every 5 ms, until done shows
        // as selected. A timeout is not reported here; the assertions below then fail instead.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.findViewById(R.id.done_btn).isSelected() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        // savedUri is read straight from the activity. It must point to an existing file whose
        // path the status text shows, with the progress layout gone.
        File file = new File(activity.savedUri.getPath());
        assertTrue(file.isFile());
        TextView status = activity.findViewById(R.id.iv_share_save_statue);
        assertEquals(file.getPath(), status.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());

        // Tapping the path must open that same URI in a view intent.
        status.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.savedUri, view.getData());
    }

    @Test
    public void shareButtonSendsThePictureAndHomeOpensTheHomeScreen() {
        // Done is not pressed first, yet the streamed URI must already name an existing file.
        activity.findViewById(R.id.share_btn_2).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppPackages.twitterPackage, send.getPackage());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());

        // The back layout leads to HomeActivity.
        activity.findViewById(R.id.backlayout).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
