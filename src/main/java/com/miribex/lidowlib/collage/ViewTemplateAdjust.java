/*
 * A panel with one seek bar shared by four modes (spacing, shadow, fillet, ratio), plus flip and
 * rotate buttons. Each mode keeps its own last value. Tapping a mode button switches curMode,
 * highlights that button, loads the mode's value into the seek bar and calls onModeReselected.
 * Once the user has touched the bar, each progress change goes to
 * CropSeekBarListener.onValueChanged with the current mode and is saved into that mode's field.
 * The flip and rotate buttons forward straight to EditCurImgListener.
 */
package com.miribex.lidowlib.collage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.lidowlib.R;

public class ViewTemplateAdjust
        extends RelativeLayout {
    /**
     * These values are stored in curMode and passed as the mode argument of onValueChanged;
     * MODE_EDIT swaps the seek bar for the edit button group.
     */
    public static int MODE_EDIT = 0;
    public static int MODE_SPACING = 1;
    public static int MODE_SHADOW = 2;
    public static int MODE_FILLET = 3;
    public static int MODE_RATIO = 4;
    /**
     * Starts in spacing mode, which matches the initial progress of 15 set in initView.
     */
    private int curMode = MODE_SPACING;
    public CropSeekBarListener cropSeekBarListener;
    public EditCurImgListener editCurImgListener;
    private SeekBar seekBar;
    /**
     * Becomes true on the first onStartTrackingTouch and is never reset. Before that, setProgress
     * calls neither notify the listener nor save a value; afterwards, so do later mode switches
     * whose setProgress changes the progress.
     */
    private boolean tracking = false;

    /**
     * Last value for each mode, restored into the seek bar when that mode is chosen; filletValue
     * starts at 0.
     */
    private int spacingValue = 15;
    private int shadowValue = 30;
    private int filletValue;
    private int ratioValue = 50;

    public ViewTemplateAdjust(Context context) {
        super(context);
        initView(context);
    }

    public ViewTemplateAdjust(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_collage_adjust, this, true);
        this.seekBar = ((SeekBar) findViewById(R.id.blurSeekBar));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener());
        // Runs while tracking is still false, so this initial 15 is neither reported nor saved.
        this.seekBar.setProgress(15);
        // Only toggles visibility; updateModeViews is not called here, so no mode button is
        // highlighted until one is tapped.
        setCurMode(MODE_SPACING);
        // curMode must change before setProgress. Any onProgressChanged that setProgress triggers
        // then reports and stores the value under the new mode, not the old one.
        findViewById(R.id.v_spacing).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.setCurMode(ViewTemplateAdjust.MODE_SPACING);
                ViewTemplateAdjust.this.updateModeViews();
                ViewTemplateAdjust.this.seekBar.setProgress(ViewTemplateAdjust.this.spacingValue);
                if (ViewTemplateAdjust.this.cropSeekBarListener != null) {
                    ViewTemplateAdjust.this.cropSeekBarListener.onModeReselected();
                }
            }
        });
        findViewById(R.id.v_shadow).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.setCurMode(ViewTemplateAdjust.MODE_SHADOW);
                ViewTemplateAdjust.this.updateModeViews();
                ViewTemplateAdjust.this.seekBar.setProgress(ViewTemplateAdjust.this.shadowValue);
                if (ViewTemplateAdjust.this.cropSeekBarListener != null) {
                    ViewTemplateAdjust.this.cropSeekBarListener.onModeReselected();
                }
            }
        });
        findViewById(R.id.v_fillet).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.setCurMode(ViewTemplateAdjust.MODE_FILLET);
                ViewTemplateAdjust.this.updateModeViews();
                ViewTemplateAdjust.this.seekBar.setProgress(ViewTemplateAdjust.this.filletValue);
                if (ViewTemplateAdjust.this.cropSeekBarListener != null) {
                    ViewTemplateAdjust.this.cropSeekBarListener.onModeReselected();
                }
            }
        });
        findViewById(R.id.v_ratio).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.setCurMode(ViewTemplateAdjust.MODE_RATIO);
                ViewTemplateAdjust.this.updateModeViews();
                ViewTemplateAdjust.this.seekBar.setProgress(ViewTemplateAdjust.this.ratioValue);
                if (ViewTemplateAdjust.this.cropSeekBarListener != null) {
                    ViewTemplateAdjust.this.cropSeekBarListener.onModeReselected();
                }
            }
        });
        // Unlike cropSeekBarListener, editCurImgListener is not null-checked, so
        // setOnEditCurImgListener must be called before the flip and rotate buttons are tapped.
        findViewById(R.id.v_left_right).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.editCurImgListener.onFlipLeftRight();
            }
        });
        findViewById(R.id.v_top_bottom).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.editCurImgListener.onFlipTopBottom();
            }
        });
        findViewById(R.id.v_right90).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ViewTemplateAdjust.this.editCurImgListener.onRotateRight90();
            }
        });
    }

    /**
     * Switches only which control group is visible; button highlighting is done separately by
     * updateModeViews.
     */
    public void setCurMode(int value) {
        this.curMode = value;
        if (value == MODE_EDIT) {
            findViewById(R.id.v_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.v_seekbar).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.v_edit).setVisibility(View.INVISIBLE);
            findViewById(R.id.v_seekbar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all four mode buttons to their normal icon and black text, then highlights the
     * current mode in rgb(255,54,92). In MODE_EDIT no button ends up highlighted.
     */
    protected void updateModeViews() {
        ImageView spacingImg = (ImageView) findViewById(R.id.spacingImg);
        ImageView shadowImg = (ImageView) findViewById(R.id.shadowImg);
        ImageView filletImg = (ImageView) findViewById(R.id.filletImg);
        ImageView ratioImg = (ImageView) findViewById(R.id.ratioImg);

        TextView spacingtxt = (TextView) findViewById(R.id.spacingTxt);
        TextView shadowtxt = (TextView) findViewById(R.id.shadowTxt);
        TextView fillettxt = (TextView) findViewById(R.id.filletTxt);
        TextView ratiotxt = (TextView) findViewById(R.id.ratioTxt);

        spacingImg.setImageResource(R.drawable.img_spacing);
        shadowImg.setImageResource(R.drawable.img_shadow);
        filletImg.setImageResource(R.drawable.img_fillet);
        ratioImg.setImageResource(R.drawable.img_ratio);


        spacingtxt.setTextColor(Color.BLACK);
        shadowtxt.setTextColor(Color.BLACK);
        fillettxt.setTextColor(Color.BLACK);
        ratiotxt.setTextColor(Color.BLACK);

        if(curMode == MODE_SPACING){

            spacingImg.setImageResource(R.drawable.img_spacing_press);
            spacingtxt.setTextColor(Color.rgb(255,54,92));

        }else if(curMode == MODE_SHADOW){
            shadowImg.setImageResource(R.drawable.img_shadow_press);
            shadowtxt.setTextColor(Color.rgb(255,54,92));

        }else if(curMode == MODE_FILLET){
            filletImg.setImageResource(R.drawable.img_fillet_press);
            fillettxt.setTextColor(Color.rgb(255,54,92));


        }else if(curMode == MODE_RATIO){
            ratioImg.setImageResource(R.drawable.img_ratio_press);
            ratiotxt.setTextColor(Color.rgb(255,54,92));

        }
    }

    public void setOnCropSeekBarChangeListener(CropSeekBarListener listener) {
        this.cropSeekBarListener = listener;
    }

    public void setOnEditCurImgListener(EditCurImgListener listener) {
        this.editCurImgListener = listener;
    }

    public interface CropSeekBarListener {
        void onModeReselected();

        /**
         * Receives curMode and the raw seek bar progress, for example (2, 42) when the shadow
         * slider reaches 42.
         */
        void onValueChanged(int mode, int progress);
    }

    public interface EditCurImgListener {
        void onFlipLeftRight();

        void onFlipTopBottom();

        void onRotateRight90();
    }

    class SeekBarListener
            implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only report and remember values once the user has touched the seek bar
            if ((ViewTemplateAdjust.this.cropSeekBarListener != null) && (ViewTemplateAdjust.this.tracking)) {
                ViewTemplateAdjust.this.cropSeekBarListener.onValueChanged(ViewTemplateAdjust.this.curMode, progress);
                // Saving is skipped in MODE_EDIT, and also when no cropSeekBarListener is set.
                // Example: in shadow mode, dragging to 42 stores shadowValue = 42, so tapping
                // shadow again restores 42.
                if(ViewTemplateAdjust.this.curMode == MODE_SPACING){
                    spacingValue = progress;

                }else if(ViewTemplateAdjust.this.curMode == MODE_SHADOW){
                    shadowValue = progress;

                }else if(ViewTemplateAdjust.this.curMode == MODE_FILLET){
                    filletValue = progress;

                }else if(ViewTemplateAdjust.this.curMode == MODE_RATIO){
                    ratioValue = progress;
                }
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            ViewTemplateAdjust.this.tracking = true;
        }

        /**
         * Deliberately leaves tracking true, so reporting continues for the lifetime of the view.
         */
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
