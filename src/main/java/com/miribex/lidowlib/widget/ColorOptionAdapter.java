/*
 * Adapts the shared static colour array for a grid. Each cell is a plain view filled with one
 * colour, and the position doubles as the item id.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.miribex.lidowlib.resource.manager.GradientResourceList;

/**
 * Colour swatches of ColorOptionPanelView's grid, in the order of GradientResourceList.colors.
 */
public class ColorOptionAdapter extends BaseAdapter {
    private Context context;
    private int itemHeight;

    public ColorOptionAdapter(Context context) {
        this.context = context;
        // This is 32 dp in pixels; at density 3.0 each swatch is 96 px tall.
        this.itemHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getCount() {
        return GradientResourceList.colors.length;
    }

    @Override
    public Object getItem(int position) {
        return GradientResourceList.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new View(context);
            // Layout params are set only on new views. Recycled views keep them and just get the
            // new colour.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
        }
        view.setBackgroundColor(GradientResourceList.colors[position]);
        return view;
    }
}
