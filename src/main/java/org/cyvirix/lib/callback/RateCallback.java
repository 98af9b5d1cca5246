/*
 * Builds and starts a feedback mail for the hosting activity. init() reads the app label and
 * version name once, and onFeedback() puts them, with the OS release and device model, into a
 * mailto intent. init() must run first, or the subject and body show null.
 */
package org.cyvirix.lib.callback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * What the rate dialog hands back to its screen: the feedback mail, composed from the app's name
 * and version read by init().
 */
public class RateCallback {
    private final Activity activity;
    private String appName;
    private String appVersion;

    public RateCallback(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        try {
            appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves the version as an empty string rather than null in the mail
            // text.
            appVersion = "";
        }
    }

    public void onFeedback() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + appName);
        intent.putExtra(Intent.EXTRA_TEXT, "App Version: " + appVersion
                + "\nSystem Version: " + Build.VERSION.RELEASE + "\nPhone: " + Build.MODEL + "\n\n");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
