package org.cyvirix.lib.resource.manager;

/**
 * A resource list shown in a strip: it also gives the item size (dp) and each item's id.
 */
public abstract class ResManager implements WBResManager {

    private int itemWidth;
    private int itemHeight;

    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * The id a click on the item at index hands on; the index unless a list gives its own.
     */
    public int getItemId(int index) {
        return index;
    }
}
