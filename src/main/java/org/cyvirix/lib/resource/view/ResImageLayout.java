package org.cyvirix.lib.resource.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

import java.util.Map;

/**
 * A horizontal strip with one view per adapter item. A tap selects the item and hands its "id"
 * and "text" to itemClickListener.
 */
public class ResImageLayout extends WBHorizontalListView {

    public interface OnItemClickListener {
        void onItemClick(View view, int id, String name);
    }

    public OnItemClickListener itemClickListener;

    private ResImageAdapter adapter;
    private int selectedPosition = -1;

    public ResImageLayout(Context context) {
        super(context);
    }

    public ResImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** The position marked selected when the next adapter is set (-1: none). */
    public void setSelectImageLocation(int position) {
        this.selectedPosition = position;
    }

    /** Takes the ResImageAdapter (or ResAdapter) whose items to show; null empties the strip. */
    public void setAdapter(ResImageAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    public ResImageAdapter getAdapter() {
        return adapter;
    }

    /** Unmarks the selected item. */
    public void clearSelection() {
        selectedPosition = -1;
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
        }
    }

    @Override
    protected void buildItems() {
        super.buildItems();
        if (adapter != null && selectedPosition < adapter.getCount()) {
            adapter.setSelectedPosition(selectedPosition);
        }
    }

    @Override
    protected void onItemTapped(View view, int position) {
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        Map<String, Object> item = adapter.getItem(position);
        Object text = item.get("text");
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (Integer) item.get("id"), text == null ? null : text.toString());
        }
    }
}
