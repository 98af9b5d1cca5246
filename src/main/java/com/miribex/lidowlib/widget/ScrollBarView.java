/*
 * Shows a ResAdapter's items in a ResImageLayout and passes item clicks on to a listener that can
 * be replaced, as a ScrollBarController. This view owns the adapter it is given: setting another
 * adapter or calling hide disposes the current one. The bar becomes visible when a non-null
 * adapter is set and invisible on hide.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.adapter.ResAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class ScrollBarView extends RelativeLayout implements ScrollBarController {
    private ResImageLayout imageLayout;
    private ResAdapter adapter;
    private ResImageLayout.OnItemClickListener itemClickListener;

    public ScrollBarView(Context context) {
        super(context);
        initView(context);
    }

    public ScrollBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_scroll_bar, this, true);

        imageLayout = (ResImageLayout) findViewById(R.id.ImageLayout);
        // One forwarding listener is installed here, so the outside listener can be set or swapped
        // later without touching the layout.
        imageLayout.setOnItemClickListener(new ForwardingItemClickListener());
    }

    @Override
    public void setAdapter(ResAdapter adapter) {
        // The previous adapter is disposed before the new one is attached, so a caller must not
        // use it after replacing it.
        if (null != this.adapter) {
            this.adapter.dispose();
            this.adapter = null;
        }

        this.adapter = adapter;
        if (null != this.adapter) {
            imageLayout.setAdapter(this.adapter);

            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        // With no adapter set, only the visibility changes. INVISIBLE keeps the bar's space in the
        // layout.
        if (null != this.adapter) {
            this.adapter.dispose();
            this.adapter = null;
            imageLayout.setAdapter(null);
        }

        setVisibility(INVISIBLE);
    }

    @Override
    public void setItemClickListener(ResImageLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class ForwardingItemClickListener implements ResImageLayout.OnItemClickListener {
        @Override
        public void onItemClick(View view, int id, String text) {
            // Clicks that arrive before any listener is set are dropped.
            if (null != itemClickListener) {
                itemClickListener.onItemClick(view, id, text);
            }
        }
    }
}
