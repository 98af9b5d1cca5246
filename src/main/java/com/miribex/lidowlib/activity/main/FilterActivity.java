/*
 * Previews a GPU filter over the shared source bitmap and, on accept, renders the chosen filter at
 * full size into BitmapCache.resultBitmap. initData picks the filter set from the intent, and
 * onResume loads BitmapCache.sourceBitmap and builds the thumbnail list once. List clicks swap the
 * preview filter and record its type, and the seek bar sets the mix strength. applyFilter builds a
 * fresh filter from the recorded type and mix, runs it on the source, and onFilterApplied
 * publishes the output and finishes. A soft-light pick also holds blendBitmap, which is recycled
 * whenever it is replaced and in onDestroy.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.resource.manager.FilterResAdapter;
import com.miribex.lisquare.application.BaseApplication;
import com.miribex.lisquare.rate.BitmapScaler;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.filter.gpu.GPUImageView;
import org.cyvirix.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.resource.widget.ResourceAdapter;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class FilterActivity extends LidowFragmentFather implements AdapterView.OnItemClickListener{
	
	private FilterResAdapter filterAdapter;
	private ResourceAdapter listAdapter;
	private SeekBar seekBar;
	private FrameLayout toolbar;
	private GPUImageView imageView;
	private WBHorizontalListView filterList;
	/**
	 * Type of the last filter picked in the list; applyFilter rebuilds the full-size filter from
	 * this type rather than reusing the preview filter.
	 */
	private GPUFilterType filterType = GPUFilterType.NOFILTER ;
	private View backButton;
	private View acceptButton;
	private Bitmap originalBitmap;
	/**
	 * Strength from 0.0 to 1.0, shared by the preview and the final render; each new filter pick
	 * resets it to 1.0.
	 */
	private float mixRatio = 1.0f;
	private Bitmap blendBitmap;
	
	/**
	 * Runs for every outcome of applyFilter: a bitmap other than the source is published as the
	 * result and detached from the preview, while the source itself is not published but the
	 * activity still ends with RESULT_OK.
	 */
	protected void onFilterApplied(final Bitmap bmp) {

		if(bmp != originalBitmap && bmp != null && !bmp.isRecycled()){
			BitmapCache.resultBitmap = bmp;
			imageView.setImage((Bitmap)null);
		}
		setResultCode(Activity.RESULT_OK, null);
		notifyActivityUpdated();
		finishWithResult();
	}
	
	protected void applyFilter(){
		notifyActivityReset();
		// The GL preview is paused before the delayed task runs, which happens 50 ms later on this
		// thread's handler.
		imageView.onPause();
		new Handler().postDelayed(new Runnable(){
			public void run() {
				// Disabled so a second tap cannot start another render while this one runs.
				acceptButton.setEnabled(false);
				GPUImageFilter imageFilter = imageView.getFilter();
				// With no filter on the preview nothing was picked, so the source is handed back
				// unchanged.
				if (imageFilter == null){
					onFilterApplied(originalBitmap);
				} else {
					GPUImageFilter filter ;
					if ( filterType == GPUFilterType.BLEND_SOFT_LIGHT)
					{
						// A soft-light filter cannot render without a live blend bitmap, so it
						// falls back to the source.
						if (blendBitmap == null 
								|| blendBitmap.isRecycled())
						{
							onFilterApplied(originalBitmap);
							return;
						}
						filter = FilterFactory.createBlendFilter(BaseApplication.getAppContext(),
								filterType, blendBitmap);
						filter.setMix(mixRatio) ;
						// The filtered output arrives through the listener and goes straight to
						// onFilterApplied.
						FilterFactory.asyncFilter(originalBitmap, filter, new OnPostFilteredListener(){
							@Override
							public void postFiltered(Bitmap bmp) {
								onFilterApplied(bmp);
							}
						});
					}
					else
					{
						filter = FilterFactory.createFilter(BaseApplication.getAppContext(),
								filterType);
						filter.setMix(mixRatio) ;
						FilterFactory.asyncFilter(originalBitmap, filter, new OnPostFilteredListener(){
							@Override
							public void postFiltered(Bitmap bmp) {
								onFilterApplied(bmp);
							}
						});
					}
				}
			}
		}, 50);
	}
	
	/**
	 * Builds the list only on the first call; after that listAdapter is set and the call does
	 * nothing.
	 */
	public void setupFilterList(Bitmap bitmap){
		if (listAdapter == null){
			int imageWidth = 110; 
			int imageHeight = 136;
			int count = filterAdapter.getCount() ;
			FilterResource[] ps = new FilterResource[count];
			// A single thumbnail, scaled to fit 110x136, is shared as the source image of every
			// filter resource.
			Bitmap fit = BitmapScaler.scaleToFit(bitmap, imageWidth, imageHeight);
			for (int i = 0 ; i<count ; i++)
			{
				ps[i] = (FilterResource) filterAdapter.getRes(i);
				ps[i].setSourceBitmap(fit);
			}
			listAdapter = new ResourceAdapter(BaseApplication.getAppContext(), ps);
			listAdapter.setItemSize(70, 57, 70);
			filterList.setAdapter(listAdapter);
			filterList.setOnItemClickListener(this);
		}
	}
	

	@Override
	protected void initViews() {
		inflateView(R.layout.activity_filter);
		imageView = (GPUImageView)findView(R.id.filtered);
		toolbar = (FrameLayout)findView(R.id.toolbar);

		filterList = (WBHorizontalListView)findView(R.id.filterList);
		backButton = findView(R.id.adjustBack) ;
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultCode(Activity.RESULT_CANCELED, null);
				finishWithResult();
			}
		});
		acceptButton = findView(R.id.adjustAccept);		
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				applyFilter();
			}
		});

		seekBar = (SeekBar)findView(R.id.seekBarAdjust);
		seekBar.setMax(100);
		seekBar.setProgress(100);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Ignored until a filter is on the preview; progress then maps linearly to the
				// mix, e.g. 40 gives 0.4.
				if (imageView.getFilter() == null){
					return;
				}
				mixRatio = progress / 100f ;
				imageView.getFilter().setMix(mixRatio) ;
				imageView.requestRender();
			}
		});
	}

	
	@Override
	protected void initData() {
		Intent intent = getIntent();
		int filterMode = 0 ;
		if (intent != null)
			filterMode = intent.getIntExtra("filterMode", filterMode);
		else
			filterMode= 1 ;
		filterAdapter = new FilterResAdapter(BaseApplication.getAppContext(),filterMode);
	}

	@Override
	protected void adjustLayout() {
		RelativeLayout.LayoutParams curLp = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
		curLp.bottomMargin = 0;
		
		FrameLayout curfl = (FrameLayout)findView(R.id.image) ;
		curLp = (RelativeLayout.LayoutParams) curfl.getLayoutParams();
		curLp.bottomMargin = DensityUtil.dip2px(BaseApplication.getAppContext(), 100f) ;
		
		LinearLayout lly = (LinearLayout) findView(R.id.ad_banner) ;
		lly.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (BitmapCache.resultBitmap != null && originalBitmap != null && !originalBitmap.isRecycled() && originalBitmap != BitmapCache.resultBitmap){
			originalBitmap.recycle();
			originalBitmap = null;
		}
		BitmapCache.resultBitmap = null;
		// The blend bitmap belongs to this screen and is recycled here as well.
		if (blendBitmap != null 				&& !blendBitmap.isRecycled())		{
			blendBitmap.recycle() ;
		}
		if (listAdapter != null) {
			// Releases the adapter's resources, including the shared thumbnails it holds.
			listAdapter.dispose();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Marks the tapped item as selected in the adapter before its filter is applied.
		listAdapter.setSelectPosition(position);
		FilterResource fr = (FilterResource) listAdapter.getItem(position);
		// Each pick starts at full strength, and moving the bar to 100 keeps it in step with
		// mixRatio.
		mixRatio = 1.0f ;
		seekBar.setProgress((int)(100));
		filterType = fr.getFilterType();
		// The previous blend bitmap is recycled before any new pick, whatever its type, replaces
		// it.
		if (blendBitmap != null 				&& !blendBitmap.isRecycled())		{
			blendBitmap.recycle() ;
		}
		if (filterType == GPUFilterType.BLEND_SOFT_LIGHT) {
			GPUImageSoftLightBlendFilter filter = (GPUImageSoftLightBlendFilter) FilterFactory.createFilter(BaseApplication.getAppContext(),
					filterType);
			// Soft light blends with the resource's own bitmap, kept in blendBitmap so applyFilter
			// can pass it to the full-size filter.
			blendBitmap = fr.getBlendBitmap() ;
			filter.setBitmap(blendBitmap);
			imageView.setFilter(filter);
		} else {
			GPUImageFilter filter = FilterFactory.createFilter(BaseApplication.getAppContext(),
					filterType);
			imageView.setFilter(filter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		originalBitmap = BitmapCache.sourceBitmap;
		if (originalBitmap == null || originalBitmap.isRecycled()) {
			setResultCode(Activity.RESULT_CANCELED, null);
			finishWithResult();
			Toast.makeText(BaseApplication.getAppContext(), R.string.no_image,
					Toast.LENGTH_LONG).show();
		} else {
			imageView.setImage(originalBitmap);
			// Only the first successful resume builds the list; later resumes just reload the
			// image.
			if(listAdapter == null){
				setupFilterList(originalBitmap);
			}
		}
	}
	
}
