/*
 * Builds view intents for store listings and for launching a named activity, and starts them with
 * fallbacks. openInStore uses the Play Store app when it is installed and any market: handler
 * otherwise, then falls back to the web page if starting fails. openComponentOrStore launches the
 * activity when its package is installed, else tries market then web.
 */
package org.cyvirix.lib.store;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.cyvirix.lib.apps.AppPackages;

public class StoreIntents {

	public static Intent componentIntent(String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed to start an activity from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ComponentName name = new ComponentName(packageName, className);
		intent.setComponent(name);
		return intent;
	}

	public static Intent webStoreIntent(String packageName) {
		Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="
				+ packageName);
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		if (packageName == null) {
			return false;
		}

		PackageInfo pkgInfo = null;
		try {
			// getPackageInfo throws NameNotFoundException for an unknown package, leaving pkgInfo
			// null.
			pkgInfo = context.getPackageManager().getPackageInfo(packageName,
					0);
		} catch (PackageManager.NameNotFoundException e) {
			// not installed
		}

		return pkgInfo != null;
	}

	public static Intent marketIntent(String packageName) {
		return new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=" + packageName));
	}

	public static void openInStore(Context context, String packageName) {
		try {
			// Catching Throwable sends any failure, such as no handler for the intent, to the web
			// fallback.
			context.startActivity(isPackageInstalled(context,
					AppPackages.playStorePackage) ? playStoreIntent(packageName)
					: marketIntent(packageName));
		} catch (Throwable e) {
			try {
				context.startActivity(webStoreIntent(packageName));
			} catch (Throwable e2) {
				// ignore
			}
		}
	}

	public static void openComponentOrStore(Context context, String packageName, String packageClass) {
		if(isPackageInstalled(context, packageName)){
			// This launch is not wrapped in a try, so a failure here propagates to the caller.
			context.startActivity(componentIntent(packageName, packageClass));
		}
		else {
			try {
				context.startActivity(marketIntent(packageName));
			} catch (Exception e) {
				try {
					context.startActivity(webStoreIntent(packageName));
				} catch (Exception e2) {
				}
			}
		}
	}
	
	public static Intent playStoreIntent(String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW)
				.setData(Uri.parse("market://details?id=" + packageName));
		// setPackage limits resolution to the Play Store app, unlike marketIntent, which any
		// market: handler can take.
		intent.setPackage(AppPackages.playStorePackage);
		return intent;
	}
}
