/*
 * Draws a circular progress ring. A faint full track circle sits under a stroked arc that starts
 * at the top and sweeps clockwise by percent times 360 degrees. setPercent only stores the value.
 * Redraws come from progressAnimator, whose update callback invalidates each frame for up to one
 * second and cancels the animator once percent reaches 1. arcBounds is built in onSizeChanged,
 * which has to run before onDraw.
 */
package com.miribex.lisquare.customView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.lisquare.R;

public class DownloadProgressView extends View {
    private Paint progressPaint;
    private Paint trackPaint;
    private RectF arcBounds;

    /**
     * A field initializer runs after the View constructor, so getResources is available here;
     * onDraw reapplies this value to both paints.
     */
    private float strokeWidth = getResources().getDimension(R.dimen.dp_2) ;
    private float percent = 0.0f;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context,
                                AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#FFFF9944"));
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Copying progressPaint gives the track the same anti-aliasing, stroke width and style;
        // only the color differs.
        trackPaint = new Paint(progressPaint);
        trackPaint.setColor(Color.parseColor("#40FFFFFF"));

        // The animated value is never read; the animator only serves as a frame clock for redraws.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.setDuration(1000);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setStartDelay(0);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The negated test also stops the loop when percent is NaN.
                if (!(percent < 1.0f)) {
                    progressAnimator.cancel();
                }
                invalidate();
            }
        });

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    private void startAnimationDelayed() {
        // Posting queues the start on the view's UI-thread message queue, so it runs after the
        // current work.
        post(new Runnable() {
            @Override
            public void run() {
                progressAnimator.start();
            }
        });
    }

    private ValueAnimator progressAnimator;
    public void startAnimation() {
        startAnimationDelayed();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        progressPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // Example: percent 0.25 sweeps 90 degrees, from the top to the right-hand side.
        canvas.drawArc(arcBounds,
                -90,
                360 * percent,
                false,
                progressPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = getMeasuredWidth();
        // A square sized by the measured width, inset by strokeWidth on every side so the stroke
        // stays inside the view.
        arcBounds = new RectF(strokeWidth,
                strokeWidth,
                width - strokeWidth,
                width - strokeWidth);
    }

    public void setPercent(float percent) {
        this.percent =  percent;
    }
}
