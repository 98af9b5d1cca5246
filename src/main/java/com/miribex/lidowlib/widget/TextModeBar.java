package com.miribex.lidowlib.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Text-mode bar of the square editor (no tab opens it); dispose drops its views.
 */
public class TextModeBar extends FrameLayout {

    public TextModeBar(Context context) {
        super(context);
    }

    public void dispose() {
        removeAllViews();
    }
}
