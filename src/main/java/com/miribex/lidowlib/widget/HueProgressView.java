/*
 * Draws a round progress indicator: a translucent dark disc, a half-circle track on its left side,
 * a gradient arc covering part of that track in proportion to progress, and the progress number
 * centered on top. The only state is progress. setProgress stores it and requests a redraw, and
 * onDraw recomputes all geometry from the view's current size.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import org.cyvirix.lib.screen.DensityUtil;

public class HueProgressView extends View{
    private int progress;

    private Paint bgPaint;
    private Paint trackPaint;
    private Paint gradientPaint;
    private Paint textPaint;

    private LinearGradient gradient;

    private RectF outerRect;
    private RectF arcRect;

    private Rect textBounds;

    /**
     * Given in dp and converted to pixels in the constructor. That pixel value sets both arc
     * stroke widths and the insets used in onDraw.
     */
    private int strokeWidth = 7;

    public HueProgressView(Context context) {
        super(context);

        strokeWidth = DensityUtil.dip2px(getContext(), strokeWidth);

        bgPaint = new Paint();
        bgPaint.setColor(Color.rgb(55, 55, 55));
        bgPaint.setAlpha(122);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        trackPaint = new Paint();
        trackPaint.setColor(Color.WHITE);
        trackPaint.setAlpha(130);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setColor(Color.WHITE);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(strokeWidth);
        gradientPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        outerRect = new RectF();
        arcRect = new RectF();
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arcs are inset by half a stroke because a stroke straddles its path, which keeps
        // them inside the view bounds. The disc is inset by a full stroke, so it ends at the
        // stroke's inner edge.
        outerRect.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        arcRect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawArc(outerRect, 0, 360, true, bgPaint);

        // Built on the first draw because it needs the view's height. It shades from blue through
        // yellow to red, top to bottom, and is not rebuilt if the height changes later.
        if(gradient == null){
            int[] colors ={Color.rgb(43, 153, 255), Color.rgb(246, 203, 5), Color.rgb(255, 34, 23)};
            gradient = new LinearGradient(0, 0, 0, getHeight(), colors, null, Shader.TileMode.REPEAT);
            gradientPaint.setShader(gradient);
        }

        // Angles run clockwise from the 3 o'clock position, so a start of 90 begins at the bottom
        // and the track covers the left half. The sweep uses integer math: progress 50 sweeps 90
        // degrees to the leftmost point, and 100 reaches the top.
        canvas.drawArc(arcRect, 90, 180, false, trackPaint);
        canvas.drawArc(arcRect, 90, progress * 180 / 100, false, gradientPaint);

        // Text size is a third of the width. getTextBounds measures from the baseline origin, so
        // centering subtracts the bounds' left and top offsets.
        textPaint.setTextSize(getWidth() / 3);

        String text = "" + progress;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, (getWidth() - textBounds.width()) / 2 - textBounds.left, (getHeight() - textBounds.height()) / 2 - textBounds.top, textPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
