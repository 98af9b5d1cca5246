/*
 * Customizes InstaTextView by supplying this library's layout resource and an ISListLabelView
 * through two overridden factory methods that the base class calls.
 */
package com.miribex.lidowlib.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import com.miribex.lidowlib.R;

import org.cyvirix.instatextview.labelview.ListLabelView;
import org.cyvirix.instatextview.textview.InstaTextView;

public class ISInstaTextView extends InstaTextView {

    public ISInstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISInstaTextView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutView() {
        return R.layout.insta_text_view;
    }

    @Override
    public ListLabelView createListLabelView() {
        // Returns a new instance on each call, built on this view's context.
        return new ISListLabelView(getContext());
    }
}
