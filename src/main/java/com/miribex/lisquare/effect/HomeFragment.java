/*
 * Shows the home screen with three photo entry points and an effect button, puts each entry behind
 * a storage permission check, and sends the chosen or captured image on to an editor screen. A
 * click listener logs analytics, then calls requestStoragePermission with a request code (241
 * snap, 242 camera, 243 square). onPermissionGranted maps that code to a launcher, which starts an
 * activity for result with code 3, 2 or 1, and onActivityResult turns that result into a URI for
 * LiSquareMainActivity or SnapPicMainActivity. The shared permissionHelper must be built in
 * onCreateView before any click, and system permission results reach it only through
 * onRequestPermissionsResult.
 */
package com.miribex.lisquare.effect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.miribex.lisquare.R;
import com.miribex.lisquare.activity.LiSquareMainActivity;
import com.miribex.lisquare.activity.MainActivity;
import com.miribex.lisquare.application.BaseApplication;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.miribex.permissionsdispatcher.PermissionDispatcher;
import com.melralin.snappic.activity.SnapPicMainActivity;

import org.cyvirix.lib.uri.UriHelper;

import java.io.File;

public class HomeFragment extends Fragment {
    /**
     * Static, so every instance shares it; each onCreateView replaces it, and its callback then
     * points at the newest fragment.
     */
    public static PermissionDispatcher permissionHelper;
    /**
     * Starts true, so the first visible hint logs nothing; only a change from hidden to visible
     * logs tab_show.
     */
    boolean visibleToUser = true;
    View rootView;
    View photoView;
    View cameraView;
    View snapView;

    /**
     * Needs initPermissionHelper to have run. If both permissions are already held, the action
     * runs at once. Otherwise it runs later, if granted, from the helper's onPermissionsGranted with the same
     * request code.
     */
    private void requestStoragePermission(int requestCode) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionHelper.setPermissions(permissions, requestCode);
        if (permissionHelper.hasPermissions()) {
            onPermissionGranted(requestCode);
        } else {
            permissionHelper.requestPermissions();
        }
    }

    /**
     * Reached directly when permissions are already held, or through the dispatcher callback after
     * a grant. A listener click that gets here has already logged Home_Click through
     * logClickEvent, so Home_Click is sent twice. Codes other than 241, 242 and 243 stop after
     * that log.
     */
    private void onPermissionGranted(int requestCode) {
        AnalyticsHelper.logHomeClick(getActivity());
        switch (requestCode) {
            case 241:
                openSnapPicker();
                break;
            case 242:
                openCamera();
                break;
            case 243:
                openSquarePicker();
                break;
        }
    }

    /**
     * Code 241 leads to openSnapPicker, whose result comes back under code 3.
     */
    private class SnapClickListener implements View.OnClickListener {
        public void onClick(View view) {
            AnalyticsHelper.logClickEvent(getActivity(), "Home_Click_snap");
            UmengEventLogger.logHomeEvent("main_click", "snap");
            requestStoragePermission(241);
        }
    }

    /**
     * Code 242 leads to openCamera, whose result comes back under code 2.
     */
    private class CameraClickListener implements View.OnClickListener {
        public void onClick(View view) {
            AnalyticsHelper.logClickEvent(getActivity(), "Home_Click_camera");
            UmengEventLogger.logHomeEvent("main_click", "camera");
            requestStoragePermission(242);
        }
    }

    /**
     * Code 243 leads to openSquarePicker, whose result comes back under code 1.
     */
    private class PhotoClickListener implements View.OnClickListener {
        public void onClick(View view) {
            AnalyticsHelper.logClickEvent(getActivity(), "Home_Click_Photo");
            UmengEventLogger.logHomeEvent("main_click", "square");
            requestStoragePermission(243);
        }
    }

    private void initPlaceholder() {
    }

    /**
     * Binds the dispatcher to the current activity and routes grants back to this fragment's
     * onPermissionGranted. It needs the fragment attached, and onCreateView runs it before any
     * listener can fire.
     */
    private void initPermissionHelper() {
        permissionHelper = new PermissionDispatcher(getActivity());
        permissionHelper.setCallback(new PermissionDispatcher.PermissionCallback() {
            @Override
            public void onPermissionsGranted(int requestCode) {
                onPermissionGranted(requestCode);
            }
        });
    }

    public Context getHostContext() {
        return getContext();
    }

    /**
     * The arguments bundle is empty, and the fragment reads nothing from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The image goes to the fixed file .tmpb/capture.jpg under external storage, and
     * onActivityResult case 2 rebuilds that same path, so the two must match. When storage is not
     * mounted, nothing starts and no message is shown. If starting the camera throws, the
     * camera_permission_forbid toast is shown instead.
     */
    private void openCamera() {
        UmengEventLogger.logHomeEvent("main_click", "camera_open");
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Uri captureUri = Uri.fromFile(new File(dir, "capture.jpg"));
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to that file instead of returning it in the
                // result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(intent, 2);
            } catch (Exception e) {
                Toast.makeText(BaseApplication.getAppContext(), R.string.camera_permission_forbid, Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Opens the system image picker; the result under code 3 goes to SnapPicMainActivity.
     */
    private void openSnapPicker() {
        try {
            UmengEventLogger.logHomeEvent("main_click", "snap_open");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            Toast.makeText(BaseApplication.getAppContext(), R.string.choose_img_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same picker as openSnapPicker, but its result under code 1 goes to
     * LiSquareMainActivity.
     */
    private void openSquarePicker() {
        try {
            UmengEventLogger.logHomeEvent("main_click", "square_open");
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Toast.makeText(BaseApplication.getAppContext(), R.string.choose_img_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancelled or failed results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Uri uri;
            switch (requestCode) {
                // Takes the picked URI from the result data and falls back to UriHelper only when
                // that is null and extras exist. The URI is passed on as a string extra.
                case 1:
                    UmengEventLogger.logEvent(getActivity(), "pGallerySquare");
                    UmengEventLogger.logHomeEvent("item_click", "square_select");
                    uri = data.getData();
                    if (uri == null && data.getExtras() != null) {
                        uri = UriHelper.getUriFromIntent(data);
                    }
                    if (uri == null) {
                        Toast.makeText(getActivity(), R.string.decode_img_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent squareIntent = new Intent(getActivity(), LiSquareMainActivity.class);
                    squareIntent.putExtra("uri", uri.toString());
                    startActivity(squareIntent);
                    return;
                case 2:
                    UmengEventLogger.logEvent(getActivity(), "pCamera");
                    UmengEventLogger.logHomeEvent("main_click", "camera_select");
                    // Reads the capture from the same fixed file that openCamera gave the camera
                    // as output, not from the returned intent.
                    uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/.tmpb/capture.jpg"));
                    if (uri == null && data.getExtras() != null) {
                        uri = UriHelper.getUriFromIntent(data);
                    }
                    Intent i = new Intent(getActivity(), LiSquareMainActivity.class);
                    if (uri != null) {
                        i.putExtra("uri", uri.toString());
                    }
                    startActivity(i);
                    return;
                case 3:
                    UmengEventLogger.logEvent(getActivity(), "pGallerySnap");
                    UmengEventLogger.logEvent(getActivity(), "pFucSquare");
                    UmengEventLogger.logHomeEvent("main_click", "snap_select");
                    // Resolves the URI the same way as case 1.
                    uri = data.getData();
                    if (uri == null && data.getExtras() != null) {
                        uri = UriHelper.getUriFromIntent(data);
                    }
                    if (uri == null) {
                        Toast.makeText(getActivity(), R.string.decode_img_error, Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent snapIntent = new Intent(getActivity(), SnapPicMainActivity.class);
                    // Unlike cases 1 and 2, this extra holds the Uri object itself rather than its
                    // string form.
                    snapIntent.putExtra("uri", uri);
                    startActivity(snapIntent);
                    return;
                default:
                    return;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the container does not supply layout params for the root.
        rootView = View.inflate(getContext(), R.layout.activity_home_main, null);
        // Builds the permission helper before binding listeners, so a click always finds it ready.
        initPermissionHelper();
        bindClickListeners();
        initPlaceholder();
        UmengEventLogger.logEvent(getActivity(), "pHome");
        return rootView;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("devlog006", "SB002");
        // Forwarding here is what delivers onPermissionsGranted after the system dialog. Without it, a
        // first-time grant would never open the picker or camera.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs rootView from onCreateView; calling it earlier throws NullPointerException.
     */
    public void bindClickListeners() {
        photoView = rootView.findViewById(R.id.activity_home_pick_square);
        photoView.setOnClickListener(new PhotoClickListener());
        cameraView = rootView.findViewById(R.id.activity_home_camera);
        cameraView.setOnClickListener(new CameraClickListener());
        snapView = rootView.findViewById(R.id.activity_home_pick_snap);
        snapView.setOnClickListener(new SnapClickListener());
        // Assumes the host activity is MainActivity and holds view_pager. Any other host
        // throws ClassCastException here.
        final ViewPager viewPager = (ViewPager) ((MainActivity) getHostContext()).findViewById(R.id.view_pager);

        // Switches the host pager to page 0. Any exception from the pager is printed and
        // swallowed.
        View effectButton = rootView.findViewById(R.id.effect_button);
        effectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyticsHelper.logClickEvent(getActivity(), "Home_Click_Effect");
                AnalyticsHelper.logHomeClick(getActivity());
                UmengEventLogger.logHomeEvent("main_click", "effect");
                UmengEventLogger.logEvent(getActivity(), "Effect_click_home");
                try {
                    viewPager.setCurrentItem(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tracks visibility changes so that tab_show main is logged once per change from hidden to
     * visible, not on repeated visible hints.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !visibleToUser) {
            visibleToUser = true;
            UmengEventLogger.logHomeEvent("tab_show", "main");
        } else if (!isVisibleToUser && visibleToUser) {
            visibleToUser = false;
        }
    }
}
