/*
 * Keeps one static, shared list of activities that callers add and remove, so finishAll can finish
 * every listed activity not already finishing and then empty the list.
 */
package com.miribex.lisquare.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
	public static List<Activity> activities=new ArrayList<Activity>();
	
	public static void addActivity(Activity activity){
		activities.add(activity);
	}
	
	public static void removeActivity(Activity activity){
		activities.remove(activity);
	}
	
	public static void finishAll(){
		for(Activity activity:activities){
			if(!activity.isFinishing()){
				activity.finish();
			}
		}
		activities.clear();
	}
}
