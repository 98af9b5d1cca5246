/*
 * Photo selector screen that hands a picked, captured or selected image to LiSquareMainActivity
 * and then closes itself. The image goes across as its Uri string in an extra named "uri".
 * onActivityResult sends request code 1 to the pick callbacks and code 2 to the capture callbacks,
 * and onCreate switches camera use on in the inherited selector.
 */
package com.miribex.libsquare.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.miribex.libsquare.R;
import com.miribex.lisquare.activity.LiSquareMainActivity;

import java.io.File;

import org.cyvirix.lib.sysphotoselector.SinglePhotoSelectorActivity;
import org.cyvirix.lib.uri.UriHelper;

public class SquarePhotoSelectorActivity extends SinglePhotoSelectorActivity {

    @Override
    public void onBackButton() {
        super.onBackButton();
    }



    @Override
    public void onCaptureFailed(String errorMsg) {
        // Capture failures are shown to the user as a long toast carrying the given message.
        Toast.makeText(this, errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCaptureResult(Uri uri) {
        // A null uri is ignored and the selector stays open.
        if(uri != null){
            Intent intent = new Intent(this, LiSquareMainActivity.class);
            intent.putExtra("uri", uri.toString());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPickFailed(String errorMsg) {
    }

    @Override
    public void onPickResult(Uri uri) {
        // As with captures, a null uri leaves the selector open.
        if(uri != null){
            Intent intent = new Intent(this, LiSquareMainActivity.class);
            intent.putExtra("uri", uri.toString());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK is dropped before the returned intent is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: //image pick
                Uri uri = data.getData();
                // When the intent has no data Uri but carries extras, UriHelper is asked to pull a
                // Uri out of the intent instead.
                if (uri == null && data.getExtras() != null) {
                    uri = UriHelper.getUriFromIntent(data);
                }
                if (uri == null) {
                    // A missing Uri reports the take_pic_fail string through onPickFailed, whose
                    // override here has an empty body.
                    onPickFailed(getResources().getString(R.string.take_pic_fail));
                } else {
                    onPickResult(uri);
                }
                break;
            case 2: //image capture
                // The capture is taken from the fixed file .tmpb/capture.jpg under external
                // storage, not from the returned intent.
                uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg"));
                if (uri == null) {
                    Bundle extras = data.getExtras();
                    if (extras == null) {
                        onCaptureFailed(getResources().getString(R.string.pic_not_exist));
                        return;
                    } else {
                        uri = UriHelper.getUriFromIntent(data);
                    }
                }
                onCaptureResult(uri);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCameraEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onImageSelected(Uri selectImageUri) {
        // This is the same hand-off as the pick and capture results. Calling finish removes the
        // selector, so going back from the main screen does not return to it.
        Intent intent = new Intent(this, LiSquareMainActivity.class);
        intent.putExtra("uri", selectImageUri.toString());
        startActivity(intent);
        finish();
    }
}
