package org.cyvirix.lib.resource.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;

import java.util.Map;

/**
 * A horizontal strip with one view per adapter item. A tap selects the item and hands its "id"
 * and "text" to itemClickListener.
 */
public class ResImageLayout extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(View view, int id, String name);
    }

    public OnItemClickListener itemClickListener;

    private LinearLayout container;
    private ResImageAdapter adapter;
    private int selectedPosition = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildItems();
        }

        @Override
        public void onInvalidated() {
            buildItems();
        }
    };

    public ResImageLayout(Context context) {
        super(context);
        init(context);
    }

    public ResImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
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
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildItems();
    }

    /** Unmarks the selected item. */
    public void clearSelection() {
        selectedPosition = -1;
        if (adapter != null) {
            adapter.setSelectedPosition(-1);
        }
    }

    private void buildItems() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, container);
            final int position = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClicked(v, position);
                }
            });
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            container.addView(view);
        }
        if (selectedPosition < adapter.getCount()) {
            adapter.setSelectedPosition(selectedPosition);
        }
    }

    private void onItemClicked(View view, int position) {
        selectedPosition = position;
        adapter.setSelectedPosition(position);
        Map<String, Object> item = adapter.getItem(position);
        Object text = item.get("text");
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (Integer) item.get("id"), text == null ? null : text.toString());
        }
    }
}
