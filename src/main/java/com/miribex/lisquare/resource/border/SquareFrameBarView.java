/*
 * Bar that shows the border catalogue from BorderResourceList in a horizontal list and reports the
 * tapped border to a listener. init inflates the layout, builds the catalogue and wires the mask
 * and panel click handlers. loadFrames then copies every resource into an array for a
 * ResourceAdapter. The array keeps the catalogue's order, so onItemClick can look up the tapped
 * border by its position directly.
 */
package com.miribex.lisquare.resource.border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.ResourceAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareFrameBarView extends RelativeLayout implements AdapterView.OnItemClickListener {
	private WBHorizontalListView frameListView;
	ResourceAdapter adapter;
	private BorderResourceList resources;

	private View maskView;
	private View functionAreaView;
	private OnFrameChangedListener listener;
	public SquareFrameBarView(Context context) {
		super(context);
		init(context);
	}

	public SquareFrameBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// inflater layout
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_frame, this, true);

		resources = new BorderResourceList(getContext());

		frameListView = (WBHorizontalListView) findViewById(R.id.horizontalListView22);

		maskView = findViewById(R.id.layout_mask);
		// Tapping the mask hides the bar, but only once a listener has been set.
		maskView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					setVisibility(View.INVISIBLE);
				}
			}
		});

		// 设置点击效果
		functionAreaView = findViewById(R.id.bg_function_area);
		// The empty handler makes the panel clickable, so taps on it are consumed there instead of
		// passing to views behind it.
		functionAreaView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		loadFrames();
	}

	private void loadFrames() {
		int resCount = resources.getCount();
		WBRes[] itemRess = new WBRes[resCount];
		for (int i = 0; i < itemRess.length; i++) {
			itemRess[i] = resources.getRes(i);
		}
		// Any earlier adapter gets dispose() before it is replaced.
		if (adapter != null)
			adapter.dispose();
		adapter = null;
		frameListView.setVisibility(View.VISIBLE);
		adapter = new ResourceAdapter(getContext(), itemRess);
		// Thumbnails in the list are requested at 50 by 50.
		adapter.setImageSize(50, 50);
		frameListView.setAdapter(adapter);
		frameListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Without a listener, taps on items do nothing.
		if (listener != null) {
			WBRes frameRes = resources.getRes(position);
			listener.onFrameChanged(frameRes);
		}
	}


	public void setOnSquareFrameChangedListener(OnFrameChangedListener listener) {
		this.listener = listener;
	}

	public interface OnFrameChangedListener {
		void onFrameChanged(WBRes frameRes);
	}
}
