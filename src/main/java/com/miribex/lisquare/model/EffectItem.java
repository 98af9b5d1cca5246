/*
 * Holds one template's data. Built-in items use the resource ids and online items use the URLs.
 */
package com.miribex.lisquare.model;

/**
 * One effect template: built-in (drawables) or online (icon, image and zip URLs).
 */
public class EffectItem {
    private int groupId;
    private String name;
    private String iconUrl;
    private String imageUrl;
    private String dataUrl;
    /**
     * Above zero shows the selection indicator at this width in EffectItemAdapter; zero or less
     * hides it.
     */
    private int indicatorWidth;
    /**
     * Decides which fields adapters read: drawables when true, URLs when false.
     */
    private boolean builtin;
    private int backgroundResId;
    private int selectedResId;
    private int thumbResId;

    public EffectItem(int groupId, String name, String iconUrl, String imageUrl, String dataUrl, int indicatorWidth,
                      boolean builtin, int backgroundResId, int selectedResId, int thumbResId) {
        this.groupId = groupId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.dataUrl = dataUrl;
        this.indicatorWidth = indicatorWidth;
        this.builtin = builtin;
        this.backgroundResId = backgroundResId;
        this.selectedResId = selectedResId;
        this.thumbResId = thumbResId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    /**
     * The only field that can change after construction; set it, then rebind, to move the
     * selection mark.
     */
    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public boolean isBuiltin() {
        return builtin;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getSelectedResId() {
        return selectedResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }
}
