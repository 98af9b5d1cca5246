/*
 * Decides when to show a rate dialog. It keeps a use count and user answers as strings in the
 * "rate" preference group through PreferenceHelper. A single static RateDialog reference is shared
 * by all methods. checkAndShowRateDialog cancels any held dialog before replacing or clearing it.
 * The mark methods store the user's answer, and markRated also opens this app's own store listing.
 */
package org.cyvirix.lib.rating;

import android.app.AlertDialog;
import android.content.Context;

import org.cyvirix.lib.callback.RateCallback;
import org.cyvirix.lib.pref.PreferenceHelper;
import org.cyvirix.lib.rate.dialog.RateDialog;
import org.cyvirix.lib.store.StoreIntents;

public class RateHelper {
	/**
	 * Defaults to 5 and is static, so a change through setUseCountThreshold or record applies to
	 * every later check in the process.
	 */
	private static int useCountThreshold = 5;
	private static RateDialog rateDialog;

	// Counts app uses and shows the rate dialog once the threshold is reached.
	public static boolean checkAndShowRateDialog(Context context,RateCallback rc){
		String countText = "0";
		String stored = PreferenceHelper.get(context, "rate", "keyusecount");
		if(stored != null){
			countText = stored;
		}
		
		int useCount = 0;
		try{
			// A stored value that does not parse leaves useCount at 0, so counting restarts at 1.
			useCount = Integer.parseInt(countText);
		}catch(Exception e){
			
		}
		// The count is increased and saved on every call, even after the threshold is passed, so
		// each check counts as one use.
		useCount ++;
		PreferenceHelper.put(context, "rate", "keyusecount", String.valueOf(useCount));
		// With threshold 5, the fifth call reads "4", stores "5" and gets here.
		if(useCount >= useCountThreshold){
			// Once the not-liked flag is set, this method never shows a dialog again.
			if(isNotLiked(context)){
				if(rateDialog != null){
					dismissRateDialog();
				}
				rateDialog = null;
				return false;
			}else{
				// The Like-mode dialog is built only while the liked flag is unset. Once it is
				// set, the held dialog is cancelled and nothing shows, whether rated or not.
				if(!isLiked(context)){
					if(rateDialog != null){
						dismissRateDialog();
					}
					rateDialog = new RateDialog(context, RateDialog.Mode.Like,rc);
				}else{
					if(!isRated(context)){
						if(rateDialog != null){
							dismissRateDialog();
						}
					}else{
						if(rateDialog != null){
							dismissRateDialog();
						}
					}
					rateDialog = null;
				}
				
				// Reaches here with null when liked is set, so the method falls through and
				// returns false.
				AlertDialog dialog = rateDialog;
				if(dialog != null){
					dialog.show();
					return true;
				}
			}
			
		}
		return false;
	}
	
	public static void dismissRateDialog(){
		// With no dialog held, this only clears the field.
		AlertDialog dialog = RateHelper.rateDialog;
		if(dialog != null){
			dialog.cancel();
		}
		RateHelper.rateDialog = null;
	}
	
	public static void markFeedbacked (Context context, RateCallback rc) {    	
		PreferenceHelper.put(context, "rate", "feedbacked", "true");
		// The callback runs before the dialog is cancelled, and a null rc throws here.
		rc.onFeedback();
		dismissRateDialog();
	}
	
	public static void onRateLater(Context context){
    	PreferenceHelper.put(context, "rate", "latered", "true");
    	dismissRateDialog();
    }
	
	public static void markLiked (Context context) {    	
		PreferenceHelper.put(context, "rate", "liked", "true");
	}
	
	/**
	 * A missing flag is stored as "false" on first read; Boolean.parseBoolean gives false for
	 * anything but "true", ignoring case.
	 */
	public static boolean isLiked (Context context)
	{
		String likes = PreferenceHelper.get(context, "rate", "liked");
		if (likes == null) {
			PreferenceHelper.put(context, "rate", "liked", "false");
			likes = "false";
		}
		return Boolean.parseBoolean(likes);
	}
	
	public static void markNotLiked (Context context) {    	
		PreferenceHelper.put(context, "rate", "notLiked", "true");
	}
	
	public static boolean isNotLiked (Context context)
	{
		// Follows the same default-to-"false" rule as isLiked.
		String nlikes = PreferenceHelper.get(context, "rate", "notLiked");
		if (nlikes == null) {
			PreferenceHelper.put(context, "rate", "notLiked", "false");
			nlikes = "false";
		}
		return Boolean.parseBoolean(nlikes);
	}
	
	public static void markRated (Context context) {    	
		PreferenceHelper.put(context, "rate", "rated", "true");
		// Opens the store listing for this app's own package name.
		StoreIntents.openInStore(context, context.getPackageName());		
		dismissRateDialog();
	}
	
	public static boolean isRated (Context context)
	{
		String rated = PreferenceHelper.get(context, "rate", "rated");
		if (rated == null) {
			PreferenceHelper.put(context, "rate", "rated", "false");
			rated = "false";
		}
		return Boolean.parseBoolean(rated);
	}
	
	public static void setUseCountThreshold(int threshold){
		useCountThreshold = threshold;
	}

	// Sets how many uses pass before the dialog shows.
	public static void record(int threshold){
		setUseCountThreshold(threshold);
	}
	
	public static void showRateDialog(Context context,RateCallback rc){
		// Shows the dialog whatever the use count and flags say.
		rateDialog = new RateDialog(context, RateDialog.Mode.Like,rc);
		rateDialog.show();
	}
}
