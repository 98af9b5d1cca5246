/*
 * Shows the device's pictures newest first in a grid and reports a tap through onImageSelected.
 * The gallery and camera buttons start activities for result with request codes 1 and 2, which the
 * subclass reads in onActivityResult and routes to the pick and capture hooks. If an intent cannot
 * be started, the failure hooks get a string resource instead.
 */
package org.cyvirix.lib.sysphotoselector;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.miribex.lisquare.R;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.bitmap.AsyncBitmapLoader;
import org.cyvirix.lib.bitmap.OnBitmapLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one photo: from the grid of the device's pictures, from the system gallery (request 1) or
 * from the camera (request 2, written to .tmpb/capture.jpg). Subclasses take the result through
 * the hooks and handle the two requests in onActivityResult.
 */
public abstract class SinglePhotoSelectorActivity extends FragmentActivityTemplate {
    private View cameraButton;

    public abstract void onCaptureFailed(String errorMsg);

    public abstract void onCaptureResult(Uri uri);

    public abstract void onPickFailed(String errorMsg);

    public abstract void onPickResult(Uri uri);

    public abstract void onImageSelected(Uri selectImageUri);

    public void onBackButton() {
        finish();
    }

    /**
     * Call only after onCreate, since cameraButton is found there and is null before.
     */
    public void setCameraEnabled(boolean enabled) {
        cameraButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        findViewById(R.id.selector_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackButton();
            }
        });
        findViewById(R.id.selector_gallery).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any exception while starting the picker, such as no app for ACTION_PICK, goes to
                // onPickFailed instead of propagating.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    onPickFailed(getResources().getString(R.string.take_pic_fail));
                }
            }
        });
        cameraButton = findViewById(R.id.selector_camera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The result of mkdirs is ignored, so the camera is started whether the folder was
                // made, already existed or could not be made.
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/");
                dir.mkdirs();
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // EXTRA_OUTPUT asks the camera to write the full picture to this file; the
                    // same path is reused for every capture.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, "capture.jpg")));
                    startActivityForResult(intent, 2);
                } catch (Exception e) {
                    onCaptureFailed(getResources().getString(R.string.pic_not_exist));
                }
            }
        });
        // The list is queried once here; pictures added later show only after the activity is
        // created again.
        final List<Uri> images = queryImages();
        GridView grid = findViewById(R.id.selector_grid);
        grid.setAdapter(new ArrayAdapter<Uri>(this, 0, images) {
            public View getView(int position, View convertView, ViewGroup parent) {
                final ImageView view = new ImageView(getContext());
                // Cells are a third of the grid's width at bind time; example: a 1080-pixel grid
                // gives 360x360 cells.
                int size = parent.getWidth() / 3;
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // convertView is not reused, so each bind starts a new load; the listener sets the
                // bitmap on this cell when it arrives.
                AsyncBitmapLoader.loadBitmap(getContext(), getItem(position), 256, new OnBitmapLoadListener() {
                    public void onBitmapLoaded(Bitmap bitmap) {
                        view.setImageBitmap(bitmap);
                    }
                });
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so images.get(position) is the
                // tapped picture.
                onImageSelected(images.get(position));
            }
        });
    }

    private List<Uri> queryImages() {
        List<Uri> images = new ArrayList<>();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only _ID is read and each row becomes a content Uri under the external images table;
        // DATE_ADDED DESC puts the newest first.
        try (Cursor cursor = getContentResolver().query(base, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor ends the loop at once; on an exception the rows read so far are kept
            // and returned.
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }
}
