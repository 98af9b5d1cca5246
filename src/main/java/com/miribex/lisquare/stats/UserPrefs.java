/*
 * Keeps user counters and flags as strings in one preference file through PreferenceHelper, with a
 * default when a key is empty. recordAppLaunch must run before isNewUser can report true. On the
 * first launch it writes is_new_user as "0" together with the launch time, and on every call it
 * raises the launch count. Once 24 hours have passed, isNewUser sets the flag to "1" and drops the
 * timestamp, after which the user stays old.
 */
package com.miribex.lisquare.stats;

import android.content.Context;
import android.text.TextUtils;

import org.cyvirix.lib.pref.PreferenceHelper;

public class UserPrefs {
    private static final String PRE_NAME = "user_pre_name";
    private static final String LIKE_POP_KEY = "is_show_like_pop";
    private static final String APP_COUNT_KEY = "in_app_count";
    private static final String SEE_RATE_COUNT_KEY = "user_see_rate_count";
    private static final String NEW_USER_KEY = "is_new_user";
    private static final String FIRST_LOGIN_TIME_KEY = "first_login_time";

    /**
     * An unset flag means show. Any stored text other than "true", in any letter case, reads as
     * false.
     */
    public static boolean isShowLikePop(Context context) {
        String showLikePopFlag = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.LIKE_POP_KEY);
        if (!TextUtils.isEmpty(showLikePopFlag)) {
            return Boolean.parseBoolean(showLikePopFlag);
        }
        return true;
    }

    /**
     * Returns the stored string as it is, or "0" when unset.
     */
    public static String getInAppCount(Context context) {
        String appCount = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.APP_COUNT_KEY);
        if (!TextUtils.isEmpty(appCount)) {
            return appCount;
        }
        return "0";
    }

    public static String getUserSeeRateCount(Context context) {
        String seeRateCount = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.SEE_RATE_COUNT_KEY);
        if (!TextUtils.isEmpty(seeRateCount)) {
            return seeRateCount;
        }
        return "0";
    }

    public static void recordAppLaunch(Context context) {
        String isNewUserKey = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.NEW_USER_KEY);
        // Only the first launch stores the flag and timestamp, so later calls keep the original
        // start time.
        if (TextUtils.isEmpty(isNewUserKey)) {
            PreferenceHelper.put(context, UserPrefs.PRE_NAME, UserPrefs.NEW_USER_KEY, "0");
            PreferenceHelper.put(context, UserPrefs.PRE_NAME, UserPrefs.FIRST_LOGIN_TIME_KEY, String.valueOf(System.currentTimeMillis()));
        }
        // A stored "4" becomes "5", and an empty value starts at "1". A value that is not a number
        // throws NumberFormatException.
        String count = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.APP_COUNT_KEY);
        if (TextUtils.isEmpty(count)) {
            count = "1";
        } else {
            count = String.valueOf(Long.parseLong(count) + 1);
        }
        PreferenceHelper.put(context, UserPrefs.PRE_NAME, UserPrefs.APP_COUNT_KEY, count);
    }

    // A user counts as new until 24 hours have passed since the first launch.
    public static boolean isNewUser(Context context) {
        String isNewUserKey = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.NEW_USER_KEY);
        if (!TextUtils.isEmpty(isNewUserKey)) {
            // True is possible only when the flag is "0" and a timestamp is stored. A flag of "1",
            // any other value, or a missing timestamp all read as old.
            if ("0".equals(isNewUserKey)) {
                isNewUserKey = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.FIRST_LOGIN_TIME_KEY);
                if (!TextUtils.isEmpty(isNewUserKey)) {
                    long firstLoginTimestamp = Long.parseLong(isNewUserKey);
                    // Counts whole elapsed hours, computed in float. 23.5 h floors to 23 and still
                    // counts as new; the user turns old once 24 full hours have passed.
                    if (Math.floor((System.currentTimeMillis() - firstLoginTimestamp) / 3.6E06F) >= 24.0) {
                        // Setting "1" and removing the timestamp makes later calls return false
                        // without checking the time.
                        PreferenceHelper.put(context, UserPrefs.PRE_NAME, UserPrefs.NEW_USER_KEY, "1");
                        PreferenceHelper.remove(context, UserPrefs.PRE_NAME, UserPrefs.FIRST_LOGIN_TIME_KEY);
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public static void setShowLikePop(Context context, boolean show) {
        PreferenceHelper.put(context, UserPrefs.PRE_NAME, UserPrefs.LIKE_POP_KEY, String.valueOf(show));
    }

    public static void incrementRateCount(Context context) {
        String seeCount = PreferenceHelper.get(context, UserPrefs.PRE_NAME, UserPrefs.SEE_RATE_COUNT_KEY);
        // An empty count becomes 1; otherwise the stored number goes up by one, so "2" becomes
        // "3".
        PreferenceHelper.put(context, UserPrefs.PRE_NAME, UserPrefs.SEE_RATE_COUNT_KEY, String.valueOf(TextUtils.isEmpty(seeCount) ? 1 : Long.parseLong(seeCount) + 1));
    }

}
