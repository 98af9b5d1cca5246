package org.cyvirix.lib.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences kept in the SharedPreferences file named `file`.
 */
public class PreferenceHelper {

    /**
     * Returns null when the key is absent.
     */
    public static String get(Context context, String file, String key) {
        return prefs(context, file).getString(key, null);
    }

    public static void put(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
