/*
 * Toolbar that lists the frames from FrameResourceList in a horizontal list drawn by FrameAdapter,
 * starting with a given frame highlighted. Each tap passes the frame and its position to the
 * listener and moves the highlight. recycle() frees the adapter's bitmaps and drops the adapter.
 */
package com.miribex.lisquare.resource.border;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareUiFrameToolBarView extends FrameLayout {

	private WBHorizontalListView frameListView;
	protected FrameAdapter adapter;

	private FrameResourceList resources;
	private OnFrameItemListener listener;
	private int selectedIndex = 0;
	
	public SquareUiFrameToolBarView(Context context, int selectedFrameIndex) {
		super(context);
		// Stored before init so that initListView highlights this index; the field's initial 0 has
		// already been applied by the time this runs.
		selectedIndex = selectedFrameIndex;
		init(context);
	}

	public SquareUiFrameToolBarView(Context context, AttributeSet attrs, int selectedFrameIndex) {
		super(context, attrs);
		selectedIndex = selectedFrameIndex;
		init(context);
	}

	private void initListView() {
		frameListView = (WBHorizontalListView) findViewById(R.id.hrzFrame);
		resources = new FrameResourceList(getContext());

		frameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				WBRes frameRes = resources.getRes(position);

				// The highlight moves only when a listener is set.
				if (listener != null) {
					listener.onItemSelected(frameRes, position);
					adapter.setHighlightedIndex(position);
				}
			}
		});

		// The adapter gets the resources as an array in list order, so adapter positions equal
		// FrameResourceList indexes.
		int resCount = resources.getCount();
		WBRes[] itemRess = new WBRes[resCount];
		for (int i = 0; i < itemRess.length; i++) {
			itemRess[i] = resources.getRes(i);
		}

		if (adapter == null)
			adapter = new FrameAdapter(getContext(), itemRess);

		frameListView.setAdapter(adapter);
		// Highlights the index given to the constructor; index 0 is "b00".
		adapter.setSelectedIndex(selectedIndex);
	}

	private void init(Context context) {
		// inflater layout
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_frame_view, this, true);
		initListView();
	}
	
	/**
	 * After this call the adapter field is null.
	 */
	public void recycle(){
		if(adapter != null){
			adapter.recycle();
		}
		adapter = null;
	}
	public void setOnSquareUiFrameToolBarViewListener(OnFrameItemListener listener) {
		this.listener = listener;
	}

	public interface OnFrameItemListener {
		void onItemSelected(WBRes res, int position);
	}
}
