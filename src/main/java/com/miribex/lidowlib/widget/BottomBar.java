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

import org.cyvirix.lib.o.b;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class BottomBar extends RelativeLayout {

	private ResImageLayout imageLayout;
	private org.cyvirix.lib.resource.c.a adapter;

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
		imageLayout.g = new BottomItemClickHandler();
	}

	private class BottomItemClickHandler implements ResImageLayout.b {
		@Override
		public void c(View view, int position, String text) {
			// Nothing happens, not even the highlighting, unless a listener is set.
			if (itemClickListener != null) {
				itemClickListener.c(view, position, text);
				adapter.notifyDataSetChanged();
				try {
					// Items whose "id" equals position get the highlight colour and all others
					// turn black. This relies on each item map holding an Integer "id" and a
					// TextView under "TextViewObgect".
					for (int i = 0; i < adapter.getCount(); i++) {
						Map<String, Object> map = adapter.getItem(i);
						if (map != null) {
							if (position == (Integer) map.get("id")) {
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

					// For position 17, when b.a finds no value for this key, item 5's image
					// background is cleared. b.c then stores "yes", so this runs only once.
					if (position == 17) {
						String emiData = b.a(getContext(), "temp", "click_new_flare_btn");
						if (emiData == null) {
							Map<String, Object> map = adapter.getItem(5);
							Object objImageView = map.get("ImageViewObgect");
							if (objImageView instanceof View) {
								((View) objImageView).setBackgroundColor(0);
							}
							b.c(getContext(), "temp", "click_new_flare_btn", "yes");
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public ResImageLayout.b itemClickListener;

	public void setItemClickListener(ResImageLayout.b itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

}
