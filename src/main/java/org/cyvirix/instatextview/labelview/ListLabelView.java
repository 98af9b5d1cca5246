package org.cyvirix.instatextview.labelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The panel that lists the text labels to pick from (subclassed to style it).
 */
public class ListLabelView extends FrameLayout {

    public ListLabelView(Context context) {
        super(context);
    }

    public ListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
