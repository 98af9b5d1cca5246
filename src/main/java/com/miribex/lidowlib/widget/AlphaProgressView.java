/*
 * Draws a round progress badge: a translucent grey disc, a faint white half ring, a solid white
 * arc over part of that half ring in proportion to progress, and the progress number centred in
 * white. setProgress stores the value and invalidates. On each pass, onDraw rebuilds the
 * rectangles and the text size from the current view size.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import org.cyvirix.lib.screen.DensityUtil;

public class AlphaProgressView extends View {

    private Paint bgPaint, strokePaint, progressPaint, textPaint;
    private RectF outerRect, innerRect;
    /**
     * strokeWidth starts as 7 dip and holds pixels once the constructor has converted it; progress
     * is read as a percentage.
     */
    private int strokeWidth = 7, progress;
    private Rect textBounds;


    public AlphaProgressView(Context context) {
        super(context);
        // strokeWidth is replaced by dip2px's result here, before any paint reads it, so the paint
        // setup must stay below this line.
        strokeWidth = DensityUtil.dip2px(getContext(), strokeWidth);
        bgPaint = new Paint();
        bgPaint.setColor(Color.rgb(55,55,55));
        bgPaint.setAlpha(122);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAlpha(130);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        outerRect = new RectF();
        innerRect = new RectF();
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        outerRect.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // innerRect is inset by half the stroke so the ring's stroke stays inside the view; with
        // integer division, a 21 px stroke gives an inset of 10.
        innerRect.set(0 + strokeWidth/2, 0 + strokeWidth/2, getWidth() - strokeWidth/2, getHeight() - strokeWidth/2);
        canvas.drawArc(outerRect, 0, 360, true, bgPaint);
        // Angle 90 is the bottom of the oval and sweeps run clockwise, so this half ring runs from
        // the bottom, through the left side, to the top.
        canvas.drawArc(innerRect, 90, 180, false, strokePaint);
        // Integer maths maps 0..100 onto 0..180 degrees: progress 50 gives 90, so the arc ends at
        // the left. Values are not clamped, so 150 would sweep 270 degrees.
        int p = (progress*180)/100;
        canvas.drawArc(innerRect, 90, p, false, progressPaint);
        // The width is divided as an int, so a 100 px wide view gets a text size of 33.
        final float textSize = getWidth()/3;
        textPaint.setTextSize(textSize);
        String progressStr = ""+ progress;
        textPaint.getTextBounds(progressStr, 0, progressStr.length(), textBounds);
        // getTextBounds measures from the drawing origin, with top negative above the baseline.
        // Subtracting left and top turns the centred box position into the origin drawText needs.
        canvas.drawText(progressStr, (getWidth()-textBounds.width())/2 - textBounds.left, (getHeight()-textBounds.height())/2 - textBounds.top, textPaint);
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
}
