// Stand-in for the cross-promotion (house-ad) SDK's ad manager (obfuscated name kept as the code
// calls it): g() = getInstance, h = init for positions, e = ad data of a position. The house-ad
// server is not reachable here, so every position answers no fill (null).
package com.picsjoin.recommend.libpicsjoinad;

import android.content.Context;

import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAdData;

public class a {
    private static final a instance = new a();

    public static a g() {
        return instance;
    }

    public void h(Context context, String[] positions) {
    }

    public PicsjoinAdData.PicsjoinAdDataUnit e(String position) {
        return null;
    }
}
