package org.cyvirix.lib.color.listener;

/**
 * Told the colour the user picked.
 */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
