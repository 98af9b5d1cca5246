package com.miribex.lidowlib.collage;

import android.content.Context;
import android.widget.ImageView;

public class StartToEndView extends ImageView {
    private PointPair points;
    public StartToEndView(Context context) {
        super(context);
    }

    public PointPair getPoint() {
        return points;
    }

    /**
     * startPoint must be non-null with both points set, since their x values are read.
     */
    public void setPoint(PointPair startPoint) {
        this.points = startPoint;
        if(startPoint.start.x != startPoint.end.x){
            int startY = startPoint.start.y;
            int endY = startPoint.end.y;
        }
    }
}
