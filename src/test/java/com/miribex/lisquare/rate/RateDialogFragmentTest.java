/*
 * Walks through the rating dialog's panels. Like leads to the star panel and dislike to a feedback
 * form, and the yes or submit buttons close the dialog, with or without starting the store or a
 * mail. Each test shows a fresh dialog in setUp and checks the "is_already_rate" preference. The
 * tests expect it to be set after the store or the mail opens, and not otherwise.
 */
package com.miribex.lisquare.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.miribex.lisquare.R;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateDialogFragmentTest {
    private FragmentActivity activity;
    private RateDialogFragment fragment;
    private Dialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new RateDialogFragment();
        // show commits the fragment asynchronously, and idling creates the dialog so that
        // getDialog is not null.
        fragment.show(activity.getSupportFragmentManager(), "rate");
        shadowOf(Looper.getMainLooper()).idle();
        dialog = fragment.getDialog();
    }

    private void click(int id) {
        // Each click is followed by an idle so that posted panel changes and dismissals have run
        // before the asserts.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean visible(int id) {
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Returns null until the dialog records a rating.
     */
    private String rated() {
        return PreferenceHelper.get(activity, "sp_rate_prefs", "is_already_rate");
    }

    @Test
    public void likeLeadsToTheStarsAndFiveStarsToTheStore() {
        click(R.id.like_btn);
        assertTrue(visible(R.id.star_panel));
        assertFalse(visible(R.id.like_panel));
        // Yes with the default five stars opens the store page for this package and marks the app
        // as rated.
        click(R.id.yes_btn);   // five stars until another star is tapped
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertEquals("1", rated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fewerStarsThankWithoutTheStore() {
        click(R.id.like_btn);
        // Choosing three stars reveals the share button; yes then closes the dialog without
        // opening the store and leaves the flag unset.
        click(R.id.starImageView3);
        assertTrue(visible(R.id.share_button));
        click(R.id.yes_btn);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(rated());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dislikeLeadsToTheFeedbackMail() {
        click(R.id.dislike_btn);
        assertTrue(visible(R.id.feedback_panel));
        click(R.id.feedback_summit_btn);   // nothing to send yet: the form stays
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.feedback_check_2)).setChecked(true);
        click(R.id.feedback_summit_btn);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail body ends with the checked option's label followed by ".\n".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith(((CheckBox) dialog.findViewById(R.id.feedback_check_2)).getText() + ".\n"));
        assertEquals("1", rated());
    }

    @Test
    public void feedbackWithoutAMailAppKeepsTheForm() {
        // Activity checking leaves the mail intent without a handler, so the form must stay up and
        // no rating is recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.dislike_btn);
        ((CheckBox) dialog.findViewById(R.id.feedback_check_2)).setChecked(true);
        click(R.id.feedback_summit_btn);
        assertTrue(dialog.isShowing());
        assertNull(rated());
    }
}
