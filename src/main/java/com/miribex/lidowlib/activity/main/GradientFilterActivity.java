/*
 * Lets the user lay a colour gradient over the cached source photo with a soft-light blend, then
 * hands the blended bitmap back through BitmapCache. onResume takes BitmapCache.sourceBitmap,
 * shows it in GradientFilterView with the first gradient resource, and builds the thumbnail list
 * once. After that, list taps, the adjust sliders and the colour picker all change the gradient
 * held by that view. On accept, applyGradient renders the gradient to a bitmap and blends it over
 * the source asynchronously; onFilterResult then stores the result and finishes with RESULT_OK.
 * The adjust panel and the colour panel are never left visible together.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.filter.SoftLightFilterTask;
import com.miribex.lidowlib.resource.manager.GradientResourceList;
import com.miribex.lidowlib.view.GradientFilterView;
import com.miribex.lidowlib.view.GradientRenderer;
import com.miribex.lidowlib.widget.GradientAdapter;
import com.miribex.lidowlib.widget.GradientAdjustView;
import com.miribex.lidowlib.widget.GradientColorsView;
import com.miribex.lidowlib.widget.InterceptTouchRLayout;
import com.miribex.lisquare.application.BaseApplication;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class GradientFilterActivity extends LidowFragmentFather implements InterceptTouchRLayout.TouchEventCallback , AdapterView.OnItemClickListener, GradientAdapter.ItemSelectListener, GradientAdjustView.OnGradientAdjustChangeListener, GradientColorsView.OnColorChangeListener {

	private WBHorizontalListView filterList;
	private GradientAdapter adapter;
	/**
	 * Taken from BitmapCache on every resume. It is recycled in onDestroy only when a different
	 * result bitmap was produced.
	 */
	private Bitmap sourceBitmap;
	/**
	 * Guards the one-time preview and list setup in onResume, so later resumes keep the user's
	 * current choices.
	 */
	private boolean firstLoad = true;
	private View backView;
	private View acceptView;
    private GradientFilterView filterView;
	private GradientResourceList resourceList;
	private View adjustPanel;
	private GradientAdjustView adjustView;
	private GradientColorsView colorsView;

	/**
	 * Builds the list only while adapter is still null. Every resource gets the same 110x136
	 * downscaled copy of the photo as its preview source, so all thumbnails are drawn from one
	 * small bitmap.
	 */
	private void setupFilterList(Bitmap bitmap) {
		if (adapter == null) {
			int count = resourceList.getCount();
			SoftLightFilterTask[] items = new SoftLightFilterTask[count];
			Bitmap tmpBitmap = org.cyvirix.lib.bitmap.BitmapUtil.scaleBitmap(bitmap, 110, 136);
			for (int i = 0; i < count; i++) {
				items[i] = resourceList.getRes(i);
				items[i].setSourceBitmap(tmpBitmap);
			}
			adapter = new GradientAdapter(BaseApplication.getAppContext(), resourceList);
			adapter.setItemSelectListener(this);
			filterList.setAdapter(adapter);
			filterList.setOnItemClickListener(this);
		}
	}

	@Override
	public void toggleAdjustPanel() {
		if (adjustPanel.getVisibility() == View.VISIBLE) {
			adjustPanel.setVisibility(View.INVISIBLE);
		} else {
			adjustPanel.setVisibility(View.VISIBLE);
		}
		// Runs after both branches, so the colour panel is hidden whether the adjust panel opens
		// or closes.
		colorsView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onColorsModeChanged(GradientColorsView.ColorsMode mode) {
		// setColor takes the shadow, highlight and mid colours in that order. Each mode swaps in
		// only its own slot and keeps the other two from the current resource; for example, Color2
		// replaces only the highlight.
		SoftLightFilterTask res = filterView.getGradientRes();
		switch (mode) {
			case Color1:
				filterView.setColor(mode.getColor(), res.getHighlightLevel(), res.getMidLevel());
				break;
			case Color2:
				filterView.setColor(res.getShadowLevel(), mode.getColor(), res.getMidLevel());
				break;
			case Color3:
				filterView.setColor(res.getShadowLevel(), res.getHighlightLevel(), mode.getColor());
				break;
		}
	}

	@Override
	public void toggleColorsPanel() {
		if (colorsView.getVisibility() == View.VISIBLE) {
			colorsView.setVisibility(View.INVISIBLE);
		} else {
			colorsView.setVisibility(View.VISIBLE);
			SoftLightFilterTask res = filterView.getGradientRes();
			// Seeds the picker from the resource's current three colours each time the panel
			// opens.
			colorsView.setColors(res.getShadowLevel(), res.getHighlightLevel(), res.getMidLevel());
		}
		// Opening or closing the colour panel always hides the adjust panel.
		adjustPanel.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAdjustTypeChanged(GradientAdjustView.GradientAdjustType type) {
		// Slider progress is turned into view offsets. ROTATE maps to degrees (progress 50 gives
		// 180), while GRADIENT and RATIO map to fractions (50 gives 0.5).
		switch (type) {
			case ROTATE:
				filterView.updateRotateOffset(type.getProgress() * 360f / 100f);
				break;
			case GRADIENT:
				filterView.updateScaleOffset(type.getProgress() / 100f);
				break;
			case RATIO:
				filterView.updateMoveOffset(type.getProgress() / 100f);
				break;
		}
	}

	/**
	 * 初始化该功能特有控件
	 */
	@Override
	protected void initViews() {
		inflateView(R.layout.activity_gradient_filter);

        filterView = (GradientFilterView) this.findView(R.id.img_src);

		((InterceptTouchRLayout) this.findView(R.id.rootLayout)).setTouchEventCall(this);

		// resourceList is built here, and onResume reads entry 0 from it, so initViews must run
		// before the first resume.
		resourceList = new GradientResourceList(getActivity());
		filterList = (WBHorizontalListView) findView(R.id.hrzListView);

		// Back finishes the screen as cancelled without touching the cache.
		backView = findView(R.id.light_leak_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setResultCode(Activity.RESULT_CANCELED, null);
				finishWithResult();
			}
		});

		acceptView = findView(R.id.overlayAccept);
		acceptView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                applyGradient();
			}
		});
		adjustPanel = findView(R.id.gradient_adjust_view_fl);
		adjustView = (GradientAdjustView) findView(R.id.gradient_adjust_view);
		adjustView.setGradientAdjustChangeListener(this);
		colorsView = (GradientColorsView) findView(R.id.gradient_colors_view);
		colorsView.setOnColorChangeListener(this);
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
		// As the other screens do: once the editor has taken a result, the replaced source is
		// recycled and the cached result cleared, so no later screen sees it.
		if (BitmapCache.resultBitmap != null) {
			if (sourceBitmap != null && !sourceBitmap.isRecycled() && sourceBitmap != BitmapCache.resultBitmap) {
				sourceBitmap.recycle();
			}
			BitmapCache.resultBitmap = null;
		}
		if (adapter != null) {
			adapter.release();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		super.onStart();
		((Button) (((SquareActivity)getActivity()).findViewById(R.id.btn_origin_2))).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(filterView != null){
			if(resourceList != null){
				adapter.setSelectedPosition(position);
				final SoftLightFilterTask res = resourceList.getRes(position);
				// The sliders are set to the values saved in the chosen resource before the view
				// switches to it. Both panels are then closed.
				adjustView.restoreValues(res.getStrength(), res.getOpacity(), res.getContrast());
				filterView.setGradientColorRes(res);

				adjustPanel.setVisibility(View.INVISIBLE);
				colorsView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume because the shared cache may hold a different or recycled bitmap
		// by then. With no usable image, the screen finishes as cancelled and shows a message.
		sourceBitmap = BitmapCache.sourceBitmap;
		if(sourceBitmap == null || sourceBitmap.isRecycled()){
			setResultCode(Activity.RESULT_CANCELED, null);
			finishWithResult();
			Toast.makeText(BaseApplication.getAppContext(), R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		}
		if(firstLoad){
			filterView.setImage(sourceBitmap);
			final SoftLightFilterTask res = resourceList.getRes(0);
			filterView.setGradientColorRes(res);
			setupFilterList(sourceBitmap);
			firstLoad = false;
		}
	}

	@Override
	public void onStart() {
		// Hides the host's btn_origin_2 while this screen is shown, and onDestroyView shows it
		// again. The cast requires the host activity to be a SquareActivity.
		super.onStart();
		((Button) (((SquareActivity)getActivity()).findViewById(R.id.btn_origin_2))).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches caught by the root InterceptTouchRLayout are forwarded to the preview.
		if (filterView != null) {
            filterView.handleTouchEvent(event);
		}
	}

	protected void onFilterResult(Bitmap result) {
		// The result goes into the cache only when it is a new, live bitmap, and clearing the
		// preview drops the view's reference to the image. RESULT_OK is set even when nothing was
		// stored.
		if(result != sourceBitmap && result != null && !result.isRecycled()){
			BitmapCache.resultBitmap = result;
            filterView.setImage(null);
		}
		setResultCode(Activity.RESULT_OK, null);
		notifyActivityUpdated();
		finishWithResult();
	}

    protected void applyGradient() {
		// Preview drawing is paused before the work starts.
		notifyActivityReset();
        filterView.pauseRender();
		// A Handler made here posts to the current thread's message loop, so the blend is set up
		// on a later pass rather than inside the click.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				// Disabling accept stops a second tap from starting another blend.
				acceptView.setEnabled(false);
				GPUImageSoftLightBlendFilter filter = new GPUImageSoftLightBlendFilter();
				GradientRenderer renderer = new GradientRenderer();
				// The gradient is rendered from the view's current resource and offsets, with the
				// rotation cut to whole degrees. It is then used as the soft-light overlay, mixed
				// at the view's alpha offset.
				final Bitmap gradientBitmap = renderer.renderGradient(filterView.getGradientRes(),
						(int)filterView.getRotateOffset(), filterView.getMoveOffset(), filterView.getScaleOffset(),
                        filterView.getImgWHScale(), filterView.isReverseColor());
				filter.setBitmap(gradientBitmap);
				filter.setMix(filterView.getAlphaOffset());
				
				FilterFactory.asyncFilter(sourceBitmap, filter, new OnPostFilteredListener() {
					
					@Override
					public void postFiltered(Bitmap result) {
						onFilterResult(result);
						// The gradient bitmap is recycled only after onFilterResult has handled
						// the result.
						if(gradientBitmap != null && !gradientBitmap.isRecycled())
							gradientBitmap.recycle();
					}
				});
			}
		});		
	}

}
