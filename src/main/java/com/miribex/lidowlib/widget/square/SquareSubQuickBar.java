/*
 * Combines a SquareSubBarBgView with a title, an OK button and a blur slider, and turns background
 * picks into OnSquareSubQuickBarListener calls. Every pick first restores normal mode, which shows
 * the title and hides the slider; a blur pick then swaps them again. Picks of type 4 and 8 from
 * the background bar, mosaic and doubleblur, only reset the mode and call no listener method. The
 * remaining public methods pass straight through to the background bar.
 */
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


    /**
     * May stay null; each callback checks it when it fires.
     */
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
        // The toolbar starts invisible.
        toolbar.setVisibility(View.INVISIBLE);

        blurSeekBarLayout = (FrameLayout)findViewById(R.id.ly_blur_seekbar);

        okButton = (ImageView)findViewById(R.id.square_ok);
        okButton.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                if (listener != null){
                    listener.onOkClicked();
                }
            }
        });

        blurSeekBar = (SeekBar)findViewById(R.id.blur_seek_bar);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){
            }

            public void onStartTrackingTouch(SeekBar seekBar){
            }

            // The value is sent once, when the drag ends, not on every progress change.
            public void onStopTrackingTouch(SeekBar seekBar){
                if (listener != null){
                    final int blurValue = seekBar.getProgress();
                    listener.onBlurProgress(blurValue);

                }
            }
        });

        bgBar = (SquareSubBarBgView)findViewById(R.id.background_bar);
        bgBar.setOnSquareBgClickedListener(new SquareSubBarBgView.OnSquareBgClickListener(){

            @Override
            public void onBgSelected(int type, WBRes res, int position){

                // 此处进行模式切换
                setToNormalMode();
                // Normal mode is set first so that a non-blur pick hides a slider left open by an
                // earlier blur pick.
                if (type == 3){
                    setToBlurMode();
                    if (listener != null){
                        // Only ever sent true; leaving blur is signalled by the next
                        // onBgResSelected, or not at all for types 4 and 8.
                        listener.onBlurModeChanged(true);
                    }
                }else if((type == 2) || (type == 6) || (type == 7)) {
                    if (listener != null){
                        listener.onBgResSelected(type, res, position);
                    }
                }
            }
        });
    }


    public void release(){
        // applyBitmapColors and setSquarePos must not follow release, because the background bar's
        // adapter is then gone.
        if (bgBar != null){
            bgBar.release();
        }
    }

    public void applyBitmapColors(Bitmap mBitmap){
        if (bgBar != null) {
            // The background bar ignores null or recycled bitmaps.
            bgBar.applyPaletteColors(mBitmap);
        }
    }

    public void setOnSquareSubQuickBarListener(SquareSubQuickBar.OnSquareSubQuickBarListener listener){
        this.listener = listener;
    }

    public void setSquarePos(int pos){
        if (this.bgBar != null){
            // Selects and scrolls without firing onBgResSelected.
            bgBar.setSelectPos(pos);
        }
    }

    public void setToBlurMode(){
        titleText.setVisibility(View.INVISIBLE);
        blurSeekBarLayout.setVisibility(View.VISIBLE);
    }

    public void setToNormalMode(){
        titleText.setVisibility(View.VISIBLE);
        blurSeekBarLayout.setVisibility(View.INVISIBLE);
    }

    public interface OnSquareSubQuickBarListener{
        void onBgResSelected(int type, WBRes res, int position);

        void onBlurModeChanged(boolean enabled);

        /**
         * progress is the slider value when the drag ends.
         */
        void onBlurProgress(int progress);

        void onOkClicked();
    }
}
