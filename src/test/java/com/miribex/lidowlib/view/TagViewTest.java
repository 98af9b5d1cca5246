/*
 * Robolectric tests of two picture views with native graphics. The first test puts TagView inside
 * a plain activity, adds a bitmap tag straight to its sticker canvas and checks three things: the
 * merged result, the flip of the tag's orientation, and deletion after the confirm dialog. The
 * second test hands FragmentView two file URIs of one small PNG and checks that its completion
 * listener has fired by the time the call returns.
 */
package com.miribex.lidowlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.main.BaseEffectActivity;
import com.miribex.lidowlib.tagcore.TagSticker;
import com.miribex.lidowlib.tagcore.TagStickerCanvasView;
import com.miribex.lidowlib.tagcore.TagTextDrawer;
import com.miribex.lidowlib.view.mirror.FragmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagViewTest {

    @Test
    public void tagsAreDrawnOverThePictureAndDeletedOnRequest() {
        // A plain Activity serves only as the host window for TagView.
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TagView tagView = new TagView(activity, null);
        activity.setContentView(tagView, new FrameLayout.LayoutParams(200, 200));
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        tagView.setImage(photo);
        shadowOf(Looper.getMainLooper()).idle();
        // With a photo but no tags yet, there is no result bitmap.
        assertNull(tagView.getResultBitmap());

        TagStickerCanvasView canvas = tagView.findViewById(R.id.sticker_canvas_view);
        // The canvas is laid out at 100 x 100, the same size as the white photo.
        canvas.layout(0, 0, 100, 100);
        TagSticker tag = new TagSticker();
        Bitmap label = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        label.eraseColor(Color.BLUE);
        tag.setBitmap(label);
        // Identity matrices place the 10 x 10 blue label at the top-left corner, so (2, 2) is blue
        // and (50, 50) still shows the white photo.
        canvas.addSticker(tag, new Matrix(), new Matrix(), new Matrix());
        canvas.notifyStickerAdded();
        Bitmap result = tagView.getResultBitmap();
        assertEquals(Color.BLUE, result.getPixel(2, 2));
        assertEquals(Color.WHITE, result.getPixel(50, 50));

        tagView.setTagFragment(new BaseEffectActivity());
        // Flipping sideways turns a tag that points Left into one that points Right.
        tag.setTagOrientation(TagTextDrawer.TagOrientation.Left);
        tagView.leftRightFlipSticker(tag);
        assertEquals(TagTextDrawer.TagOrientation.Right, tag.getTagOrientation());
        tagView.showBottomBar();

        // Deleting first asks for confirmation; only the positive button removes the tag.
        tagView.onDelSticker();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, canvas.getStickersCount());
    }

    @Test
    public void mirrorViewLoadsEachPictureAndReportsCompletion() throws Exception {
        File png = new File(Files.createTempDirectory("mirror").toFile(), "p.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 40 x 30 PNG is enough, because only loading and completion are checked.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FragmentView view = new FragmentView(RuntimeEnvironment.getApplication(), null);
        final boolean[] done = {false};
        view.setPhotoUris(Arrays.asList(Uri.fromFile(png), Uri.fromFile(png)), new FragmentView.CompletionListener() {
            public void onComplete() {
                done[0] = true;
            }
        });
        // The flag is checked right after setPhotoUris returns, with no looper idle in between.
        assertTrue(done[0]);
    }
}
