/*
 * One Robolectric test walks the effect share screen. The screen starts with a "saveUri" extra and
 * a blank 100x100 bitmap in LiSquareApplication.effectResultBitmap. Each dedicated share button
 * must send the saved URI to its app, the more button must wrap it in a chooser, and home must
 * return to MainActivity on the Effects tab with CLEAR_TOP and finish this screen.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.miribex.lisquare.R;
import com.miribex.lisquare.application.LiSquareApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EffectsShareActivityTest {

    @Test
    public void shareButtonsSendTheSavedPictureAndHomeReturnsToTheEffectsTab() {
        // A file URI with an encoded space in the folder name. It is compared by equality with
        // what each share intent carries.
        Uri saved = Uri.parse("file:///sdcard/Pictures/Photo%20Square/1.png");
        LiSquareApplication.effectResultBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EffectsShareActivity.class).putExtra("saveUri", saved);
        EffectsShareActivity activity = Robolectric.buildActivity(EffectsShareActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // Tapping the header picture must make the zoomed view visible.
        activity.findViewById(R.id.header_image_content).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_image_zoom).getVisibility());

        // The three arrays are indexed together. The button name is passed as the assertion
        // message, so a failure names the button that sent the wrong package or stream.
        String[] buttons = {"fbshare", "instagramshare", "twittershare1"};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.twitter.android"};
        int[] ids = {R.id.fbshare, R.id.instagramshare, R.id.twittershare1};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            Intent sent = shadow.getNextStartedActivity();
            assertEquals(buttons[i], packages[i], sent.getPackage());
            assertEquals(buttons[i], saved, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        activity.findViewById(R.id.moreshare).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT, so the stream URI is read from that
        // inner intent.
        assertEquals(saved, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        // Home must open MainActivity on the Effects tab with CLEAR_TOP set, and must finish this
        // screen.
        activity.findViewById(R.id.backHomeButton).performClick();
        Intent home = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Effects", home.getStringExtra("fragmentName"));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }
}
