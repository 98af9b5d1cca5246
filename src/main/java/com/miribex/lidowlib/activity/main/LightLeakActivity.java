/*
 * Lets the user blend a chosen light-leak image over the cached source photo, turn or mirror that
 * overlay, and return the blended bitmap through BitmapCache. initData loads the resource list,
 * which initViews hands to the adapter, so initData must run first. onResume shows the source and,
 * on first load, picks list entry 0 as the overlay; each list tap swaps in another overlay. Accept
 * runs GPUImageLightLeakBlendFilter asynchronously with the view's alpha, hue and scale offsets,
 * and onLightLeakResult stores the result and finishes with RESULT_OK.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.resource.manager.LightLeakResourceList;
import com.miribex.lidowlib.view.LightLeakView;
import com.miribex.lidowlib.widget.InterceptTouchRLayout;
import com.miribex.lidowlib.widget.LightLeakAdapter;
import com.miribex.lisquare.application.BaseApplication;

import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.filter.gpu.blend.GPUImageLightLeakBlendFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class LightLeakActivity extends LidowFragmentFather implements AdapterView.OnItemClickListener, InterceptTouchRLayout.TouchEventCallback, LightLeakAdapter.LightLeakSelectListener {

	private LightLeakAdapter adapter;
	/**
	 * lightLeakBitmap is owned here. It is recycled whenever it is replaced, turned or mirrored,
	 * and again in onDestroy.
	 */
	private Bitmap sourceBitmap, lightLeakBitmap;
	private FrameLayout toolbarLayout;
	private boolean firstLoad = true;
	/**
	 * Stepped by 90 degrees in rotate90.
	 */
	private int rotationAngle;
	private LightLeakView lightLeakView;
	private View backView;
	private View acceptView;
	private WBHorizontalListView filterList;
    private LightLeakResourceList resourceList;
	private FilterResource currentFilter;

	/**
	 * Scaling y by -1 and then turning 180 degrees about the centre nets out to a left-right
	 * mirror: a pixel at (x, y) from the centre ends up at (-x, y).
	 */
	private void flipVertical(){
		if(lightLeakBitmap == null)
			return;
		Matrix matrix = new Matrix();
		matrix.postScale(1f, -1f, lightLeakBitmap.getWidth()/2, lightLeakBitmap.getHeight()/2);
		matrix.postRotate(180f, lightLeakBitmap.getWidth()/2, lightLeakBitmap.getHeight()/2);
		Bitmap dstBitmap = Bitmap.createBitmap(lightLeakBitmap, 0, 0, lightLeakBitmap.getWidth(),lightLeakBitmap.getHeight(), matrix, true);
		// createBitmap can hand back the same instance when the matrix changes nothing, so the old
		// bitmap is recycled only when a new one was made.
		if(lightLeakBitmap != dstBitmap && lightLeakBitmap != null)
		{
			if(lightLeakBitmap != null && !lightLeakBitmap.isRecycled())
			{
				lightLeakBitmap.recycle();
				lightLeakBitmap = null;
			}
		}
		lightLeakBitmap = dstBitmap;
	}
	
	private void rotate90(){
		// The angle is stepped before the null check, so it advances even when no overlay is
		// loaded.
		rotationAngle += 90;
		if(rotationAngle > 360)
			rotationAngle = 0;
		if(lightLeakBitmap == null)
			return;
		Matrix matrix = new Matrix();
		matrix.postRotate(90f, lightLeakBitmap.getWidth()/2, lightLeakBitmap.getHeight()/2);
		Bitmap dstBitmap = Bitmap.createBitmap(lightLeakBitmap, 0, 0, lightLeakBitmap.getWidth(),lightLeakBitmap.getHeight(), matrix, true);
		// Same identity check as in flipVertical before recycling the old overlay.
		if(lightLeakBitmap != dstBitmap && lightLeakBitmap != null)
		{
			if(lightLeakBitmap != null && !lightLeakBitmap.isRecycled())
			{
				lightLeakBitmap.recycle();
				lightLeakBitmap = null;
			}
		}
		lightLeakBitmap = dstBitmap;
	}

	protected void applyLightLeak() {
		notifyActivityReset();
		// Preview drawing is paused first, and accept is disabled inside the posted task, so a
		// second tap cannot start another blend.
		lightLeakView.pauseRender();
		
		new Handler().post(new Runnable() {
			
			@Override
			public void run() {
				acceptView.setEnabled(false);
				GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();
				// The filter takes the current overlay, including any turns or mirroring, together
				// with the view's alpha, hue and scale offsets.
				filter.setBitmap(lightLeakBitmap);
				filter.setMix(lightLeakView.getAlphaOffset());

				filter.setHue(lightLeakView.getHueOffset());
				filter.setLightLeakScale(lightLeakView.getScaleOffset());

				FilterFactory.asyncFilter(sourceBitmap, filter, new OnPostFilteredListener() {
					
					@Override
					public void postFiltered(Bitmap result) {
						// The blended bitmap arrives here once asyncFilter finishes.
						onLightLeakResult(result);
					}
				});
			}
		});		
	}

	/**
	 * Called from initViews with resourceList, which initData must already have loaded.
	 */
	public void setupFilterList(LightLeakResourceList resList) {
		adapter = new LightLeakAdapter(getActivity(), resList);
		adapter.setLightLeakSelectListener(this);
		filterList.setAdapter(adapter);
		filterList.setOnItemClickListener(this);
	}

	@Override
	public void onFlipVertical() {
		flipVertical();
		// The preview gets a fresh blend filter along with the changed overlay.
		lightLeakView.setImage(sourceBitmap, lightLeakBitmap, new GPUImageLightLeakBlendFilter());
	}

	@Override
	public void onRotate90() {
		rotate90();
		lightLeakView.setImage(sourceBitmap, lightLeakBitmap, new GPUImageLightLeakBlendFilter());
	}

	@Override
	protected void initViews() {
		inflateView(R.layout.activity_light_leak);

		lightLeakView = (LightLeakView) this.findView(R.id.img_src);

		toolbarLayout = (FrameLayout) findView(R.id.toolbar);

		filterList = (WBHorizontalListView) findView(R.id.hrzListView);

		setupFilterList(resourceList);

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
				applyLightLeak();
			}
		});

		((InterceptTouchRLayout) this.findView(R.id.rootLayout)).setTouchEventCall(this);
	}

	@Override
	protected void initData() {
		resourceList = new LightLeakResourceList(BaseApplication.getAppContext());
		resourceList.loadResources();
	}

	@Override
	protected void adjustLayout() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The source is recycled only when a result was produced and the source is not that
		// result. The overlay is always recycled below.
		if(BitmapCache.resultBitmap != null){
			if(sourceBitmap != null && !sourceBitmap.isRecycled())
			{
				if(sourceBitmap != BitmapCache.resultBitmap)
				{
					sourceBitmap.recycle();
					sourceBitmap = null;
				}	
			}
			BitmapCache.resultBitmap = null;
		}

		if(lightLeakBitmap != null && !lightLeakBitmap.isRecycled())
		{
			lightLeakBitmap.recycle();
			lightLeakBitmap = null;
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
		adapter.setSelectedPosition(position);
		// The previous overlay is recycled before the chosen resource's bitmap replaces it. The
		// view's offsets are reset so the new overlay starts from reset alpha, hue and scale.
		currentFilter = (FilterResource) adapter.getItem(position);
		if(lightLeakBitmap != null && !lightLeakBitmap.isRecycled())
		{
			lightLeakBitmap.recycle();
			lightLeakBitmap = null;
		}
		lightLeakBitmap = currentFilter.getImageBitmap();
		GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();
		lightLeakView.resetOffsets();
		lightLeakView.setImage(sourceBitmap, lightLeakBitmap, filter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read and shown again on every resume; with no usable source, the screen finishes as
		// cancelled with a message.
		sourceBitmap = BitmapCache.sourceBitmap;
		if(sourceBitmap == null || sourceBitmap.isRecycled()){
			setResultCode(Activity.RESULT_CANCELED, null);
			finishWithResult();
			Toast.makeText(BaseApplication.getAppContext(), R.string.no_image, Toast.LENGTH_LONG).show();
			return;
		} else {
			lightLeakView.setImage(sourceBitmap);
		}
		// Only the first load picks entry 0 as the overlay, so later resumes keep the user's
		// choice.
		if(firstLoad){
			currentFilter = (FilterResource) adapter.getItem(0);
			if(lightLeakBitmap != null && !lightLeakBitmap.isRecycled())
			{
				lightLeakBitmap.recycle();
				lightLeakBitmap = null;
			}
			lightLeakBitmap = currentFilter.getImageBitmap();
			GPUImageLightLeakBlendFilter filter = new GPUImageLightLeakBlendFilter();
			lightLeakView.resetOffsets();
			lightLeakView.setImage(sourceBitmap, lightLeakBitmap, filter);
			firstLoad = false;
		}
	}

	@Override
	public void onStart() {
		// Hides the host's btn_origin_2 while this screen is shown, and onDestroyView shows it
		// again. The cast requires the host to be a SquareActivity.
		super.onStart();
		((Button) (((SquareActivity)getActivity()).findViewById(R.id.btn_origin_2))).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches caught by the root InterceptTouchRLayout are forwarded to the preview.
		if (this.lightLeakView != null) {
			this.lightLeakView.handleTouchEvent(event);
		}
	}

	protected void onLightLeakResult(Bitmap result) {
		// The result is cached only when it is a new, live bitmap, and the preview then drops its
		// reference to the image. RESULT_OK is set even when nothing was stored.
		if(result != sourceBitmap && result != null && !result.isRecycled()){
			BitmapCache.resultBitmap = result;
			lightLeakView.setImage(null);
		}
		setResultCode(Activity.RESULT_OK, null);
		notifyActivityUpdated();
		finishWithResult();
	}
}
