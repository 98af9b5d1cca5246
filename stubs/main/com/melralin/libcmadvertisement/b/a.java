// Stand-in for the ad library's obfuscated config class: two constants the app reads at start.
package com.melralin.libcmadvertisement.b;

public class a {
    public static String a = "";
    public static String b = "";
}
