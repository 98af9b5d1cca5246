/*
 * Shows a bar inflated from view_adjust_bar with a ResImageLayout strip that is filled only when
 * show() runs. show() disposes any earlier adapter, builds a fresh AdjustModeAdapter, marks index
 * 0 as selected and makes the bar visible. Item clicks go from the strip to the inner handler, and
 * from there to the listener set by setItemClickListener, if one is set.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class AdjustModeBar extends RelativeLayout {

	private ResImageLayout imageLayout;
	private ResImageAdapter adapter;
	/**
	 * Kept from init so that show() can build the adapter with it.
	 */
	private Context context;

	public AdjustModeBar(Context context) {
		super(context);
		init(context);
	}

	public AdjustModeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_adjust_bar, this, true);

		this.context = context;
		imageLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
		imageLayout.itemClickListener = new AdjustItemClickHandler();
	}

	private void clearSelection() {
	}

	/**
	 * adapter is assigned only in show(), so show() must have run before this is called.
	 */
	public void clearAdapter() {
		adapter.dispose();
	}

	public void show() {
		if (adapter != null) {
			adapter.dispose();
			adapter = null;
		}

		// Any earlier adapter has been disposed and dropped above, so only one is ever attached.
		adapter = new AdjustModeAdapter(context);
		adapter.setImageSize(40, 40);
		// The selection is set before the adapter is attached, so the strip starts with its first
		// item marked.
		imageLayout.setSelectImageLocation(0);
		imageLayout.setAdapter(adapter);
		setVisibility(View.VISIBLE);
	}

	private class AdjustItemClickHandler implements ResImageLayout.OnItemClickListener {
		@Override
		public void onItemClick(View view, int id, String text) {
			clearSelection();
			if (itemClickListener != null) {
				itemClickListener.onItemClick(view, id, text);
			}
		}
	}

	/**
	 * Public, so it can be assigned directly or through setItemClickListener; while it is null,
	 * clicks are dropped.
	 */
	public ResImageLayout.OnItemClickListener itemClickListener;

	public void setItemClickListener(ResImageLayout.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
