/*
 * Shows the filters of category 4 of FilterResAdapter in a horizontal list 100 dp high, with the
 * item at selectedIndex marked. The filters are copied into an array once, so the adapter and the
 * click handler index the same items. A tap moves the mark to the tapped item and then tells the
 * listener the filter and its position.
 */
package com.miribex.libsquare.uiview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.lidowlib.resource.manager.FilterResAdapter;

import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.ResourceAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;
import org.cyvirix.lib.screen.DensityUtil;

/**
 * The snap editor's filter bar: the filter thumbnails in a row; a tap hands on the filter and its
 * index.
 */
public class SquareUiFilterToolBarView extends FrameLayout implements AdapterView.OnItemClickListener {

    public interface OnSquareUiFilterToolBarViewListener {
        void onFilterChanged(FilterResource filter, int index);
    }

    private final WBRes[] filters;
    private ResourceAdapter adapter;
    private OnSquareUiFilterToolBarViewListener listener;

    public SquareUiFilterToolBarView(Context context, int selectedIndex) {
        super(context);
        setBackgroundColor(0xFF222222);
        FilterResAdapter resources = new FilterResAdapter(context, 4);
        // Copies the category-4 list: "no filter" followed by ten looks, eleven items in all.
        filters = new WBRes[resources.getCount()];
        for (int i = 0; i < filters.length; i++) {
            filters[i] = resources.getRes(i);
        }
        adapter = new ResourceAdapter(context, filters);
        adapter.setItemSize(70, 70, 90);
        adapter.setSelectPosition(selectedIndex);
        WBHorizontalListView listView = new WBHorizontalListView(context);
        listView.setId(com.miribex.lisquare.R.id.filter_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 100)));
    }

    public void setOnSquareUiFilterToolBarViewListener(OnSquareUiFilterToolBarViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection mark moves before the listener runs, so the bar already shows the new
        // choice while the filter is applied.
        adapter.setSelectPosition(position);
        if (listener != null) {
            // The cast holds because FilterResAdapter builds every item as a FilterResource.
            listener.onFilterChanged((FilterResource) filters[position], position);
        }
    }

    public void dispose() {
        // The null check makes a second dispose do nothing.
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
    }
}
