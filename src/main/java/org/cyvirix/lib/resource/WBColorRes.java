package org.cyvirix.lib.resource;

/**
 * A resource that stands for one colour.
 */
public class WBColorRes extends WBRes {

    private int colorValue;

    public void setColorValue(int colorValue) {
        this.colorValue = colorValue;
    }

    public int getColorValue() {
        return colorValue;
    }
}
