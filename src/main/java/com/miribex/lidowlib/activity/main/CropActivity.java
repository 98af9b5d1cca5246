/*
 * Lets the user pick a crop frame over the shared source bitmap and hands the cropped picture back
 * through BitmapCache. onResume loads BitmapCache.sourceBitmap into the CropImageView, and clicks
 * on the bottom bar's items set the frame's width-to-height ratio. Accept publishes a new bitmap
 * as BitmapCache.resultBitmap before finishing with RESULT_OK. onDestroy recycles the source only
 * when a different result was published, and always clears the result slot.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.view.crop.CropImageView;
import com.miribex.lidowlib.widget.crop.CropBottomBar;
import com.miribex.lisquare.application.BaseApplication;

import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class CropActivity extends LidowFragmentFather implements
		ResImageLayout.OnItemClickListener {

	private CropImageView cropView;
	private CropBottomBar bottomBar;
	private Bitmap originalBitmap;
	private View acceptButton ;
	private View backButton;
	@Override
	public void onItemClick(View view, int groupId, String subId) {
		// Each group id maps to a width/height ratio for the crop frame, and ids outside 1 to 8
		// leave the frame unchanged. Group 2 passes 0, the same value onResume starts with.
		switch( groupId) {
		case 2: {
			cropView.setFloatRatioWH(0);
			break;
		}
		case 1:{
			// Keeps the picture's own proportions, e.g. an 800x600 source gives 800/600 = 1.333.
			float ratio = (float)originalBitmap.getWidth()/(float)originalBitmap.getHeight();
			cropView.setFloatRatioWH(ratio);
			break;
		}
		case 3:{
			cropView.setFloatRatioWH(1);
			break;
		}
		case 4:{
			cropView.setFloatRatioWH(4.0f/3.0f);
			break;
		}
		case 5:{
			cropView.setFloatRatioWH(3.0f/4.0f);
			break;
		}
		case 6:{
			cropView.setFloatRatioWH(16.0f/9.0f);
			break;
		}
		case 7:{
			cropView.setFloatRatioWH(9.0f/16.0f);
			break;
		}
		case 8:{
			cropView.setFloatRatioWH(0.618f);
			break;
		}
		}

	}

	@Override
	protected void initViews() {
		inflateView(R.layout.activity_crop);

		cropView = (CropImageView) findView(R.id.img_display);
		
		bottomBar = (CropBottomBar) findView(R.id.crop_bottom_bar);
		bottomBar.show();
		bottomBar.setItemClickListener(this);
		
		acceptButton = findView(R.id.overlayAccept);		
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap img = cropView.getCropImage();
				// If the crop returns the source itself, null or a recycled bitmap, nothing is
				// published, yet the activity still finishes with RESULT_OK.
				if(img != originalBitmap && img != null && !img.isRecycled()){
					BitmapCache.resultBitmap = img;
					// Detaches the cropped bitmap from the view once BitmapCache holds it.
					cropView.setDrawable(null, 0, 0);
				}
				setResultCode(Activity.RESULT_OK, null);
				finishWithResult();
			}
		});
		backButton = findView(R.id.overlayBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResultCode(Activity.RESULT_CANCELED, null);
				finishWithResult();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void adjustLayout() {
		View imageArea = findView(R.id.ly_imgae_area) ;
		View operationBar = findView(R.id.operationBar) ;
		FrameLayout.LayoutParams imagelp = (FrameLayout.LayoutParams) imageArea.getLayoutParams();
		if (null != imagelp)
		{
			// Leaves 70 dp under the image area, converted to pixels for the current screen
			// density.
			imagelp.bottomMargin = DensityUtil.dip2px(BaseApplication.getAppContext(), 70f) ;
		}
		FrameLayout.LayoutParams barlp = (FrameLayout.LayoutParams) operationBar.getLayoutParams();
		if (null != barlp)
		{
			barlp.bottomMargin = DensityUtil.dip2px(BaseApplication.getAppContext(), 0f) ;
		}

		View adBanner = findView(R.id.ad_banner) ;
		// INVISIBLE hides the banner but keeps the space it takes in the layout.
		adBanner.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The source is recycled only when a separate result was published; after a cancel or an
		// unchanged crop it is still the picture other screens use.
		if (BitmapCache.resultBitmap != null && originalBitmap != null && !originalBitmap.isRecycled() && originalBitmap != BitmapCache.resultBitmap){
			originalBitmap.recycle();
			originalBitmap = null;
		}
		BitmapCache.resultBitmap = null;
		if(bottomBar != null){
			bottomBar.hide();
		}
	}
	


	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume; a missing or recycled source cancels with a toast instead of
		// showing an empty editor.
		originalBitmap = BitmapCache.sourceBitmap;
		if (originalBitmap == null || originalBitmap.isRecycled()) {

			setResultCode(Activity.RESULT_CANCELED, null);
			finishWithResult();
			Toast.makeText(BaseApplication.getAppContext(), R.string.no_image,
					Toast.LENGTH_LONG).show();
		} else {
			cropView.setDrawable(new BitmapDrawable(getResources(), originalBitmap), 0, 0);
			cropView.setFloatRatioWH(0);
		}
		
		
	}

}
