/*
 * Hosts the settings fragment alone in a bare FragmentActivity and clicks its three rows in turn,
 * reading each launched intent from the activity's shadow. Feedback shares a store link, privacy
 * opens a view intent, and about composes a mail. The last click runs with activity checking on,
 * so no app resolves the mail intent, and the test only requires that the click does not throw.
 */
package com.miribex.lisquare.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.miribex.lisquare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Test
    public void rowsShareViewAndMail() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.activity_setting_feedback).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share may come wrapped in a chooser, so it is unwrapped before checking the inner
        // send intent.
        Intent sent = Intent.ACTION_CHOOSER.equals(share.getAction()) ? (Intent) share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text carries the store details path for the app's package id.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.miribex.lisquare"));

        activity.findViewById(R.id.activity_setting_privacy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        activity.findViewById(R.id.activity_setting_about).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        // With checking on, Robolectric's startActivity throws when no activity matches the
        // intent. The test has no assert after this click, so any exception that escapes the
        // fragment fails it.
        shadowOf(activity.getApplication()).checkActivities(true);   // no mail app
        activity.findViewById(R.id.activity_setting_about).performClick();
    }
}
