/*
 * Builds six LabelHolder items in order, so position 0 is flare1 and position 5 is flare6. Each
 * item's name and label are the same string, and its icon is flare/icon/flare<n>.png.
 */
package com.miribex.lidowlib.resource.manager;

import android.content.Context;

import com.miribex.lidowlib.filter.LabelHolder;

import org.cyvirix.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The flare groups: each item's label names its asset folder flare/&lt;label&gt;/ (FlareView).
 */
public class FlareResAdapter {
    private static final int GROUP_COUNT = 6;
    private List<LabelHolder> resList = new ArrayList<LabelHolder>();

    public FlareResAdapter(Context context) {
        // Starts at 1, so the numbers in names and icon files run from 1 to GROUP_COUNT.
        for (int i = 1; i <= GROUP_COUNT; i++) {
            LabelHolder res = new LabelHolder();
            res.setContext(context);
            res.setName("flare" + i);
            res.setIconFileName("flare/icon/flare" + i + ".png");
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setLabel("flare" + i);
            resList.add(res);
        }
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int position) {
        // The position must be from 0 to GROUP_COUNT - 1; the list throws otherwise.
        return resList.get(position);
    }
}
