/*
 * Sends an image Uri to the Weibo package through FileShareHelper; a null Uri does nothing.
 */
package org.cyvirix.lib.social.share.helper;

import android.app.Activity;
import android.net.Uri;

import org.cyvirix.lib.apps.AppPackages;

/**
 * Shares an image with Weibo.
 */
public class WeiboShareHelper {

    public static void share(Activity activity, Uri uri) {
        FileShareHelper.shareToApp(activity, AppPackages.weiboPackage, uri);
    }
}
