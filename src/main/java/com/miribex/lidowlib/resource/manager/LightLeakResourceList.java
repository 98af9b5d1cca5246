/*
 * Builds a fixed list of eight light-leak overlays as asset-backed filter resources and hands them
 * out by position. The list stays empty until loadResources runs; getCount and getRes read the
 * list it filled.
 */
package com.miribex.lidowlib.resource.manager;

import android.content.Context;

import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The light-leak overlays: icon lightleak/icon/leakN.png, picture lightleak/leakN.png.
 */
public class LightLeakResourceList {
    private static final int LEAK_COUNT = 8;
    private Context context;
    private List<FilterResource> resList = new ArrayList<FilterResource>();

    public LightLeakResourceList(Context context) {
        this.context = context;
    }

    public void loadResources() {
        // Clearing first means a second call rebuilds the same eight entries instead of adding
        // eight more.
        resList.clear();
        for (int i = 1; i <= LEAK_COUNT; i++) {
            FilterResource res = new FilterResource();
            res.setContext(context);
            res.setName("leak" + i);
            res.setIconFileName("lightleak/icon/leak" + i + ".png");
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setImageFileName("lightleak/leak" + i + ".png");
            res.setImageType(WBRes.LocationType.ASSERT);
            resList.add(res);
        }
    }

    public int getCount() {
        return resList.size();
    }

    public FilterResource getRes(int position) {
        // After loading, positions run 0..7, and position 0 is leak1. An out-of-range position
        // throws from the ArrayList.
        return resList.get(position);
    }
}
