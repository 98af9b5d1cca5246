/*
 * Picks the largest bitmap edge, in pixels, for loading images. Before Ice Cream Sandwich it reads
 * a fixed table keyed by quality name and the memory flags on BaseApplication. Later versions
 * derive the size from the app's memory class.
 */
package com.miribex.lidowlib.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.miribex.lisquare.application.BaseApplication;

public class LidowSizeUtil {

	public static int getSdkVersion() {
		int sdkVsn = 0;
		try {
			// If the string cannot be parsed the result stays 0, which sends the caller into the
			// table branch.
			sdkVsn = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return sdkVsn;
	}

	public static int getMaxSizeForQuality(String quality) {
		if (getSdkVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if("high".equals(quality))
			{
				if(BaseApplication.lowMemory)
				{
					return 800;
				}
				else if(BaseApplication.highMemory)
				{
					return 1280;
				}
				else {
					return 960;
				}
			}
			else if("middle".equals(quality))
			{
				if(BaseApplication.lowMemory)
				{
					return 600;
				}
				else if(BaseApplication.highMemory)
				{
					return 960;
				}
				else {
					return 800;
				}
			}
			else if("lower".equals(quality))
			{
				if(BaseApplication.lowMemory)
				{
					return 480;
				}
				else if(BaseApplication.highMemory)
				{
					return 800;
				}
				else {
					return 612;
				}
			}
			else {
				// An unknown or null quality falls through to 960.
				return 960;
			}
		}
		else
		{
			ActivityManager activityManager = (ActivityManager) BaseApplication.getAppContext().getSystemService(
				Context.ACTIVITY_SERVICE); //获取系统服务Service.ACTIVITY_SERVICE,最终返回ActivityManager 
			int memoryClass = activityManager.getMemoryClass();
			// A memory class of 48 MB or less always yields 800.
			if(memoryClass<=48)
				return 800;
			float memoryper=0.125f;
			// For a memory class of 64: 64 × 0.125 / 6 MB is about 1,398,101 pixels, and its
			// square root truncates to 1182. From a class of 169 upward the result is capped at
			// 1920.
			double maxSize = Math.sqrt(memoryClass*memoryper/6*1024*1024);
			return (int) (maxSize>1920?1920:maxSize);
		}
	}

	public static boolean isSupported() {
		return true;
	}
}
