/*
 * Application subclass that holds process-wide image and effect-group state in static fields and
 * runs app startup. onCreate first lets BaseApplication set the context and memory flags. It then
 * sets up StrictMode, the recommend-ad and ad SDKs, analytics and the rating remote config. After
 * that it empties the effect-group lists and initializes OkGo through releaseCaches, and last it
 * records the launch and logs an "InApp" event.
 */
package com.miribex.lisquare.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;

import com.miribex.lisquare.model.EffectGroup;
import com.miribex.lisquare.rate.RateChecker;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class LiSquareApplication extends BaseApplication {
  /**
   * These bitmaps are static, so they outlive any single activity and stay in memory until
   * reassigned.
   */
  public static Bitmap originalBitmap;
  
  public static Bitmap cutoutMask;
  
  public static Bitmap effectResultBitmap;
  
  public static Bitmap effectBackground;
  
  public static Bitmap effectForeground;
  

  /**
   * Emptied by releaseCaches on every app start.
   */
  public static List<EffectGroup> catalogueGroups = new ArrayList<EffectGroup>();
  public static List<EffectGroup> itemsSecond = new ArrayList<EffectGroup>();

  public LiSquareApplication() {
    // reading these static fields initializes the ad library's class
    String adConfigFirst = com.melralin.libcmadvertisement.b.a.a;
    String adConfigSecond = com.melralin.libcmadvertisement.b.a.b;
  }

  private void setupStrictMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
      StrictMode.setVmPolicy(builder.build());
      builder.detectFileUriExposure();
    }
  }
  
  private void initRecommendAds() {
    try {
      String[] positions = {"lisquarehome"};
      com.picsjoin.recommend.libpicsjoinad.a.g().h(this, positions);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
  

  
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installed here, before onCreate, so that classes outside the main dex file can load during
    // startup.
    androidx.multidex.MultiDex.install(base);
  }
  
  public void onCreate() {
    // Must run first so that appContext and the memory flags exist before the calls below.
    super.onCreate();
    setupStrictMode();
    initRecommendAds();
    com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    com.umeng.analytics.MobclickAgent.init(this, "YOUR_UMENG_APP_KEY");
    RateChecker.initRemoteConfig();

    // Besides clearing the lists, this initializes OkGo, so startup depends on it; calling it
    // again later runs that init again.
    releaseCaches();
    
    UserPrefs.recordAppLaunch(this);
    AnalyticsHelper.logEvent(this, "InApp");
  }
  
  public void releaseCaches()
  {
    catalogueGroups.clear();
    itemsSecond.clear();
    com.lzy.okgo.OkGo.getInstance().init(this);
  }
}
