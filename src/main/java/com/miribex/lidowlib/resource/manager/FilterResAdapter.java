/*
 * Builds a fixed list of filter resources for a category number. The "ori" NOFILTER item is always
 * at position 0, and the category's looks follow in array order. Each item gets an icon asset
 * named filter/icon/<name>.png; only texture items also get an image asset.
 */
package com.miribex.lidowlib.resource.manager;

import android.content.Context;

import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters of one category of the filter bar: 1 colour looks, 2 film looks, 3 soft-light
 * textures (their picture under filter/blend/), 4 all looks. Each list starts with "no filter".
 */
public class FilterResAdapter {
    private List<FilterResource> resList = new ArrayList<FilterResource>();

    public FilterResAdapter(Context context, int mode) {
        resList.add(createRes(context, "ori", GPUFilterType.NOFILTER, null));
        // Any number other than 2, 3 or 4 takes the default branch, so mode 1 and unknown modes
        // both give the five colour looks. With "ori", the counts are 6, 6, 7 and 11 for modes 1
        // to 4.
        switch (mode) {
            case 2:
                addLooks(context, new GPUFilterType[]{GPUFilterType.DRAMA, GPUFilterType.MONO,
                        GPUFilterType.SEPIA, GPUFilterType.VINTAGE, GPUFilterType.LOMO});
                break;
            case 3:
                // Texture i is named "texture" + i and uses filter/blend/blend<i>.png, for example
                // texture1 with blend1.png; all six use the soft-light blend type.
                for (int i = 1; i <= 6; i++) {
                    resList.add(createRes(context, "texture" + i, GPUFilterType.BLEND_SOFT_LIGHT,
                            "filter/blend/blend" + i + ".png"));
                }
                break;
            case 4:
                addLooks(context, new GPUFilterType[]{GPUFilterType.VIVID, GPUFilterType.WARM,
                        GPUFilterType.COOL, GPUFilterType.FADE, GPUFilterType.BRIGHT,
                        GPUFilterType.DRAMA, GPUFilterType.MONO, GPUFilterType.SEPIA,
                        GPUFilterType.VINTAGE, GPUFilterType.LOMO});
                break;
            default:
                addLooks(context, new GPUFilterType[]{GPUFilterType.VIVID, GPUFilterType.WARM,
                        GPUFilterType.COOL, GPUFilterType.FADE, GPUFilterType.BRIGHT});
                break;
        }
    }

    private void addLooks(Context context, GPUFilterType[] types) {
        for (GPUFilterType type : types) {
            // The name is the enum constant in lower case: VIVID gives "vivid" and the icon
            // filter/icon/vivid.png.
            resList.add(createRes(context, type.name().toLowerCase(), type, null));
        }
    }

    private FilterResource createRes(Context context, String name, GPUFilterType type, String imageFile) {
        FilterResource res = new FilterResource();
        res.setContext(context);
        res.setName(name);
        res.setFilterType(type);
        res.setIconFileName("filter/icon/" + name + ".png");
        res.setIconType(WBRes.LocationType.ASSERT);
        // Looks and "ori" pass null here and get no image file.
        if (imageFile != null) {
            res.setImageFileName(imageFile);
            res.setImageType(WBRes.LocationType.ASSERT);
        }
        return res;
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int position) {
        // The position must be from 0 to getCount() - 1; the list throws otherwise.
        return resList.get(position);
    }
}
