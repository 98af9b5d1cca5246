/*
 * A RelativeLayout that passes each event reaching its onTouchEvent to an optional callback and
 * always consumes it.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptTouchRLayout extends RelativeLayout {
    public interface TouchEventCallback {
        void onTouchEvent(MotionEvent event);
    }

    private TouchEventCallback touchEventCall;

    public TouchEventCallback getTouchEventCall() {
        return touchEventCall;
    }

    public InterceptTouchRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(touchEventCall != null){
            touchEventCall.onTouchEvent(event);
        }

        // Returning true, even with no callback, claims the gesture, so its later events come here
        // and do not reach views behind this layout.
        return true;
    }

    public void setTouchEventCall(TouchEventCallback touchEventCall) {
        this.touchEventCall = touchEventCall;
    }
}
