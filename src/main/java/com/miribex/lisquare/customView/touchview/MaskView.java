/*
 * Builds the manual mask-editing screen. It inflates its layout, shows a one-time guide, and hands
 * the source and mask bitmaps to a screen-width square PathContainerView. Every control then
 * drives that container: the two mode buttons pick a brush style, the toggle switches between
 * painting and erasing, undo, redo and clear forward directly, and the seek bar sets the stroke
 * width while a centred cursor previews it. The done button passes the container's result bitmap
 * to onResult, and the navigation buttons cast the context to an Activity, so the view must be
 * created with an Activity context.
 */
package com.miribex.lisquare.customView.touchview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.activity.ActivityCollector;
import com.miribex.lisquare.activity.MainActivity;
import com.miribex.lisquare.application.LiSquareApplication;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.cyvirix.lib.screen.DensityUtil;

public class MaskView extends FrameLayout {
    SeekBar strokeSeekBar;
    PathContainerView pathContainer;
    private Context context;
    private Bitmap srcBitmap;
    private Bitmap maskBitmap;

    public MaskView(Context context, Bitmap srcBitmap, Bitmap maskBitmap) {
        super(context);
        this.context = context;
        this.srcBitmap = srcBitmap;
        this.maskBitmap = maskBitmap;
        setupViews();
    }

    ImageView firstModeIcon;
    ImageView secondModeIcon;
    ViewGroup firstModeButton;
    ViewGroup secondModeButton;

    TextView modeLabel;
    ImageView modeToggle;
    ViewGroup undoButton;
    ImageView redoButton;
    ImageView clearButton;
    /**
     * Last width derived from the seek bar; it stays 0 until the first progress change, because
     * the initial width of 60 is set on the container directly.
     */
    int strokeWidth;
    /**
     * False while the first mode button is the active one (brush style 4); each mode button flips
     * it only when switching away from the other.
     */
    boolean brushSelected = false;
    /**
     * Flipped after each toggle press, so its first press switches to "Eraser" with add mode off,
     * and the next one switches back to "Paint" with add mode on.
     */
    boolean eraseMode = false;

    /**
     * Hook that receives the done button's bitmap; its body is empty here, so nothing happens with
     * the result unless it is overridden.
     */
    public void onResult(Bitmap bitmap) {

    }

    private void setupViews() {
        // Inflates with this view as the parent, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.maskview, this);
        final ViewGroup guideView = (ViewGroup)findViewById(R.id.guide_view);
        ViewGroup getItButton = (ViewGroup)findViewById(R.id.get_it_ll);
        getItButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                guideView.setVisibility(GONE);
                PreferenceHelper.put(MaskView.this.context,"effect_tool_guide", "is_get_guide", "1");
            }
        });
        // Any non-empty stored value counts as seen; the get-it handler stores "1" and hides the
        // guide, so it shows only until that button is pressed once.
        if (TextUtils.isEmpty(PreferenceHelper.get(context, "effect_tool_guide", "is_get_guide"))){
            guideView.setVisibility(VISIBLE);
        }
        firstModeIcon = (ImageView) findViewById(R.id.first_mode_icon);
        secondModeIcon = (ImageView) findViewById(R.id.second_mode_icon);
        firstModeButton = (ViewGroup) findViewById(R.id.first_mode_button);
        secondModeButton = (ViewGroup) findViewById(R.id.second_mode_button);
        modeLabel = (TextView) findViewById(R.id.mode_label);
        modeToggle = (ImageView) findViewById(R.id.mode_toggle);

        undoButton = (ViewGroup) findViewById(R.id.manual_edit_undo_button);
        redoButton = (ImageView) findViewById(R.id.manual_edit_redo_button);
        clearButton = (ImageView) findViewById(R.id.manual_edit_clear_button);
        strokeSeekBar = (SeekBar) findViewById(R.id.manual_edit_size_seekbar);

        pathContainer = (PathContainerView) findViewById(R.id.path);
        // Both dimensions are set to the screen width, which makes the drawing area a square as
        // wide as the screen.
        pathContainer.getLayoutParams().width = DensityUtil.getScreenWidth(context);
        pathContainer.getLayoutParams().height = DensityUtil.getScreenWidth(context);

        // Style 4 and width 60 match the first-mode selected state; a seek bar progress of 20 also
        // yields 60 (20 * 2 + 20).
        pathContainer.setPaintBrushStyle(4);
        pathContainer.setStrokeWidth(60);
        // All of the state callbacks are left empty, so undo and redo availability never changes
        // the buttons here.
        pathContainer.setControlEnableListener(new PathView.ControlStateListener() {
            @Override
            public void onUndoStateChanged(boolean canUndo) {

            }

            @Override
            public void onRedoStateChanged(boolean canRedo) {

            }

            @Override
            public void onCanvasUpdated() {

            }

            @Override
            public void onTranslateChanged(boolean moved) {

            }

            @Override
            public void onScaleChanged(boolean scaled) {

            }
        });
        if (pathContainer != null) {
            // The screen width is passed as the target size, which is the same value used for the
            // container's square layout size.
            pathContainer.setSrcBitmap(srcBitmap, maskBitmap, DensityUtil.getScreenWidth(context));
            pathContainer.invalidate();
        }

        findViewById(R.id.doneimage).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onResult(pathContainer.getResultBitmap());
            }
        });
        ViewGroup menuPanel = (ViewGroup) findViewById(R.id.menu_panel);
        // Only hides the menu panel when it is showing; a click while it is hidden does nothing.
        findViewById(R.id.home).setOnClickListener(v -> ((Activity)getContext()).runOnUiThread(() -> {
            if (menuPanel.getVisibility() == View.VISIBLE) {
                menuPanel.setVisibility(View.GONE);
            }
        }));
        findViewById(R.id.menu_to_main).setOnClickListener(v -> ((Activity)getContext()).runOnUiThread(() -> {
            if (menuPanel.getVisibility() == View.VISIBLE) {
                menuPanel.setVisibility(View.GONE);
            }
            // All tracked activities are finished first, then MainActivity is started with
            // CLEAR_TOP and an extra asking it to show "Effects".
            ActivityCollector.finishAll();
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("fragmentName", "Effects");
            this.context.startActivity(intent);
        }));
        findViewById(R.id.back).setOnClickListener(v -> {
            // When LiSquareApplication.cutoutMask is null, back opens the menu panel instead of
            // finishing the activity.
            if (LiSquareApplication.cutoutMask == null) {
                ((Activity) getContext()).runOnUiThread(() -> {
                    if (menuPanel.getVisibility() == View.GONE) {
                        menuPanel.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ((Activity) getContext()).finish();
            }
        });
        firstModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the second mode is active, so tapping the already-selected first
                // button changes nothing.
                if (brushSelected) {
                    firstModeIcon.setImageResource(R.drawable.manualedit1_0007_1);
                    firstModeButton.setBackgroundResource(R.drawable.pic_segment_top_pressed);
                    secondModeIcon.setImageResource(R.drawable.manualedit1_0003_4);
                    secondModeButton.setBackgroundResource(R.drawable.pic_segment_bottom_normal);
                    brushSelected = !brushSelected;
                    pathContainer.setPaintBrushStyle(4);
                }
            }
        });
        secondModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the first button: runs only when the first mode is active and selects
                // brush style 3.
                if (!brushSelected) {
                    firstModeIcon.setImageResource(R.drawable.manualedit1_0007_2);
                    firstModeButton.setBackgroundResource(R.drawable.pic_segment_bottom_normal);
                    secondModeIcon.setImageResource(R.drawable.manualedit1_0003_3);
                    secondModeButton.setBackgroundResource(R.drawable.pic_segment_top_pressed);
                    brushSelected = !brushSelected;
                    pathContainer.setPaintBrushStyle(3);
                }
            }
        });

        modeToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label and icon describe the mode being switched to, and add mode is true
                // only for "Paint".
                if (eraseMode) {
                    modeLabel.setText("Paint");
                    modeToggle.setImageResource(R.drawable.manualedit2_0010_2);
                    pathContainer.setAddMode(true);
                } else {
                    modeLabel.setText("Eraser");
                    modeToggle.setImageResource(R.drawable.manualedit2_0010_1);
                    pathContainer.setAddMode(false);
                }
                eraseMode = !eraseMode;
            }
        });
        undoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pathContainer.undo();
            }
        });
        redoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pathContainer.redo();
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pathContainer.resetPaths();
            }
        });

        strokeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress maps linearly to a stroke width starting at 20
                strokeWidth = progress * 2 + 20;
                // While dragging, the cursor is centred in the container at the new size, so the
                // user sees the brush width; for example, progress 50 gives 50 * 2 + 20 = 120.
                pathContainer.showCursor();
                pathContainer.setStrokeWidth(strokeWidth);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reapplies the last width, then hideCursor returns the cursor to top-left gravity
                // so that touch margins position it again.
                pathContainer.setStrokeWidth(strokeWidth);
                pathContainer.hideCursor();
            }
        });
    }
}
