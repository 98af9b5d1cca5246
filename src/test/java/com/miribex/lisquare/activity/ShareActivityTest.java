/*
 * Robolectric tests for the share screen. It takes its picture from BitmapCache.resultBitmap or
 * BitmapCache.bitmap, saves it as a PNG under Pictures/LiSquare on a background thread, and
 * reports the path or an error in share_message. The tests also cover the share, preview and home
 * buttons, the rate prompt, the native ad, and the case with no picture. startAndSave polls until
 * the message text changes, and tearDown clears both static fields and the "tmp" storage entry.
 */
package com.miribex.lisquare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miribex.lisquare.R;
import com.miribex.lisquare.rate.RateDialogFragment;

import org.cyvirix.lib.apps.AppPackages;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.storage.BitmapStorage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @After
    public void tearDown() {
        // Both statics and the "tmp" entry are cleared. The no-picture test relies on both fields
        // being null, and a picture left over would bleed into the next test.
        BitmapCache.resultBitmap = null;
        BitmapCache.bitmap = null;
        BitmapStorage.clear("tmp");
    }

    /**
     * 40x30 red. The width 40 is later compared with the decoded saved file.
     */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    private static String message(ShareActivity activity) {
        return ((TextView) activity.findViewById(R.id.share_message)).getText().toString();
    }

    /** Starts the screen and waits for the saver (a background thread) to answer. */
    private static ShareActivity startAndSave() throws InterruptedException {
        // Records the message right after setup, then polls for up to 10 s, idling the looper
        // every 5 ms, until the text changes. On timeout it returns anyway and lets the caller's
        // assertions fail.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        String before = message(activity);
        long end = System.currentTimeMillis() + 10000;
        while (message(activity).equals(before) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return activity;
    }

    @Test
    public void resultIsSavedAsPngUnderPicturesLiSquareAndThePathShown() throws Exception {
        Bitmap result = picture();
        BitmapCache.resultBitmap = result;
        // A 20x10 bitmap is also stored under "tmp". The saved file's decoded width must be 40,
        // which shows that resultBitmap, not the stored one, was written.
        BitmapStorage.save("tmp", Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        ShareActivity activity = startAndSave();

        // The caller's bitmap must not be recycled by the save.
        assertFalse(result.isRecycled());
        File file = new File(activity.imageUri.getPath());
        // The parent must be exactly Pictures/LiSquare in public external storage, and the name
        // must end in .png.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LiSquare"),
                file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        assertEquals(40, BitmapFactory.decodeFile(file.getPath()).getWidth());
        // The message is the share_savetip string followed directly by the absolute path.
        assertEquals(activity.getString(R.string.share_savetip) + file.getAbsolutePath(), message(activity));
    }

    @Test
    public void shareButtonSendsTheSavedPictureAndPreviewOpensIt() throws Exception {
        BitmapCache.resultBitmap = picture();
        ShareActivity activity = startAndSave();

        // The Twitter button must send the very URI that was saved, addressed to the Twitter
        // package.
        activity.findViewById(R.id.TwitterImageButton).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(AppPackages.twitterPackage, send.getPackage());
        assertEquals(activity.imageUri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Tapping the preview must open the saved URI in a view intent.
        activity.findViewById(R.id.share_imageView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.imageUri, view.getData());
    }

    @Test
    public void homeOpensMainActivity() {
        BitmapCache.resultBitmap = picture();
        // Home is tapped without waiting for the save, so it must not depend on the save
        // finishing.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        activity.findViewById(R.id.share_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void snapEditorPictureIsShownAndSaved() throws Exception {
        Bitmap snap = picture();
        // Only BitmapCache.bitmap is set. The preview must show that exact instance, and a saved
        // URI must still be produced.
        BitmapCache.bitmap = snap;
        ShareActivity activity = startAndSave();

        ImageView preview = activity.findViewById(R.id.share_imageView);
        assertSame(snap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertNotNull(activity.imageUri);
    }

    @Test
    public void failedSaveShowsTheSaveError() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named LiSquare blocks the folder from being made, so the save fails and the
        // message must become share_save_error.
        new File(pictures, "LiSquare").createNewFile();   // a file where the folder should go
        BitmapCache.resultBitmap = picture();
        ShareActivity activity = startAndSave();

        assertEquals(activity.getString(R.string.share_save_error), message(activity));
    }

    @Test
    public void withoutAPictureTheScreenSaysSoAndCloses() {
        // With both statics null, setup alone must show the share_error toast and finish the
        // screen.
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        assertEquals(activity.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratePromptFollowsTheConfigFetch() {
        // The default rate_position is "0" here. The idle below lets the config result arrive
        // before the rate dialog is looked up by its tag.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("rate_position", "0"));
        BitmapCache.resultBitmap = picture();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(RateDialogFragment.class.getName()));
    }

    @Test
    public void nativeAdFillsTheAdContainer() {
        BitmapCache.resultBitmap = picture();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Idling lets the ad load callback run. The first child of the ad container must then be a
        // UnifiedNativeAdView.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = activity.findViewById(R.id.layout_share_ad);
        assertTrue(container.getChildAt(0) instanceof UnifiedNativeAdView);
    }
}
