/*
 * Inflates an overlay bar, shows a texture image and a noise image from app assets, and reports
 * frame taps to one listener as fixed numeric indices. The indices do not follow the ids: the fr_2
 * frame reports 4, fr_5 reports 5 and fr_6 reports 6. The listener is read when the tap happens,
 * so it can be set after construction. recycleBitmaps frees every bitmap field that is set.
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

public class OverlayModeBar extends FrameLayout {
    private View frame1;
    private View frame2;
    private View frame5;
    private View frame6;

    private ImageView img5;
    private ImageView img6;

    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private Bitmap bitmap4;
    private Bitmap textureBitmap;
    private Bitmap noiseBitmap;

    private OnOverlayItemSelectedListener listener;

    public OverlayModeBar(Context context) {
        super(context);
        initView(context);
    }

    public OverlayModeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so
     * findViewById on this view finds them.
     */
    private void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_overlay_bar, this, true);

        frame1 = findViewById(R.id.fr_1);
        frame2 = findViewById(R.id.fr_2);
        frame5 = findViewById(R.id.fr_5);
        frame6 = findViewById(R.id.fr_6);

        // Frames missing from the layout are skipped without error.
        if (frame2 != null) {
            frame2.setOnClickListener(new OverlayIndexClickListener(4));
        }

        if (frame5 != null) {
            frame5.setOnClickListener(new OverlayIndexClickListener(5));
        }

        if (frame6 != null) {
            frame6.setOnClickListener(new OverlayIndexClickListener(6));
        }

        // These two image views are used without a null check, so the layout must contain both
        // ids.
        img5 = (ImageView) findViewById(R.id.img_overlay_5);
        img6 = (ImageView) findViewById(R.id.img_overlay_6);

        textureBitmap = BitmapUtil.loadAssetBitmap(getResources(), "overlay/texture.png");
        noiseBitmap = BitmapUtil.loadAssetBitmap(getResources(), "overlay/noise.png");

        img5.setImageBitmap(textureBitmap);
        img6.setImageBitmap(noiseBitmap);
    }

    /**
     * Each bitmap is recycled only if it is set and not already recycled, then cleared, so
     * repeated calls do no harm. img5 and img6 still reference their bitmaps, so call this only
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
        if (bitmap4 != null && !bitmap4.isRecycled()) {
            bitmap4.recycle();
            bitmap4 = null;
        }

        if (textureBitmap != null && !textureBitmap.isRecycled()) {
            textureBitmap.recycle();
            textureBitmap = null;
        }
        if (noiseBitmap != null && !noiseBitmap.isRecycled()) {
            noiseBitmap.recycle();
            noiseBitmap = null;
        }
    }


    public void setOnItemSelectedListener(OnOverlayItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so it reads the enclosing bar's current listener when clicked. The
     * index is fixed when the listener is created.
     */
    class OverlayIndexClickListener implements OnClickListener {
        int index;

        public OverlayIndexClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onOverlayItemSelected(this.index);
            }
        }
    }

    /**
     * position is the index bound to the tapped frame, 4 to 6 as wired in initView.
     */
    public interface OnOverlayItemSelectedListener {
        void onOverlayItemSelected(int position);
    }
}
