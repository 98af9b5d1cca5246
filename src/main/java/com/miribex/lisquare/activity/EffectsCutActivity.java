package com.miribex.lisquare.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miribex.lisquare.R;
import com.miribex.lisquare.application.LiSquareApplication;
import com.miribex.lisquare.customView.touchview.MaskView;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.screen.DensityUtil;

/**
 * Edits a mask for the bitmaps shared through LiSquareApplication and hands the result back
 * through cutoutMask.
 */
public class EffectsCutActivity extends FragmentActivityTemplate {

    Bitmap originalBitmap;
    Bitmap maskBitmap;

    /**
     * Must run before initMaskView, which passes these fields to the MaskView constructor.
     */
    public void loadBitmaps() {
        originalBitmap = LiSquareApplication.originalBitmap;
        maskBitmap = LiSquareApplication.cutoutMask;
    }

    public void initMaskView() {
        ViewGroup group = (ViewGroup) findViewById(R.id.cut_container);
        // Clearing the container first keeps a second call from stacking another MaskView.
        group.removeAllViews();
        MaskView maskView = new MaskView(this, originalBitmap, maskBitmap) {
            @Override
            public void onResult(Bitmap bitmap) {
                super.onResult(bitmap);
                // The result replaces the shared cutoutMask before finishing, so anything reading
                // cutoutMask after this activity closes sees the edited mask.
                LiSquareApplication.cutoutMask = bitmap;
                EffectsCutActivity.this.finish();
            }
        };
        int cutContainerWidth = DensityUtil.getScreenWidth(this);
        int cutContainerHeight = DensityUtil.getScreenHeight(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cutContainerWidth, cutContainerHeight, Gravity.CENTER);
        group.addView(maskView, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects_cut);
        // Registered here and removed in onDestroy, so ActivityCollector's list matches the live
        // activities.
        ActivityCollector.addActivity(this);
        loadBitmaps();
        initMaskView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.isRecycled();
            originalBitmap = null;
        }
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.isRecycled();
            maskBitmap = null;
        }
        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while cutoutMask is null shows saveAsProcessShow instead of leaving. Any other key, or
        // back once cutoutMask is set, finishes the activity. Both paths return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && LiSquareApplication.cutoutMask == null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(findViewById(R.id.saveAsProcessShow).getVisibility() == View.GONE) {
                        findViewById(R.id.saveAsProcessShow).setVisibility(View.VISIBLE);
                    }
                }
            });
            return false;
        } else {
            finish();
        }
        return false;
    }

}
