package com.miribex.lidowlib.activity.main;

import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import com.miribex.lidowlib.R;
import com.miribex.lidowlib.view.FlareView;
import com.miribex.lidowlib.view.TagImageView;
import org.cyvirix.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchDebugTest {
    @Test
    public void debug() throws Exception {
        SquareActivity editor = EditorHost.open();
        editor.showOverlayFragment();
        EditorHost.settle();
        Fragment screen = EditorHost.screen(editor);
        FlareView fv = screen.getView().findViewById(R.id.flare_view);
        TagImageView iv = screen.getView().findViewById(R.id.flare_image);
        System.out.println("DBG fv " + fv.getWidth() + "x" + fv.getHeight() + " rect " + iv.getDrawImageRect() + " iv " + iv.getWidth()+"x"+iv.getHeight());
        System.out.println("DBG assets " + java.util.Arrays.toString(editor.getAssets().list("flare/flare1")));
        EditorHost.clickItem(screen, R.id.hrzListView, 0);
        Bitmap fb = fv.getFlareBitmap();
        System.out.println("DBG flare " + fb + (fb != null ? " " + Integer.toHexString(fb.getPixel(fb.getWidth()/2, fb.getHeight()/2)) : ""));
    }
}
