/*
 * Square photo editor built on SquareActivity. Most overrides call the base behavior and then log
 * a page event under the square category. It adds its own layout with a button that switches the
 * photo view between a square size and an enlarged size fitted to the photo's ratio. It also adds
 * a sticker bar that replaces the base bottom bars, a save step that opens ShareActivity, a banner
 * ad and a confirm-before-exit dialog. The sticker bar lives in stickerContainer and is removed
 * and disposed whenever the base clears its bars or toolbar views.
 */
package com.miribex.lisquare.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miribex.lidowlib.widget.label.ISShowTextStickerView;
import com.miribex.lidowlib.activity.main.SquareActivity;
import com.miribex.lisquare.R;
import com.miribex.lisquare.ads.banner.BannerAd;
import com.miribex.lisquare.rate.ViewSave;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.melralin.libsticker.BestStickerBarView;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.screen.DensityUtil;

public class LiSquareMainActivity extends SquareActivity {

    /**
     * Parent view for squareStickerBar, looked up in initViews.
     */
    FrameLayout stickerContainer;
    private Dialog exitDialog;

    /**
     * Built in initViews. While it is null, onShareReady skips the save progress and opens
     * ShareActivity at once.
     */
    ViewSave viewSaver;

    /**
     * Non-null only while the sticker bar is shown. Each clear path removes, disposes and nulls
     * it.
     */
    private BestStickerBarView squareStickerBar;
    /**
     * These three heights stay 0 until the runnables posted in initViews run after the first
     * layout pass.
     */
    private int bottomContainerHeight;
    private int screenWidthPx;
    /**
     * Pixel size of the square state: the screen height in dp minus 225 dp, converted to pixels.
     */
    private int squareSize;
    /**
     * Height set by the enlarge press: the screen height minus 150 dp, in pixels.
     */
    private int enlargedHeight;
    private int topBarHeight;
    private int toolbarHeight;


    /**
     * Lets the anonymous listeners below pass this activity as a FragmentActivityTemplate to the
     * resource loader, toasts and string lookups.
     */
    private FragmentActivityTemplate asFragmentActivity() {
        return this;
    }

    private void openShareActivity() {
        Intent intent = new Intent(LiSquareMainActivity.this, ShareActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the editor_banner slot into banner_container, which must exist in
     * activity_lisquare_main.
     */
    private void showEditorBanner() {
        BannerAd bannerAd = new BannerAd("editor_banner", this, (ViewGroup) findViewById(R.id.banner_container));
        bannerAd.load();
    }

    /**
     * The base class cannot see this private bar, so both clear overrides remove it from
     * stickerContainer, dispose it and null the field.
     */
    @Override
    public void clearBottomBars() {
        super.clearBottomBars();
        if (squareStickerBar != null) {
            stickerContainer.removeView(squareStickerBar);
            squareStickerBar.dispose();
            squareStickerBar = null;
        }
    }

    @Override
    public void clearToolbarViews() {
        super.clearToolbarViews();
        if (squareStickerBar != null) {
            stickerContainer.removeView(squareStickerBar);
            squareStickerBar.dispose();
            squareStickerBar = null;
        }
    }

    /**
     * Each show override below keeps the base behavior and logs one page event after the base
     * call. If the base call throws, the event is not logged.
     */
    @Override
    protected void showAdjustFragment() {
        super.showAdjustFragment();
        UmengEventLogger.logPageEvent("square", "Photo_Adjust");
    }

    @Override
    protected void showBgBar() {
        super.showBgBar();
        UmengEventLogger.logPageEvent("square", "showBgBar");
    }

    @Override
    protected void showBlurBar() {
        super.showBlurBar();
        UmengEventLogger.logPageEvent("square", "showBlurBar");
    }

    @Override
    protected void showBorderBar() {
        super.showBorderBar();
        UmengEventLogger.logPageEvent("square", "Photo_Border");
    }

    @Override
    protected void showColorBar() {
        super.showColorBar();
        UmengEventLogger.logPageEvent("square", "Photo_Color");
    }


    @Override
    protected void showCropFragment() {
        super.showCropFragment();
        UmengEventLogger.logPageEvent("square", "showCropActivity");
    }

    @Override
    protected void showScrollBar() {
        super.showScrollBar();
        UmengEventLogger.logPageEvent("square", "Photo_Edit");
    }

    @Override
    protected void showFilterBar() {
        super.showFilterBar();
        UmengEventLogger.logPageEvent("square", "Photo_Filter");
    }

    @Override
    protected void showFlareFragment() {
        super.showFlareFragment();
        UmengEventLogger.logPageEvent("square", "Photo_Flare");
    }


    @Override
    protected void showGradientFragment() {
        super.showGradientFragment();
        UmengEventLogger.logPageEvent("square", "Photo_Grad");
    }

    @Override
    protected void showLightLeakFragment() {
        super.showLightLeakFragment();
        UmengEventLogger.logPageEvent("square", "Photo_Leaky");
    }

    /**
     * Logs the save events. If the saver exists, it shows the save progress; otherwise
     * ShareActivity opens directly. onConfirm does nothing.
     */
    @Override
    public void onShareReady() {
        AnalyticsHelper.logRawEvent(this, "Save_new");
        UmengEventLogger.logPageEvent("square", "Photo_Share");

        if (viewSaver != null) {
            viewSaver.show(new ViewSave.SaveProgressListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onProgress(int progress) {
                    // Only a report above 100 opens the share screen; a report of exactly 100 does
                    // not.
                    if (progress > 100) {
                        openShareActivity();
                    }
                }
            });
        } else {
            openShareActivity();
        }

    }


    @Override
    protected void initViews() {
        // Replaces the base layout with activity_lisquare_main. Every id looked up below, and
        // initEditorViews further down, depend on this layout.
        setContentView(R.layout.activity_lisquare_main);
        final Button button = (Button) findViewById(R.id.squareStyle);
        final FrameLayout toolbarBg = (FrameLayout) findViewById(R.id.id_toolbar_bg);
        final FrameLayout toolbarContainer = (FrameLayout) findViewById(R.id.id_toolbar_container);
        final FrameLayout bottomContainer = (FrameLayout) findViewById(R.id.id_bottom_container);

        // post defers each read until the view has been laid out. Reading getMeasuredHeight right
        // away could give 0.
        toolbarBg.post(new Runnable() {
            @Override
            public void run() {
                topBarHeight = toolbarBg.getMeasuredHeight();
                Log.d("toolbarbgHeight","toolbarbgHeight" + topBarHeight);
            }
        });

        toolbarContainer.post(new Runnable() {
            @Override
            public void run() {
                toolbarHeight = toolbarContainer.getMeasuredHeight();
                Log.d("toolbarbgHeight","toolbarbgHeight" + toolbarHeight);
            }
        });

        bottomContainer.post(new Runnable() {
            @Override
            public void run() {
                bottomContainerHeight = bottomContainer.getMeasuredHeight();
                Log.d("bottombarHeight","bottombarHeight" + bottomContainerHeight);
            }
        });
        screenWidthPx = DensityUtil.getScreenWidth(this);
        // Example: on a screen 640 dp tall at density 2, displayHeight is 415 dp and squareSize
        // about 830 px. A 1080 px wide screen keeps 830. A 720 px wide screen caps the square at
        // 720.
        int displayHeight = DensityUtil.getScreenHeightDp(this)-225;
        squareSize = DensityUtil.dip2px(this,displayHeight);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearToolbarViews();
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) squareView.getLayoutParams();
                        // The first press sets a square of min(squareSize, screenWidthPx). The next
                        // press enlarges a square view to the screen height minus 150 dp, then
                        // fits it to the bitmap's aspect ratio. A non-square view only swaps the
                        // button image and the flag. The new params are applied at the end.
                        if (!fitWidth) {
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.square1));
                            if(squareSize > screenWidthPx ) {
                                UmengEventLogger.logPageEvent("square","Photo_Narrow");

                                layoutParams.width = screenWidthPx;
                                layoutParams.height = screenWidthPx;
                            } else {
                                layoutParams.width = squareSize;
                                layoutParams.height = squareSize;
                            }
                            fitWidth = true;
                            Log.d("Lisquare","pressss2222  "+fitWidth);
                        } else {
                            if (layoutParams.width == layoutParams.height) {
                                UmengEventLogger.logPageEvent("square","Photo_Enlarge");
                                enlargedHeight = DensityUtil.getScreenHeight(LiSquareMainActivity.this)-DensityUtil.dip2px(LiSquareMainActivity.this,150);
                                int width = DensityUtil.getScreenWidth(getApplicationContext());
                                layoutParams.width = width;
                                layoutParams.height = enlargedHeight;

                                //计算宽高
                                if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                                    float bitmapWidth = pictureBitmap.getWidth();
                                    float bitmapHeight = pictureBitmap.getHeight();
                                    float bitmapRatio = bitmapWidth / bitmapHeight;
                                    float screenRatio = 1.0f * width / enlargedHeight;
                                    if (bitmapRatio >= screenRatio) {
                                        layoutParams.height = (int) (0.5f + layoutParams.width * (bitmapHeight / bitmapWidth));
                                    } else {
                                        layoutParams.width = (int) (0.5f + layoutParams.height * (bitmapWidth / bitmapHeight));
                                    }
                                }
                            }
                            // Every press in this branch shows the square2 image and clears
                            // fitWidth, so the next press returns to the square state.
                            button.setBackground(getResources().getDrawable(R.drawable.square2));
                            fitWidth = false;
                            Log.d("Lisquare","pressss1111  "+fitWidth);
                        }
                        squareView.setLayoutParams(layoutParams);
                    }
                });

        stickerContainer = (FrameLayout) findViewById(R.id.sticker_container);
        initEditorViews();
        viewSaver = new ViewSave(this, (FrameLayout) findViewById(R.id.iv_container));
        UmengEventLogger.logPageEvent("square", "show");
        showEditorBanner();
    }

    /**
     * Replaces the base exit dialog. Yes logs the back event and finishes the editor; No only
     * dismisses.
     */
    @Override
    protected void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.export_confirm_msg);
        builder.setPositiveButton(R.string.cmn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UmengEventLogger.logPageEvent("square", "back");
                dialog.dismiss();
                finish();
            }
        });
        builder.setNegativeButton(R.string.cmn_no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Every call builds a new dialog and keeps only the newest in exitDialog.
        exitDialog = builder.create();
        exitDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * SquareActivity closes an open panel on Back, else opens the exit dialog; other keys keep
     * their default.
     */
    @Override
    public boolean onKeyDown(int key, KeyEvent event) {
        return super.onKeyDown(key, event);
    }

    /**
     * Logs its event after the base toggle, like the show overrides.
     */
    @Override
    protected void toggleSquareSize() {
        super.toggleSquareSize();
        UmengEventLogger.logPageEvent("square", "fitForKeepPhotoRatio");
    }

    @Override
    protected void showSubQuickBar() {
        super.showSubQuickBar();
        UmengEventLogger.logPageEvent("square", "Photo_Square");
    }


    /**
     * The open bars are cleared first, so this bar replaces SquareActivity's and one shows.
     * The page event is logged on every call, even when the bar already exists and the method
     * returns early. A new bar has no layout params, so it gets full width and the full screen
     * height.
     */
    @Override
    public void showStickerBar() {
        clearBottomBars();
        UmengEventLogger.logPageEvent("square", "Photo_Sticker");

        if (squareStickerBar != null) {
            return;
        }

        squareStickerBar = new BestStickerBarView(this);
        // The cast requires any existing params to be RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) squareStickerBar.getLayoutParams();
        int displayHeight = DensityUtil.getScreenHeight(this);
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayHeight);
        }
        squareStickerBar.setLayoutParams(layoutParams);

        TranslateAnimation mHiddenFromBottomAnimation = new TranslateAnimation(0, 0, displayHeight, 0);
        mHiddenFromBottomAnimation.setDuration(300);

        // Added to stickerContainer, the same parent that both clear overrides remove it from.
        stickerContainer.addView(squareStickerBar);
        squareStickerBar.setOnStickerChooseListener(new BestStickerBarView.OnStickerChooseListener() {

            @Override
            public void onStickerBarClose() {
                // Closing the bar goes through the same clear path, which removes and disposes it.
                clearBottomBars();
            }

            @Override
            public void onStickerChoose(WBRes wbRes) {
                // The cast requires each sticker entry to be a WBImageRes. The bitmap arrives
                // through the listener below.
                WBImageRes res = (WBImageRes) wbRes;
                res.getImageBitmap(asFragmentActivity(), new WBImageRes.OnResImageLoadListener() {
                    @Override
                    public void onImageLoadFinish(Bitmap loadedBitmap) {
                        // The sticker goes onto the base class's text-sticker view. With no
                        // instaTextView or no show view, the loaded bitmap is dropped and the bar
                        // stays open.
                        if (instaTextView != null) {
                            ISShowTextStickerView showTextView = (ISShowTextStickerView) instaTextView
                                    .getShowTextView();
                            if (showTextView != null) {
                                // At most 8 stickers. With 8 already placed, a toast refuses the
                                // new one and the bar stays open; below 8, it is added and the bar
                                // closes.
                                if (showTextView.getStickerCount() >= 8) {
                                    String string = asFragmentActivity().getResources().getString(R.string.beyond_max_stickers);
                                    Toast.makeText(asFragmentActivity(), string, Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                                showTextView.addBitmapSticker(loadedBitmap);
                                clearBottomBars();
                            }
                        }
                    }

                    @Override
                    public void onImageLoadFail() {
                        // A failed load shows a fixed message and leaves the bar open.
                        Toast.makeText(asFragmentActivity(), "Resource Load faile !", Toast.LENGTH_LONG)
                                .show();
                    }
                });


            }
        });
    }
}
