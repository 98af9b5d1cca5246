/*
 * Holds Android package names as public static strings, which other code can reassign.
 * StoreIntents reads the Play Store name to decide which intent opens a store listing.
 */
package org.cyvirix.lib.apps;

public class AppPackages {
	public static String playStorePackage = "com.android.vending";
	public static String instagramPackage = "com.instagram.android";
	public static String facebookPackage = "com.facebook.katana";
	public static String twitterPackage = "com.twitter.android";
	public static String linePackage = "jp.naver.line.android";
	public static String tumblrPackage = "com.tumblr";
	public static String weiboPackage = "com.sina.weibo";
	public static String qqPackage = "com.tencent.mobileqq";
	public static String qzonePackage = "com.qzone";
}
