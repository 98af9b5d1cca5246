package com.miribex.lisquare.resource.bg;

import android.graphics.drawable.GradientDrawable;

import org.cyvirix.lib.resource.WBRes;

/**
 * A gradient background: its colours, direction and gradient type (0 = linear).
 */
public class GradientResource extends WBRes {
    private int[] colors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    /** A new drawable each call, so callers may set its bounds. */
    public GradientDrawable getGradientDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setGradientType(gradientType);
        return drawable;
    }
}
