/*
 * Shows a panel inflated from view_color_qption_panel with a grid of colour options and three
 * marker views. A tap on a grid cell passes the colour at that position in
 * GradientResourceList.colors to the listener. updateMarkers shows, hides or collapses the
 * markers, and every visibility change plays a fade animation.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.resource.manager.GradientResourceList;

public class ColorOptionPanelView extends FrameLayout implements AdapterView.OnItemClickListener {
    private GridView gridView;
    private ColorOptionAdapter colorAdapter;
    /**
     * INVISIBLE keeps a marker's layout space, while GONE removes it.
     */
    private View marker1, marker2, marker3;

    public ColorOptionPanelView(Context context) {
        super(context);
        init();
    }

    public ColorOptionPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_color_qption_panel, this, true);

        colorAdapter = new ColorOptionAdapter(getContext());
        gridView = (GridView) findViewById(R.id.color_option_grid);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(colorAdapter);
        marker1 = findViewById(R.id.marker1_fl);
        marker2 = findViewById(R.id.marker2_fl);
        marker3 = findViewById(R.id.marker3_fl);
    }

    /**
     * activeVerticalIndex picks which marker is VISIBLE, and startIndex sets how many markers keep
     * layout space; the rest become GONE. With active 0: start 1 leaves only marker1, start 2
     * collapses marker3, and start 3 keeps all three. With active 1: start 2 collapses marker3 and
     * start 3 keeps all. Active 2 shows marker3 and hides the other two. Any other index hides all
     * three. Active 0 with a start outside 1..3, or active 1 with a start other than 2 or 3,
     * changes nothing.
     */
    public void updateMarkers(int activeVerticalIndex, int startIndex) {
        if(activeVerticalIndex == 0){
            if(startIndex == 1){
                marker1.setVisibility(View.VISIBLE);
                marker2.setVisibility(View.GONE);
                marker3.setVisibility(View.GONE);
                return;
            }else if(startIndex == 2){
                marker1.setVisibility(View.VISIBLE);
                marker2.setVisibility(View.INVISIBLE);
                marker3.setVisibility(View.GONE);
                return;
            }else if(startIndex == 3){
                marker1.setVisibility(View.VISIBLE);
                // Falls through to the last line, which hides marker3 but keeps its space.
                marker2.setVisibility(View.INVISIBLE);
            }else{
                return;
            }
        }else if(activeVerticalIndex == 1){
            if(startIndex == 2){
                marker1.setVisibility(View.INVISIBLE);
                marker2.setVisibility(View.VISIBLE);
                marker3.setVisibility(View.GONE);
                return;
            }else if(startIndex == 3){
                marker1.setVisibility(View.INVISIBLE);
                marker2.setVisibility(View.VISIBLE);
            }else {
                return;
            }
        }else if(activeVerticalIndex == 2){
            marker1.setVisibility(View.INVISIBLE);
            marker2.setVisibility(View.INVISIBLE);
            marker3.setVisibility(View.VISIBLE);
            return;
        }else{
            // No marker is active; marker3 is hidden by the last line as well.
            marker1.setVisibility(View.INVISIBLE);
            marker2.setVisibility(View.INVISIBLE);
        }
        marker3.setVisibility(View.INVISIBLE);
    }

    public ColorSelectListener getOnSelectorColor() {
        return colorSelectListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (colorSelectListener != null) {
            // position indexes GradientResourceList.colors directly, so the grid must list colours
            // in that array's order; a position past its end throws.
            colorSelectListener.onColorSelected(GradientResourceList.colors[position]);
        }
    }

    public interface ColorSelectListener {
        public void onColorSelected(int color);
    }

    public void setOnSelectorColor(ColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    private ColorSelectListener colorSelectListener;

    @Override
    public void setVisibility(int visibility) {
        // Clearing first stops an unfinished fade before the new one starts. Any value other than
        // VISIBLE, GONE included, plays fade_out, and the fade plays even when the visibility does
        // not change.
        clearAnimation();
        setAnimation(AnimationUtils.loadAnimation(getContext(), visibility == View.VISIBLE ? R.anim.fade_in : R.anim.fade_out));
        super.setVisibility(visibility);
    }
}
