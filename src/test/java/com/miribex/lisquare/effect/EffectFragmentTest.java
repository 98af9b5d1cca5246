/*
 * Drives the effects tab of the main screen. Tapping a template must set the shared effect
 * background and open the photo picker, and a picked photo must then open the cutout editor. The
 * second test serves a zipped template pack from a local HTTP server and seeds a cached catalogue
 * plus its timestamp in preferences. It then idles the main looper for up to about three seconds
 * until the background appears. LiSquareApplication.effectBackground is static state shared across
 * tests, so setUp clears it.
 */
package com.miribex.lisquare.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.miribex.lisquare.R;
import com.miribex.lisquare.activity.EffectsCutImageActivity;
import com.miribex.lisquare.activity.MainActivity;
import com.miribex.lisquare.application.LiSquareApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Granting storage up front lets the template tap go straight to the picker instead of to
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The field is static, so clearing it lets both the asserts and the polling loop show that
        // this test set it.
        LiSquareApplication.effectBackground = null;
    }

    /**
     * Builds the main activity and idles the looper so that its tabs attach. It returns the first
     * attached EffectFragment and fails if there is none.
     */
    private EffectFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EffectFragment) {
                return (EffectFragment) f;
            }
        }
        throw new AssertionError("no effects tab");
    }

    private static void tapFirstTemplate(EffectFragment fragment) {
        // The first page of the fragment's pager is a GridView of templates. Building cell 0
        // through its adapter gives a view whose click reaches the template handler.
        GridView page = (GridView) fragment.pageViews.get(0);
        page.getAdapter().getView(0, null, page).performClick();
    }

    /**
     * Pops the oldest started intent that has not been read yet, or returns null when none are
     * left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void builtInTemplateThenPhotoOpensTheCutoutEditor() {
        EffectFragment fragment = start();
        tapFirstTemplate(fragment);

        assertNotNull(LiSquareApplication.effectBackground);
        assertEquals(Intent.ACTION_PICK, nextStarted().getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Calling onActivityResult directly skips the activity's result routing, so the fragment
        // must accept request code 1 as the answer from the picker.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(photo));
        Intent cutout = nextStarted();
        assertEquals(EffectsCutImageActivity.class.getName(), cutout.getComponent().getClassName());
        assertEquals(photo, cutout.getParcelableExtra("uri"));
        // The first built-in template is blend07, and the cutout editor receives that name
        // alongside the photo uri.
        assertEquals("blend07", cutout.getStringExtra("templateName"));
    }

    @Test
    public void cachedCatalogueTemplateIsDownloadedUnzippedAndLoaded() throws Exception {
        // A 30×30 PNG is the pack's background; its width is checked at the end to prove the
        // loaded bitmap came from this pack.
        Bitmap bg = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bg.compress(Bitmap.CompressFormat.PNG, 100, png);
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(zipBytes);
        zip.putNextEntry(new ZipEntry("main_bg.png"));
        zip.write(png.toByteArray());
        zip.close();
        final byte[] pack = zipBytes.toByteArray();
        // Port 0 lets the system choose a free loopback port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/packs/blend09.zip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, pack.length);
                OutputStream out = exchange.getResponseBody();
                out.write(pack);
                out.close();
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/packs/blend09.zip";
        String catalogue = "[{\"id\":5,\"name\":\"DoubleExposure\",\"conf\":[{\"g_id\":5,\"material\":"
                + "{\"name\":\"blend09\",\"icon\":\"\",\"image\":\"\",\"data_zip\":\"" + url + "\"}}]}]";
        // The catalogue lists one group with one material whose data_zip points at the local
        // server. It is stored Base64-encoded behind a fixed prefix inside a "data" field, in the
        // cached form the test expects the fragment to read.
        String cached = "{\"data\":\"xxxxx" + Base64.encodeToString(catalogue.getBytes("UTF-8"), Base64.NO_WRAP) + "\"}";
        // A save time of now marks the cached catalogue as current.
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "effect_data_save_date_name", "effect_last_show_time", "" + System.currentTimeMillis());
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "effect_last_data_name", "effect_last_data", cached);

        try {
            EffectFragment fragment = start();
            tapFirstTemplate(fragment);
            // The download indicator is visible while the pack is being fetched.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rightmore_download).getVisibility());
            // Polls at most 300 times, 10 ms apart, idling the main looper each round so that
            // results posted back from the download can run; the loop stops as soon as the
            // background is set.
            for (int i = 0; i < 300 && LiSquareApplication.effectBackground == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The server is stopped even when an assertion fails, so the port is released.
            server.stop(0);
        }

        // The pack is saved and unpacked under files/effect/<group name>/<material name>.
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "effect/DoubleExposure/blend09");
        assertTrue(new File(folder, "blend09.zip").exists());
        assertTrue(new File(folder, "main_bg.png").exists());
        assertEquals(30, LiSquareApplication.effectBackground.getWidth());
        // The pack has no foreground entry, so the foreground stays null.
        assertNull(LiSquareApplication.effectForeground);
        assertEquals(View.GONE, activity.findViewById(R.id.rightmore_download).getVisibility());
        assertEquals(Intent.ACTION_PICK, nextStarted().getAction());
    }
}
