/*
 * Exercises the home tab of the main screen: each pick button needs storage permission, opens the
 * system picker or camera for a result, and hands the chosen image to the matching editor. setUp
 * builds the activity for each test and keeps its shadow, which records started activities and
 * permission requests in order. clickAndAnswer and nextScreen read that record to answer the
 * request and find the editor launch. Tests that skip grantStorage see a permission request
 * instead.
 */
package com.miribex.lisquare.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.viewpager.widget.ViewPager;

import com.melralin.snappic.activity.SnapPicMainActivity;
import com.miribex.lisquare.R;
import com.miribex.lisquare.activity.LiSquareMainActivity;
import com.miribex.lisquare.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadow = shadowOf(activity);
    }

    /**
     * Mounted storage plus both storage permissions let a click skip the permission dialog and
     * open the picker or camera directly.
     */
    private void grantStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Clicks a home button and answers the picker or camera it opens with resultCode. */
    private Intent clickAndAnswer(int buttonId, String expectedAction, int resultCode, Intent data) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started for a result, so it appears in the for-result record;
        // receiveResult delivers the answer back with the request's own code.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(expectedAction, request.getAction());
        shadow.receiveResult(request, resultCode, data);
        // Idling again runs anything posted while the result was handled, before the next screen
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return nextScreen();
    }

    /** The next started screen of the app, skipping the picker, camera and permission requests. */
    private Intent nextScreen() {
        Intent intent;
        // Implicit intents such as the picker, the camera or permission screens have no component.
        // The loop drops them and stops at the first explicit intent, or at null when the record
        // is empty; the body is empty because popping happens in the condition.
        while ((intent = shadow.getNextStartedActivity()) != null && intent.getComponent() == null) {
        }
        return intent;
    }

    @Test
    public void squarePickOpensTheSquareEditorWithTheUriAsString() {
        grantStorage();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        Intent started = clickAndAnswer(R.id.activity_home_pick_square, Intent.ACTION_PICK,
                Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(LiSquareMainActivity.class.getName(), started.getComponent().getClassName());
        // The square editor gets the uri as a string extra, while the snap editor gets a
        // parcelable Uri.
        assertEquals(picked.toString(), started.getStringExtra("uri"));
    }

    @Test
    public void cameraCaptureOpensTheSquareEditorWithTheCaptureFile() {
        grantStorage();
        // There is no looper idle before reading the request, so the camera intent must be started
        // synchronously by the click.
        activity.findViewById(R.id.activity_home_camera).performClick();
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to a fixed capture.jpg in a hidden ".tmpb" folder. Since the camera
        // result carries no data, that file's uri becomes the editor's input.
        assertTrue(output.getPath().endsWith("/.tmpb/capture.jpg"));
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent());
        Intent started = nextScreen();
        assertEquals(LiSquareMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(output.toString(), started.getStringExtra("uri"));
    }

    @Test
    public void snapPickOpensTheSnapEditorWithTheUri() {
        grantStorage();
        Uri picked = Uri.parse("content://media/external/images/media/9");
        Intent started = clickAndAnswer(R.id.activity_home_pick_snap, Intent.ACTION_PICK,
                Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(SnapPicMainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picked, started.getParcelableExtra("uri"));
    }

    @Test
    public void cancelledPickOrMissingUriLeavesTheUserOnTheTab() {
        grantStorage();
        // Two rounds run on the same activity: a cancel leads to no screen, and an OK result
        // without a uri leads to no screen either. Only the latest toast is checked, and it comes
        // after the second round.
        assertNull(clickAndAnswer(R.id.activity_home_pick_square, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null));
        assertNull(clickAndAnswer(R.id.activity_home_pick_square, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent()));
        assertEquals(activity.getString(R.string.decode_img_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionOpensNothing() {
        // Storage is not granted, so the click should only request permissions.
        activity.findViewById(R.id.activity_home_pick_square).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        // The test expects the home screen's storage request to use code 243 and feeds the answer
        // back under that code.
        assertEquals(243, request.requestCode);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult started;
        // Drains every start-for-result in the record; none of them may be the picker.
        while ((started = shadow.getNextStartedActivityForResult()) != null) {
            assertFalse(Intent.ACTION_PICK.equals(started.intent.getAction()));
        }
    }

    @Test
    public void grantedPermissionContinuesToThePicker() {
        activity.findViewById(R.id.activity_home_pick_snap).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        grantStorage();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Skips other for-result starts until it reaches the picker; if there is none, started
        // becomes null and the test fails.
        while (!Intent.ACTION_PICK.equals(started.intent.getAction())) {
            started = shadow.getNextStartedActivityForResult();
        }
        // A fragment's own request code sits in the low 16 bits when it is routed through
        // FragmentActivity, so the mask recovers the code used by the snap button.
        assertEquals(3, started.requestCode & 0xffff);
    }

    @Test
    public void effectButtonSwitchesToTheEffectsTab() {
        // Tab 0 of the pager is the effects tab.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        activity.findViewById(R.id.effect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }
}
