/*
 * Builds a horizontally scrolling row of tappable colour swatches from 53 colours: five greys, 24
 * saturated hues and 24 light tints of those same hues. The constructor fills colors once and
 * builds the row, and setGalleryItemSize rebuilds it at new sizes. A tap records the swatch's
 * index, rebuilds the row when marking is on so the outline moves, and then passes the colour to
 * the listener if one is set.
 */
package org.cyvirix.lib.widget.colorgallery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.cyvirix.lib.color.listener.OnColorChangedListener;

/**
 * A horizontal strip of colour swatches (greys, then the hues, then their light tints); a tap
 * hands the swatch's colour to the listener.
 */
public class ColorGalleryView extends HorizontalScrollView {

    /**
     * Holds one child View per entry of colors, in the same order; buildSwatches empties and
     * refills it each time.
     */
    private LinearLayout container;
    private OnColorChangedListener listener;
    private int[] colors;
    /**
     * Sizes are in dp and are converted to pixels only in buildSwatches; these defaults apply
     * until setGalleryItemSize is called.
     */
    private int itemWidth = 30;
    private int itemHeight = 50;
    private int itemMargin = 4;
    private boolean markSelected;
    /**
     * Index into colors of the last tapped swatch. The starting value -1 matches no index, so no
     * swatch is outlined before the first tap.
     */
    private int selectedIndex = -1;

    public ColorGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        colors = makeColors();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // The wrap-content width lets the row grow wider than this view so it can scroll. The full
        // height gives the vertical centring room to act.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        buildSwatches();
    }

    public void setListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Swatch width and height and the gap between swatches, in dp; markSelected outlines the
     * swatch last tapped.
     */
    public void setGalleryItemSize(int width, int height, int margin, boolean markSelected) {
        this.itemWidth = width;
        this.itemHeight = height;
        this.itemMargin = margin;
        this.markSelected = markSelected;
        // Sizes and markSelected are read only while swatches are built, so the row must be
        // rebuilt for them to take effect; selectedIndex is kept.
        buildSwatches();
    }

    private static int[] makeColors() {
        int hues = 24;
        // 5 greys + 24 hues + 24 tints = 53 entries; hue i sits at 5 + i and its tint at 29 + i.
        int[] result = new int[5 + hues * 2];
        int[] greys = {Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK};
        System.arraycopy(greys, 0, result, 0, greys.length);
        for (int i = 0; i < hues; i++) {
            // Hues step by 360 / 24 = 15 degrees: i = 0 gives 0 and i = 23 gives 345, so 360,
            // which is the same hue as 0, never appears.
            float hue = 360f * i / hues;
            result[5 + i] = Color.HSVToColor(new float[]{hue, 0.9f, 0.9f});
            // Lower saturation (0.35) and full value give a pale version of the hue stored 24
            // places earlier.
            result[5 + hues + i] = Color.HSVToColor(new float[]{hue, 0.35f, 1f});
        }
        return result;
    }

    private void buildSwatches() {
        // Without clearing, each rebuild would append another full set of swatches after the old
        // ones.
        container.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < colors.length; i++) {
            View swatch = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colors[i]);
            if (markSelected && i == selectedIndex) {
                // The outline is 2 dp rounded to pixels; at density 2.0 that is (int) 4.5 = 4 px.
                drawable.setStroke((int) (2 * density + 0.5f), Color.WHITE);
            }
            swatch.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (int) (itemWidth * density + 0.5f), (int) (itemHeight * density + 0.5f));
            // The gap sits on the left of every swatch, including the first.
            params.leftMargin = (int) (itemMargin * density + 0.5f);
            // Each listener needs its own copy of the loop index, because an anonymous class can
            // only capture an effectively final local.
            final int index = i;
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    if (markSelected) {
                        // The whole row is rebuilt, including the view that was tapped, so the
                        // outline leaves the old swatch and is drawn on the new one.
                        buildSwatches();
                    }
                    // Before setListener is called, a tap only updates the selection.
                    if (listener != null) {
                        listener.onColorChanged(colors[index]);
                    }
                }
            });
            container.addView(swatch, params);
        }
    }
}
