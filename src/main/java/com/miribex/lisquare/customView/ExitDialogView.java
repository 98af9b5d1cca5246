/*
 * Inflates layout_exit_dialog as its own children, but only in the (Context, AttributeSet)
 * constructor used for XML inflation. The other constructors build an empty FrameLayout.
 */
package com.miribex.lisquare.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miribex.lisquare.R;

public class ExitDialogView extends FrameLayout {

    public ExitDialogView(Context context) {
        super(context);
    }

    public ExitDialogView(Context context,
           AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =  (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated views directly to this view.
        inflater.inflate(R.layout.layout_exit_dialog, this, true);
    }

    public ExitDialogView(Context context,
           AttributeSet attrs,
           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
