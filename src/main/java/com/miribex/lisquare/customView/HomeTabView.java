/*
 * Draws a bottom-bar tab icon and, when selected, a raised white dome behind it. select enlarges
 * the icon, insets the bitmap and switches its backing to a gradient oval. It also starts an
 * animation that lifts dome and icon past their rest point and back. deselect ends that animation
 * and restores the flat state. onDraw rebuilds all geometry from viewWidth, viewHeight and
 * animOffset on each frame, and the icon layer appears only after setBitmapRes has supplied a
 * bitmap.
 */
package com.miribex.lisquare.customView;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.miribex.lisquare.R;

public class HomeTabView extends View {
    private float viewWidth; // 当前控件的宽
    private float viewHeight; // 当前控件的高
    private Paint arcPaint; //背景弧形的画笔
    private Paint shadowPaint; //背景阴影的画笔
    private Paint activePaint; //图标背景的画笔
    private Paint iconPaint;//图标

    private RectF indicatorRect;
    private static final int WHITE_COLOR = Color.WHITE;
    private static final int GRAY_COLOR = Color.parseColor("#A3A3A3");
    private Bitmap iconBitmap;
    /**
     * Inset of the bitmap inside its background; it is nonzero only while selected.
     */
    private int iconOffset = 0;//图标偏移量
    /**
     * Side of the square whose upper half-circle forms the dome.
     */
    private float barWidth;
    /**
     * Negative offsets move things up. The select animation runs 0, then startOffset, then
     * endOffset, so the dome overshoots upward and settles at endOffset.
     */
    private float startOffset = 0;
    private float endOffset = 0;
    private float strokeOffset;
    private int normalSize;
    private int selectedSize;

    private ValueAnimator offsetAnimator;
    /**
     * Vertical shift shared by dome and icon; at 0 the dome is not drawn.
     */
    private float animOffset = 0;

    private boolean selected = false;
    private int iconSize = 0;

    public HomeTabView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTabView(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTabView(Context context,
                       AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        normalSize = (int)getResources().getDimension(R.dimen.dp_42 );
        selectedSize = (int) getResources().getDimension(R.dimen.dp_63 );

        iconSize = normalSize;
        strokeOffset = getResources().getDimension(R.dimen.dp_17) / 2.0f;
        barWidth = getResources().getDimension(R.dimen.dp_113) ;
        iconOffset = 0;

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        activePaint = new Paint();
        activePaint.setColor(WHITE_COLOR);
        activePaint.setAntiAlias(true);
        activePaint.setStyle(Paint.Style.FILL);

        arcPaint = new Paint();
        arcPaint.setColor(WHITE_COLOR);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);

        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#80CBCBCB"));
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        startOffset = -getResources().getDimension(R.dimen.dp_52 );
        endOffset = -getResources().getDimension(R.dimen.dp_10 );
    }



    /**
     * Builds a fresh 200 ms animator on each call; every frame copies the value into animOffset
     * and redraws.
     */
    private void startSelectAnimation() {
        animOffset = 0;
        offsetAnimator = ValueAnimator.ofFloat(0, startOffset, endOffset);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        offsetAnimator.setDuration(200);
        offsetAnimator.start();
    }

    public void deselect() {
        if (offsetAnimator != null && offsetAnimator.isRunning()) {
            // end() jumps to the final value and fires the update listener, which writes endOffset
            // into animOffset. The reset below must come after it, or the dome would stay raised.
            offsetAnimator.end();
        }
        selected = false;
        iconOffset = 0;
        iconSize = normalSize;
        animOffset = 0;
        activePaint.setColor(WHITE_COLOR);
        invalidate();
    }

    public void select() {
        selected = true;
        iconOffset = (int) getResources().getDimension(R.dimen.dp_3 );
        iconSize = selectedSize;
        startSelectAnimation();
        activePaint.setColor(GRAY_COLOR);
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Square of side barWidth, centered horizontally, with its bottom at viewHeight +
        // animOffset + strokeOffset. Example: viewWidth 400, viewHeight 200, barWidth 300,
        // strokeOffset 25 and animOffset -30 give left 50, top -105, right 350, bottom 195.
        indicatorRect = new RectF((viewWidth - barWidth) / 2.0f ,
                viewHeight - barWidth + animOffset + strokeOffset,
                viewWidth - (viewWidth - barWidth) / 2.0f,
                viewHeight + animOffset + strokeOffset);

        // The dome is drawn only once the animation has moved it up.
        if (animOffset < 0) {
            //绘制背景的阴影
            Path shadowPath = new Path();
            // Arc from -155 to -25 degrees across the top of the circle; filling the open arc
            // closes it along its chord, giving a band under the dome that carries the shadow.
            shadowPath.arcTo(indicatorRect, -205 + 50, 130);
            if (selected) {
                shadowPaint.setShadowLayer(10, 0, -5, Color.parseColor("#80CBCBCB"));
            } else {
                shadowPaint.clearShadowLayer();
            }
            canvas.drawPath(shadowPath, shadowPaint);

            //绘制背景弧形
            Path domeArc = new Path();
            // Upper half-circle from the left point, over the top, to the right point.
            domeArc.arcTo(indicatorRect, -180, 180);

            Path domePath = new Path();
            domePath.addPath(domeArc);
            domePath.lineTo(indicatorRect.right, viewHeight);
            domePath.lineTo(indicatorRect.left, viewHeight);
            // Ends at the circle's center height, where the arc began, so the half-dome and the
            // rectangle below it down to viewHeight fill as one shape.
            domePath.lineTo(indicatorRect.left, indicatorRect.top + barWidth / 2.0f);
            canvas.drawPath(domePath, arcPaint);
        }

        if (iconBitmap != null) {
            // The same field is reused for the icon square: iconSize wide, centered, with its
            // bottom at viewHeight + animOffset and no strokeOffset.
            indicatorRect = new RectF(viewWidth / 2 - iconSize / 2.0f ,
                    viewHeight - iconSize + animOffset,
                    viewWidth / 2 + iconSize / 2.0f,
                    viewHeight  + animOffset);
            if (selected) {
                // Vertical gradient along the icon's center line, from top to bottom.
                LinearGradient linearGradient = new LinearGradient(indicatorRect.left + iconSize / 2.0f , indicatorRect.top, indicatorRect.left + iconSize / 2.0f , indicatorRect.bottom,
                    Color.parseColor("#FFFC6076"),
                    Color.parseColor("#FFFF9944"), Shader.TileMode.CLAMP );
                activePaint.setShader(linearGradient);
                // The shadow dy is a quarter of the negative endOffset, so the glow is cast
                // upward.
                activePaint.setShadowLayer(7.0f, 0, endOffset / 4.0f, Color.parseColor("#FFFF9A9D"));

                canvas.drawOval(indicatorRect, activePaint);
            } else {
                activePaint.setShader(null);
                activePaint.clearShadowLayer();
                // Deselected: a plain square in the paint's color, with shader and shadow removed.
                canvas.drawRect(indicatorRect, activePaint);
            }


            int width = iconBitmap.getWidth();
            int height = iconBitmap.getHeight();

            Rect src = new Rect(0, 0, width, height);
            // The bitmap is scaled into the square, shrunk by iconOffset on each side.
            RectF dst = new RectF(indicatorRect.left + iconOffset,
                    indicatorRect.top + iconOffset,
                    indicatorRect.right- iconOffset,
                    indicatorRect.bottom- iconOffset);
            canvas.drawBitmap(iconBitmap, src, dst, iconPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first nonzero measured size is kept; later re-measures leave the geometry
        // unchanged.
        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
        }
        if (viewHeight == 0) {
            viewHeight = getMeasuredHeight();
        }
    }

    public void setBitmapRes(int res) {
        // Decodes the resource on the calling thread and replaces the previous icon.
        iconBitmap = BitmapFactory.decodeResource(
                getContext().getResources(),
                res);
        invalidate();
    }
}
