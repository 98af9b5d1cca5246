/*
 * Application base class that publishes the application context statically and classifies the
 * device by its per-app memory class before initializing GPUImage's native library. lowMemory is
 * true for a memory class of 32 or less and highMemory for 64 or more, so a class of 48 leaves
 * both false.
 */
package com.miribex.lisquare.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class BaseApplication
  extends Application
{
  /**
   * Null until onCreate runs.
   */
  public static Context appContext;
  public static boolean highMemory = false;
  public static boolean lowMemory = false;
  
  public static Context getAppContext()
  {
      return appContext;
  }
  
  public void onCreate()
  {
    super.onCreate();
    appContext = getApplicationContext();
    ActivityManager localActivityManager = (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    int memoryClass = localActivityManager.getMemoryClass();
    // Starts true and is cleared below when the memory class is under 64.
    boolean bool2 = true;
    boolean bool1;
    if (memoryClass <= 32) {
      bool1 = true;
    } else {
      bool1 = false;
    }
    lowMemory = bool1;
    ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
    localActivityManager.getMemoryInfo(localMemoryInfo);
    bool1 = bool2;
    if (localActivityManager.getMemoryClass() < 64) {
      bool1 = false;
    }
    highMemory = bool1;
    GPUImageNativeLibrary.initGpuNativeLibrary(appContext);
  }
}
