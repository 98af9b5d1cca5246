/*
 * Robolectric tests for the older home screen and the square photo selector. The gallery and
 * camera flows are replayed with receiveResult, and each must end by starting LiSquareMainActivity
 * with the picture URI as the string extra "uri". nextScreen skips implicit intents so that only
 * the next explicit screen is checked. Another test taps the info, feedback and banner controls
 * and checks the share text, the dialog and the store link.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.miribex.lisquare.R;
import com.miribex.libsquare.activity.SquarePhotoSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * All the work happens in the loop condition. It drains started intents, drops those with no
     * component, and returns the first explicit one, or null once the queue is empty.
     */
    private static Intent nextScreen(ShadowActivity shadow) {
        Intent intent;
        while ((intent = shadow.getNextStartedActivity()) != null && intent.getComponent() == null) {
        }
        return intent;
    }

    /**
     * Mounts external storage and grants read and write permissions, so the pick button goes
     * straight on to the gallery request.
     */
    private static void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void oldHomePicksForTheSquareEditor() {
        grantStorage();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.pick_for_square).performClick();
        // The request is taken from the for-result queue and replayed with RESULT_OK and a content
        // URI, as a gallery app would answer.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/3");
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        Intent started = nextScreen(shadow);
        assertEquals(LiSquareMainActivity.class.getName(), started.getComponent().getClassName());
        // The URI is passed on as a string, so it is compared by its string form.
        assertEquals(picked.toString(), started.getStringExtra("uri"));
    }

    @Test
    public void oldHomeInfoFeedbackAndBannerAct() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.info).performClick();
        Intent share = shadow.getNextStartedActivity();
        // Skips intents until one is a chooser or a plain send. For a chooser the text sits on the
        // inner EXTRA_INTENT; otherwise it sits on the send intent itself. Either way it must
        // mention the app's package.
        while (!Intent.ACTION_CHOOSER.equals(share.getAction()) && !Intent.ACTION_SEND.equals(share.getAction())) {
            share = shadow.getNextStartedActivity();
        }
        Intent inner = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((inner != null ? inner : share).getStringExtra(Intent.EXTRA_TEXT).contains("com.miribex.lisquare"));

        activity.findViewById(R.id.feedback_button).performClick();
        // Idling lets any dialog posted by the click be shown before the latest dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());

        activity.findViewById(R.id.banner_text).performClick();
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The banner opens a view intent whose data names a different package.
        assertTrue(store.getDataString().contains("com.miribex.stylesquaremirror"));
    }

    @Test
    public void photoSelectorSendsTheGalleryPickToTheSquareEditor() {
        SquarePhotoSelectorActivity activity = Robolectric.buildActivity(SquarePhotoSelectorActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.selector_gallery).performClick();
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        Intent started = nextScreen(shadow);
        assertEquals(LiSquareMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picked.toString(), started.getStringExtra("uri"));
        // After handing the pick over, the selector must also finish.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoSelectorCameraGoesToTheSquareEditor() {
        SquarePhotoSelectorActivity activity = Robolectric.buildActivity(SquarePhotoSelectorActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Storage is mounted before the camera click, so a capture location can be set up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.selector_camera).performClick();
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // The camera result carries no data. The URI must therefore come from the capture file the
        // selector chose, which ends in /.tmpb/capture.jpg.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent());
        Intent started = nextScreen(shadow);
        assertTrue(started.getStringExtra("uri").endsWith("/.tmpb/capture.jpg"));
    }
}
