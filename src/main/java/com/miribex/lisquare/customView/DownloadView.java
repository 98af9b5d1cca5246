/*
 * Acts as a container that inflates layout_download and attaches its views as its own children,
 * but only when built through the (Context, AttributeSet) constructor used for XML. The other two
 * constructors leave it empty.
 */
package com.miribex.lisquare.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miribex.lisquare.R;

public class DownloadView extends FrameLayout {

    public DownloadView(Context context) {
        super(context);
    }

    public DownloadView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater =  (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's root views become children of this FrameLayout.
        inflater.inflate(R.layout.layout_download, this, true);
    }

    public DownloadView(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
