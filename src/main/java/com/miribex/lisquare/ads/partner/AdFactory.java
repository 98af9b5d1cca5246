/*
 * Maps a configured network name to an ad implementation: "facebook" yields FacebookPartAd, while
 * "admob" and every unrecognised name yield AdmobPartAd, each bound to the given container.
 */
package com.miribex.lisquare.ads.partner;

import android.content.Context;
import android.view.ViewGroup;

public class AdFactory {
    public static PartAd create(Context context,String network, String adUnitId, ViewGroup container) {
        switch (network) {
            case "admob":
                return new AdmobPartAd(context, adUnitId, container);
            case "facebook":
                return new FacebookPartAd(context, adUnitId, container);
        }
        return new AdmobPartAd(context, adUnitId, container);
    }
}
