/*
 * Sends Firebase Analytics events, by default with a _new or _old suffix taken from
 * UserPrefs.isNewUser; logRawEvent sends the name unchanged. Each logger ends in
 * logVersionedEvent, which sets the shared instance that sendEvent then uses.
 */
package com.miribex.lisquare.stats;

import android.content.Context;
import android.os.Bundle;

import com.miribex.lisquare.application.BaseApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    private static FirebaseAnalytics firebaseAnalytics;

    public static void logHomeClick(Context context) {
        logVersionedEvent(context, "Home_Click", null, true);
    }

    /**
     * Sends Home_Click as well, so for a new user Home_Click_camera results in Home_Click_new
     * followed by Home_Click_camera_new.
     */
    public static void logClickEvent(Context context, String event) {
        logHomeClick(context);
        logVersionedEvent(context, event, null, true);
    }

    public static void logEvent(Context context, String event) {
        logVersionedEvent(context, event, null, true);
    }

    public static void logRawEvent(Context context, String event) {
        logVersionedEvent(context, event, null, false);
    }

    /**
     * Reads the static instance, so calling it before any logVersionedEvent leaves it null. A null
     * bundle is replaced by an empty one.
     */
    public static void sendEvent(String event, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        firebaseAnalytics.logEvent(event, bundle);
    }

    public static void logVersionedEvent(Context context, String event, Bundle bundle, boolean
            shouldVersion) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (shouldVersion) {
            event = event + (UserPrefs.isNewUser(BaseApplication.appContext) ? "_new" : "_old");
        }
        sendEvent(event, bundle);
    }
}
