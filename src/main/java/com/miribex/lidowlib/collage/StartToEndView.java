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
     * points must be non-null with both points set, since their x values are read.
     */
    public void setPoint(PointPair points) {
        this.points = points;
        if(points.start.x != points.end.x){
            int startY = points.start.y;
            int endY = points.end.y;
        }
    }
}
