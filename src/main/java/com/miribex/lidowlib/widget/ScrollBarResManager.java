/*
 * Builds a fixed list of seven edit tools for the edit strip, each a resource with a localized
 * name and an icon file, and reports each tool's position as an item id offset from 65280. The
 * list is built once in the constructor and never changes.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.ResManager;

/**
 * The edit strip's tools: crop, rotate left/right, flip, zoom in/out, with the ids 65280-65286
 * SquareActivity handles.
 */
public class ScrollBarResManager extends ResManager {
    /**
     * ICONS and NAMES are parallel arrays: entry i of each describes the same tool, so both must
     * keep the same order and length.
     */
    private static final String[] ICONS = {"edit/crop.png", "edit/rotate_left.png", "edit/rotate_right.png",
            "edit/flip_horizontal.png", "edit/flip_vertical.png", "edit/zoom_in.png", "edit/zoom_out.png"};
    private static final int[] NAMES = {R.string.edit_crop, R.string.edit_rotate_left, R.string.edit_rotate_right,
            R.string.edit_flip_horizontal, R.string.edit_flip_vertical, R.string.edit_zoom_in, R.string.edit_zoom_out};
    /**
     * Sized from ICONS, so the constructor reads NAMES at the same indexes.
     */
    private final WBRes[] items = new WBRes[ICONS.length];

    public ScrollBarResManager(Context context) {
        for (int i = 0; i < items.length; i++) {
            items[i] = new WBRes();
            items[i].setContext(context);
            items[i].setName(context.getString(NAMES[i]));
            items[i].setIconFileName(ICONS[i]);
            items[i].setIconType(WBRes.LocationType.ASSERT);
        }
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public WBRes getRes(int index) {
        return items[index];
    }

    @Override
    public int getItemId(int index) {
        // Tool at index 3 (flip horizontal) gets id 65280 + 3 = 65283.
        return 65280 + index;
    }
}
