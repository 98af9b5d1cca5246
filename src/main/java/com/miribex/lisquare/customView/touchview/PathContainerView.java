/*
 * Wraps a PathView with two overlays: a preview image of a 100dp bitmap that PathView draws into
 * through a shared canvas, and a cursor image that follows the finger. PathView's touch callbacks
 * size and move the cursor and show the preview. When the finger enters the corner zone the
 * preview occupies, the preview slides vertically by the view height minus 100dp to get out of the
 * way. setSrcBitmap computes the default scale and translation that fit the image into the view.
 * Most other public methods forward to PathView only when it is non-null.
 */
package com.miribex.lisquare.customView.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.lisquare.R;

import org.cyvirix.lib.screen.DensityUtil;

public class PathContainerView extends FrameLayout {
    private PathView pathView;
    private ImageView previewView;
    private ImageView cursorView;
    private Canvas drawCanvas;
    private Bitmap drawBitmap;

    private float cursorSize;

    private Context context;
    /**
     * Only a placeholder until initView replaces it with the screen width; setSrcBitmap later
     * replaces it with the size it is given.
     */
    private int viewHeight = 500;
    /**
     * 是否正在触摸
     */
    private boolean touching = false;
    /**
     * 当前的缓冲条是否在上边
     */
    private boolean panelUp = true;


    public PathContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PathContainerView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_pathcontainer, this, true);

        int previewSize = DensityUtil.dip2px(context, 100);

        // ARGB_8888 square of 100dp; the same canvas is handed to PathView, and the bitmap is
        // shown by previewView, so whatever PathView draws there appears in the preview.
        drawBitmap = Bitmap.createBitmap(previewSize, previewSize, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(drawBitmap);
        cursorSize = 30f;
        viewHeight = DensityUtil.getScreenWidth(this.context);
        pathView = (PathView) findViewById(R.id.pathview);
        cursorView = (ImageView) findViewById(R.id.cursor);
        pathView.setPreviewCanvas(drawCanvas, previewSize);
        pathView.setColorSplashImageViewOnTouchListener(new PathView.ColorSplashListener() {
            @Override
            public void onTouchEnd(PointF coor) {
                Log.d("ysssss", "onColorSplashImageViewSinglePointerTouchUp");
                // clearAnimation drops the fill-after offset, so the preview returns to its layout
                // position, which is why panelUp is reset to true without animating.
                touching = false;
                previewView.clearAnimation();
                previewView.setVisibility(INVISIBLE);
                cursorView.setVisibility(INVISIBLE);
                if (!panelUp) {
                    panelUp = true;
                }
            }

            @Override
            public void onPointAdded(PointF coor) {
                Log.d("ysssss", "onTouchPointer");
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
                // Margins are offset by half of cursorSize, so the cursor image is centred on the
                // touch point; cursorSize tracks the stroke width.
                p.leftMargin = (int) (coor.x - cursorSize / 2);
                p.topMargin = (int) (coor.y - cursorSize / 2);
                if (!touching) {
                    touching = true;
                    previewView.setVisibility(VISIBLE);
                    cursorView.setVisibility(VISIBLE);
                }
                // At density 2, for example, 100dp is 200px, so the zone is 250px; with viewHeight
                // 1080 the bottom-left branch needs x - cursorSize/2 <= 250 and y + cursorSize/2
                // >= 830.
                int edgeZone = DensityUtil.dip2px(context, 100) + 50; //缓冲条位于左下角时，X,Y坐标满足的条件
                // The bottom-left zone slides the panel back up, and the top-left zone slides it
                // down; the panelUp checks keep repeated points inside a zone from restarting the
                // animation.
                if (coor.x - cursorSize / 2 <= edgeZone && coor.y + cursorSize / 2 >= viewHeight - edgeZone) {
                    if (!panelUp){
                        panelUp = true;
                        slideUp();
                    }
                } else if(coor.x - cursorSize / 2 <= edgeZone && coor.y - cursorSize / 2 <= edgeZone) {
                    if (panelUp) {
                        panelUp = false;
                        slideDown();
                    }
                }
                cursorView.setLayoutParams(p);
            }
        });
        previewView = (ImageView) findViewById(R.id.preview);
        previewView.setImageBitmap(drawBitmap);
        cursorView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cursor));
    }

    /**
     * 缓冲条向下滑动
     */
    private void slideDown() {
        if (pathView == null) return;
        int slideDistance = viewHeight -  DensityUtil.dip2px(context, 100);
        Animation translateAnimation = new TranslateAnimation(0,0,0,slideDistance);
        // A 500 ms move with fill-after, so the preview stays at the shifted position after the
        // animation ends.
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // If the finger lifted during the slide, the preview is hidden again and PathView
                // is redrawn.
                if (!touching){
                    previewView.setVisibility(View.INVISIBLE);
                    pathView.invalidate();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        previewView.startAnimation(translateAnimation);
    }

    /**
     * 缓冲条向上滑动
     */
    private void slideUp(){
        if (pathView == null) return;
        int slideDistance = viewHeight -  DensityUtil.dip2px(context, 100);
        Animation translateAnimation = new TranslateAnimation(0,0,slideDistance,0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!touching){
                    previewView.setVisibility(View.INVISIBLE);
                    // Unlike slideDown, this redraws the container rather than the PathView.
                    invalidate();
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        previewView.startAnimation(translateAnimation);
    }

    public Bitmap getResultBitmap() {
        if (pathView != null) {
            return pathView.getResultBitmap();
        }

        // Null only if the inflated layout has no PathView.
        return null;
    }


    public void hideCursor() {
        cursorView.setVisibility(INVISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        // Restores top-left gravity so that the margins set in onPointAdded place the cursor at
        // the finger again.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        cursorView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetPaths() {
        if (pathView != null) {
            pathView.resetPaths();
        }
    }

    public void undo() {
        if (pathView != null) {
            pathView.undo();
        }
    }

    public void setSrcBitmap(Bitmap srcBitmap, Bitmap maskBitmap, int size) {
        // Clears the old images first, so a null or recycled source leaves PathView empty and
        // skips the layout math.
        pathView.setImageBitmap(null, null);
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            pathView.setImageBitmap(srcBitmap, maskBitmap);
            viewHeight = size;
            float maxWidth = DensityUtil.getScreenWidth(context);
            // Fits the width first and falls back to fitting the height. For example, with
            // maxWidth and size 1080: a 2000x1000 image gives height 540, so scale is 0.54; a
            // 1000x2000 image gives height 2160 > 1080, so width becomes 540 and scale is again
            // 0.54.
            float height = maxWidth * srcBitmap.getHeight() / srcBitmap.getWidth();
            float width = maxWidth;
            if (height > size) {
                width = (float) size * srcBitmap.getWidth() / srcBitmap.getHeight();
            }
            float scale = width / srcBitmap.getWidth();
            pathView.setDefaultScale(scale);
            // With the 2000x1000 case at scale 0.54: y = (1080 - 1000) / 2 * 0.54 = 21.6 and x =
            // (1080 - 2000) / 2 * 0.54 = -248.4.
            float y = (size - srcBitmap.getHeight()) / 2.0f * scale;
            float x = (maxWidth - srcBitmap.getWidth()) / 2 * scale;
            pathView.setDefaultTranslate(x, y);
            pathView.updateMatrix();
        }
    }

    public void setMoveMode(boolean enabled) {
        if (pathView != null) {
            pathView.setMoveMode(enabled);
        }
    }

    public void setControlEnableListener(PathView.ControlStateListener listener) {
        if (pathView != null) {
            pathView.setControlStateListener(listener);
        }
    }

    public void setAddMode(boolean enabled) {
        if (pathView != null) {
            pathView.setAddMode(enabled);
        }
    }

    public void setBlackAndWhiteMode(boolean value) {
        if (pathView != null) {
            pathView.setBlackAndWhiteMode(value);
        }
    }

    public void setPaintBrushStyle(int pathStyle) {
        if (pathView != null) {
            pathView.setPaintBrushStyle(pathStyle);
        }
    }

    public void setStrokeWidth(int stroke) {
        if (pathView != null) {
            pathView.setStrokeWidth(stroke);
            // The cursor is resized to the stroke width, and cursorSize is updated so that
            // onPointAdded keeps the cursor centred; nothing changes if pathView is null.
            cursorView.getLayoutParams().height = stroke;
            cursorView.getLayoutParams().width = stroke;
            cursorSize = stroke;
        }
    }

    public void showCursor() {
        cursorView.setVisibility(VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cursorView.getLayoutParams();
        // Centres the cursor and zeroes the touch-driven margins, so it sits in the middle of the
        // view while the size is being adjusted.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        cursorView.setLayoutParams(layoutParams);
        cursorView.requestLayout();
    }

    public void redo() {
        if (pathView != null) {
            pathView.redo();
        }
    }

}
