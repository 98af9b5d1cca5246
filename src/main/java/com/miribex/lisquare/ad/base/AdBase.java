/*
 * Picks one ad for a named position from the ad library, and keeps the context that subclasses
 * such as AdViewHolder use when loading.
 */
package com.miribex.lisquare.ad.base;

import android.content.Context;

import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAd;
import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAdData;

import java.util.List;

public abstract class AdBase {

    private Context context;

    public AdBase(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the position has no unit or its ad list is empty; otherwise adSeq is taken
     * modulo the list size, so adSeq 7 with three ads picks index 1.
     */
    protected PicsjoinAd loadAd(String position) {
        int adSeq = com.picsjoin.recommend.libpicsjoinad.c.a.b().a(context, position);
        PicsjoinAdData.PicsjoinAdDataUnit unit = com.picsjoin.recommend.libpicsjoinad.a.g().e(position);
        if (unit == null) return null;
        List<PicsjoinAd> adinfoList = unit.getAdinfo();
        if (adinfoList != null && adinfoList.size() != 0) {
            // rotate through the available ads
            PicsjoinAd info = adinfoList.get(adSeq % adinfoList.size());
            com.picsjoin.recommend.libpicsjoinad.c.a.b().c(context, position);
            return info;
        }
        return null;
    }

    public Context getContext() {
        return context;
    }
}
