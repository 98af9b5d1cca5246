package com.miribex.lisquare.ads.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.miribex.lisquare.ads.partner.PartAdChain;

/**
 * An editor screen's ad: the placement's ad chain shown in the given container (a screen without
 * the container shows none). load() and show() are the same action.
 */
public class BannerAd {
    private PartAdChain adChain;

    public BannerAd(String placement, Context context, ViewGroup container) {
        if (container != null) {
            adChain = new PartAdChain(placement, context, container);
        }
    }

    public void load() {
        if (adChain != null) {
            adChain.loadNext();
        }
    }

    public void show() {
        load();
    }
}
