/*
 * Sends Umeng events through MobclickAgent in two shapes. The four methods that take a context all
 * go through logEventInternal, which can add New or Old to the event id. logEffectEvent and
 * logHomeEvent instead send under the fixed ids Effect and Home, with the value prefixed new_ or
 * old_, and logPageEvent sends under page with the value as given. New or old status comes from
 * UserPrefs.isNewUser.
 */
package com.miribex.lisquare.stats;

import android.content.Context;
import android.text.TextUtils;

import com.miribex.lisquare.application.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UmengEventLogger {
    public static void logEvent(Context context, String eventId) {
        logEventInternal(context, eventId, null, false);
    }

    public static void logEventWithParam(Context context, String eventId, String param) {
        logEventInternal(context, eventId, param, false);
    }

    public static void logVersionedEventWithParam(Context context, String eventId, String param) {
        logEventInternal(context, eventId, param, true);
    }

    public static void logVersionedEvent(Context context, String eventId) {
        logEventInternal(context, eventId, null, true);
    }

    public static void logEffectEvent(String eventId, String param) {
        if (UserPrefs.isNewUser(BaseApplication.appContext)) {
            MobclickAgent.onEvent(BaseApplication.appContext, "Effect", Collections.singletonMap(eventId, "new_" + param));
        } else {
            MobclickAgent.onEvent(BaseApplication.appContext, "Effect", Collections.singletonMap(eventId, "old_" + param));
        }
    }

    /**
     * For example, logHomeEvent("main_click", "camera") for a returning user sends id Home with
     * the map main_click to old_camera.
     */
    public static void logHomeEvent(String eventId, String param) {
        if (UserPrefs.isNewUser(BaseApplication.appContext)) {
            MobclickAgent.onEvent(BaseApplication.appContext, "Home", Collections.singletonMap(eventId, "new_" + param));
        } else {
            MobclickAgent.onEvent(BaseApplication.appContext, "Home", Collections.singletonMap(eventId, "old_" + param));
        }
    }

    public static void logPageEvent(String eventId, String param) {
        // Not versioned: the value is sent exactly as passed.
        MobclickAgent.onEvent(BaseApplication.appContext, "page", Collections.singletonMap(eventId, param));
    }

    /**
     * A null or empty param sends the bare event; otherwise the
     * param is sent in a map under the key "parameter".
     */
    public static void logEventInternal(Context context, String eventId, String param, boolean shouldVersion) {
        if (shouldVersion) {
            // For example, pHome becomes pHomeNew or pHomeOld, with no underscore, unlike the
            // _new/_old suffix in AnalyticsHelper.
            eventId = eventId + (UserPrefs.isNewUser(BaseApplication.appContext) ? "New" : "Old");
        }
        if (!TextUtils.isEmpty(param)) {
            Map<String, String> map = new HashMap<>();
            map.put("parameter", param);
            MobclickAgent.onEvent(context, eventId, map);
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }
}
