/*
 * Base activity that builds a RateCallback helper, records the screen size and derives dip-based
 * sizes, then calls the subclass hooks in a fixed order during onCreate. The fields are set before
 * the hooks run, so initData, initViews and adjustLayout can all read them.
 */
package com.miribex.lidowlib.activity;

import android.os.Bundle;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.callback.RateCallback;
import org.cyvirix.lib.screen.DensityUtil;

public abstract class LidowActivityFather extends FragmentActivityTemplate {
    protected RateCallback helper;
    protected int screenWidth;
    protected int screenHeight;
    protected int scaledWidth;
    protected int contentHeight;

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void adjustLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new RateCallback(this);
        helper.init();
        screenWidth = DensityUtil.getScreenWidth(this);
        screenHeight = DensityUtil.getScreenHeight(this);
        scaledWidth = DensityUtil.px2dip(this, screenWidth);
        // Subtracts 210 pixels before conversion; for example, a 1920-pixel-high screen converts
        // 1710 pixels to dip.
        contentHeight = DensityUtil.px2dip(this, screenHeight - 50 - 160);
        initData();
        initViews();
        adjustLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
