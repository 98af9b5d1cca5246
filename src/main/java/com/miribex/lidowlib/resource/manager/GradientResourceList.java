/*
 * Builds the eight gradient presets g1 to g8 once, in that order, as SoftLightFilterTask items
 * read by position. colors is a separate static table of sixteen panel colours.
 */
package com.miribex.lidowlib.resource.manager;

import android.content.Context;

import com.miribex.lidowlib.filter.SoftLightFilterTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Gradient presets of the gradient screen, and the colours its colour panel offers.
 */
public class GradientResourceList {

    /** The colour panel's choices, in grid order. */
    public static int[] colors = {0xFFE53935, 0xFFFF7043, 0xFFFFB300, 0xFFFFEE58, 0xFF9CCC65,
            0xFF43A047, 0xFF26A69A, 0xFF29B6F6, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFEC407A,
            0xFF8D6E63, 0xFF78909C, 0xFF212121, 0xFFFAFAFA};

    private List<SoftLightFilterTask> resList = new ArrayList<SoftLightFilterTask>();

    public GradientResourceList(Context context) {
        // name, shadow, highlight, mid (-1: two colours), angle, flex, blur, mix, radial
        resList.add(createRes(context, "g1", 0xFFFF7043, 0xFF29B6F6, -1, 0, 0.5f, 0.6f, 0.8f, false));
        resList.add(createRes(context, "g2", 0xFF8E24AA, 0xFFFFB300, -1, 45, 0.5f, 0.8f, 0.8f, false));
        // g3, g6 and g8 are the presets with a third, middle colour; the other five pass -1.
        resList.add(createRes(context, "g3", 0xFFE53935, 0xFF1E88E5, 0xFFFFEE58, 90, 0.5f, 0.6f, 0.7f, false));
        resList.add(createRes(context, "g4", 0xFF43A047, 0xFFEC407A, -1, 135, 0.4f, 0.5f, 0.7f, false));
        // g5, g7 and g8 are the presets with radial set to true.
        resList.add(createRes(context, "g5", 0xFFFFB300, 0xFF3949AB, -1, 0, 0.5f, 0.7f, 0.8f, true));
        resList.add(createRes(context, "g6", 0xFF26A69A, 0xFFFF7043, 0xFF8E24AA, 180, 0.5f, 0.4f, 0.7f, false));
        resList.add(createRes(context, "g7", 0xFF212121, 0xFFFAFAFA, -1, 270, 0.6f, 0.9f, 0.6f, true));
        resList.add(createRes(context, "g8", 0xFF29B6F6, 0xFFEC407A, 0xFFFFEE58, 315, 0.5f, 0.6f, 0.8f, true));
    }

    private SoftLightFilterTask createRes(Context context, String name, int shadow, int highlight, int mid,
                                          int angle, float flex, float blur, float mix, boolean radial) {
        // Each preset value goes to a SoftLightFilterTask setter: shadow, highlight and mid go to
        // the three level setters, angle to setStrength, flex to setOpacity, blur to setContrast,
        // mix to setMix and radial to setInvert.
        SoftLightFilterTask res = new SoftLightFilterTask();
        res.setContext(context);
        res.setName(name);
        res.setShadowLevel(shadow);
        res.setHighlightLevel(highlight);
        res.setMidLevel(mid);
        res.setStrength(angle);
        res.setOpacity(flex);
        res.setContrast(blur);
        res.setMix(mix);
        res.setInvert(radial);
        return res;
    }

    public int getCount() {
        return resList.size();
    }

    public SoftLightFilterTask getRes(int position) {
        // The position must be from 0 to getCount() - 1; the list throws otherwise. The same task
        // object is returned each time, not a copy.
        return resList.get(position);
    }
}
