package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.lidowlib.R;

import java.util.Map;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class BottomBar extends RelativeLayout {

	private ResImageLayout imageLayout;
	private ResImageAdapter adapter;

	public BottomBar(Context context) {
		super(context);
		init(context);
	}

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bottom_bar, this, true);

		imageLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
		imageLayout.itemClickListener = new BottomItemClickHandler();
	}

	private class BottomItemClickHandler implements ResImageLayout.OnItemClickListener {
		@Override
		public void onItemClick(View view, int id, String text) {
			// Nothing happens, not even the highlighting, unless a listener is set.
			if (itemClickListener != null) {
				// The items are the ones the strip was given.
				adapter = imageLayout.getAdapter();
				itemClickListener.onItemClick(view, id, text);
				adapter.notifyDataSetChanged();
				try {
					// Items whose "id" equals id get the highlight colour and all others
					// turn black. This relies on each item map holding an Integer "id" and a
					// TextView under "TextViewObgect".
					for (int i = 0; i < adapter.getCount(); i++) {
						Map<String, Object> map = adapter.getItem(i);
						if (map != null) {
							if (id == (Integer) map.get("id")) {
								Object objTextView = map.get("TextViewObgect");
								if (objTextView instanceof TextView) {
									((TextView) objTextView).setTextColor(Color.rgb(255, 54, 92));
								}
							} else {
								Object objTextView = map.get("TextViewObgect");
								if (objTextView instanceof TextView) {
									((TextView) objTextView).setTextColor(Color.BLACK);
								}
							}
						}
					}

					// For id 17, when no value is stored for this key, item 8's (flare)
					// image background is cleared. "yes" is then stored, so this runs only once.
					if (id == 17) {
						String emiData = PreferenceHelper.get(getContext(), "temp", "click_new_flare_btn");
						if (emiData == null) {
							Map<String, Object> map = adapter.getItem(8);
							Object objImageView = map.get("ImageViewObgect");
							if (objImageView instanceof View) {
								((View) objImageView).setBackgroundColor(Color.TRANSPARENT);
							}
							PreferenceHelper.put(getContext(), "temp", "click_new_flare_btn", "yes");
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public ResImageLayout.OnItemClickListener itemClickListener;

	public void setItemClickListener(ResImageLayout.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
