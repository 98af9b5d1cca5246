package com.miribex.permissionsdispatcher;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests a set of runtime permissions with a request code, and calls back with that
 * code once all of them are granted.
 */
public class PermissionDispatcher {

    public interface PermissionCallback {
        void onPermissionsGranted(int code);
    }

    private final Activity activity;
    private PermissionCallback callback;
    private String[] permissions = new String[0];
    private int code;

    public PermissionDispatcher(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void setPermissions(String[] permissions, int code) {
        this.permissions = permissions;
        this.code = code;
    }

    public boolean hasPermissions() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        ActivityCompat.requestPermissions(activity, permissions, code);
    }

    /**
     * Calls back only for the code given to setPermissions and only when every permission was
     * granted; a refusal (or a cancelled request, with no results) calls nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != code || grantResults == null || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (callback != null) {
            callback.onPermissionsGranted(code);
        }
    }
}
