/*
 * Label list that ISInstaTextView creates; both constructors call init, whose body is empty, so it
 * adds nothing to ListLabelView.
 */
package com.miribex.lidowlib.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.cyvirix.instatextview.labelview.ListLabelView;

public class ISListLabelView extends ListLabelView {

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ISListLabelView(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

}
