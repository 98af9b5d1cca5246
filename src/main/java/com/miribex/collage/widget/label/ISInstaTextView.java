package com.miribex.collage.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.instatextview.labelview.ListLabelView;
import org.cyvirix.instatextview.textview.InstaTextView;

public class ISInstaTextView extends InstaTextView {

     public ISInstaTextView(Context context) {
        super(context);
    }

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


     @Override
     public int getLayoutView() {
        return 2131492973;
    }

     /**
      * Returns a new ISListLabelView on this view's context on each call.
      */
     @Override
     public ListLabelView m() {
        return new ISListLabelView(getContext());
    }

}
