/*
 * Overlays a lens-flare layer on the shared source bitmap and merges it into a full-size copy when
 * the user accepts. onResume shows BitmapCache.sourceBitmap in the TagImageView, the list picks a
 * flare group for the FlareView stacked on it, and the seek bar sets that group's alpha. On every
 * size change the flare view is resized to the image's drawn rectangle, so the overlay lines up
 * with the picture. The host SquareActivity's btn_origin_2 button is hidden in onStart and shown
 * again in onDestroyView.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.resource.manager.FlareResAdapter;
import com.miribex.lidowlib.filter.LabelHolder;
import com.miribex.lidowlib.view.FlareView;
import com.miribex.lidowlib.view.TagImageView;
import com.miribex.lisquare.application.BaseApplication;

import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.widget.ResourceAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class FlareActivity extends LidowFragmentFather {

	private FlareView flareView;
	private TagImageView flareImage;
	private Bitmap sourceBitmap;
	private SeekBar alphaSeekBar;

	private WBHorizontalListView flareList;
	private ResourceAdapter flareAdapter;
	private FlareResAdapter flareSource;
	/**
	 * Copies every flare resource into the list adapter, and a tap hands that resource's label to
	 * the flare view as the active group.
	 */
	private void initFlareList() {
		flareList = (WBHorizontalListView) findView(R.id.hrzListView);
		flareSource = new FlareResAdapter(BaseApplication.getAppContext());
		WBRes[] ps = new WBRes[flareSource.getCount()];
		for (int i = 0; i < flareSource.getCount(); i++) {
			ps[i] = flareSource.getRes(i);
		}
		flareAdapter = new ResourceAdapter(BaseApplication.getAppContext(), ps);
		flareAdapter.setItemSize(70, 50, 70);
		flareList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast requires every resource from FlareResAdapter to be a LabelHolder.
				LabelHolder flare = (LabelHolder) flareSource.getRes(position);
				flareView.setFlareGroup(flare.getLabel());
			}
		});
		flareList.setAdapter(flareAdapter);

	}

	@Override
	protected void initViews() {
		inflateView(R.layout.activity_flare);
		findView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultCode(Activity.RESULT_CANCELED, null);
				finishWithResult();
			}
		});
		findView(R.id.accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without the view or a live source there is nothing to merge, so it cancels.
				if(flareView == null || sourceBitmap == null || sourceBitmap.isRecycled()){
					setResultCode(Activity.RESULT_CANCELED, null);
					finishWithResult();
					return;
				}
				// A mutable copy lets the Canvas draw into it while the source itself stays
				// untouched.
				Bitmap resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
				if(resultBitmap == null || resultBitmap.isRecycled()){
					setResultCode(Activity.RESULT_CANCELED, null);
					finishWithResult();
					return;
				}
				Canvas canvas = new Canvas(resultBitmap);
				Bitmap flareBitmap = flareView.getFlareBitmap();
				if (flareBitmap != null && !flareBitmap.isRecycled()) {
					// The flare bitmap is stretched over the whole source, whatever its size; e.g.
					// a 360x480 flare drawn onto a 1080x1440 source is scaled by 3 on each axis.
					canvas.drawBitmap(flareBitmap, null, new Rect(0, 0,
							sourceBitmap.getWidth(),
							sourceBitmap.getHeight()), null);
					if (resultBitmap != sourceBitmap && resultBitmap!=null 					&& !resultBitmap.isRecycled()				){
						BitmapCache.resultBitmap = resultBitmap;
					}
				}
				// When no flare bitmap is available nothing is published, yet the result is still
				// RESULT_OK.
				setResultCode(Activity.RESULT_OK, null);
				notifyActivityUpdated();
				finishWithResult();
			}
		});

		flareImage = (TagImageView) findView(R.id.flare_image);
		flareView = (FlareView) findView(R.id.flare_view);
		flareView.setSizeChangedListener(new FlareView.OnSizeChangedListener() {
			@Override
			public void onSizeChanged(int w, int h, int oldw, int oldh) {
				// The resize runs 100 ms later, after invalidating the image, and is skipped if
				// either view is gone or the flare view has no layout params.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (flareView != null && flareImage != null) {
							flareImage.invalidate();
							RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flareView
									.getLayoutParams();
							if (params == null)
								return;

							RectF rect = flareImage.getDrawImageRect();
							// Rounds to the nearest pixel, e.g. a height of 359.6 becomes 360.
							params.height = (int) (rect.height() + 0.5f);
							params.width = (int) (rect.width() + 0.5f);

							flareView.setLayoutParams(params);
							flareView.setVisibility(View.VISIBLE);
						}
					}
				}, 100);
			}

		});
		initFlareList();
		
		alphaSeekBar = (SeekBar) findView(R.id.seekBarAdjust);
		alphaSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						if (flareView != null) {
							// The bar's progress value is passed unchanged as the group alpha.
							flareView.setGroupAlpha(progress);
						}
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
				});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void adjustLayout() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (flareView != null) {
			flareView.release();
		}
		// The source is recycled only when a different result bitmap was published, since on
		// cancel it is still the editor's picture.
		if (BitmapCache.resultBitmap != null && sourceBitmap != null && !sourceBitmap.isRecycled() && sourceBitmap != BitmapCache.resultBitmap) {
			sourceBitmap.recycle();
		}
		// Cleared in every case so the fragment keeps no reference to the picture.
		sourceBitmap = null;
		BitmapCache.resultBitmap = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		super.onStart();
		Button originButton = (Button) ((SquareActivity) getActivity())
				.findViewById(R.id.btn_origin_2);
		originButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		Bitmap bitmap = BitmapCache.sourceBitmap;
		if (bitmap == null || bitmap.isRecycled()) {
			setResultCode(Activity.RESULT_CANCELED, null);
			finishWithResult();
			Toast.makeText(BaseApplication.getAppContext(), R.string.no_image,
					Toast.LENGTH_LONG).show();
			return;
		}
		// Only a live source is kept; a missing or recycled one cancels with a toast.
		sourceBitmap = bitmap;
		flareImage.setImageBitmap(bitmap);
	}

	@Override
	public void onStart() {
		super.onStart();
		Button originButton = (Button) ((SquareActivity) getActivity())
				.findViewById(R.id.btn_origin_2);
		// Hidden while this fragment is started; onDestroyView makes it visible again.
		originButton.setVisibility(View.INVISIBLE);
	}

}
