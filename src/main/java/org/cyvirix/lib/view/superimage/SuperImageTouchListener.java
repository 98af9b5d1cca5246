package org.cyvirix.lib.view.superimage;

/**
 * Told when a SuperImageView is touched; clicked is true for a tap.
 */
public interface SuperImageTouchListener {
    void onImageTouched(boolean clicked, SuperImageView view);
}
