/*
 * A GridView that cannot be scrolled by dragging: move events are swallowed before they reach the
 * grid or its items, while down and up events still pass, so taps keep working.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class LockScrollGridView extends GridView {
    public LockScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
