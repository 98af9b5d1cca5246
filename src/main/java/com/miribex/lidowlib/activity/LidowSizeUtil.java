package com.miribex.lidowlib.activity;

public class LidowSizeUtil {

	public static boolean isSupported() {
		return true;
	}
}
