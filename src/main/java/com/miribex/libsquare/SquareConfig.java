/*
 * Holds square output settings: width and height default to 960, and enabled starts false.
 */
package com.miribex.libsquare;

public class SquareConfig {

    private int width = 960;
    private int height = 960;

    private boolean enabled;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
