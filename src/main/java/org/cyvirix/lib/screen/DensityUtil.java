package org.cyvirix.lib.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion, read from the context's display metrics.
 */
public class DensityUtil {

    /** Height of the sticker bar, in dp. */
    private static final int BAR_HEIGHT_DP = 200;

    /**
     * Nothing to prepare: every method reads the metrics of the context it is given.
     */
    public static void init(Context context) {
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeightDp(Context context) {
        return px2dip(context, getScreenHeight(context));
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * metrics(context).density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / metrics(context).density + 0.5f);
    }

    public static int getBarHeight(Context context) {
        return dip2px(context, BAR_HEIGHT_DP);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
