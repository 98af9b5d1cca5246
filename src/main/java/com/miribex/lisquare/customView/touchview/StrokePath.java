package com.miribex.lisquare.customView.touchview;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One stroke of the mask editor: the path with the width, edge style (1 hard, 2 blurred) and paint
 * mode (1 paint, 2 erase) it was drawn with, and the points the finger passed.
 */
public class StrokePath extends Path {
    private float strokeWidth;
    private int edgeStyle = 1;
    private int paintMode = 1;
    private final List<PointF> points = new ArrayList<>();

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getEdgeStyle() {
        return edgeStyle;
    }

    public void setEdgeStyle(int edgeStyle) {
        this.edgeStyle = edgeStyle;
    }

    public int getPaintMode() {
        return paintMode;
    }

    public void setPaintMode(int paintMode) {
        this.paintMode = paintMode;
    }

    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
    }

    @Override
    public void reset() {
        super.reset();
        points.clear();
    }
}
