/*
 * Shows a bottom bar inflated from view_bottom_blur that passes two events to a BlurListener: a
 * click on the img_whitebg view, and the blur seek bar's value once the user lets go of it. The
 * seek bar starts at 10. Events that arrive before setListener is called are dropped.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.miribex.lidowlib.R;

public class BlurBarView extends RelativeLayout {

	public BlurBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BlurBarView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bottom_blur, this, true);

		findViewById(R.id.img_whitebg).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBackgroundClick();
				}
			}
		});

		SeekBar tool_pos_sb = (SeekBar) findViewById(R.id.seekBarBlur);
		// Only onStopTrackingTouch reports, so a drag gives one callback with the final value
		// rather than one per step.
		tool_pos_sb.setProgress(10);
		tool_pos_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (listener != null) {
					listener.onBlurProgressChanged(seekBar.getProgress());
				}
			}
		});
	}

	private BlurListener listener;

	public void setListener(BlurListener listener) {
		this.listener = listener;
	}

	public interface BlurListener {
		void onBlurProgressChanged(int progress);

		void onBackgroundClick();
	}
}
