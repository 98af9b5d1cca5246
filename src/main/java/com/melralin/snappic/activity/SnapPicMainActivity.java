/*
 * Hosts a photo editor. On create it binds views and reads an image Uri from the launching intent,
 * either its data or its "uri" extra. It loads that image onto a SnapPicView with a blurred
 * background and wires buttons for a filter panel, a sticker panel, a tag panel and a canvas
 * resize toggle. Each show method first remembers whether its own panel was open, then calls
 * closeToolBars, and returns early if it was, so a second press closes the panel. toolBarShowing
 * tells the back key to close an open panel before offering the exit dialog. Saving asks the
 * canvas to render a bitmap, which returns through onGetResultBitmap and goes on to the share
 * screen.
 */
package com.melralin.snappic.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.lidowlib.widget.label.ISInstaTextView;
import com.miribex.lidowlib.widget.label.ISShowTextStickerView;
import com.miribex.lisquare.R;
import com.miribex.lisquare.ad.stub.ThrowingStub;
import com.miribex.lidowlib.activity.LidowSizeUtil;
import com.miribex.lisquare.activity.ShareActivity;
import com.miribex.lisquare.ads.banner.BannerAd;
import com.miribex.lisquare.rate.ViewSave;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.miribex.libsquare.uiview.SquareUiFilterToolBarView;
import com.miribex.lisquare.resource.border.SquareUiFrameToolBarView;
import com.miribex.libsquare.view.SquareView;
import com.melralin.libsticker.BestStickerBarView;
import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.snap.BestKeyboardLayout;
import com.melralin.snappic.snap.BestTagBarView;

import org.cyvirix.instafilter.resource.FilterResource;
import org.cyvirix.instatextview.textview.InstaTextSetup;
import org.cyvirix.lib.bitmap.AsyncBitmapLoader;
import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.bitmap.OnBitmapLoadListener;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.filter.listener.OnFilterFinishedListener;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.pref.PreferenceHelper;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;

public class SnapPicMainActivity extends FragmentActivityTemplate implements SquareView.OnGetResultBitmapListener, BestDragSnapView.OnSnapListener {
    private SnapPicView snapView;
    private View backButton;
    private View saveButton;
    private Uri inputUri;
    private Bitmap sourceBitmap;
    /**
     * Last blur level applied to the background. applyBlurBackground passes it as the start value
     * of the next change; 0 means no blur has been set yet.
     */
    private float blurStrength;
    /**
     * Selected filter position, handed to each new filter toolbar so it opens on the current
     * choice; reset to 0 after every image load.
     */
    private int filterIndex;
    BestKeyboardLayout keyboardLayout;
    BestDragSnapView tagDragView;
    EditText tagInputText;
    InputMethodManager inputMethodManager;
    ImageView promptImageView;
    BestTagBarView tagBarView;
    FrameLayout promptContainer;
    FrameLayout tagContainer;
    private RelativeLayout editorContainer;
    private SquareUiFilterToolBarView filterToolBar;
    private SquareUiFrameToolBarView frameToolBar;
    private ISInstaTextView instaTextView;
    private FrameLayout stickerContainer;
    private BestStickerBarView stickerBarView;
    /**
     * True while any panel is open; set by each show method and cleared only in closeToolBars, and
     * read by onKeyDown.
     */
    private boolean toolBarShowing;
    private Dialog exitDialog;
    private FrameLayout snapFrame;
    private ViewSave viewSave;
    /**
     * Set to 1 once an image has loaded and the canvas has been sized.
     */
    private int loadState;
    int animDuration;
    /**
     * Canvas width in pixels after the last resize; used as the lower bound for both load and
     * export sizes.
     */
    private int canvasSize;
    /**
     * Last rendered result; the previous one is recycled before a new one is stored.
     */
    private Bitmap shareBitmap;
    /**
     * Chooses what the next updateCanvasSize call applies: true fits the image's aspect ratio,
     * false makes a square. It starts true, so the first call after a load fits the image.
     */
    boolean useFixedSize;
    /**
     * Width divided by height of the loaded bitmap; 1 until an image loads.
     */
    float aspectRatio;

    public SnapPicMainActivity() {
        this.toolBarShowing = false;
        this.animDuration = 300;
        this.useFixedSize = true;
        this.aspectRatio = 1.0f;
        this.promptBitmap = null;
    }

    ThrowingStub adStub;
    /**
     * Guide image decoded from assets for the prompt; recycled and cleared when the prompt is
     * tapped.
     */
    Bitmap promptBitmap;

    /**
     * Shows the guide image at most once per install. The preference flag is written as soon as
     * the prompt appears, so every later call returns at the check. Tapping the image removes it
     * and frees its bitmap.
     */
    private void showSnapPrompt() {
        if (isPopupShown()) {
            return;
        }

        this.promptImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptContainer.removeView(promptImageView);
                if (promptImageView != null) {
                    promptImageView.setImageBitmap(null);
                    promptImageView.setVisibility(View.INVISIBLE);
                }

                if (promptBitmap != null && !promptBitmap.isRecycled()) {
                    promptBitmap.recycle();
                }
                promptBitmap = null;
            }
        });
        this.promptImageView.setVisibility(View.VISIBLE);
        this.promptBitmap = BitmapUtil.loadAssetBitmap(getResources(), "snap_prompt.png");
        this.promptImageView.setImageBitmap(this.promptBitmap);
        markPopupShown();
    }

    /**
     * Turns off overlap, feather and shadow together and applies all three in one call, so a
     * freshly loaded image starts with no extra effects.
     */
    private void resetEffects() {
        this.snapView.setOverlapping(false);
        this.snapView.setFeatherBitmap(false);
        this.snapView.setShadow(false);
        this.snapView.applyEffects();
    }

    /**
     * Tears down every panel, whichever is open: it empties the containers, disposes each bar and
     * nulls its field. It then restores the 50dp bottom margin and shows the save and back buttons
     * that the tag bar hides. Every show method calls this first, and every close path ends here.
     */
    private void closeToolBars() {
        this.editorContainer.removeAllViews();
        this.stickerContainer.removeAllViews();

        if (this.stickerBarView != null) {
            this.stickerBarView.dispose();
            this.stickerBarView = null;
        }
        if (this.filterToolBar != null) {
            this.filterToolBar.dispose();
            this.filterToolBar = null;
        }
        if (this.frameToolBar != null) {
            this.frameToolBar.recycle();
            this.frameToolBar = null;
        }
        if (this.tagBarView != null) {
            this.tagContainer.removeView(this.tagBarView);
            this.tagBarView.dispose();
            this.tagBarView = null;
        }
        this.toolBarShowing = false;
        setBottomMargin(0);
        // The container is cleared again after the tag bar's own removal so no leftover child
        // stays in the hidden container.
        this.tagContainer.removeAllViews();
        this.tagContainer.setVisibility(View.INVISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);
        this.backButton.setVisibility(View.VISIBLE);
    }

    // Toggles the canvas between the image's aspect ratio and a square.
    private void updateCanvasSize() {
        // The height budget is the screen height minus 100dp, converted to pixels; the width
        // budget is the full screen width.
        int sizeSpace = 100;
        int maxHeight = DensityUtil.dip2px(this, DensityUtil.getScreenHeightDp(this) - sizeSpace);
        int maxWidth = DensityUtil.getScreenWidth(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.snapView.getLayoutParams();
        if (this.useFixedSize) {
            // The image is compared with the budget's ratio. With a 1080x1500 budget (ratio 0.72),
            // a 4:3 image (1.33) takes the else branch and becomes 1080x810. A 1:2 image (0.5)
            // takes this branch and becomes 750x1500. In square mode the same budget gives
            // 1080x1080.
            if (this.aspectRatio < (float) maxWidth / maxHeight) {
                layoutParams.width = (int) (maxHeight * this.aspectRatio);
            } else {
                layoutParams.width = maxWidth;
                maxHeight = (int) (maxWidth / this.aspectRatio);
            }
            layoutParams.height = maxHeight;
            // Both modes record the resulting width as canvasSize, and each flips the flag so the
            // resize button alternates between them.
            this.canvasSize = layoutParams.width;
            this.useFixedSize = false;
        } else {
            if (maxHeight > maxWidth) {
                layoutParams.width = maxWidth;
                layoutParams.height = maxWidth;
                this.canvasSize = maxWidth;
            } else {
                layoutParams.width = maxHeight;
                layoutParams.height = maxHeight;
                this.canvasSize = maxHeight;
            }
            this.useFixedSize = true;
        }
        this.snapView.setLayoutParams(layoutParams);
    }

    /**
     * The view receives the old strength as the start and the new one as the target, so this field
     * must be overwritten only after the call.
     */
    private void applyBlurBackground(float blurStrength, boolean animated) {
        this.snapView.setBlurBackground(this.blurStrength, blurStrength, animated);
        this.blurStrength = blurStrength;
    }

    private void loadBannerAd() {
        BannerAd bAd = new BannerAd("editor_banner", this, (ViewGroup) findViewById(R.id.ad_banner));
        bAd.load();
    }

    private void loadSourceImage(Uri uri) {
        // The decode size is the larger of the "high" quality size and the current canvas width,
        // so the image is never loaded smaller than the canvas it fills.
        final int maxSize = Math.max(LidowSizeUtil.getMaxSizeForQuality("high"), this.canvasSize);

        AsyncBitmapLoader.loadBitmap(this, uri, maxSize, new OnBitmapLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap sourceBitmap) {
                Bitmap scaledBitmap = null;
                if (sourceBitmap != null) {
                    scaledBitmap = BitmapUtil.scaleBitmap(sourceBitmap, maxSize);
                    // The original is recycled only when scaling produced a different bitmap; if
                    // scaleBitmap returned the same object, it is the one now in use.
                    if (scaledBitmap != sourceBitmap && scaledBitmap != null && !scaledBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }

                    SnapPicMainActivity.this.sourceBitmap = scaledBitmap;
                    SnapPicMainActivity.this.snapView.setSourceBitmap(SnapPicMainActivity.this.sourceBitmap);

                    // A first load has blurStrength 0 and gets 0.5; later loads keep the strength
                    // already chosen.
                    float blurVal = 0.5f;
                    if (blurStrength == 0.0f) {
                        blurVal = 0.5f;
                    } else {
                        blurVal = blurStrength;
                    }
                    applyBlurBackground(blurVal, false);

                    // The ratio must be set before updateCanvasSize, which reads it in fit mode.
                    aspectRatio = (float) SnapPicMainActivity.this.sourceBitmap.getWidth() / SnapPicMainActivity.this.sourceBitmap.getHeight();

                    updateCanvasSize();
                    resetEffects();
                    filterIndex = 0;
                    loadState = 1;

                }
                // The progress dialog shown by startLoading is dismissed even when loading
                // returned null; in that case no state changes.
                SnapPicMainActivity.this.dismissProcessDialog();
            }
        });

    }

    /**
     * The resize button calls updateCanvasSize on every press, toggling between fit and square.
     */
    private void bindButtons() {
        findViewById(R.id.snap_tag_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTagBar(false);
            }
        });
        findViewById(R.id.snap_sticker_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStickerBar();
            }
        });
        findViewById(R.id.snap_resize_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateCanvasSize();
            }
        });
        findViewById(R.id.btn_show_filter_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterBar();
            }
        });
    }

    private void startLoading(Uri uri) {
        showProcessDialog();
        loadSourceImage(uri);
    }

    /**
     * Binds the tag-editing views. Keyboard height changes are forwarded to the tag bar only while
     * one exists. Both the IME done action and the back key dispose the bar, call hideKeyboard
     * (which commits the typed text to the tag) and then close every panel.
     */
    private void bindTagViews() {
        promptContainer = (FrameLayout) findViewById(R.id.fl_recycle_prompt_container);
        keyboardLayout = (BestKeyboardLayout) findViewById(R.id.keyboard_layout);
        keyboardLayout.setOnSizeChangedListener(new BestKeyboardLayout.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(boolean show, int width, int height, int oldHeight) {
                BestTagBarView barView = SnapPicMainActivity.this.tagBarView;
                if (barView != null) {
                    barView.onKeyboardSizeChanged(width, height, oldHeight);
                }
            }
        });
        tagDragView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
        tagDragView.setOnSnapListener(this);

        tagInputText = (EditText) findViewById(R.id.edit_tag_text);
        tagInputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    BestTagBarView barView = SnapPicMainActivity.this.tagBarView;
                    if (barView != null) {
                        barView.dispose();
                    }
                    SnapPicMainActivity.this.hideKeyboard();
                    SnapPicMainActivity.this.closeToolBars();
                }
                // Every editor action is consumed, not only done.
                return true;
            }
        });
        tagInputText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (tagBarView != null) {
                        tagBarView.dispose();
                    }
                    hideKeyboard();
                    closeToolBars();
                    return true;
                } else {
                    return false;
                }
            }
        });
        inputMethodManager = (InputMethodManager) tagInputText.getContext().getSystemService(INPUT_METHOD_SERVICE);

        promptImageView = (ImageView) findViewById(R.id.img_guide);
        tagContainer = (FrameLayout) findViewById(R.id.fl_edit_tag_container);
    }

    /**
     * Binds the back and save buttons and the canvas. Save shows the progress dialog, which
     * onGetResultBitmap later dismisses, then asks the canvas to render.
     */
    private void bindMainViews() {
        editorContainer = (RelativeLayout) findViewById(R.id.editor_container);
        stickerContainer = (FrameLayout) findViewById(R.id.sticker_container);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showExitDialog();
            }
        });
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AnalyticsHelper.logRawEvent(SnapPicMainActivity.this, "Save_new");
                // The export size follows the same rule as the load size: at least the "high"
                // quality size and never below the canvas width.
                int saveSize = Math.max(
                        LidowSizeUtil.getMaxSizeForQuality("high"), SnapPicMainActivity.this.canvasSize);
                SnapPicMainActivity.this.showProcessDialog();
                SnapPicMainActivity.this.snapView.exportBitmap(saveSize);
            }
        });
        snapView = (SnapPicView) findViewById(R.id.snap_view);
        snapFrame = (FrameLayout) findViewById(R.id.fl_recycle_prompt_container);
        viewSave = new ViewSave(this, snapFrame);
    }

    /**
     * Filter panel toggle: if the panel was open, closing it is the whole action.
     */
    private void showFilterBar() {
        SquareUiFilterToolBarView filterToolBar = this.filterToolBar;
        closeToolBars();
        if (filterToolBar != null) {
            setBottomMargin(0);
            return;
        }
        this.toolBarShowing = true;
        this.filterToolBar = new SquareUiFilterToolBarView(this, this.filterIndex);
        this.filterToolBar.setOnSquareUiFilterToolBarViewListener(new SquareUiFilterToolBarView.OnSquareUiFilterToolBarViewListener() {
            public void onFilterChanged(FilterResource filter, int index) {
                SnapPicMainActivity.this.filterIndex = index;
                // The process dialog is dismissed only when the filter finishes.
                SnapPicMainActivity.this.snapView.setFilter(filter, new OnFilterFinishedListener() {
                    public void postFinished() {
                        SnapPicMainActivity.this.dismissProcessDialog();
                    }
                });
                // After a filter change, the blur is reapplied, animated and at the same strength,
                // only when a nonzero blur background is active.
                if (SnapPicMainActivity.this.blurStrength != 0.0f && SnapPicMainActivity.this.snapView.getIsBlurBackground()) {
                    SnapPicMainActivity.this.applyBlurBackground(SnapPicMainActivity.this.blurStrength, true);
                }
            }


        });
        // The bar slides up from 100dp below its place over animDuration (300 ms). The bottom
        // margin becomes 150dp (the 50dp base plus 100) so the canvas clears the bar.
        int toolbarSize = DensityUtil.dip2px(this, 100.0f);

        Animation animation = new TranslateAnimation(0.0f, 0.0f, toolbarSize, 0.0f);

        animation.setDuration(this.animDuration);

        this.editorContainer.addView(this.filterToolBar);
        setBottomMargin(100);
        this.filterToolBar.startAnimation(animation);
    }


    private void openShareActivity() {
        Intent intent = new Intent(this, ShareActivity.class);
        this.startActivity(intent);
    }

    /**
     * Writes "1" under the flag key; isPopupShown treats only that exact value as shown.
     */
    public void markPopupShown() {
        PreferenceHelper.put(this, "bestsquare_popup_snap_flag", "snap_popup_flag", "1");
    }

    @Override
    public void onSnapBlankClick() {

    }

    @Override
    public void onSnapTextClick(TextView textView) {
        if (tagDragView.isActiveText(textView)) {
            tagInputText.setText("");
            tagInputText.setText(textView.getText());
            tagInputText.setSelection(tagInputText.length());
        }

        if (tagDragView.shouldEdit(textView)) {
            tagInputText.setVisibility(View.VISIBLE);
            showTagBarForEdit();
            showKeyboard(false);
        }

    }

    /**
     * hideKeyboard turns focusability off, so it is restored here before requesting focus;
     * otherwise the field cannot take focus and the soft keyboard has nothing to attach to.
     */
    public void showKeyboard(boolean clearText) {
        if (clearText) {
            tagInputText.setText("");
        }
        tagInputText.setFocusable(true);
        tagInputText.setFocusableInTouchMode(true);
        tagInputText.requestFocus();

        inputMethodManager.showSoftInput(tagInputText, 0);

    }

    /**
     * tagMode false starts a fresh tag with empty input. True keeps the text already in the field.
     */
    public void showTagBar(boolean tagMode) {

        // Pressing the tag button while the tag bar is open only closes it. Edit mode (tagMode
        // true) always rebuilds the bar.
        BestTagBarView tagBar = tagBarView;
        closeToolBars();
        if (tagBar != null && !tagMode) {
            return;
        }
        tagBarView = new BestTagBarView(this, tagInputText, inputMethodManager);
        toolBarShowing = true;

        // Save and back are hidden while tagging; closeToolBars shows them again.
        saveButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        if (!tagMode) {
            clearTagText();
        }
        tagBarView.setOnTagNewListener(new BestTagBarView.OnTagNewListener() {

            @Override
            public void onNewTag() {
                showTagEditor(false);
            }

            @Override
            public void onTagDone() {
                tagBarView.dispose();
                hideKeyboard();
                showSnapPrompt();
                closeToolBars();
            }
        });
        tagContainer.addView(tagBarView);
        tagContainer.setVisibility(View.VISIBLE);
        tagBarView.showBar();
    }


    /**
     * The canvas bottom margin is 50dp plus the given dp value: 0 gives 50dp and 100 gives 150dp.
     */
    protected void setBottomMargin(int toolbarSize) {
        final View canvasContainer = findViewById(R.id.canvas_container);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) canvasContainer.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = DensityUtil.dip2px(this, 50 + toolbarSize);
        }
        canvasContainer.setLayoutParams(layoutParams);
    }

    public void showTagEditor(boolean clear) {
        // The tag background is black at 0x88 alpha.
        tagDragView.setTagTextColor(Color.WHITE);
        tagDragView.setTagBackgroundColor(Color.parseColor("#88000000"));
        tagInputText.setVisibility(View.VISIBLE);
        showKeyboard(clear);
    }


    public void clearTagText() {
        tagInputText.setText("");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snappic);

        bindMainViews();
        bindTagViews();
        bindButtons();

        Intent intent = getIntent();
        // The intent data is tried first, then a parcelable extra named "uri".
        inputUri = intent.getData();
        if (inputUri == null) {
            inputUri = (Uri) intent.getParcelableExtra("uri");
        }
        if (inputUri == null) {
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }

        startLoading(inputUri);
        instaTextView = (ISInstaTextView) this.findViewById(R.id.class_instatextview);
        InstaTextSetup.init(this);

        // The text view and the sticker canvas are linked both ways so each can notify the other.
        instaTextView.getShowTextView().setStickerCanvasView(snapView.getStickerCanvasView());
        snapView.getStickerCanvasView().setStickerCallBack(instaTextView.getShowTextView());

        snapView.setOnGetResultBitmapListener(this);
        UmengEventLogger.logEvent(this, "pFucSnap");
        UmengEventLogger.logPageEvent("snap", "show");

        loadBannerAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        snapView.release();

        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = null;
        if (exitDialog != null) {
            exitDialog.dismiss();
        }

        if (adStub != null) {
            adStub.fail();
            throw null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (instaTextView != null && instaTextView.isEditing()) {
                return false;
            }
            if (this.toolBarShowing) {
                closeToolBars();
                return true;
            }
            showExitDialog();
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void hideKeyboard() {

        if (!tagInputText.getText().toString().equals("")) {
            tagDragView.setTagText(tagInputText.getText());
        }

        tagInputText.setFocusable(false);
        tagInputText.setFocusableInTouchMode(false);
        tagInputText.setVisibility(View.INVISIBLE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(tagInputText.getApplicationWindowToken(), 0);
        }
    }

    public boolean isPopupShown() {
        // A missing preference counts as not shown.
        String flag = PreferenceHelper.get(this, "bestsquare_popup_snap_flag", "snap_popup_flag");
        if (flag == null) {
            return false;
        }
        return flag.equals("1");
    }

    public void showExitDialog() {
        // The confirm button finishes the activity and cancel only closes the dialog. The dialog
        // is kept in exitDialog so onDestroy can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.save_point);
        builder.setPositiveButton(R.string.back, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                UmengEventLogger.logPageEvent("snap", "back");
                dialog.dismiss();
                SnapPicMainActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        this.exitDialog = builder.create();
        this.exitDialog.show();
    }

    public void showTagBarForEdit() {
        showTagBar(true);
    }

    @Override
    public void onGetResultBitmap(Bitmap bitmap) {

        UmengEventLogger.logPageEvent("snap", "share");
        this.dismissProcessDialog();
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
        shareBitmap = bitmap;
        BitmapCache.bitmap = bitmap;
        if (viewSave != null) {
            viewSave.show(new ViewSave.SaveProgressListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onProgress(int percent) {
                    if (percent > 100) {
                        SnapPicMainActivity.this.openShareActivity();
                    }
                }
            });
        } else {
            openShareActivity();
        }
    }

    public void showStickerBar() {

        BestStickerBarView barView = stickerBarView;
        closeToolBars();
        if (barView != null) {
            setBottomMargin(0);
            return;
        }
        toolBarShowing = true;
        stickerBarView = new BestStickerBarView(this);
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) stickerBarView.getLayoutParams();
        int toolbarSize = DensityUtil.getBarHeight(this);
        if (para == null) {
            para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    toolbarSize);
        }
        stickerBarView.setLayoutParams(para);
        Animation animation = new TranslateAnimation(0, 0, toolbarSize, 0);
        animation.setDuration(animDuration);
        stickerContainer.addView(stickerBarView);
        stickerBarView.setOnStickerChooseListener(new BestStickerBarView.OnStickerChooseListener() {
            @Override
            public void onStickerBarClose() {
                closeToolBars();
            }

            @Override
            public void onStickerChoose(WBRes res) {
                // The chosen resource is cast to an image resource and its bitmap is loaded
                // through a callback.
                WBImageRes imageRes = (WBImageRes) res;

                imageRes.getImageBitmap(SnapPicMainActivity.this, new WBImageRes.OnResImageLoadListener() {
                    public void onImageLoadFinish(Bitmap bitmap) {
                        if (SnapPicMainActivity.this.instaTextView != null) {
                            ISShowTextStickerView showTextView = (ISShowTextStickerView) SnapPicMainActivity.this.instaTextView.getShowTextView();
                            if (showTextView == null) {
                                return;
                            }
                            // The canvas holds at most 8 stickers: with 8 already placed, a ninth
                            // is refused with a toast and the bar stays open. Otherwise the
                            // sticker is added and every panel closes.
                            if (showTextView.getStickerCount() >= 8) {
                                Toast.makeText(SnapPicMainActivity.this, SnapPicMainActivity.this.getResources().getString(R.string.beyond_max_stickers), Toast.LENGTH_LONG).show();
                                return;
                            }
                            showTextView.addBitmapSticker(bitmap);
                            SnapPicMainActivity.this.closeToolBars();
                        }
                    }

                    public void onImageLoadFail() {
                        Toast.makeText(SnapPicMainActivity.this, "Resource Load faile !", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }
}
