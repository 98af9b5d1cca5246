/*
 * Shows a bottom bar inflated from view_bottom_edit. Item clicks on its ResImageLayout are
 * forwarded, unchanged, to the listener given by setItemClickListener or set on the public field.
 * Clicks that arrive while no listener is set are dropped.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.view.ResImageLayout;

public class EditBarView extends RelativeLayout {
	private ResImageLayout imageLayout;

	public EditBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public EditBarView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bottom_edit, this, true);

		imageLayout = (ResImageLayout) findViewById(R.id.ImageLayout);
		// The handler is attached once and reads the field on every click, so a listener set later
		// takes effect from the next click.
		imageLayout.setOnItemClickListener(new EditItemClickHandler());
	}

	private class EditItemClickHandler implements ResImageLayout.OnItemClickListener {
		@Override
		public void onItemClick(View view, int id, String text) {
			if (itemClickListener != null) {
				itemClickListener.onItemClick(view, id, text);
			}
		}
	}

	public ResImageLayout.OnItemClickListener itemClickListener;

	public void setItemClickListener(ResImageLayout.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
