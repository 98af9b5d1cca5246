/*
 * Inflates layout_segment_failure as its own children, but only in the (Context, AttributeSet)
 * constructor used when built from XML. The other constructors leave the FrameLayout empty.
 */
package com.miribex.lisquare.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miribex.lisquare.R;

public class SegmentFailureView extends FrameLayout {

    public SegmentFailureView(Context context) {
        super(context);
    }

    public SegmentFailureView(Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =  (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's root views become direct children of this view.
        inflater.inflate(R.layout.layout_segment_failure, this, true);
    }

    public SegmentFailureView(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
