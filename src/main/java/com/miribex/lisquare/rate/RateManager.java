/*
 * Decides whether and when to show an in-app rating dialog. It combines values read from
 * FirebaseRemoteConfig with counters kept as decimal strings in the "sp_rate_prefs" preferences.
 * tryShowRate is the entry point: it asks isRateAllowed about the rated flag, random rolls and the
 * SDK and device exclusion lists, then checks page position, in-app count, per-page attempt
 * thresholds, a daily cap and an interval counter. showRateDialog then updates the daily and total
 * counts before showing RateDialogFragment. The two static page counters live only in memory; the
 * other counters persist through PreferenceHelper.
 */
package com.miribex.lisquare.rate;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.miribex.lisquare.application.BaseApplication;
import com.miribex.lisquare.stats.UserPrefs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cyvirix.lib.pref.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class RateManager {

    /**
     * Count tryShowRate calls from the share and home pages that passed isRateAllowed; as static
     * fields they restart at 0 in each new process.
     */
    public static int sharePageCount;
    public static int homePageCount;

    /**
     * @param resume   true resets the interval counter, false increments it
     */
    public static void updateShowInterval(Context context, boolean resume) {
        // With resume false, a stored 2 becomes "3"; with resume true, any value becomes "0".
        String times = resume ? "0" : (getShowIntervalTimes(context) + 1) + "";
        PreferenceHelper.put(context, "sp_rate_prefs", "show_interval_times", times);
    }

    public static void incrementTodayShowCount(Context context) {

        // Reads the raw count without the day rollover that getTodayShowCount does; a missing or
        // unparseable value counts as 0, so "1" is stored.
        String szCur = PreferenceHelper.get(context, "sp_rate_prefs", "today_show_cnt");
        long lCur =0;
        if (!TextUtils.isEmpty(szCur)){
            try {
                lCur = Long.parseLong(szCur);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        PreferenceHelper.put(context, "sp_rate_prefs", "today_show_cnt", (lCur+1) + "");
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone, so day changes
     * compared with these strings happen at local midnight.
     */
    public static String formatDate(long l){
        Date d = new Date(l);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(d);
    }

    /**
     * last_show_time is rewritten only when the day changes, so it marks the first check of the
     * current day rather than the latest show.
     */
    public static int getTodayShowCount(Context context) {
        String szLastTime = PreferenceHelper.get(context, "sp_rate_prefs", "last_show_time");
        long lastTime = 0;

        if (!TextUtils.isEmpty(szLastTime)){
            try {
                lastTime = Long.parseLong(szLastTime);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // On the first call the timestamp is stored but lastTime stays 0, so the day
            // comparison below differs and the count is reset to 0 at once.
            PreferenceHelper.put(context, "sp_rate_prefs", "last_show_time", System.currentTimeMillis() + "");
        }

        if (!formatDate(System.currentTimeMillis()).equals(formatDate(lastTime))){
            //new day
            PreferenceHelper.put(context, "sp_rate_prefs", "last_show_time", System.currentTimeMillis() + "");
            PreferenceHelper.put(context, "sp_rate_prefs", "today_show_cnt", "0");
            return 0;
        }
        String szCurCount = PreferenceHelper.get(context, "sp_rate_prefs", "today_show_cnt");
        long rateTime = 0 ;
        if (!TextUtils.isEmpty(szCurCount)) {
            try {
                rateTime = Long.parseLong(szCurCount);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            PreferenceHelper.put(context, "sp_rate_prefs", "today_show_cnt", "0");
        }
        return (int)rateTime;
    }

    /**
     * Counts qualifying attempts skipped since the last show; an unparseable value yields 0 but
     * stays stored, while a missing one is written as "0".
     */
    public static long getShowIntervalTimes(Context context) {
        String times = PreferenceHelper.get(context, "sp_rate_prefs", "show_interval_times");
        if (!TextUtils.isEmpty(times)) {
            try {
                return Long.parseLong(times);
            } catch (Exception e) {
            }
        }else{
            PreferenceHelper.put(context, "sp_rate_prefs", "show_interval_times", "0");
        }
        return 0;
    }

    /**
     * Minimum home-page attempts in this process before a show, default 1; a non-numeric remote
     * value makes Integer.parseInt throw NumberFormatException to the caller.
     */
    public static int getHomepageShowTime(){
        String times = FirebaseRemoteConfig.getInstance().getString("rate_homepage_showtime");
        if (!TextUtils.isEmpty(times)) {
            return Integer.parseInt(times);
        }
        return 1;
    }

    /**
     * Treats probability as a percentage: with 30, r is uniform over 1..100 and hits when r <= 30,
     * which is 30 of 100 outcomes; 100 or more always hits, and 0 or less never does.
     */
    public static boolean isRandomHit(long probability) {

        if (probability > 0) {
            //probability is a percentage, r is in [1, 100]
            int r = new Random().nextInt(100) + 1;
            return r <= probability;
        } else {
            return false;
        }
    }

    /**
     * Rolls once against rate_toast_5start_show, which defaults to 100, so an unset key always
     * returns true.
     */
    public static boolean shouldShowRateToast(){

        long probability = getRateToast5StartShow();

        boolean isHit = isRandomHit(probability);
        if (isHit){
            return  true;
        }
        return  false;
    }

    /**
     * Returns the comma-separated Build.MODEL exclusion list, or "0" for no exclusion.
     */
    public static String getRateDeviceFilter() {
        String szDevices = FirebaseRemoteConfig.getInstance().getString("rate_android_device");
        if (szDevices != null && !TextUtils.isEmpty(szDevices)) {
            return szDevices;
        }
        return "0";
    }

    /**
     * Returns the comma-separated SDK_INT exclusion list, or "0" for no exclusion.
     */
    public static String getRateVersionFilter() {
        String szVersion = FirebaseRemoteConfig.getInstance().getString("rate_android_version");
        if (szVersion != null && !TextUtils.isEmpty(szVersion)) {
            return szVersion;
        }
        return "0";
    }

    /**
     * Percentage chance of the first roll in isRateAllowed; an empty or unparseable value keeps
     * the default 100.
     */
    public static long getRateLikeShow() {
        String szLS = FirebaseRemoteConfig.getInstance().getString("rate_like_show");
        long lLS = 100;
        if (!TextUtils.isEmpty(szLS)) {
            try {
                lLS = Long.parseLong(szLS);
            }catch (Exception e){

            }
        }
        return lLS;
    }

    /**
     * Where tryShowRate may show: 0 share page only, 1 home page only, 2 both; any other value
     * blocks both.
     */
    public static long getRatePosition() {
        String szPosition = FirebaseRemoteConfig.getInstance().getString("rate_position");
        long lPosition = 0;
        if (!TextUtils.isEmpty(szPosition)) {
            try {
                lPosition = Long.parseLong(szPosition);
            }catch (Exception e){

            }
        }
        return lPosition;
    }

    /**
     * Percentage for the fallback roll in isRateAllowed; default 100.
     */
    public static long getRateNewShow() {
        String szNewShow = FirebaseRemoteConfig.getInstance().getString("rate_rate_new");
        long lNewShow = 100;
        if (!TextUtils.isEmpty(szNewShow)) {
            try {
                lNewShow = Long.parseLong(szNewShow);
            }catch (Exception e){

            }
        }
        return lNewShow;
    }


    /**
     * Number of qualifying attempts to skip between two shows; default 2, and 0 or less turns the
     * check off.
     */
    public static long getRateInterval(Context context) {
        String szRH = FirebaseRemoteConfig.getInstance().getString("rate_interval");
        long lRH = 2;
        if (!TextUtils.isEmpty(szRH)) {
            try {
                lRH = Long.parseLong(szRH);
            }catch (Exception e){

            }
        }
        return lRH;
    }

    /**
     * Lifetime show limit; the default -1 means unlimited.
     */
    public static long getRateMaxTimes() {
        String szMT = FirebaseRemoteConfig.getInstance().getString("rate_max_times");
        long lMT = -1;
        if (!TextUtils.isEmpty(szMT)) {
            try {
                lMT = Long.parseLong(szMT);
            }catch (Exception e){

            }
        }
        return lMT;
    }


    /**
     * Daily show cap, default 4; -1 removes the cap.
     */
    public static long getRateMaxTimesPerDay() {
        String szMTPD = FirebaseRemoteConfig.getInstance().getString("rate_max_times_pday");
        long lMTPD = 4;
        if (!TextUtils.isEmpty(szMTPD)) {
            try {
                lMTPD = Long.parseLong(szMTPD);
            }catch (Exception e){

            }
        }
        return lMTPD;
    }

    /**
     * Below 100 the in-app count must equal this exactly; 100 or more means at least the value
     * minus 100. A non-numeric value throws.
     */
    public static int getRateTime() {
        String szRT = FirebaseRemoteConfig.getInstance().getString("rate_time");
        if (!TextUtils.isEmpty(szRT)) {
            return Integer.parseInt(szRT);
        }
        return 1;
    }

    public static long getRateToast5StartShow() {
        String szRH = FirebaseRemoteConfig.getInstance().getString("rate_toast_5start_show");
        long lRH = 100;
        if (!TextUtils.isEmpty(szRH)) {
            try {
                lRH = Long.parseLong(szRH);
            }catch (Exception e){

            }
        }
        return lRH;
    }


    /**
     * Same rule as getHomepageShowTime, applied to share-page attempts.
     */
    public static int getSharePageShowTime(){
        String times = FirebaseRemoteConfig.getInstance().getString("rate_sharepage_showtime");
        if (times!=null&&times.length()>0){
            return Integer.parseInt(times);
        }
        return 1;
    }


    /**
     * A missing value is written back as "0"; an unparseable one reads as 0 but stays stored.
     */
    public static long getTotalShowCount(Context context) {
        String times = PreferenceHelper.get(context, "sp_rate_prefs", "total_show_cnt");
        long lCur = 0;
        if (!TextUtils.isEmpty(times)) {
            try {
                lCur = Long.parseLong(times);
            }catch (Exception e){
            }
        }else{
            PreferenceHelper.put(context, "sp_rate_prefs", "total_show_cnt", "0");
        }
        return lCur;
    }

    /**
     * The random roll happens on each call, so repeated calls can give different answers; each
     * call that passes the rated check also overwrites the like-popup flag in UserPrefs.
     */
    public static boolean isRateAllowed(Context context){
        String sIsRate = PreferenceHelper.get(context, "sp_rate_prefs", "is_already_rate");

        long isRate = 0;
        if (!TextUtils.isEmpty(sIsRate)){
            try {
                isRate = Long.parseLong(sIsRate);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Any stored value other than 0, such as the "1" from markAlreadyRated, blocks the dialog.
        boolean isRateAllow = isRate ==0;
        boolean bRandom = false;
        if (isRateAllow){
            long likeShow = getRateLikeShow();
            // With likeShow 0 the like popup is switched off and only the rate_rate_new roll
            // decides.
            if (likeShow==0) {
                UserPrefs.setShowLikePop(BaseApplication.appContext,false);
                bRandom = isRandomHit(getRateNewShow());
            }else{
                // A miss gets a second roll: with 50 and 50 the combined chance is 1 - 0.5 * 0.5 =
                // 75%, and the like-popup flag takes that combined result.
                bRandom = isRandomHit(likeShow);
                if (!bRandom){
                    bRandom = isRandomHit(getRateNewShow());
                }
                UserPrefs.setShowLikePop(BaseApplication.appContext,bRandom);
            }
        }
        if (isRateAllow) {
            isRateAllow = bRandom;
        }
        if (isRateAllow){
            //api filter
            String szExclude = RateManager.getRateVersionFilter();
            // Entries must equal SDK_INT exactly; for example "28,29" blocks API levels 28 and 29.
            if (!"0".equals(szExclude)) {
                String[] exclude = szExclude.split(",");
                String android_vesion = android.os.Build.VERSION.SDK_INT + "";
                for (String aVexclude : exclude) {
                    if (android_vesion.equals( aVexclude)) {
                        isRateAllow = false;
                        break;
                    }
                }
            }
        }
        if (isRateAllow) {
            //device filter
            String szExcludeDevice = RateManager.getRateDeviceFilter();
            // Same exact-match scheme against Build.MODEL.
            if (!"0".equals(szExcludeDevice)) {
                String[] excludeDevice = szExcludeDevice.split(",");
                String android_model = android.os.Build.MODEL + "";
                for (String aVexclude : excludeDevice) {
                    if (android_model.equals(aVexclude)) {
                        isRateAllow = false;
                        break;
                    }
                }
            }
        }

        return isRateAllow;
    }

    /**
     * Stores rateInterval + 1 rather than adding one, so the first attempt after the daily cap
     * clears passes the interval check at once; with interval 2 it stores "3".
     */
    public static void incrementShowInterval(Context context) {

        long rateInterval = getRateInterval(context);
        String intervalTimes = rateInterval + 1 + "";
        PreferenceHelper.put(context, "sp_rate_prefs", "show_interval_times", intervalTimes);
    }

    /**
     * isRateAllowed then rejects every later call; no method here resets the flag.
     */
    public static void markAlreadyRated(Context context) {
        PreferenceHelper.put(context, "sp_rate_prefs", "is_already_rate", "1");
    }

    public static void incrementTotalShowCount(Context context){
        long lTotal = getTotalShowCount(context);
        PreferenceHelper.put(context, "sp_rate_prefs", "total_show_cnt", (lTotal + 1) + "");
    }

    /**
     * Counts are updated before the fragment is shown, so a show that is dropped or fails still
     * uses up the daily and lifetime quota.
     */
    private static void showRateDialog(FragmentActivity context,boolean bShare) {

        incrementTodayShowCount(context);

        long lMax = getRateMaxTimes();
        // Trace with lMax 3: calls that read totals 0, 1 and 2 each increment, and the one reading
        // 2 satisfies 2 >= 3 - 1 and marks the user rated, so the third show is the last. With -1
        // the total grows and the flag is never set.
        if (lMax >= -1) {
            long lTotal = getTotalShowCount(context);
            if (lMax == -1 || lTotal<lMax){
               incrementTotalShowCount(context);
            }

            if (lTotal>=lMax-1&&lMax!=-1){
                //mark already rate
                markAlreadyRated(context);
            }
        }

        try {
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.setFromShare(bShare);
            if (context!=null){
                // Showing after the state is saved would make the fragment transaction throw
                // IllegalStateException, so the dialog is dropped instead.
                if (!context.getSupportFragmentManager().isStateSaved())
                    rateDialogFragment.show(context.getSupportFragmentManager(), RateDialogFragment.class.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each gate can only turn isShow off, but counters change along the way, so a rejected call
     * may still have raised a page count or the interval counter.
     */
    public static void tryShowRate(FragmentActivity context, boolean bHome) {

        boolean isShow = isRateAllowed(context);
        if (isShow) {
            if (bHome) {
                homePageCount = homePageCount + 1;
            }
            else {
                sharePageCount = sharePageCount + 1;
            }
            long lPosition = getRatePosition();
            isShow = (bHome && (lPosition == 1 || lPosition == 2))||(!bHome && (lPosition == 0 || lPosition ==2));
            if (isShow){
                int rateTime = getRateTime();
                int inAppCount = Integer.parseInt(UserPrefs.getInAppCount(BaseApplication.appContext));
                // rateTime 3 needs inAppCount exactly 3; rateTime 103 needs inAppCount of at least
                // 3.
                if (rateTime < 100){
                    isShow = inAppCount == rateTime;
                }else {
                    isShow = inAppCount>=rateTime-100;
                }
            }
            if (isShow) {
                if (bHome){
                    int homepageShowtime = getHomepageShowTime();
                    // With a threshold of 3, the first two home attempts in this process are
                    // rejected.
                    if (homePageCount<homepageShowtime){
                        isShow = false;
                    }
                }else{
                    int sharePageShowTime = getSharePageShowTime();
                    if (sharePageCount<sharePageShowTime){
                        isShow=false;
                    }
                }
            }

            if (isShow) {
                boolean isTimesOverFlow = false;
                long lMaxPerDay = getRateMaxTimesPerDay();
                if (lMaxPerDay==-1){//no daily limit
                    isTimesOverFlow = false;
                }else {
                    // getTodayShowCount also does the day rollover, so the cap applies per local
                    // calendar day.
                    isTimesOverFlow = getTodayShowCount(context)>=lMaxPerDay;
                    if (isTimesOverFlow){
                        incrementShowInterval(context);
                        isShow=false;

                    }
                }

                // enforce the interval between two shows
                if (isShow && getTotalShowCount(context) > 0) {
                    // Skipped until one show has been counted. With interval 2 and the counter at
                    // 0, two qualifying attempts raise it to 1 and 2 and are rejected; the third
                    // sees 2 >= 2, resets it to 0 and shows.
                    long rateInterval = getRateInterval(context);
                    if (rateInterval > 0) {
                        if (getShowIntervalTimes(context) >= rateInterval) {
                            updateShowInterval(context, true);
                        } else {
                            updateShowInterval(context, false);
                            isShow = false;
                        }
                    }
                }

                if (isShow) {
                    // The share flag is the negation of bHome.
                    showRateDialog(context,!bHome);
                }
            }
        }
    }


}
