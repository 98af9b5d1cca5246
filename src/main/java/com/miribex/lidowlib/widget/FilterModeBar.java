/*
 * Inflates a filter bar, loads three preview images from app assets into its image views, and
 * reports taps on its frames to one listener as numeric indices starting at 1. Each frame gets its
 * own click listener with a fixed index. That listener reads the bar's listener field when the tap
 * happens, so a listener set after construction still receives taps. The loaded bitmaps stay in
 * fields until recycleBitmaps releases them.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class FilterModeBar extends FrameLayout {
    private View frame1;
    private View frame2;
    private View frame3;
    private View frame4;

    private ImageView img1;
    private ImageView img2;
    private ImageView img3;

    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;

    private OnFilterModeSelectedListener listener;

    public FilterModeBar(Context context) {
        super(context);
        initView(context);
    }

    public FilterModeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from both constructors. Inflating with attachToRoot true makes the layout's children
     * children of this view, which is why findViewById on this view finds them.
     */
    private void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_filter_bar, this, true);

        frame1 = findViewById(R.id.fr_1);
        frame2 = findViewById(R.id.fr_2);
        frame3 = findViewById(R.id.fr_3);

        // Frames missing from the layout are skipped, but the three image views below are used
        // without a null check, so the layout must contain them.
        if (frame1 != null) {
            frame1.setOnClickListener(new FilterIndexClickListener(1));
        }

        if (frame2 != null) {
            frame2.setOnClickListener(new FilterIndexClickListener(2));
        }

        if (frame3 != null) {
            frame3.setOnClickListener(new FilterIndexClickListener(3));
        }

        if (frame4 != null) {
            frame4.setOnClickListener(new FilterIndexClickListener(4));
        }

        img1 = (ImageView) findViewById(R.id.img_1);
        img2 = (ImageView) findViewById(R.id.img_2);
        img3 = (ImageView) findViewById(R.id.img_3);

        // Paths are relative to the app's assets folder and are read once, at construction.
        bitmap1 = BitmapUtil.loadAssetBitmap(getResources(), "filter/filter1.png");
        bitmap2 = BitmapUtil.loadAssetBitmap(getResources(), "filter/filter2.png");
        bitmap3 = BitmapUtil.loadAssetBitmap(getResources(), "filter/filter3.png");

        img1.setImageBitmap(bitmap1);
        img2.setImageBitmap(bitmap2);
        img3.setImageBitmap(bitmap3);
    }

    /**
     * Each bitmap is recycled only if it is set and not already recycled, then cleared, so a
     * second call does nothing. The image views still reference these bitmaps, so call this only
     * once the bar will not be drawn again.
     */
    public void recycleBitmaps() {
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            bitmap1.recycle();
            bitmap1 = null;
        }
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
            bitmap2 = null;
        }
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            bitmap3.recycle();
            bitmap3 = null;
        }
    }


    public void setOnFilterModeSelectedListener(OnFilterModeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so onClick reads the enclosing bar's current listener. The index
     * is fixed when the listener is created.
     */
    class FilterIndexClickListener implements OnClickListener {
        int index;

        public FilterIndexClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onFilterModeSelected(this.index);
            }
        }
    }

    /**
     * position is the index bound to the tapped frame, 1 to 3 as wired in initView.
     */
    public interface OnFilterModeSelectedListener {
        void onFilterModeSelected(int position);
    }
}
