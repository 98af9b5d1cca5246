/*
 * Sends a Uri or a bitmap to the Facebook package through FileShareHelper; a null image does
 * nothing and a missing app shows the no-app toast.
 */
package org.cyvirix.lib.social.share.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import org.cyvirix.lib.apps.AppPackages;

/**
 * Shares an image with Facebook.
 */
public class ImageShareHelper {

    public static void share(Activity activity, Uri uri) {
        FileShareHelper.shareToApp(activity, AppPackages.facebookPackage, uri);
    }

    public static void share(Activity activity, Bitmap bitmap) {
        FileShareHelper.shareToApp(activity, AppPackages.facebookPackage, bitmap);
    }
}
