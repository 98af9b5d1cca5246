/*
 * Checks ViewSave's save popup: the progress reported to the listener must run past 100 on the
 * main thread, and the popup must then close. The test pumps the main looper every 5 ms for up to
 * 15 s while progress is at most 100, so that progress posted from elsewhere can be delivered.
 */
package com.miribex.lisquare.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewSaveTest {

    @Test
    public void progressPassesHundredOnTheUiThreadAndThePopupCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // Single-element arrays let the anonymous listener store values that the test reads
        // afterwards.
        final int[] last = new int[1];
        final Looper[] looper = new Looper[1];

        new ViewSave(activity, parent).show(new ViewSave.SaveProgressListener() {
            @Override
            public void onProgress(int progress) {
                last[0] = progress;
                looper[0] = Looper.myLooper();
            }

            @Override
            public void onConfirm() {
            }
        });
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        long end = System.currentTimeMillis() + 15000;
        while (last[0] <= 100 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        // Progress ends at 101, one past 100, and the last callback ran on the main looper.
        assertEquals(101, last[0]);
        assertSame(Looper.getMainLooper(), looper[0]);
        assertFalse(popup.isShowing());
    }
}
