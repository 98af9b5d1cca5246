/*
 * Home screen that sends each button to an action. The three image-source buttons first pass a
 * storage-permission check keyed by codes 241 to 243. They then start a gallery pick or camera
 * capture, whose result comes back through onActivityResult with code 1, 2 or 3. That result goes
 * as a uri extra to one of two editor activities. The banner text opens a store page or the
 * companion app, chosen by its tag and by which packages are installed. The info and feedback
 * buttons share a text or show a rating dialog. onCreate builds the rating callback and the
 * permission dispatcher, and the listeners read both at click time.
 */
package com.miribex.lisquare.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.lisquare.R;
import com.miribex.lisquare.ad.base.AdViewHolder;
import com.miribex.lisquare.application.BaseApplication;
import com.miribex.permissionsdispatcher.PermissionDispatcher;
import com.melralin.snappic.activity.SnapPicMainActivity;

import java.io.File;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.share.ShareHelper;
import org.cyvirix.lib.store.StoreIntents;
import org.cyvirix.lib.callback.RateCallback;
import org.cyvirix.lib.rating.RateHelper;
import org.cyvirix.lib.recapp.RecommendApp;
import org.cyvirix.lib.uri.UriHelper;

public class HomeActivity extends FragmentActivityTemplate {

    private ImageView bannerImage;

    private TextView bannerText;

    /**
     * Built in initPermissionDispatcher. Each requestStoragePermission call gives it the
     * permission set and request code, and it sends granted results back to
     * dispatchPermissionResult.
     */
    private PermissionDispatcher permissionDispatcher;

    View btnPickForSquare;
    View btnCamera;
    View btnPickForSnap;
    View btnInfo;
    View btnFeedback;
    RateCallback activityHelper;
    /**
     * Package and launcher class of the companion app. The banner starts this app directly when it
     * is installed, and openMirrorAppStore uses the package for its store page.
     */
    String mirrorPackage = "com.miribex.stylesquaremirror";
    String mirrorActivity = "com.miribex.stylesquaremirror.activity.LanchActivity";

    private View bannerContainer;




    /**
     * A null name returns false without reaching the store helper. Otherwise StoreIntents decides
     * whether the package is installed.
     */
    private boolean isAppInstalled(String packageName) {
        if (packageName == null)
            return false;
        return StoreIntents.isPackageInstalled(this, packageName);
    }

    /**
     * requestCode picks the action to run after the check. If both permissions are already held,
     * the action runs at once. Otherwise the dispatcher asks for them, and its callback from
     * initPermissionDispatcher runs the action only when they are granted; a denial runs nothing.
     */
    private void requestStoragePermission(int requestCode) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // The code is set before the check, so the grant callback can later hand the same code to
        // dispatchPermissionResult.
        permissionDispatcher.setPermissions(permissions, requestCode);

        if (permissionDispatcher.hasPermissions()) {
            dispatchPermissionResult(requestCode);
        } else {
            permissionDispatcher.requestPermissions();
        }
    }

    /**
     * Maps a permission code to its action. 241 picks an image for SnapPic (result code 3), 242
     * opens the camera (result code 2), and 243 picks an image for the square editor (result code
     * 1). Any other code does nothing.
     */
    private void dispatchPermissionResult(int requestCode) {
        switch (requestCode) {
            case 241:
                pickImageForSnapPic();
                break;
            case 242:
                openCamera();
                break;
            case 243:
                pickImageForLiSquare();
                break;
        }
    }

    private void openMarket(Context context, String packageName) {
        try {
            String marketUrl = "market://details?id=" + packageName;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(marketUrl));
            context.startActivity(localIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(i);
        } catch (Exception e) {
        }
    }

    private void initPlaceholder() {


    }


    /**
     * Must run before any image button is clicked, because requestStoragePermission dereferences
     * the dispatcher. onCreate calls it before bindButtons.
     */
    private void initPermissionDispatcher() {
        permissionDispatcher = new PermissionDispatcher(this);
        permissionDispatcher.setCallback(new PermissionDispatcher.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                dispatchPermissionResult(requestCode);
            }
        });
    }

    /**
     * Needs the banner fields that initViews looks up just before calling this. banner_icon
     * reaches the holder twice: as the icon through bannerImage, and again as the cover view.
     */
    private void initBanner() {
        AdViewHolder adHolder = new AdViewHolder(this);
        adHolder.setContainer(bannerContainer);
        adHolder.setIconView(bannerImage);
        adHolder.setTitleView(bannerText);
        adHolder.setCoverView(findViewById(R.id.banner_icon));
        adHolder.bindAd("lisquarehome","");
    }

    /**
     * Passes the app-info string twice, the second time followed by a store link.
     */
    private class InfoClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Resources resources = getResources();
            ShareHelper.shareText(HomeActivity.this, null,
					resources.getString(R.string.setting_app_info),
					resources.getString(R.string.setting_app_info)
							+":get it from Google play "
							+ "https://play.google.com/store/apps/details?id=com.miribex.lisquare");

        }
    }

    /**
     * This listener and the two below it only pass a code to requestStoragePermission. The pick or
     * capture itself runs from dispatchPermissionResult once the permissions are held.
     */
    private class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestStoragePermission(242);
        }
    }

    private class LiSquarePickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestStoragePermission(243);
        }
    }

    private class SnapPickClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestStoragePermission(241);
        }
    }

    private class FeedbackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any error from the rating dialog is printed and swallowed, so a click cannot crash
            // this screen.
            try {
                RateHelper.showRateDialog(HomeActivity.this, activityHelper);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openCamera() {
        // Without mounted external storage the method does nothing and shows no message.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Uri outputUri;
            // The camera writes to .tmpb/capture.jpg under external storage. onActivityResult
            // rebuilds this same path for code 2, so the two strings must match.
            String path = Environment.getExternalStorageDirectory().getPath() + "/.tmpb/";
            File tempdir = new File(path);
            // The mkdirs result is ignored, because an existing folder also returns false.
            tempdir.mkdirs();
            File imagefile = new File(tempdir, "capture.jpg");
            outputUri = Uri.fromFile(imagefile);

            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                Toast.makeText(BaseApplication.getAppContext(), R.string.choose_camera_error,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Gallery pick with result code 3, which onActivityResult sends to SnapPicMainActivity. If no
     * picker can start, the choose-image toast appears.
     */
    private void pickImageForSnapPic() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, 3);
        } catch (Exception e) {
            Toast.makeText(this, R.string.choose_img_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gallery pick with result code 1, which onActivityResult sends to LiSquareMainActivity. If no
     * picker can start, the choose-image toast appears.
     */
    private void pickImageForLiSquare() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, 1);
        } catch (Exception e) {
            Toast.makeText(this, R.string.choose_img_error, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Same market-then-web fallback as openMarket, but always for mirrorPackage and started from
     * this activity.
     */
    public void openMirrorAppStore(int index) {
        String packageName = mirrorPackage;
        try {
            String marketUrl = "market://details?id=" + mirrorPackage;
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse(marketUrl));
            startActivity(localIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            startActivity(i);
        } catch (Exception e) {
        }
    }

    /**
     * Looks up the banner views and installs the banner click handler. It then calls initBanner,
     * which needs those views.
     */
    public void initViews() {
        bannerImage = (ImageView) findViewById(R.id.banner_icon);
        bannerContainer = findViewById(R.id.banner_container);
        bannerText = (TextView) findViewById(R.id.banner_text);
        bannerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With a RecommendApp tag: if that app is missing, its store page opens. If it
                    // is installed, the companion app opens, or the companion's store page when
                    // the companion is absent. With no tag, only the companion check runs.
                    if (view.getTag() != null) {
                        RecommendApp app = (RecommendApp) view.getTag();
                        final String packagename = app.getPackageName();
                        if (!isAppInstalled(packagename)) {
                            openMarket(HomeActivity.this, packagename);
                        } else {
                            if (isAppInstalled(mirrorPackage)) {
                                //open
                                Intent intent = new Intent();
                                // NEW_TASK together with an explicit component starts the
                                // companion's launcher class in its own task. If that class cannot
                                // be started, the exception goes to the catch below.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(new ComponentName(mirrorPackage, mirrorActivity));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);
                            } else {
                                //go google play to install the app
                                openMirrorAppStore(1);
                            }
                        }
                    } else {
                        if (isAppInstalled(mirrorPackage)) {
                            //open
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(new ComponentName(mirrorPackage, mirrorActivity));
                            intent.setAction(Intent.ACTION_VIEW);
                            startActivity(intent);
                        } else {
                            //go google play to install the app
                            openMirrorAppStore(1);
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, including a tag of another type failing the cast, is
                    // printed and ignored.
                    e.printStackTrace();
                }
            }
        });
        initBanner();
    }


    /**
     * Each id must exist in activity_home, because the findViewById results are used without a
     * null check.
     */
    public void bindButtons() {
        btnPickForSquare = findViewById(R.id.pick_for_square);
        btnPickForSquare.setOnClickListener(new HomeActivity.LiSquarePickClickListener());

        btnCamera = findViewById(R.id.camera_button);
        btnCamera.setOnClickListener(new CameraClickListener());

        btnPickForSnap = findViewById(R.id.pick_for_snap);
        btnPickForSnap.setOnClickListener(new SnapPickClickListener());

        btnInfo = findViewById(R.id.info);
        btnInfo.setOnClickListener(new InfoClickListener());

        btnFeedback = findViewById(R.id.feedback_button);
        btnFeedback.setOnClickListener(new FeedbackClickListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Only codes 1, 2 and 3 build an intent; any other code
        // leaves it null and nothing starts.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = null;
            Uri uri;
            switch (requestCode) {
                case 1:
                    // A picker normally returns the image in getData, and some return it in
                    // extras, which UriHelper reads. With neither, a decode-error toast appears
                    // and no editor opens.
                    uri = data.getData();
                    if (uri == null) {
                        if (data.getExtras() != null) {
                            uri = UriHelper.getUriFromIntent(data);
                        }
                    }
                    if (uri == null) {
                        Toast.makeText(this, R.string.decode_img_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    intent = new Intent(this, LiSquareMainActivity.class);
                    intent.putExtra("uri", uri.toString());
                    break;
                case 2:
                    // For a capture the uri comes from the fixed path openCamera gave the camera,
                    // whatever data carries. Whether the file exists is not checked here.
                    String path = Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg";
                    uri = Uri.fromFile(new File(path));
                    if (uri == null) {
                        if (data.getExtras() != null) {
                            uri = UriHelper.getUriFromIntent(data);
                        }
                    }
                    intent = new Intent(this, LiSquareMainActivity.class);
                    if (uri != null) {
                        intent.putExtra("uri", uri.toString());
                    }
                    break;
                case 3:
                    uri = data.getData();
                    if (uri == null) {
                        if (data.getExtras() != null) {
                            uri = UriHelper.getUriFromIntent(data);
                        }
                    }
                    if (uri == null) {
                        Toast.makeText(this, R.string.decode_img_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    intent = new Intent(this, SnapPicMainActivity.class);
                    // Codes 1 and 2 put the uri as a String extra, but SnapPicMainActivity
                    // receives the Uri object itself as a parcelable extra. Each receiver must
                    // read the matching type.
                    intent.putExtra("uri", uri);
                    break;
                default:
                    break;
            }

            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    /**
     * Order matters. The layout comes first so that findViewById works. The rating callback and
     * the permission dispatcher come next, because the feedback and image listeners read them.
     * Then the buttons are bound and the banner views are set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        activityHelper = new RateCallback(this);
        activityHelper.init();
        initPermissionDispatcher();
        bindButtons();
        initPlaceholder();
        initViews();
    }

    /**
     * Hands the system's answer to the dispatcher, whose callback runs dispatchPermissionResult
     * for a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
