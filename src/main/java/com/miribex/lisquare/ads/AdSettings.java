package com.miribex.lisquare.ads;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad timing and click settings, read as whole numbers from Remote Config; a key that is unset or
 * not a number takes the default below (0 for keys not listed).
 */
public class AdSettings {
    private static final Map<String, Integer> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("admob_native_timeout", 35);
        DEFAULTS.put("fb_native_timeout", 35);
        DEFAULTS.put("admob_native_remove_on_click", 1);
        DEFAULTS.put("fb_native_remove_on_click", 1);
        DEFAULTS.put("admob_native_click_reload", 1);
        DEFAULTS.put("fb_native_click_reload", 1);
        DEFAULTS.put("admobzj_coverview_delay_time", 3);
    }

    /** Seconds a native ad of this type ("admob_native", "fb_native") may take to load. */
    public static int getTimeoutSeconds(Context context, String type) {
        return getIntValue(type + "_timeout");
    }

    /** Above 0: a click on the ad removes it from its container. */
    public static int getRemoveOnClickFlag(Context context, String type) {
        return getIntValue(type + "_remove_on_click");
    }

    /** Above 0: a click on the ad reloads the ad chain. */
    public static int getClickCallbackFlag(Context context, String type) {
        return getIntValue(type + "_click_reload");
    }

    public static int getIntValue(String key) {
        try {
            return Integer.parseInt(FirebaseRemoteConfig.getInstance().getString(key));
        } catch (NumberFormatException e) {
            Integer value = DEFAULTS.get(key);
            return value == null ? 0 : value;
        }
    }
}
