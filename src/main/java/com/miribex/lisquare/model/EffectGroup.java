package com.miribex.lisquare.model;

import java.util.List;

/**
 * One template category of the effects catalogue: its id, name (e.g. "DoubleExposure"), the
 * indicator drawable and text colour of its tab, and its templates.
 */
public class EffectGroup {
    private int id;
    private String name;
    private int indicatorResId;
    private int textColor;
    private List<EffectItem> items;

    public EffectGroup(int id, String name, int indicatorResId, int textColor, List<EffectItem> items) {
        this.id = id;
        this.name = name;
        this.indicatorResId = indicatorResId;
        this.textColor = textColor;
        this.items = items;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIndicatorResId() {
        return indicatorResId;
    }

    public void setIndicatorResId(int indicatorResId) {
        this.indicatorResId = indicatorResId;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public List<EffectItem> getItems() {
        return items;
    }
}
