/*
 * Builds a horizontal list of the background resources that have an image file and reports a
 * tapped entry to the listener. The constructor filters the shared SquareBgResources into an
 * array, which the ResourceAdapter and the click handler share, so a position in the list is also
 * an index into that array. dispose() detaches and frees the adapter once the bar is no longer
 * used.
 */
package com.miribex.lisquare.resource.bg;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.lidowlib.widget.square.SquareBgResources;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.ResourceAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

/**
 * A bar of the image backgrounds; a tap hands the picked one to OnNewBgItemClickListener.
 */
public class SquareBgBarNewView extends FrameLayout {
    private WBHorizontalListView listView;
    private ResourceAdapter adapter;
    private OnNewBgItemClickListener listener;

    public interface OnNewBgItemClickListener {
        void onNewBgItemClick(WBRes res, int index);
    }

    public SquareBgBarNewView(Context context) {
        super(context);
        SquareBgResources manager = SquareBgResources.getInstance(context);
        List<WBRes> images = new ArrayList<WBRes>();
        // Resources without an image file, and those that are not WBImageRes, are dropped, so the
        // index passed to the listener counts only image backgrounds, not positions in
        // SquareBgResources.
        for (int i = 0; i < manager.getCount(); i++) {
            WBRes res = manager.getRes(i);
            if (res instanceof WBImageRes && ((WBImageRes) res).getImageFileName().length() > 0) {
                images.add(res);
            }
        }
        // Final so the click handler can read it; it holds the same entries in the same order as
        // the adapter.
        final WBRes[] items = images.toArray(new WBRes[images.size()]);
        adapter = new ResourceAdapter(context, items);
        listView = new WBHorizontalListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is moved before the listener runs, so it shows even when no
                // listener is set.
                adapter.setSelectPosition(position);
                if (listener != null) {
                    listener.onNewBgItemClick(items[position], position);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnNewBgItemClickListener(OnNewBgItemClickListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        // The list lets go of the adapter before the adapter frees its resources.
        listView.setAdapter(null);
        adapter.dispose();
    }
}
