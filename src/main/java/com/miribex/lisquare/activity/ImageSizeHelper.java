/*
 * Picks a maximum bitmap edge length in pixels. Below Ice Cream Sandwich it uses a fixed table
 * keyed by the type string and the BaseApplication lowMemory and highMemory flags. Otherwise it
 * derives the size from the per-app memory class.
 */
package com.miribex.lisquare.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.miribex.lisquare.application.BaseApplication;

public class ImageSizeHelper {
    public static int getSdkVersion() {

        int version = 0;
        try {
            // Build.VERSION.SDK is a string; if it fails to parse, version stays 0 and the pre-Ice
            // Cream Sandwich table is used.
            version = Integer.parseInt(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getMaxBitmapSize(String type) {
        int sdkVersion = getSdkVersion();
        if(sdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            if("high".equals(type)){
                return BaseApplication.lowMemory ? 800 : (BaseApplication.highMemory ? 1280 : 960);
            }else if("middle".equals(type)){
                return BaseApplication.lowMemory ? 600 : (BaseApplication.highMemory ? 960 : 800);
            }else if("lower".equals(type)){
                return BaseApplication.lowMemory ? 480 : (BaseApplication.highMemory ? 800 : 612);
            }
            return 960;
        }

        int memoryClass = ((ActivityManager) BaseApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        if (memoryClass <= 48) {
            return 800;
        }

        // Example: memoryClass 64 gives sqrt(0.125*64/6*1048576) ≈ 1182. Above a memoryClass of
        // 168 the result passes 1920 and is capped there.
        double result = Math.sqrt(0.125f * memoryClass / 6f * 1024 * 1024);
        return (int) (result > 1920 ? 1920 : result);
    }
}
