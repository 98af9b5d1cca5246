/*
 * Lets the user choose one of three gradient adjustments with buttons and set its value on one
 * shared seek bar. Each adjustment's value lives in its enum constant, and switching buttons loads
 * that constant's saved value into the seek bar. Seek bar changes are written back into the
 * selected constant, which is then reported to the listener. Enum constants are process-wide
 * singletons, so these values are shared by every instance of this view. restoreValues seeds all
 * three constants from saved settings.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.miribex.lidowlib.R;

public class GradientAdjustView extends FrameLayout{

    /**
     * Starting values on the 0..100 scale: rotation 0, gradient and ratio at the midpoint 50.
     * setProgress mutates the shared constant itself.
     */
    public enum GradientAdjustType {
        ROTATE(0),GRADIENT(50),RATIO(50);

        private int progress;

        GradientAdjustType(int progress) {
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    private SeekBar seekBar;

    /**
     * The adjustment whose constant receives seek bar changes; it starts as rotation.
     */
    private GradientAdjustType type = GradientAdjustType.ROTATE;

    private View rotateBtn;
    private View gradientBtn;
    private View ratioBtn;

    public interface OnGradientAdjustChangeListener{
        void onAdjustTypeChanged(GradientAdjustType type);
    }

    private OnGradientAdjustChangeListener changeListener;

    public OnGradientAdjustChangeListener getGradientAdjustChangeListener() {
        return changeListener;
    }

    public GradientAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setGradientAdjustChangeListener(OnGradientAdjustChangeListener listener){
        this.changeListener = listener;
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_gradient_adjust, this, true);
        seekBar = (SeekBar)findViewById(R.id.gradient_adjust_seekbar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for programmatic setProgress calls that change the value, not only for
                // user drags. A button switch therefore also notifies the listener. While this
                // view is not visible, changes are ignored and the constant keeps its old value.
                if(getVisibility() == View.VISIBLE) {
                    type.setProgress(progress);
                    if(changeListener != null){
                        changeListener.onAdjustTypeChanged(type);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rotateBtn = findViewById(R.id.btn_rotate_fl);
        gradientBtn = findViewById(R.id.btn_gradient_fl);
        ratioBtn = findViewById(R.id.btn_ratio_fl);

        // Each button sets the type, marks only itself selected and moves the seek bar to that
        // type's stored value. For example, after restoreValues(90, ...) a tap on rotate shows 25.
        rotateBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = GradientAdjustType.ROTATE;

                rotateBtn.setSelected(true);
                gradientBtn.setSelected(false);
                ratioBtn.setSelected(false);

                seekBar.setProgress(type.getProgress());
            }
        });
        gradientBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = GradientAdjustType.GRADIENT;

                rotateBtn.setSelected(false);
                gradientBtn.setSelected(true);
                ratioBtn.setSelected(false);

                seekBar.setProgress(type.getProgress());
            }
        });
        ratioBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = GradientAdjustType.RATIO;

                rotateBtn.setSelected(false);
                gradientBtn.setSelected(false);
                ratioBtn.setSelected(true);

                seekBar.setProgress(type.getProgress());
            }
        });
    }

    /**
     * Converts stored values to the 0..100 scale. rotate is in degrees with integer division, so
     * 90 gives 25 and 359 gives 99. ratio and gradient are fractions whose decimals are
     * truncated, so 0.5 gives 50 and 0.999 gives 99.
     */
    public void restoreValues(int rotate, float ratio, float gradient) {
        GradientAdjustType.GRADIENT.setProgress( (int) (gradient * 100) );
        GradientAdjustType.ROTATE.setProgress(rotate * 100 / 360);
        GradientAdjustType.RATIO.setProgress( (int) (ratio * 100));

        // Resets the selection to rotation so the seek bar and the button states agree. If the
        // view is visible, the setProgress below also calls the listener through
        // onProgressChanged, which writes the same value back.
        type = GradientAdjustType.ROTATE;


        seekBar.setProgress(type.getProgress());


        rotateBtn.setSelected(true);
        gradientBtn.setSelected(false);
        ratioBtn.setSelected(false);
    }


}
