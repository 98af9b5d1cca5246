package com.miribex.lidowlib.widget.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.WBRes;

/**
 * Quick background bar. The blur type switches to a blur slider, and colour, image and plain
 * backgrounds (types 2, 6 and 7) go to OnSquareSubQuickBarListener.
 */
public class SquareSubQuickBar extends RelativeLayout {

    private SeekBar blurSeekBar;

    private ImageView okButton;

    private TextView titleText;


    private OnSquareSubQuickBarListener listener;
    private SquareSubBarBgView bgBar;
    private FrameLayout blurSeekBarLayout;
    private LinearLayout toolbar;

    public SquareSubQuickBar(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public SquareSubQuickBar(Context context){
        super(context);
        initView(context);
    }


    private void initView(Context context){
        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lidowlib_view_square_sub2, this, true);
        titleText = (TextView)findViewById(R.id.tx_square);

        toolbar = (LinearLayout)findViewById(R.id.square_toolbar);
        // The toolbar starts invisible; 4 is View.INVISIBLE.
        toolbar.setVisibility(4);

        blurSeekBarLayout = (FrameLayout)findViewById(R.id.ly_blur_seekbar);

        okButton = (ImageView)findViewById(R.id.square_ok);
        okButton.setOnClickListener(new OnClickListener(){
            public void onClick(View paramView){
                if (listener != null){
                    listener.onOkClicked();
                }
            }
        });

        blurSeekBar = (SeekBar)findViewById(R.id.blur_seek_bar);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean){
            }

            public void onStartTrackingTouch(SeekBar paramSeekBar){
            }

            // Reports only when the drag ends, so the listener gets one value per gesture rather
            // than every step.
            public void onStopTrackingTouch(SeekBar paramSeekBar){
                if (listener != null){
                    final int blurValue = paramSeekBar.getProgress();
                    listener.onBlurProgress(blurValue);

                }
            }
        });

        bgBar = (SquareSubBarBgView)findViewById(R.id.background_bar);
        bgBar.setOnSquareBglickedListener(new SquareSubBarBgView.OnSquareBgClickListener(){

            // Every selection first resets to normal mode. Only type 3 then enters blur mode and
            // tells the listener.
            @Override
            public void onBgSelected(int paramInt1, WBRes paramWBRes, int paramInt2){

                // 此处进行模式切换
                setToNormalMode();
                if (paramInt1 == 3){
                    setToBlurMode();
                    if (listener != null){
                        listener.onBlurModeChanged(true);
                    }
                }else if((paramInt1 == 2) || (paramInt1 == 6) || (paramInt1 == 7)) {
                    // Reached for types 2, 6 and 7. Types 4 and 8 are neither forwarded nor switch
                    // mode.
                    if (listener != null){
                        listener.onBgResSelected(paramInt1, paramWBRes, paramInt2);
                    }
                }
            }
        });
    }


    /**
     * Releases the background list. Selecting positions or applying colours must not follow.
     */
    public void release(){
        if (bgBar != null){
            bgBar.release();
        }
    }

    public void applyBitmapColors(Bitmap mBitmap){
        if (bgBar != null) {
            bgBar.applyPaletteColors(mBitmap);
        }
    }

    public void setOnSquareSubQuickBarListener(SquareSubQuickBar.OnSquareSubQuickBarListener listener){
        this.listener = listener;
    }

    public void setSquarePos(int pos){
        if (this.bgBar != null){
            bgBar.setSelectPos(pos);
        }
    }

    /**
     * Swaps the title for the blur slider; setToNormalMode reverses this.
     */
    public void setToBlurMode(){
        titleText.setVisibility(4);
        blurSeekBarLayout.setVisibility(0);
    }

    public void setToNormalMode(){
        titleText.setVisibility(0);
        blurSeekBarLayout.setVisibility(4);
    }

    public static abstract interface OnSquareSubQuickBarListener{
        public abstract void onBgResSelected(int paramInt1, WBRes paramWBRes, int paramInt2);

        public abstract void onBlurModeChanged(boolean paramBoolean);

        public abstract void onBlurProgress(int paramInt);

        public abstract void onOkClicked();
    }
}
