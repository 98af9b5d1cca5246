/*
 * Runs a single-picture editor: the picture sits in a SizeView, and the bottom bar opens either
 * one tool panel at a time (background, blur, color, border, scroll controls, filters, stickers,
 * square sizing) or an editing fragment (adjust, crop, filter, flare, gradient, light leak).
 * initData resolves the picture URI, and restoreEditState, run from onResume, loads it and saves a
 * copy under a BitmapStorage key that the tools reload from when the in-memory bitmap is gone.
 * Fragments get the picture through BitmapCache.sourceBitmap, and onActivityResult reads
 * BitmapCache.resultBitmap by request code, setting flags that the next restoreEditState acts on.
 * Most show methods call clearBottomBars first, which tears down and nulls every open panel.
 * shareResult renders the view plus its text layer into one bitmap and publishes it through
 * BitmapCache.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.melralin.libsticker.BestStickerBarView;
import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowActivityFather;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.activity.LidowSizeUtil;
import com.miribex.lidowlib.widget.BlurBarView;
import com.miribex.lidowlib.widget.FilterModeBar;
import com.miribex.lidowlib.widget.OverlayModeBar;
import com.miribex.lidowlib.widget.ScrollBarController;
import com.miribex.lidowlib.widget.ScrollBarResManager;
import com.miribex.lidowlib.widget.ScrollBarView;
import com.miribex.lidowlib.widget.TextModeBar;
import com.miribex.lidowlib.widget.label.ISInstaTextView;
import com.miribex.lidowlib.widget.label.ISShowTextStickerView;
import com.miribex.lidowlib.widget.square.SquareSubQuickBar;
import com.miribex.lisquare.activity.part.BottomBar;
import com.miribex.lisquare.resource.bg.SquareBgImageRes;
import com.miribex.lisquare.resource.bg.GradientResource;
import com.miribex.lisquare.resource.bg.SquareBgBarNewView;
import com.miribex.lisquare.resource.border.SquareUiFrameToolBarView;
import com.miribex.lisquare.view.SizeView;

import java.io.File;
import java.util.HashMap;

import org.cyvirix.instatextview.textview.InstaTextSetup;
import org.cyvirix.lib.bitmap.AsyncBitmapLoader;
import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.bitmap.OnBitmapLoadListener;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.color.listener.OnColorChangedListener;
import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.rating.RateHelper;
import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.adapter.ResAdapter;
import org.cyvirix.lib.resource.manager.ResManager;
import org.cyvirix.lib.resource.view.ResImageLayout;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.storage.BitmapStorage;
import org.cyvirix.lib.widget.colorgallery.ColorGalleryView;

public class SquareActivity extends LidowActivityFather
{
    /**
     * Tapping it opens the exit confirmation dialog; the listener is attached in initEditorViews.
     */
    @SuppressWarnings("unused")
    private View backView;
    @SuppressWarnings("unused")
    private View resetView;
    /**
     * Tapping it runs shareResult.
     */
    @SuppressWarnings("unused")
    private View shareView;
    /**
     * Its item ids are dispatched to the show methods in initEditorViews, and resetTextColors is
     * called on it whenever a tool closes or returns.
     */
    private BottomBar bottomBar;

    /**
     * Set in onDestroy and cleared by restoreEditState; shareResult does nothing while it is true.
     */
    protected boolean destroyed = false;
    /**
     * Starts true so the first restoreEditState loads imageUri; onActivityResult sets it again
     * when request 1 or 2 supplies a new URI.
     */
    private boolean needReload = true;
    /**
     * Set by onActivityResult when a fragment left a usable BitmapCache.resultBitmap;
     * restoreEditState then adopts that bitmap as the picture and clears the flag.
     */
    private boolean needRestore = false;
    /**
     * Set by results 65284, 65285 and 65286; restoreEditState clears it only while a valid picture
     * exists.
     */
    private boolean needRefresh = false;

    /**
     * Read from the "collagePic" intent extra; when true, onDestroy deletes the source file behind
     * imageUri.
     */
    private boolean fromCollage = false;
    /**
     * Re-entry guard for shareResult, also cleared by result code 65287.
     */
    protected boolean sharing = false;
    /**
     * Selects the branch in adjustPictureSize: true keeps a square capped at the screen width,
     * false sizes to the picture's aspect ratio.
     */
    protected boolean fitWidth = true;
    /**
     * Non-null only while the scroll panel exists, which is how showScrollBar tells an open panel
     * from a closed one.
     */
    private ScrollBarController scrollBar; // 滚动条


    private SquareUiFrameToolBarView borderBar; // 边框模式
    private SquareBgBarNewView bgBar; // 背景
    /**
     * Kept only as a marker that the color panel is open; the view itself leaves with
     * toolbarLayout.removeAllViews.
     */
    private ColorGalleryView colorGallery;

    private FilterModeBar filterBar; // 滤镜模式
    private OverlayModeBar overlayBar; // overlays模式

    private TextModeBar textBar; // 文字模式

    private FrameLayout bottomBarLayout; // 工具底部bar布局


    private Button originButton;
    private FrameLayout toolbarLayout;
    private FrameLayout mainLayout;
    /**
     * Owned by this activity: recycled when a new URI load or a 65285/65286 result replaces it,
     * and in onDestroy.
     */
    protected Bitmap pictureBitmap; // 上层图像bitmap
    /**
     * Non-null while a fragment is open; the back key cancels it, and onActivityResult clears it.
     */
    private LidowFragmentFather currentFragment; // 当前模式的fragment
    protected SizeView squareView;

    /**
     * Set by shareResult and also published as BitmapCache.resultBitmap; recycled on the next
     * onResume and in onDestroy.
     */
    protected Bitmap resultBitmap; // 最终结果bitmap
    private Uri imageUri;
    /**
     * Screen width in pixels, the upper bound on the side of the square view.
     */
    private int screenWidth2;

    // 方形调整
    boolean sizeToggle = true;
    /**
     * Screen height in pixels minus 150dp, or minus 175dp when LidowSizeUtil reports no support;
     * toggleSquareSize restores the square to this size.
     */
    private int defaultSize;
    /**
     * Last size handed to adjustPictureSize, overwritten by each panel with its own
     * screen-height-minus-panel value.
     */
    private int currentSize;
    /**
     * 2 is the value stored when blur mode is picked; showSubQuickBar re-enters blur mode while it
     * holds 2, otherwise it is the colorPos of the last chosen background.
     */
    private int squarePos = 2;
    private SquareSubQuickBar subQuickBar;

    /**
     * Height of the bottom bar layout, recorded just before the quick bar opens.
     */
    private int bottomBarHeight;

    private BlurBarView blurBar;
    /**
     * Bitmap the blur is built from; applyBlur falls back to pictureBitmap, and the blur-off paths
     * recycle it only when it is a different bitmap from the picture.
     */
    private Bitmap blurSourceBitmap; // 模糊原图
    private BestStickerBarView stickerBar;
    public ISInstaTextView instaTextView;
    /**
     * Holds the sticker bar and quick bar, which sit outside toolbarLayout and need their own
     * removeView calls.
     */
    FrameLayout subContainer;

    private String TAG = "SquareActivity";
    // guards against re-entrant scroll bar item clicks
    boolean operating = false;
    /**
     * Running product of the zoom factors applied from the scroll panel; the zoom items read it so
     * a step back first undoes the opposite step.
     */
    private float scale = 1.0F;
    /**
     * Set by showCropFragment so restoreEditState uses setCropedPictureImage for the returned
     * bitmap; cleared there or when a fragment returns a non-OK result.
     */
    boolean cropped = false;


    /**
     * Back button handler that asks for confirmation before leaving.
     */
    protected class BackClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            showExitDialog();
        }
    }

    /**
     * Puts the current pictureBitmap back into the view; background and text layers are not
     * touched here.
     */
    protected class ResetClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            squareView.setPictureImageBitmap(pictureBitmap);

        }
    }

    /**
     * Share button handler.
     */
    protected class ShareClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        { shareResult();

        }
    }


    /**
     * Edits the view's current LayoutParams object in place rather than assigning a new one. With
     * fitWidth the view is a square of min(size, screenWidth2): size 1800 on a 1080 px screen
     * gives 1080x1080. Otherwise height starts at size and one side is scaled to the picture's
     * ratio: a 4000x3000 picture with width 1080 gets height (int)(1080*0.75+0.5) = 810, while a
     * 3000x4000 picture with height 1600 gets width 1200.
     */
    protected void adjustPictureSize(int size)
    {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) squareView
                .getLayoutParams();
        if (fitWidth)
        {
            if (size > screenWidth2)
            {
                lp.width = screenWidth2;
                lp.height = screenWidth2;
            }
            else
            {
                lp.width = size;
                lp.height = size;
            }
        }
        else
        {
            lp.height = size;
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                float w = pictureBitmap.getWidth();
                float h = pictureBitmap.getHeight();
                // Landscape or square pictures keep the current width and derive the height;
                // portrait ones keep the requested height and derive the width.
                if (w >= h)
                {
                    int height = (int) (lp.width * (h / w) + 0.5f);
                    lp.height = height;
                }
                else
                {
                    int width = (int) (lp.height * (w / h) + 0.5f);
                    lp.width = width;
                }
            }
        }
    }


    /**
     * Builds the square's background from a blurred, downsampled copy of blurSourceBitmap. It
     * scales to 400x400 with BitmapUtil.scaleBitmap, retries at 200x200 if that fails, and blurs
     * with FastBlurFilter at radius (int)(55*radius). A radius of 0.1 gives 5, 0.5 gives 27, 1.0
     * gives 55. A radius of 0 skips the filter, so the background is the sharp downsampled copy.
     * If no bitmap survives, the previous background stays.
     */
    private  void applyBlur(float radius){

        squareView.setStretchable(false);
        // With no separate source, the blur is taken from the picture itself.
        if (blurSourceBitmap == null || blurSourceBitmap.isRecycled())
        {
            blurSourceBitmap = pictureBitmap;
        }
        Bitmap bgBlurBitmap = null;


        // Downsampling first keeps the blur cost bounded whatever the picture size.
        bgBlurBitmap = BitmapUtil.scaleBitmap(blurSourceBitmap, 400, 400);
        if (bgBlurBitmap == null || bgBlurBitmap.isRecycled())
        {
            if (blurSourceBitmap != null && !blurSourceBitmap.isRecycled())
            {

                HashMap<String, String> map = new HashMap<String, String>();
                String bitmapW = String.valueOf(blurSourceBitmap.getWidth());
                String bitmapH = String.valueOf(blurSourceBitmap.getHeight());
                map.put("Blur_Crop_bgBlurBitmap_IsNull", bitmapW + "_" + bitmapH);
            }

            // Second, smaller attempt; any exception here just leaves bgBlurBitmap null.
            try
            {
                bgBlurBitmap = BitmapUtil.scaleBitmap(blurSourceBitmap, 200, 200);
                if (bgBlurBitmap == null || bgBlurBitmap.isRecycled())
                {
                    if (blurSourceBitmap != null)
                    {

                        HashMap<String, String> map = new HashMap<String, String>();
                        String bitmapW = String.valueOf(blurSourceBitmap.getWidth());
                        String bitmapH = String.valueOf(blurSourceBitmap.getHeight());
                        map.put("Blur_Crop_bgBlurBitmap_IsNull", bitmapW + "_" + bitmapH);
                    }
                }
            }
            catch(Exception ex)
            {

            }

        }
        Log.i("blur","BlurStart");
        if(radius != 0)
        {

            if (bgBlurBitmap != null && !bgBlurBitmap.isRecycled())
            {
                try
                {
                    // Exceptions and errors, including out-of-memory, are caught so a failed blur
                    // leaves the unblurred copy in bgBlurBitmap.
                    bgBlurBitmap = FastBlurFilter.blur(bgBlurBitmap, (int) (55 * radius), true);
                }
                catch (Exception ex)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Blur_Crop_blurBitmap_Error", ex.toString());

                }
                catch (Throwable e)
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Blur_Crop_blurBitmap_Error", e.toString());
                }
            }
            else
            {
                if (blurSourceBitmap != null)
                {

                    HashMap<String, String> map = new HashMap<String, String>();
                    String bitmapW = String.valueOf(blurSourceBitmap.getWidth());
                    String bitmapH = String.valueOf(blurSourceBitmap.getHeight());
                    map.put("Blur_Crop_blurBitmap_IsNull", bitmapW + "_" + bitmapH);
                }

            }
        }
        Log.i("blur","BlurEnd");

        // Dithering smooths the banding that stretching a small blurred bitmap over the square
        // would show.
        if (bgBlurBitmap != null && !bgBlurBitmap.isRecycled())
        {

            Drawable bg = new BitmapDrawable(getResources(), bgBlurBitmap);
            ((BitmapDrawable) bg).setDither(true);
            squareView.setSquareBackground(bg);

        }
    }

    /**
     * Copies the file name, location type and fit type of the chosen resource into a new
     * SquareBgImageRes, loads its bitmap asynchronously and sets it as the square's background.
     * Only the ASSERT and CACHE location types and the TITLE and SCALE fit types are copied;
     * others keep whatever SquareBgImageRes defaults to.
     */
    private  void applyBackgroundRes( WBRes res,float blurPower){
        WBImageRes target = (WBImageRes) res;
        SquareBgImageRes bgRes = new SquareBgImageRes();
        WBImageRes imageRes = bgRes;
        bgRes.setContext(this);
        bgRes.setImageFileName(target.getImageFileName());
        if (target.getImageType() == WBRes.LocationType.ASSERT) {
            bgRes.setImageType(WBRes.LocationType.ASSERT);
        } else if (target.getImageType() == WBRes.LocationType.CACHE) {
            bgRes.setImageType(WBRes.LocationType.CACHE);
        }
        if (target.getFitType() == WBImageRes.FitType.TITLE) {
            bgRes.setFitType(WBImageRes.FitType.TITLE);
        } else if (target.getFitType() == WBImageRes.FitType.SCALE) {
            bgRes.setFitType((WBImageRes.FitType.SCALE));
        }
        bgRes.getImageBitmap(this, new WBImageRes.OnResImageLoadListener() {

            @Override
            public void onImageLoadFinish(Bitmap bitmap) {
                // A null or recycled result, like a load failure, leaves the current background in
                // place.
                if (bitmap == null || bitmap.isRecycled())
                    return;

                BitmapDrawable drawable = new BitmapDrawable(getResources(),
                        bitmap);
                // TITLE fit repeats the image in both directions instead of stretching it once.
                if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                }

                drawable.setDither(true);
                squareView.setSquareBackground(drawable);
            }

            @Override
            public void onImageLoadFail() {

            }
        });
    }

    /**
     * Replaces the picture from imageUri, capped at the maximum size LidowSizeUtil gives for
     * "high" quality. With no URI it only re-shows any existing picture. Otherwise it loads
     * asynchronously, and on success saves the bitmap under the storage key the tools reload from,
     * saves a thumbnail, shows it and builds the default blurred background. Each branch dismisses
     * the progress dialog that restoreEditState opened.
     */
    private void loadPictureFromUri()
    {
        String quality = "high";
        int maxSize = LidowSizeUtil.getMaxSizeForQuality(quality);


        if (imageUri == null)
        {
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                squareView.setPictureImageBitmap(pictureBitmap);

            }
            dismissProcessDialog();
        }
        else
        {
            // The view lets go of the old bitmap before it is recycled, so it never draws a
            // recycled bitmap.
            squareView.setPictureImageBitmap(null);
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                pictureBitmap.recycle();
            }
            pictureBitmap = null;
                    AsyncBitmapLoader.loadBitmap(this, imageUri, maxSize, new OnBitmapLoadListener() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap == null || bitmap.isRecycled()) {
                                dismissProcessDialog();
                                // A failed load leaves pictureBitmap null, so later tools show the
                                // same toast until a picture exists.
                                Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                pictureBitmap = bitmap;
                                // This stored copy is what the show methods fall back to once
                                // pictureBitmap is recycled or null.
                                BitmapStorage.save("lisquare_ori_img",
                                        pictureBitmap);
                                saveThumbnail();
                                squareView
                                        .setPictureImageBitmap(pictureBitmap);
                                // 0.1 becomes blur radius 5 in applyBlur.
                                applyBlur(0.1f);

                                dismissProcessDialog();

                            }
                        }

                    });

        }
    }

    /**
     * Finds the text view once and links it with the square view's sticker canvas in both
     * directions, so each side can reach the other. Must run after squareView is assigned.
     */
    private void initInstaTextView(){
        if(instaTextView == null)
        {
            instaTextView = (ISInstaTextView)findViewById(R.id.insta_text_view);
            InstaTextSetup.init(this);

            instaTextView.getShowTextView().setStickerCanvasView(this.squareView.getStickerCanvasView());

            this.squareView.getStickerCanvasView().setStickerCallBack(instaTextView.getShowTextView());
        }

    }

    /**
     * Closes whatever tool panel is open: it resets the picture to screen height minus 150dp,
     * drops the main layout's bottom margin, hides the toolbar, then disposes, detaches and nulls
     * each panel. The toggling show methods read their panel field before calling this, because
     * afterwards it is null. blurBar is detached but kept for reuse.
     */
    public void clearBottomBars() {
        // With a 2340 px tall screen at density 3, 150dp is 450 px, so currentSize becomes 1890,
        // which fitWidth caps at a 1080 px wide screen.
        adjustPictureSize(currentSize = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 150F));
        ((RelativeLayout.LayoutParams)mainLayout.getLayoutParams()).bottomMargin = 0;
        originButton.setVisibility(View.VISIBLE);
        View toolbarBg = findViewById(R.id.toolbarbg);
        toolbarBg.setVisibility(View.INVISIBLE);

        toolbarLayout.setVisibility(View.INVISIBLE);
        // removeAllViews detaches every panel hosted here, including the blur and background bars,
        // which get no separate removeView.
        toolbarLayout.removeAllViews();

        if (scrollBar != null)
        {
            scrollBar.hide();
            toolbarLayout.removeView((View) scrollBar);
            scrollBar = null;
        }
        // Nulling the marker is enough; removeAllViews already took the gallery view off screen.
        if (colorGallery != null)
        {
            colorGallery = null;
        }

        if (filterBar != null)
        {
            toolbarLayout.removeView(filterBar);
            filterBar.recycleBitmaps();
            filterBar = null;
        }

        if (overlayBar != null)
        {
            toolbarLayout.removeView(overlayBar);
            overlayBar.recycleBitmaps();
            overlayBar = null;
        }

        if (textBar != null)
        {
            toolbarLayout.removeView(textBar);
            textBar.dispose();
            textBar = null;
        }

        // The sticker and quick bars live in subContainer, so toolbarLayout.removeAllViews does
        // not reach them.
        if (stickerBar != null){
            subContainer.removeView(stickerBar);
            stickerBar.dispose();
            stickerBar = null;
        }
        if (subQuickBar != null){
            subContainer.removeView(subQuickBar);
            subQuickBar.release();
            subQuickBar = null;
        }
        if (bgBar != null)
        {
            bgBar.dispose();
            bgBar = null;

        }

        if (borderBar != null)
        {
            borderBar.recycle();
            borderBar = null;
        }

        if (bottomBar != null)
        {
            bottomBar.resetTextColors();
        }
    }

    /**
     * Performs the same panel teardown as clearBottomBars but leaves the picture size and the main
     * layout's bottom margin as they are.
     */
    public void clearToolbarViews()
    {
        View toolbarBg = findViewById(R.id.toolbarbg);
        toolbarBg.setVisibility(View.INVISIBLE);

        toolbarLayout.setVisibility(View.INVISIBLE);
        toolbarLayout.removeAllViews();

        originButton.setVisibility(View.VISIBLE);

        if (scrollBar != null)
        {
            scrollBar.hide();
            toolbarLayout.removeView((View) scrollBar);
            scrollBar = null;

        }
        if (colorGallery != null)
        {
            colorGallery = null;
        }

        if (filterBar != null)
        {
            toolbarLayout.removeView(filterBar);
            filterBar.recycleBitmaps();
            filterBar = null;
        }

        if (overlayBar != null)
        {
            toolbarLayout.removeView(overlayBar);
            overlayBar.recycleBitmaps();
            overlayBar = null;
        }

        if (textBar != null)
        {
            toolbarLayout.removeView(textBar);
            textBar.dispose();
            textBar = null;
        }

        if (stickerBar != null){
            subContainer.removeView(stickerBar);
            stickerBar.dispose();
            stickerBar = null;
        }
        if (subQuickBar != null){
            subContainer.removeView(subQuickBar);
            subQuickBar.release();
            subQuickBar = null;
        }

        if (bgBar != null)
        {
            bgBar.dispose();
            bgBar = null;
        }

        if (borderBar != null)
        {
            borderBar.recycle();
            borderBar = null;
        }

        if (bottomBar != null)
        {
            bottomBar.resetTextColors();
        }
    }

    /**
     * Runs from onResume in a fixed order: reload from imageUri if asked or if there is no
     * picture, then adopt a fragment's result, then settle the refresh flag. A throw during the
     * load dismisses the dialog instead of leaving it up.
     */
    public void restoreEditState()
    {
        destroyed = false;

        // A null picture also forces a load, which covers the first resume after initData.
        if (needReload || pictureBitmap == null)
        {
            showProcessDialog();
            try
            {
                loadPictureFromUri();
            }
            catch (Exception ex)
            {

                dismissProcessDialog();
            }
            // Cleared even when the load threw, so a failing URI is not retried on each resume.
            needReload = false;

        }

        if (needRestore)
        {
            // Drops the cache's hold on the bitmap that was handed to the fragment.
            BitmapCache.sourceBitmap = null;
            pictureBitmap = BitmapCache.resultBitmap;
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {


                // A crop result goes through the crop-specific setter once; other results keep the
                // view's current state through setPictureImageBitmapWithStatKeep.
                if (cropped)
                {
                    squareView.setCropedPictureImage(pictureBitmap);

                    cropped = false;
                }
                else
                {
                    squareView.setPictureImageBitmapWithStatKeep(pictureBitmap);
                }
            }
            needRestore = false;
        }

        // Only clears the flag, and only once a valid picture exists; without one it stays set for
        // the next resume.
        if (needRefresh)
        {
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {

                needRefresh = false;
            }
        }
    }

    /**
     * Opens the adjust fragment on top of the editor. Like the other fragment launchers it closes
     * any panel, reloads the picture from storage if the in-memory one is gone, and shows a toast
     * and stops if neither exists. The picture is then handed over in BitmapCache.sourceBitmap and
     * the fragment is given request code 65283, whose result onActivityResult turns into
     * needRestore.
     */
    protected void showAdjustFragment()
    {
        clearBottomBars();
        if (pictureBitmap == null || pictureBitmap.isRecycled())
        {
            pictureBitmap = BitmapStorage.load("lisquare_ori_img");
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                if (squareView != null)
                    squareView.setPictureImageBitmap(pictureBitmap);
            }
        }
        // Two separate checks: a bitmap loaded from storage may exist yet be recycled.
        if (pictureBitmap == null)
        {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
            return;
        }
        if (pictureBitmap.isRecycled())
        {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
            return;
        }
        BitmapCache.sourceBitmap = pictureBitmap;

        final LidowFragmentFather fragmentFather = new AdjustFragment();
        currentFragment = fragmentFather;
        fragmentFather.setRequest(null, 65283);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragmentFather);
        fragmentTransaction.commit();

        originButton.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the background panel: the field is read before clearBottomBars disposes and nulls
     * it, so a non-null copy means the panel was open and this call only closes it. Otherwise a
     * new bar is built whose item clicks load the chosen image as the square's background, tiled
     * for TITLE fit, with the same steps as applyBackgroundRes.
     */
    protected void showBgBar()
    {
        SquareBgBarNewView bgBar = this.bgBar;
        clearBottomBars();

        if (bgBar == null)
        {
            bgBar = new SquareBgBarNewView(this);

            this.bgBar = bgBar;
            bgBar.setOnNewBgItemClickListener(new SquareBgBarNewView.OnNewBgItemClickListener() {
                @Override
                public void onNewBgItemClick(WBRes res, int index) {
                    WBImageRes target = (WBImageRes) res;
                    SquareBgImageRes bgRes = new SquareBgImageRes();
                    WBImageRes imageRes = bgRes;
                    bgRes.setContext(SquareActivity.this);
                    bgRes.setImageFileName(target.getImageFileName());
                    // Only the ASSERT and CACHE location types are carried over to the new
                    // resource.
                    if (target.getImageType() == WBRes.LocationType.ASSERT) {
                        bgRes.setImageType(WBRes.LocationType.ASSERT);
                    } else if (target.getImageType() == WBRes.LocationType.CACHE) {
                        bgRes.setImageType(WBRes.LocationType.CACHE);
                    }
                    if (target.getFitType() == WBImageRes.FitType.TITLE) {
                        bgRes.setFitType(WBImageRes.FitType.TITLE);
                    } else if (target.getFitType() == WBImageRes.FitType.SCALE) {
                        bgRes.setFitType((WBImageRes.FitType.SCALE));
                    }
                    bgRes.getImageBitmap(SquareActivity.this, new WBImageRes.OnResImageLoadListener() {

                        @Override
                        public void onImageLoadFinish(Bitmap bitmap) {
                            if (bitmap == null || bitmap.isRecycled())
                                return;

                            BitmapDrawable drawable = new BitmapDrawable(getResources(),
                                    bitmap);
                            if (imageRes.getFitType() == WBImageRes.FitType.TITLE) {
                                drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            }

                            drawable.setDither(true);
                            squareView.setSquareBackground(drawable);
                        }

                        @Override
                        public void onImageLoadFail() {

                        }
                    });

                }
            });
            toolbarLayout.addView(bgBar);
            toolbarLayout.setVisibility(View.VISIBLE);
            View toolbarBg = findViewById(R.id.toolbarbg);
            toolbarBg.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Toggles the blur panel. Whether it was showing is read from toolbarLayout before
     * clearBottomBars empties it, so a second tap only closes it. The bar object survives
     * clearBottomBars and is reused. Opening always resets the background to blur radius 5 through
     * applyBlur(0.1f).
     */
    protected void showBlurBar() {
        boolean showing = toolbarLayout.indexOfChild(blurBar) != -1;
        clearBottomBars();

        if (showing) {
            return;
        }
        if (blurBar == null) {
            blurBar = new BlurBarView(this);
            blurBar.setListener(new BlurBarView.BlurListener() {
                @Override
                public void onBlurProgressChanged(int progress) {
                    // Maps progress to applyBlur's factor: progress 40 gives 0.4, a blur radius of
                    // 22.
                    float radius = progress / 100f;
                    applyBlur(radius);
                }

                @Override
                public void onBackgroundClick() {
                    // Turning blur off restores the last gallery color, white by default.
                    squareView.setSquareBackground(new ColorDrawable(bgColor));
                    // The source is recycled only when it is a separate bitmap, never the picture
                    // still on screen.
                    if (pictureBitmap != blurSourceBitmap && blurSourceBitmap != null
                            && !blurSourceBitmap.isRecycled()) {
                        blurSourceBitmap.recycle();
                        blurSourceBitmap = null;
                    }
                }
            });
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        toolbarLayout.addView(blurBar, lp);
        toolbarLayout.setVisibility(View.VISIBLE);
        View toolbarBg = findViewById(R.id.toolbarbg);
        toolbarBg.setVisibility(View.VISIBLE);
        applyBlur(0.1f);
    }

    /**
     * Toggles the border panel with the same read-before-clear test as showBgBar. Items are chosen
     * by resource name: "border_shadow" applies the border and adds shadow 15 once it finishes,
     * "border_feather" sets feather 15 with no dialog, "border_overlay" does nothing, and any
     * other name applies the border and sets shadow 0 right away. Opening shrinks the picture to
     * screen height minus 220dp and lifts the main layout by 70dp.
     */
    protected void showBorderBar()
    {


        SquareUiFrameToolBarView borderBar = this.borderBar;
        clearBottomBars();

        if (borderBar == null)
        {
            borderBar = new SquareUiFrameToolBarView(this, 0);

            this.borderBar = borderBar;

            borderBar.setOnSquareUiFrameToolBarViewListener(new SquareUiFrameToolBarView.OnFrameItemListener() {

                @Override
                public void onItemSelected(WBRes wbRes, int layoutID) {
                    // Resources without a name are ignored, since the branches below match on it.
                    if (wbRes == null)
                        return ;
                    if (wbRes.getName() == null)
                        return ;
                    if (wbRes.getName().compareTo("border_shadow") == 0) {
                        showProcessDialog();
                        squareView.setBorder(wbRes, new OnFilterFinishedListener() {
                            @Override
                            public void postFinished() {
                                // Shadow is applied only after the border finishes, and the dialog
                                // closes with it.
                                squareView.setShadow(15);
                                dismissProcessDialog();
                            }
                        });
                    } else if (wbRes.getName().compareTo("border_feather") == 0) {

                        squareView.setfeather(15);

                    }else if (wbRes.getName().compareTo("border_overlay") == 0) {

                    }
                    else {

                        showProcessDialog();
                            squareView.setBorder(wbRes, new OnFilterFinishedListener() {
                                @Override
                                public void postFinished() {
                                    dismissProcessDialog();
                                }
                            });
                        // This runs right after setBorder is called, not from its finish callback.
                        squareView.setShadow(0);


                    }
                }
            });
            toolbarLayout.addView(borderBar);
            toolbarLayout.setVisibility(View.VISIBLE);
            // adjust picture size;
            currentSize = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 220F);
            adjustPictureSize(currentSize);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(this, 70F);
            View toolbarBg = findViewById(R.id.toolbarbg);
            toolbarBg.setVisibility(View.VISIBLE);
            originButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Last color picked in the color gallery; the blur-off paths fall back to it.
     */
    int bgColor = Color.WHITE;

    /**
     * Toggles the color panel, using colorGallery as the open marker read before clearBottomBars
     * clears it. Each color change sets a plain ColorDrawable background and remembers the color
     * in bgColor. Opening shrinks the picture to screen height minus 100dp and lifts the main
     * layout by 80dp.
     */
    protected void showColorBar() {

        int index = colorGallery == null ? 0 : 1;
        clearBottomBars();

        if (index != 0) {
            return;
        }

        ColorGalleryView galleryView = new ColorGalleryView(this, null);
        galleryView.setListener(new OnColorChangedListener
                () {
            @Override
            public void onColorChanged(int color) {
                ColorDrawable bg = new ColorDrawable(color);

                squareView.setSquareBackground(bg);
                bgColor = color;
            }
        });

        int barItemWidth = 30;
        int barItemCount = 50;
        int iconCount = 4;
        boolean hasSelect = false;

        galleryView.setGalleryItemSize(barItemWidth, barItemCount, iconCount,
                hasSelect);

        this.colorGallery = galleryView;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;

        toolbarLayout.addView(galleryView, lp);

        toolbarLayout.setVisibility(View.VISIBLE);
        View toolbarBg = findViewById(R.id.toolbarbg);

        currentSize = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 100F);
        adjustPictureSize(currentSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
                .getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 80F);
        toolbarBg.setVisibility(View.VISIBLE);
        originButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the crop fragment with the same picture checks and hand-off as showAdjustFragment, but
     * it does not close the open panel first. It uses request code 65284, whose result sets both
     * needRestore and needRefresh. Setting cropped makes restoreEditState use
     * setCropedPictureImage for the returned bitmap.
     */
    protected void showCropFragment()
    {
        if (pictureBitmap == null || pictureBitmap.isRecycled())
        {
            pictureBitmap = BitmapStorage.load("lisquare_ori_img");
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                if (squareView != null)
                    squareView.setPictureImageBitmap(pictureBitmap);
            }
        }
        if (pictureBitmap == null)
        {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
            return;
        }
        if (pictureBitmap.isRecycled())
        {
            Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
            return;
        }
        BitmapCache.sourceBitmap = pictureBitmap;
        final LidowFragmentFather fragmentFather = new CropActivity();
        currentFragment = fragmentFather;
        fragmentFather.setRequest(null, 65284);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragmentFather);
        fragmentTransaction.commit();

        cropped = true;
    }

    /**
     * Toggles the scroll panel of rotate, flip, zoom and crop items, built from
     * ScrollBarResManager with 30x30 items. Item ids 65281 and 65282 rotate by -90 and +90
     * degrees, 65283 and 65284 call setSizeReversal with 180 and 0, 65285 and 65286 zoom in and
     * out, and 65280 opens the crop fragment. Opening shrinks the picture to screen height minus
     * 220dp and lifts the main layout by 70dp.
     */
    protected void showScrollBar()
    {
        ScrollBarController scrollBar = this.scrollBar;
        int index = scrollBar == null ? 0 : 1;
        clearBottomBars();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
                .getLayoutParams();
        if (index != 0)
        {
            return;
        }
        scrollBar = new ScrollBarView(this);

        this.scrollBar = scrollBar;
        ResManager imageResProvider = new ScrollBarResManager(this);
        imageResProvider.setItemSize(30, 30);
        scrollBar.setAdapter(new ResAdapter(this, imageResProvider));

        scrollBar.setItemClickListener(new ResImageLayout.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int itemId, String text)
            {
                // Every item needs a live picture; without one the click only shows a toast.
                if (pictureBitmap == null || pictureBitmap.isRecycled())
                {
                    Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (operating)
                {
                    return;
                }
                operating = true;

                switch (itemId)
                {
                    case 65281:
                        squareView.setSizeRotation(-90f);
                        break;
                    case 65282:
                        squareView.setSizeRotation(90f);
                        break;
                    case 65283:
                        squareView.setSizeReversal(180f);
                        break;
                    case 65284:
                        squareView.setSizeReversal(0f);
                        break;
                    // Zooming in from scale 1 or above multiplies by 1.1 (1.0 to 1.1 to 1.21);
                    // below 1 it first undoes earlier zoom-out steps by dividing by 0.9, but only
                    // while scale is under 0.95.
                    case 65285:
                        if (scale >= 1f)
                        {
                            squareView.zoom(1.1f);
                            scale *= 1.1f;
                        }
                        else
                        {
                            if (scale < 0.95f)
                            {
                                squareView.zoom(1f / 0.9f);
                                scale = scale * 1f / 0.9f;
                            }
                        }
                        break;
                    // Mirror of zoom-in: at or below 1 it multiplies by 0.9 (1.0 to 0.9); above 1
                    // it divides by 1.1 while scale exceeds 1.05, so from 1.21 two taps return to
                    // about 1.0.
                    case 65286:
                        if (scale <= 1f)
                        {
                            squareView.zoom(0.9f);
                            scale *= 0.9f;
                        }
                        else
                        {
                            if (scale > 1.05f)
                            {
                                squareView.zoom(1f / 1.1f);
                                scale = scale * 1f / 1.1f;
                            }
                        }
                        break;
                    default:
                        break;
                }

                if (itemId == 65280)
                {
                    showCropFragment();
                }
                operating = false;
            }
        });

        toolbarLayout.removeAllViews();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Panel height is the toolbar's height less 25dp: a 300 px toolbar at density 3 is 100dp,
        // giving 75dp, or 225 px.
        int h = DensityUtil.px2dip(this, toolbarLayout.getHeight()) - 25;
        lp.height = DensityUtil.dip2px(this, h);
        lp.gravity = Gravity.CENTER;
        toolbarLayout.addView((View) scrollBar, lp);

        toolbarLayout.setVisibility(View.VISIBLE);
        View toolbarBg = findViewById(R.id.toolbarbg);

        currentSize = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 220F);
        adjustPictureSize(currentSize);
        layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 70F);
        toolbarBg.setVisibility(View.VISIBLE);
        originButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles the filter panel, using the read-before-clear test on filterBar. Picking a filter
     * mode runs the usual picture checks, hands the picture over through BitmapCache.sourceBitmap
     * and opens the filter fragment with the mode in the "filterMode" extra and request code
     * 65283, so its result follows the needRestore path. Opening shrinks the picture to screen
     * height minus 225dp and lifts the main layout by 75dp.
     */
    protected void showFilterBar()
    {
        // Refreshes the square's background before the panel state changes.
        squareView.refreshSquareBackground();
        FilterModeBar filterBar = this.filterBar;
        int index = filterBar == null ? 0 : 1;
        clearBottomBars();

        if (index != 0)
        {
            if (bottomBar != null)
            {
                bottomBar.resetTextColors();
            }
            return;
        }
        filterBar = new FilterModeBar(this);
        this.filterBar = filterBar;

        filterBar.setOnFilterModeSelectedListener(new FilterModeBar.OnFilterModeSelectedListener()
        {
            @Override
            public void onFilterModeSelected(int type)
            {
                // The picture is checked when a mode is picked, not when the panel opens, since it
                // can be recycled in between.
                if (pictureBitmap == null || pictureBitmap.isRecycled())
                {
                    pictureBitmap = BitmapStorage.load("lisquare_ori_img");
                    if (pictureBitmap != null && !pictureBitmap.isRecycled())
                    {
                        if (squareView != null)
                            squareView.setPictureImageBitmap(pictureBitmap);

                    }

                }
                if (pictureBitmap == null)
                {
                    Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                if (pictureBitmap.isRecycled())
                {
                    Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                            .show();
                    return;
                }
                BitmapCache.sourceBitmap = pictureBitmap;

                currentFragment = new FilterActivity();
                Intent intent = new Intent();
                intent.putExtra("filterMode", type);
                currentFragment.setRequest(intent, 65283);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fragment_layout, currentFragment);
                fragmentTransaction.commit();
            }
        });

        toolbarLayout.addView(filterBar);
        toolbarLayout.setVisibility(View.VISIBLE);
        // adjust picture size;
        currentSize = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 225F);
        adjustPictureSize(currentSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
                .getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 75F);

        View toolbarBg = findViewById(R.id.toolbarbg);
        toolbarBg.setVisibility(View.VISIBLE);
        originButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the flare fragment. RateHelper may show its rate dialog instead, using the inherited
     * helper, and then nothing else happens on this tap. Otherwise it follows the
     * showAdjustFragment steps, passing an empty Intent rather than null with request code 65283.
     */
    protected void showFlareFragment()
    {
        if (RateHelper.checkAndShowRateDialog(this, helper))
        {
            return;
        }

        clearBottomBars();
        if (pictureBitmap == null || pictureBitmap.isRecycled())
        {
            pictureBitmap = BitmapStorage.load("lisquare_ori_img");
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                if (squareView != null)
                    squareView.setPictureImageBitmap(pictureBitmap);

            }

        }
        if (pictureBitmap == null)
        {
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (pictureBitmap.isRecycled())
        {
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        BitmapCache.sourceBitmap = pictureBitmap;
        final LidowFragmentFather fragmentFather = new FlareActivity();
        currentFragment = fragmentFather;
        fragmentFather.setRequest(new Intent(), 65283);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragmentFather);
        fragmentTransaction.commit();

        originButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the gradient fragment after the same rate-dialog check, picture checks and BitmapCache
     * hand-off as the other fragment launchers, with request code 65283.
     */
    protected void showGradientFragment()
    {
        if (RateHelper.checkAndShowRateDialog(this, helper))
        {
            return;
        }

        clearBottomBars();
        if (pictureBitmap == null || pictureBitmap.isRecycled())
        {
            pictureBitmap = BitmapStorage.load("lisquare_ori_img");
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                if (squareView != null)
                    squareView.setPictureImageBitmap(pictureBitmap);

            }

        }
        if (pictureBitmap == null)
        {
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (pictureBitmap.isRecycled())
        {
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        BitmapCache.sourceBitmap = pictureBitmap;
        final LidowFragmentFather fragmentFather = new GradientFilterActivity();
        currentFragment = fragmentFather;
        fragmentFather.setRequest(null, 65283);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, fragmentFather);
        fragmentTransaction.commit();

        originButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the light leak fragment in the same way as showGradientFragment, including the
     * rate-dialog check and request code 65283.
     */
    protected void showLightLeakFragment()
    {

        if (RateHelper.checkAndShowRateDialog(this, helper))
        {
            return;
        }

        clearBottomBars();
        if (pictureBitmap == null || pictureBitmap.isRecycled())
        {
            pictureBitmap = BitmapStorage.load("lisquare_ori_img");
            if (pictureBitmap != null && !pictureBitmap.isRecycled())
            {
                if (squareView != null)
                    squareView.setPictureImageBitmap(pictureBitmap);

            }

        }
        if (pictureBitmap == null)
        {
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (pictureBitmap.isRecycled())
        {
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        BitmapCache.sourceBitmap = pictureBitmap;
        final LidowFragmentFather fragmentFather = new LightLeakActivity();
        currentFragment = fragmentFather;
        fragmentFather.setRequest(null, 65283);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.add(R.id.fragment_layout, fragmentFather);
        fragmentTransaction.commit();

        originButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called once shareResult has stored the composed image in BitmapCache.resultBitmap; it does
     * nothing in this class, so an override decides what happens with it.
     */
    public void onShareReady()
    {

    }

    @Override
    public void dismissProcessDialog() {
        super.dismissProcessDialog();


    }

    @Override
    public void showProcessDialog() {
        super.showProcessDialog();

    }

    /**
     * The layout must be set before initEditorViews looks up its views.
     */
    @Override
    protected void initViews()
    {
        setContentView(R.layout.activity_square);
        initEditorViews();
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        fromCollage = intent.getBooleanExtra("collagePic", false);

        if (Intent.ACTION_SEND.equals(action)
                && type != null)
        {
            if (type.startsWith("image/"))
            {
                imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (imageUri == null)
                {
                    Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        }
        else
        {
            String uriString = intent.getStringExtra("uri");
            if (uriString == null || uriString.equals(""))
            {
                Toast.makeText(this, R.string.no_image, Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            imageUri = Uri.parse(uriString);
        }

        RateHelper.record(8);
    }

    /**
     * Removes the bottom margin from the fragment container.
     */
    @Override
    public void adjustLayout()
    {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.fragment_layout).getLayoutParams();
        lp.bottomMargin = 0;
    }

    /**
     * Renders the edited result into a new ARGB_8888 bitmap at picture resolution. If the view is
     * currently square, the canvas is a square on the longer picture side (4000x3000 gives
     * 4000x4000); otherwise it matches the picture. The view draws itself first, then the text and
     * sticker layer is scaled over the whole bitmap. The result goes into resultBitmap and
     * BitmapCache.resultBitmap before onShareReady runs.
     */
    public void shareResult()
    {
        if (destroyed || sharing)
            return;
        sharing = true;

        if (pictureBitmap == null || pictureBitmap.isRecycled())
        {
            // sharing is reset on this early exit so a later tap can try again.
            Toast.makeText(SquareActivity.this, R.string.no_image, Toast.LENGTH_LONG).show();
            sharing = false;
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) squareView.getLayoutParams();
        Bitmap emptyBitmap = null;
        if(lp.width == lp.height)
        {
            int size = 0;
            if(pictureBitmap.getWidth() > pictureBitmap.getHeight())
            {
                size = pictureBitmap.getWidth();
            }
            else
            {
                size = pictureBitmap.getHeight();
            }
            emptyBitmap = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_8888);
        }
        else
        {
            emptyBitmap = Bitmap.createBitmap(pictureBitmap.getWidth(), pictureBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
        }

        resultBitmap = emptyBitmap;
        Canvas c = new Canvas(emptyBitmap);
        squareView.drawTo(c);

        // A second canvas on the same bitmap, with antialiasing and bitmap filtering, for scaling
        // the overlay up to the picture's resolution.
        Canvas canvas = new Canvas(emptyBitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Bitmap instaBitmap = instaTextView.getResultBitmap();
        if (instaBitmap != null)
        {
            canvas.drawBitmap(instaBitmap, new Rect(0, 0, instaBitmap.getWidth(), instaBitmap.getHeight()),
                    new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight()),
                    null);
            // The overlay bitmap is recycled once drawn; it is not used after this.
            if (!instaBitmap.isRecycled())
            {
                instaBitmap.recycle();
            }
        }

        BitmapCache.resultBitmap = resultBitmap;
        sharing = false;

        onShareReady();
        Log.d("yssss","nmb");
    }

    /**
     * Treats imageUri's path as a file path and deletes the file only if it exists and is
     * writable, then removes its MediaStore row. Any exception is swallowed, including a null
     * imageUri.
     */
    public void deleteOriginalFile(){
        try{
            File file= new File(imageUri.getPath());
            if (file.exists() && file.canWrite()){
                file.delete();
                deleteMediaEntry(imageUri.getPath());
            }
        }
        catch (Exception e){
        }
    }

    /**
     * Deletes external image rows whose MediaStore DATA column equals the given path, passed as a
     * bound argument in a single-condition where clause; failures are only printed.
     */
    public void deleteMediaEntry(String urlpath){

        try {
            ContentResolver resolver = this.getContentResolver();
            StringBuffer where = new StringBuffer();
            where.append("(").append(MediaStore.MediaColumns.DATA).append(" = ?")
                    .append(")");

            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where.toString(),
                    new String[] { urlpath });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * OK detaches the picture from the view and finishes; Cancel only closes the dialog.
     */
    protected void showExitDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_message);
        builder.setTitle(R.string.dialog_prompt);
        builder.setPositiveButton(R.string.dialog_ok,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The view lets go of the bitmap before finish leads to onDestroy
                        // recycling pictureBitmap.
                        squareView.setPictureImageBitmap(null);
                        finish();
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.dialog_cancel,
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }


    /**
     * Only RESULT_OK results are acted on. Codes 1 and 2 set a new imageUri and request a reload;
     * 65283 and 65284 defer the result to restoreEditState through needRestore, with 65284 also
     * setting needRefresh; 65285 and 65286 swap the picture in at once; 65287 clears the sharing
     * guard. Results for 65283 to 65286 are ignored unless BitmapCache.resultBitmap is still a
     * live bitmap. Any other result resets the bottom bar and the crop flag, and currentFragment
     * is cleared either way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 1:
                {
                    // data is used without a null check for this code.
                    imageUri = data.getData();
                    needReload = true;
                    break;
                }
                case 2:
                {
                    // Code 2 reads a fixed capture file under external storage rather than the
                    // returned intent.
                    imageUri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory().getPath()
                            + "/.tmpb/" + "capture" + ".jpg"));
                    needReload = true;
                    break;
                }
                case 65283:
                {
                    Bitmap bitmap = BitmapCache.resultBitmap;
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        needRestore = true;
                        bottomBar.resetTextColors();
                    }
                    break;
                }
                case 65284:
                {
                    Bitmap bitmap = BitmapCache.resultBitmap;
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        needRestore = true;
                        needRefresh = true;
                        bottomBar.resetTextColors();
                    }
                    break;
                }
                case 65285:
                {
                    Bitmap bitmap = BitmapCache.resultBitmap;
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        // The old picture is detached from the view before it is recycled and
                        // replaced.
                        squareView.setPictureImageBitmap(null);
                        if (pictureBitmap != null && !pictureBitmap.isRecycled())
                        {
                            pictureBitmap.recycle();
                        }
                        pictureBitmap = BitmapCache.resultBitmap;
                        if (pictureBitmap != null && !pictureBitmap.isRecycled())
                        {
                            squareView.setPictureImageBitmap(pictureBitmap);
                            needRefresh = true;
                            bottomBar.resetTextColors();
                        }
                        else
                        {
                            bottomBar.resetTextColors();
                        }
                    }

                    break;
                }
                case 65286:
                {

                    Bitmap bitmap = BitmapCache.resultBitmap;
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        squareView.setPictureImageBitmap(null);

                        if (pictureBitmap != null && !pictureBitmap.isRecycled())
                        {
                            pictureBitmap.recycle();
                        }
                        pictureBitmap = BitmapCache.resultBitmap;
                        if (pictureBitmap != null && !pictureBitmap.isRecycled())
                        {
                            squareView.setPictureImageBitmap(pictureBitmap);
                            needRefresh = true;
                            bottomBar.resetTextColors();
                        }
                        else
                        {
                            bottomBar.resetTextColors();
                        }
                    }
                    break;
                }
                case 65287:
                {
                    sharing = false;
                    break;
                }


                default:
                    break;
            }
        }
        else
        {

            bottomBar.resetTextColors();
            // A cancelled crop must not make the next restore use the crop setter.
            cropped = false;

        }
        currentFragment = null;
    }

    /**
     * Tears down the panels, recycles the picture and the last share result, and deletes the
     * source file when it came from a collage. destroyed is set so a late shareResult call does
     * nothing.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        clearBottomBars();

        bottomBar.resetTextColors();
        destroyed = true;
        if (pictureBitmap != null && !pictureBitmap.isRecycled())
        {
            pictureBitmap.recycle();
            pictureBitmap = null;
        }

        currentFragment = null;

        if (fromCollage) {
            deleteOriginalFile();
        }
        if (resultBitmap != null)
        {
            if (!resultBitmap.isRecycled())
            {
                resultBitmap.recycle();
            }
            resultBitmap = null;
        }
    }

    /**
     * Back works in layers: an open fragment is cancelled first, else an open toolbar panel is
     * closed, else the exit dialog is shown. Repeated back events are ignored, and the method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            if (currentFragment != null)
            {
                currentFragment.cancel();
            }
            else
            {
                if (toolbarLayout.getVisibility() == View.VISIBLE)
                {
                    clearBottomBars();
                    bottomBar.resetTextColors();
                }
                else
                {
                    showExitDialog();
                }
            }
        }
        return false;
    }


    /**
     * Applies pending reloads and fragment results, then recycles the previous share result. Any
     * exception, including one from super.onResume, is printed rather than thrown.
     */
    @Override
    public void onResume()
    {
        try
        {
            super.onResume();
            restoreEditState();

            // By now restoreEditState has already read BitmapCache.resultBitmap; if it is this
            // same bitmap, later result checks see it as recycled and skip it.
            if (resultBitmap != null)
            {
                if (!resultBitmap.isRecycled())
                {
                    resultBitmap.recycle();
                }
                resultBitmap = null;
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();

        }
    }


    // SET Create Square Mode
    protected void toggleSquareSize() {
        // Flips the square view between two shapes. When sizeToggle is true it becomes a square of
        // min(defaultSize, screenWidth2). When false and the view is square, the height starts at
        // screen height minus 225dp and one side is scaled to the picture: width 1080 with a
        // 4000x3000 picture gives height 810; a non-square view keeps its size and only the flag
        // flips. The view is then reset with setOrignial and accepts touch again.
        if (bottomBar != null) {
            bottomBar.resetTextColors();
            clearBottomBars();
            Log.d(TAG, "bottom_bar != null--------");
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) squareView
                .getLayoutParams();
        if (sizeToggle) {

            if (defaultSize > screenWidth2) {

                lp.width = screenWidth2;
                lp.height = screenWidth2;
            } else {

                lp.width = defaultSize;
                lp.height = defaultSize;
            }
            sizeToggle = false;
        } else {


            if (lp.width == lp.height) {
                Log.d(TAG, "相等--------");
                // dip2px of (height in dp - 225): a 780dp screen at density 3 gives 555dp, or 1665
                // px.
                currentSize = DensityUtil.dip2px(this, DensityUtil.getScreenHeightDp(this) - 225);
                lp.height = currentSize;

                if (pictureBitmap != null && !pictureBitmap.isRecycled()) {
                    float w = pictureBitmap.getWidth();
                    float h = pictureBitmap.getHeight();
                    if (w > h) {
                        int height = (int) (lp.width * (h / w) + 0.5f);
                        lp.height = height;
                    } else {
                        int width = (int) (lp.height * (w / h) + 0.5f);
                        lp.width = width;
                    }
                }
            }

            sizeToggle = true;

        }
        Log.d(TAG, "bottom_bar = null--------");
        // Assigning the params here, unlike adjustPictureSize, requests a new layout pass.
        squareView.setLayoutParams(lp);
        squareView.setOrignial();

        squareView.setTouchEnabled(true);
    }

    /**
     * Toggles the quick bar in subContainer: a non-null bar before clearBottomBars means it was
     * open, and with a bottom bar present this call only closes it. Opening disables touch on the
     * square, resets it, shrinks the picture to screen height minus 290dp and lifts the main
     * layout by 140dp. The bar gets the picture's colors and the last squarePos, and re-enters
     * blur mode when that is 2. Its OK button closes everything through clearBottomBars.
     */
    protected void showSubQuickBar(){
        fitWidth = true;
        SquareSubQuickBar subQuickBar = this.subQuickBar;
        int index = subQuickBar == null ? 0 : 1;
        clearBottomBars();

        // With no bottom bar the early return is skipped, so the quick bar is rebuilt instead of
        // closed.
        if (index != 0)
        {
            if (bottomBar != null)
            {
                bottomBar.resetTextColors();
                return;
            }
        }
        squareView.setTouchEnabled(false);
        squareView.setOrignial();
        subQuickBar = new SquareSubQuickBar(SquareActivity.this);

        this.subQuickBar = subQuickBar;

        subContainer.addView(subQuickBar);
        // adjust picture size;
        currentSize = DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 290F);
        adjustPictureSize(currentSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout
                .getLayoutParams();
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 140F);
        this.subQuickBar.setVisibility(View.VISIBLE);
        originButton.setVisibility(View.INVISIBLE);


        this.subQuickBar.setSquarePos(squarePos);

        if (pictureBitmap != null && !pictureBitmap.isRecycled()){
            this.subQuickBar.applyBitmapColors(pictureBitmap);
        }
        // Switches to normal mode and then to blur mode, so blur is applied again on reopening.
        if  (squarePos == 2) {
            if (subQuickBar != null) {
                subQuickBar.setToNormalMode();
                subQuickBar.setToBlurMode();
            }
        }

        this.subQuickBar.setOnSquareSubQuickBarListener(new SquareSubQuickBar.OnSquareSubQuickBarListener(){

            @Override
            public void onBlurModeChanged(boolean val) {
                // Any blur choice records 2, so reopening the bar restores blur mode.
                SquareActivity.this.squarePos = 2;
                if (val){
                    applyBlur(0.1f);

                }
                else {
                    squareView.setSquareBackground(new ColorDrawable(bgColor));
                    if (pictureBitmap != blurSourceBitmap && blurSourceBitmap != null
                            && !blurSourceBitmap.isRecycled()) {
                        blurSourceBitmap.recycle();
                        blurSourceBitmap = null;
                    }
                }
                Log.d("Square","000000");
            }

            @Override
            public void onBlurProgress(int progress) {
                // Progress maps to applyBlur's factor, so 100 gives the maximum radius of 55.
                applyBlur(progress/100f);
                Log.d("Squara","22222222222");
            }

            @Override
            public void onBgResSelected(int index, WBRes res, int colorPos) {
                SquareActivity.this.squarePos = colorPos;

                // The resource type picks the background: image resources load through
                // applyBackgroundRes, color resources become a ColorDrawable, gradients become a
                // GradientDrawable.
                if(res instanceof WBImageRes)
                    applyBackgroundRes(res,0.1f);
                else if (res instanceof WBColorRes)
                {
                    Drawable bg = null;
                    int color = ((WBColorRes) res).getColorValue();
                    bg = new ColorDrawable(color);
                    squareView.setSquareBackground(bg);
                }
                else if (res instanceof GradientResource) {
                    GradientDrawable bg = ((GradientResource) res).getGradientDrawable();
                    // The gradient's bounds are fixed to the view's size at the time of selection.
                    bg.setBounds(0, 0, squareView.getWidth(), squareView.getHeight());

                    squareView.setSquareBackground(bg);
                }
                Log.d("square","1111111");
            }

            @Override
            public void onOkClicked() {
                Log.d("Squara","333333");
                SquareActivity.this.subQuickBar.setVisibility(View.INVISIBLE);
                SquareActivity.this.originButton.setVisibility(View.VISIBLE);
                // View.setBackground needs API 16, so older devices keep the button's current
                // background.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    SquareActivity.this.originButton.setBackground(getResources().getDrawable(R.drawable.button_ripple_2));
                }

                clearBottomBars();
            }
        });
    }

    /**
     * Passes every argument to the superclass unchanged.
     */
    @Override
    public void sendOrderedBroadcast(Intent intent,

                                     String receiverPermission, BroadcastReceiver resultReceiver,

                                     Handler scheduler, int initialCode, String initialData,

                                     Bundle initialExtras)

    {
            super.sendOrderedBroadcast(intent, receiverPermission, resultReceiver,

                    scheduler, initialCode, initialData, initialExtras);
    }

    /**
     * The inset getters return values held by the superclass.
     */
    public int getLeftInset() {
        return leftInset;
    }

    public int getRightInset() {
        return rightInset;
    }

    public int getTopInset() {
        return topInset;
    }

    public int getBottomInset() {
        return bottomInset;
    }

    /**
     * Saves a 120x120 scaled copy of the picture under its own storage key and then recycles the
     * scaled copy. It is called only after a successful load, when pictureBitmap is non-null.
     */
    public void saveThumbnail(){
        Bitmap bmp = pictureBitmap;
        bmp = BitmapUtil.scaleBitmap(bmp,120,120);
        BitmapStorage.save("bordrori",bmp);
        bmp.recycle();
        bmp = null;
    }

    /**
     * Looks up and wires the editor views, sizes the square view and maps bottom bar item ids to
     * the tool methods. The default side is the screen height in dp minus 150 (175 when
     * LidowSizeUtil reports no support) converted to pixels, capped at the screen width: 780dp at
     * density 3 gives 630dp, or 1890 px, which is capped to 1080 on a 1080 px wide screen.
     * initInstaTextView runs last because it reads squareView.
     */
    public void initEditorViews()
    {
        originButton = (Button) findViewById(R.id.btn_origin_2);

        backView = findViewById(R.id.vBack);
        backView.setOnClickListener(new BackClickListener());

        resetView = findViewById(R.id.vReset);
        resetView.setOnClickListener(new ResetClickListener());

        shareView = findViewById(R.id.vShare);
        shareView.setOnClickListener(new ShareClickListener());

        squareView = (SizeView) findViewById(R.id.squareview);


        // initialize square size

        defaultSize = DensityUtil.dip2px(this, DensityUtil.getScreenHeightDp(this) - 150);
        if(!LidowSizeUtil.isSupported()) {
            defaultSize = DensityUtil.dip2px(this, DensityUtil.getScreenHeightDp(this) - 175);
        }
        currentSize = defaultSize;
        screenWidth2 = DensityUtil.getScreenWidth(this);
        FrameLayout.LayoutParams lp = null;
        if (defaultSize > screenWidth2) {
            lp = (FrameLayout.LayoutParams) squareView
                    .getLayoutParams();
            lp.width = screenWidth2;
            lp.height = screenWidth2;
        } else {
            lp = (FrameLayout.LayoutParams) squareView
                    .getLayoutParams();
            lp.width = defaultSize;
            lp.height = defaultSize;
        }


        toolbarLayout = (FrameLayout) findViewById(R.id.toolbar);
        bottomBarLayout = (FrameLayout) findViewById(R.id.bottombar);
        mainLayout = (FrameLayout) findViewById(R.id.imgMainlayout);
        subContainer = (FrameLayout)findViewById(R.id.ly_sub_container);

        bottomBar = (BottomBar)findViewById(R.id.bottom_bar);
        bottomBar.setupAdapter();

        // Ids not listed here, such as 8, are ignored.
        bottomBar.itemClickListener = new ResImageLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itemId, String title) {
                switch (itemId){
                    case 1:{
                        // The bottom bar's height is captured before the quick bar changes the
                        // layout.
                        bottomBarHeight = bottomBarLayout.getHeight();
                        showSubQuickBar();
                    }
                        break;
                    case 2:
                        showColorBar();
                        break;
                    case 3:
                        showBlurBar();
                        break;
                    case 4:
                        showScrollBar();
                        break;
                    case 5:
                        showFilterBar();
                        break;
                    case 6:
                        showAdjustFragment();
                        break;
                    case 7:
                        showCropFragment();
                        break;
                    case 9:
                        showLightLeakFragment();
                        break;
                    case 16:
                        showGradientFragment();
                        break;
                    case 17:
                        showFlareFragment();
                        break;
                    case 18:
                        showBgBar();
                        break;
                    case 19:
                        showBorderBar();
                        break;
                    case 258:
                        toggleSquareSize();
                        break;
                    case 259:
                        showStickerBar();
                        break;
                    default:
                        break;
                }

            }
        };
        initInstaTextView();

    }

    /**
     * Opens a fresh sticker bar in subContainer. clearBottomBars runs first and nulls stickerBar,
     * so a new bar is built on every call. A chosen sticker is loaded as a bitmap and added to the
     * text view's sticker layer unless 8 stickers already exist, and adding one closes the bar.
     */
    protected void showStickerBar(){
        clearBottomBars();
        BestStickerBarView stickerBar = this.stickerBar;
        if (stickerBar == null){
            stickerBar = new BestStickerBarView(this);

            this.stickerBar = stickerBar;

            stickerBar.setOnStickerChooseListener(new BestStickerBarView.OnStickerChooseListener() {
                @Override
                public void onStickerBarClose() {
                    SquareActivity.this.clearBottomBars();
                }

                @Override
                public void onStickerChoose(WBRes res) {


                    WBImageRes target = (WBImageRes) res;
                    target.getImageBitmap(SquareActivity.this, new WBImageRes.OnResImageLoadListener() {
                        @Override
                        public void onImageLoadFinish(Bitmap bitmap) {
                            if (instaTextView != null) {
                                ISShowTextStickerView showTextStickerView = (ISShowTextStickerView) instaTextView.getShowTextView();
                                if (showTextStickerView != null){
                                    // Eight is the cap; the ninth sticker only shows a toast and
                                    // the bar stays open.
                                    if (showTextStickerView.getStickerCount() >= 8){
                                        String hint = SquareActivity.this.getResources().getString(R.string.max_sticker_toast);
                                        Toast.makeText(SquareActivity.this, hint, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    showTextStickerView.addBitmapSticker(bitmap);
                                    SquareActivity.this.clearBottomBars();
                                }
                            }
                        }

                        @Override
                        public void onImageLoadFail() {
                            Toast.makeText(SquareActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
            subContainer.addView(stickerBar);
        }
        originButton.setVisibility(View.INVISIBLE);
    }

}
