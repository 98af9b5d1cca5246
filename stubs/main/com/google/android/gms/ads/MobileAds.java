// Stand-in for Google Mobile Ads (play-services-ads) MobileAds: the SDK is not available here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** There is no SDK to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
