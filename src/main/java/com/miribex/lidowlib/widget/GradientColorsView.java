/*
 * Edits up to three gradient colors. Each of three buttons shows a rounded swatch and opens one
 * shared color panel. A color picked in the panel is stored in the enum constant for the active
 * slot, shown on that slot's swatch and reported to the listener. colorsMode holds the active
 * slot: tapping the active slot's button while the panel is visible hides the panel, and any other
 * tap selects that slot and shows it. setColors seeds the swatches from saved colors and hides
 * slots that have none.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.screen.DensityUtil;

public class GradientColorsView extends FrameLayout implements ColorOptionPanelView.ColorSelectListener {

    /**
     * Every slot starts as white. setColor changes the constant itself, so the value is shared by
     * all instances of this view.
     */
    public enum ColorsMode {
        Color1(Color.WHITE), Color2(Color.WHITE), Color3(Color.WHITE);

        private int color;

        ColorsMode(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

    private ColorOptionPanelView panelView;

    private ColorsMode colorsMode = ColorsMode.Color1;

    public interface OnColorChangeListener{
        void onColorsModeChanged(ColorsMode mode);
    }

    private OnColorChangeListener changeListener;

    public OnColorChangeListener getOnColorChangeListener() {
        return changeListener;
    }

    public void setOnColorChangeListener(OnColorChangeListener listener){
        this.changeListener = listener;
    }

    private View color1Btn;
    private View color2Btn;
    private View color3Btn;

    private ImageView color1Img;
    private ImageView color2Img;
    private ImageView color3Img;

    private GradientDrawable color1Drawable;
    private GradientDrawable color2Drawable;
    private GradientDrawable color3Drawable;

    /**
     * The number, 1 to 3, of the last slot setColors accepted. It starts at 0 and keeps its
     * previous value if setColors accepts no slot. It is passed to the panel with each marker
     * update.
     */
    private int selectedIndex;

    public GradientColorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.view_gradient_colors, this, true);

        panelView = (ColorOptionPanelView) findViewById(R.id.color_panel_view);
        panelView.setOnSelectorColor(this);

        color1Btn = findViewById(R.id.btn_color1_fl);
        color2Btn = findViewById(R.id.btn_color2_fl);
        color3Btn = findViewById(R.id.btn_color3_fl);

        color1Img = (ImageView)findViewById(R.id.btn_color1_img);
        color2Img = (ImageView)findViewById(R.id.btn_color2_img);
        color3Img = (ImageView)findViewById(R.id.btn_color3_img);

        color1Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the active slot while the panel is showing closes it. If the
                // panel is hidden, the code falls through and reopens it. updateMarkers gets the
                // slot's zero-based position: 0 here, 1 and 2 for the other buttons.
                if (colorsMode == ColorsMode.Color1) {
                    if (panelView.getVisibility() == View.VISIBLE) {
                        panelView.setVisibility(View.INVISIBLE);
                        return;
                    }
                } else {
                    colorsMode = ColorsMode.Color1;
                }
                panelView.setVisibility(View.VISIBLE);
                panelView.updateMarkers(0, selectedIndex);
            }
        });

        color2Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorsMode == ColorsMode.Color2) {
                    if (panelView.getVisibility() == View.VISIBLE) {
                        panelView.setVisibility(View.INVISIBLE);
                        return;
                    }
                } else {
                    colorsMode = ColorsMode.Color2;
                }
                panelView.setVisibility(View.VISIBLE);
                panelView.updateMarkers(1, selectedIndex);
            }
        });

        color3Btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (colorsMode == ColorsMode.Color3) {
                    if (panelView.getVisibility() == View.VISIBLE) {
                        panelView.setVisibility(View.INVISIBLE);
                        return;
                    }
                } else {
                    colorsMode = ColorsMode.Color3;
                }
                panelView.setVisibility(View.VISIBLE);
                panelView.updateMarkers(2, selectedIndex);
            }
        });

        // Each swatch has its own drawable, so changing one color leaves the others as they are.
        // The corner radius of 28 dp is converted to pixels for the current screen.
        color1Drawable = new GradientDrawable();
        color2Drawable = new GradientDrawable();
        color3Drawable = new GradientDrawable();

        color1Drawable.setCornerRadius( DensityUtil.dip2px(getContext(),28.0F));
        color2Drawable.setCornerRadius( DensityUtil.dip2px(getContext(),28.0F));
        color3Drawable.setCornerRadius( DensityUtil.dip2px(getContext(),28.0F));
    }

    @Override
    public void onColorSelected(int color) {
        // Hides the panel, then stores the color in the active constant before updating its
        // swatch, so the listener can read the new value through mode.getColor().
        panelView.setVisibility(INVISIBLE);

        colorsMode.setColor(color);

        // Only the active slot's drawable is recolored. It is set on its image again, which also
        // covers a slot whose swatch setColors never filled.
        switch (colorsMode) {
            case Color1:
                color1Drawable.setColor(color);
                color1Img.setImageDrawable(color1Drawable);
                break;
            case Color2:
                color2Drawable.setColor(color);
                color2Img.setImageDrawable(color2Drawable);
                break;
            case Color3:
                color3Drawable.setColor(color);
                color3Img.setImageDrawable(color3Drawable);
                break;
        }

        if(changeListener != null){
            changeListener.onColorsModeChanged(colorsMode);
        }
    }

    public void setColors(int color1, int color2, int color3) {
        // Opaque white (0xFFFFFFFF) and 0 both count as no color, and that slot's button is
        // removed from layout with GONE. For example, setColors(red, 0, blue) shows slots 1 and 3
        // and leaves selectedIndex at 3. Colors given here only reach the swatches; the enum
        // constants change only in onColorSelected.
        if (color1 != 0xFFFFFFFF && color1 != 0) {
            color1Drawable.setColor(color1);
            color1Btn.setVisibility(View.VISIBLE);
            color1Img.setImageDrawable(color1Drawable);
            selectedIndex = 1;
        } else {
            color1Btn.setVisibility(View.GONE);
        }

        if (color2 != 0xFFFFFFFF && color2 != 0) {
            color2Drawable.setColor(color2);
            color2Btn.setVisibility(View.VISIBLE);
            color2Img.setImageDrawable(color2Drawable);
            selectedIndex = 2;
        } else {
            color2Btn.setVisibility(View.GONE);
        }

        if (color3 != 0xFFFFFFFF && color3 != 0) {
            color3Drawable.setColor(color3);
            color3Btn.setVisibility(View.VISIBLE);
            color3Img.setImageDrawable(color3Drawable);
            selectedIndex = 3;
        } else {
            color3Btn.setVisibility(View.GONE);
        }

        // Always passes position 0, whatever colorsMode is at the time.
        panelView.updateMarkers(0, selectedIndex);
    }
}
