package org.cyvirix.lib.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.miribex.lisquare.R;

/**
 * Shares text: the app's store link, or a given subject and text, with one app or the chooser.
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares the app's name with its Play Store link.
     */
    public void share() {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        shareText(activity, null, name, name + " https://play.google.com/store/apps/details?id="
                + activity.getPackageName());
    }

    /**
     * A null package opens the chooser.
     */
    public static void shareText(Activity activity, String pkg, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (pkg != null) {
            intent.setPackage(pkg);
        } else {
            intent = Intent.createChooser(intent, subject);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.share_no_app, Toast.LENGTH_SHORT).show();
        }
    }
}
