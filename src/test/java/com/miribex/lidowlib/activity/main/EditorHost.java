package com.miribex.lidowlib.activity.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.storage.BitmapStorage;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the square editor on a picture file, as the home screen does, for the effect-screen tests.
 */
class EditorHost {

    static SquareActivity open() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "editor-test.png");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(120, 80, 40));
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareActivity.class)
                .putExtra("uri", Uri.fromFile(file).toString());
        // The cache is static: no result of an earlier test is left for this editor to take.
        BitmapCache.resultBitmap = null;
        // The editor keeps its loaded picture under this key; wait for it, then for the rest.
        BitmapStorage.clear("lisquare_ori_img");
        SquareActivity editor = Robolectric.buildActivity(SquareActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && !BitmapStorage.exists("lisquare_ori_img"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        settle();
        return editor;
    }

    /** Runs the main looper while the loaders and filters finish on their threads. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The effect screen open over the editor, or null. */
    static Fragment screen(SquareActivity editor) {
        return editor.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
    }

    static void click(Fragment screen, int id) throws InterruptedException {
        screen.getView().findViewById(id).performClick();
        settle();
    }

    /** Taps item position of a WBHorizontalListView. */
    static void clickItem(Fragment screen, int listId, int position) throws InterruptedException {
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.getView().findViewById(listId)).getChildAt(0);
        View item = row.getChildAt(position);
        item.performClick();
        settle();
    }
}
