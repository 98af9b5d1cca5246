/*
 * Holds a tool bar at least one screen wide and a blur panel. Tapping the shadow area slides the
 * tool bar off to the left while the blur panel slides in from the right. All three views come
 * from the inflated layout and are wired once in initView.
 */
package com.miribex.lidowlib.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.screen.DensityUtil;

public class SquareSubBar extends RelativeLayout {

    private FrameLayout subBlurLayout;
    private FrameLayout shadowLayout;


    public SquareSubBar(Context context){
        super(context);
        initView(context);
    }

    public SquareSubBar(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context){
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lidowlib_view_square_sub, this, true);
        // 此处进行阴影部分逻辑处理

        final LinearLayout ly_tool_bar = (LinearLayout)findViewById(R.id.ly_tool_bar);
        // Makes the tool bar at least one screen width in pixels, the same distance the animations
        // move.
        ly_tool_bar.setMinimumWidth(DensityUtil.getScreenWidth(getContext()));
        subBlurLayout = (FrameLayout)findViewById(R.id.ly_sub_blur);
        shadowLayout = (FrameLayout)findViewById(R.id.ly_shadow);
        shadowLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v){
                // Moves the bar from x 0 to minus the screen width, e.g. 0 to -1080 on a
                // 1080-pixel screen, over two seconds.
                TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0 - DensityUtil.getScreenWidth(getContext()),
                        0.0F, 0.0F);
                translateAnimation.setDuration(2000L);
                ly_tool_bar.startAnimation(translateAnimation);
                // Visibility is set right after each animation starts, so each view ends in its
                // final state once the slide completes.
                ly_tool_bar.setVisibility(View.INVISIBLE);
                TranslateAnimation slideInAnimation = new TranslateAnimation(DensityUtil.getScreenWidth(getContext()),
                        0.0F, 0.0F, 0.0F);
                slideInAnimation.setDuration(2000L);
                subBlurLayout.startAnimation(slideInAnimation);
                subBlurLayout.setVisibility(View.VISIBLE);
            }
        });

    }
}
