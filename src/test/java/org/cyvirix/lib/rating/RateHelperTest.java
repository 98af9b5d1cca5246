/*
 * Walks RateHelper's rating dialogs with a Robolectric activity, after setUp records 3. With only
 * that count, the first two checks show nothing and the third shows the like dialog. Either answer
 * leads to a second dialog, whose positive button opens the store page or a feedback message.
 * After either path the helper must not ask again.
 */
package org.cyvirix.lib.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.cyvirix.lib.callback.RateCallback;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateHelperTest {
    private Activity activity;
    private RateCallback callback;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        callback = new RateCallback(activity);
        callback.init();
        RateHelper.record(3);
    }

    /**
     * Presses a button on the most recently shown dialog, then idles the main looper so that work
     * posted by the click runs before the test goes on.
     */
    private void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void asksAtTheThresholdThenRatesInTheStore() {
        assertFalse(RateHelper.checkAndShowRateDialog(activity, callback));
        assertFalse(RateHelper.checkAndShowRateDialog(activity, callback));
        assertTrue(RateHelper.checkAndShowRateDialog(activity, callback));
        press(AlertDialog.BUTTON_POSITIVE);   // likes it
        assertTrue(RateHelper.isLiked(activity));
        press(AlertDialog.BUTTON_POSITIVE);   // rates it
        assertTrue(RateHelper.isRated(activity));
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(RateHelper.checkAndShowRateDialog(activity, callback));
    }

    @Test
    public void notLikedLeadsToFeedbackAndNeverAsksAgain() {
        // An extra record(1) on top of setUp's record(3) makes the very first check show the
        // dialog.
        RateHelper.record(1);
        assertTrue(RateHelper.checkAndShowRateDialog(activity, callback));
        press(AlertDialog.BUTTON_NEGATIVE);   // does not like it
        press(AlertDialog.BUTTON_POSITIVE);   // writes feedback
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(RateHelper.checkAndShowRateDialog(activity, callback));
    }
}
