/*
 * Tests BitmapSaver.save, which reports through SaveCallback. A successful PNG save must land in
 * the named folder under the public Pictures directory and report the file's path and file Uri. A
 * folder that cannot be created must report an error and no path. The callback writes into fields
 * that waitForCallback polls while idling the main looper.
 */
package org.cyvirix.lib.bitmap.output.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BitmapSaverTest {

    private String savedPath;
    private Uri savedUri;
    private Exception error;

    private final SaveCallback callback = new SaveCallback() {
        @Override
        public void onSaved(String path, Uri uri) {
            savedPath = path;
            savedUri = uri;
        }

        @Override
        public void onError(Exception e) {
            error = e;
        }
    };

    private void waitForCallback() throws InterruptedException {
        // Stops at whichever callback comes first, or after about five seconds. On timeout both
        // fields stay null and the assertions fail.
        for (int i = 0; i < 500 && savedPath == null && error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savesPngInPicturesFolderAndReportsPathAndUri() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        BitmapSaver.save(RuntimeEnvironment.getApplication(), bitmap, SaveDIR.PICTURESAPPDIR,
                "LiSquare", Bitmap.CompressFormat.PNG, callback);
        waitForCallback();

        assertNull(error);
        File file = new File(savedPath);
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "LiSquare"), file.getParentFile());
        assertTrue(file.getName().endsWith(".png"));
        assertTrue(file.length() > 0);
        assertEquals(Uri.fromFile(file), savedUri);
    }

    @Test
    public void unwritableFolderCallsOnError() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures directory may not exist yet in the test storage, so it is made first;
        // otherwise createNewFile would fail.
        pictures.mkdirs();
        // A file where the folder should be: the folder cannot be made.
        assertTrue(new File(pictures, "Photo Square").createNewFile());
        BitmapSaver.save(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888),
                SaveDIR.PICTURESAPPDIR, "Photo Square", Bitmap.CompressFormat.PNG, callback);
        waitForCallback();

        assertNotNull(error);
        assertNull(savedPath);
    }
}
