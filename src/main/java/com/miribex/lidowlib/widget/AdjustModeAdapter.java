/*
 * Fills the library image adapter with one item per adjust mode, each a map holding an asset icon,
 * a localized label and an integer id, all built once in the constructor.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.adapter.ResImageAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The 14 adjust modes of the adjust bar, ids 0xFF01..0xFF14 as the adjust screen switches on them.
 */
public class AdjustModeAdapter extends ResImageAdapter {
    /**
     * ICONS, TEXTS and IDS are read at the same index, so an entry added to one must be added to
     * all three at that position. The loop runs to IDS.length.
     */
    private static final String[] ICONS = {"brightness", "contrast", "saturation", "exposure",
            "whitebalance", "sharpness", "gamma", "hue", "shadows", "highlights", "red", "green",
            "blue", "vignette"};
    private static final int[] TEXTS = {R.string.adjust_brightness, R.string.adjust_contrast,
            R.string.adjust_saturation, R.string.adjust_exposure, R.string.adjust_whitebalance,
            R.string.adjust_sharpness, R.string.adjust_gamma, R.string.adjust_hue,
            R.string.adjust_shadows, R.string.adjust_highlights, R.string.adjust_red,
            R.string.adjust_green, R.string.adjust_blue, R.string.adjust_vignette};
    /**
     * The ids are written so their last two hex digits read 01 to 14, which means 0xFF0A to 0xFF0F
     * are not among them.
     */
    private static final int[] IDS = {0xFF01, 0xFF02, 0xFF03, 0xFF04, 0xFF05, 0xFF06, 0xFF07,
            0xFF08, 0xFF09, 0xFF10, 0xFF11, 0xFF12, 0xFF13, 0xFF14};

    public AdjustModeAdapter(Context context) {
        super(context);
        for (int i = 0; i < IDS.length; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "adjust/" + ICONS[i] + ".png"));
            item.put("text", context.getResources().getString(TEXTS[i]));
            item.put("id", IDS[i]);
            addItem(item);
        }
    }
}
