package com.miribex.lidowlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.filter.SoftLightFilterTask;
import com.miribex.lidowlib.widget.AlphaProgressView;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.filter.gpu.GPUImageView;
import org.cyvirix.lib.filter.gpu.blend.GPUImageSoftLightBlendFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageTwoInputFilter;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.pref.PreferenceHelper;

/**
 * Implementation of the gradient filter view. 
 * <p>
 * Description: This class renders a gradient over an image with a soft light blend. The gradient can be
 * adjusted by rotate offset, scale offset, move offset, colors and mix alpha. A vertical scroll gesture
 * changes the mix alpha.
 * <ol>
 * <li><code>setImage(Bitmap bitmap)</code> provides the display image</li>
 * <li><code>setColor(int shadowLevel, int highlightLevel, int midLevel)</code> sets the colors of the gradient.</li>
 * <li><code>updateRotateOffset(float rotateOffset)</code> sets the rotate angle</li>
 * <li><code>updateScaleOffset(float scaleOffset)</code> sets the scale</li>
 * <li><code>updateMoveOffset(float moveOffset)</code> sets the offset of the gradient</li>
 * <li><code>setAlpha(float alphaOffset)</code> sets the mix alpha of the gradient with the original picture</li>
 * </ol>
 * </p>
 */
public class GradientFilterView extends FrameLayout
{
    private int itemSize;
    private RelativeLayout topViewLayout;
    private GPUImageView gpuImageView;
    private GPUImageTwoInputFilter blendFilter;
    private Bitmap gradientBitmap;
    private Bitmap promptBitmap;
    private GestureDetector gestureDetector;
    private float rotateOffset;
    private float scaleOffset;
    private float moveOffset;
    private float alphaOffset;
    private float imgWHScale;
    private boolean isVerticalScroll = false;
    private boolean isScrollDecided = false;
    private GradientRenderer gradientGenerator;
    private SoftLightFilterTask gradientColorRes;
    private int edgeMargin;
    private AlphaProgressView alphaProgressView;
    private Point touchPoint;

    /**
     * Constructor.
     * 
     * @param context The context of the view.
     * @param attrs The attribute set associated with this view. 
     */
    public GradientFilterView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.alphaOffset = 1.0f;
        // Raw pixels, not dp.
        this.edgeMargin = 20;
        // Until a resource or image arrives, the gradient uses mid scale and move, a width/height
        // ratio of 1, and full mix.
        this.scaleOffset = 0.5f;
        this.moveOffset = 0.5f;
        this.imgWHScale = 1.0f;
        this.initView();
    }

    private void initView()
    {
        final LayoutInflater inflater = (LayoutInflater)this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_gradient_filter, this, true);
        this.blendFilter = new GPUImageSoftLightBlendFilter();
        this.gpuImageView = (GPUImageView)this
                .findViewById(R.id.gpu_img);
        // A quarter of the screen width, for example 270 px on a 1080 px screen. It is the side of
        // the square progress view and the offset used in updateTouchPoint.
        this.itemSize = DensityUtil.getScreenWidth(this.getContext()) / 4;
        this.topViewLayout = (RelativeLayout)this
                .findViewById(R.id.top_view_layout);
        this.gradientGenerator = new GradientRenderer();
        this.gestureDetector = new GestureDetector(this.getContext(),
                new ScrollListener());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                this.itemSize, this.itemSize);
        this.alphaProgressView = new AlphaProgressView(this.getContext());
        this.topViewLayout.addView(this.alphaProgressView,
                params);
        // The progress view stays hidden until the first vertical scroll makes it visible.
        this.alphaProgressView.setVisibility(View.INVISIBLE);
        this.touchPoint = new Point();
        final String promptTag = PreferenceHelper.get(this.getContext(),
                ".temp", "gradient_color_prompt");
        if (promptTag == null) {
            this.promptBitmap = BitmapUtil.loadAssetBitmap(
                    this.getResources(), "overlay/blur/prompt/gesture.png");
            if (this.promptBitmap != null && !this.promptBitmap.isRecycled()) {
                this.topViewLayout.setBackgroundDrawable(new BitmapDrawable(
                        this.promptBitmap));
            }
        }
    }

    /**
     * Apply the mix alpha to the blend filter.
     * <p>
     * Description: This method clamps the mix alpha to the range 0..1, sets it on the blend filter and
     * calls <code>requestRender()</code> of GPUImageView.
     * </p>
     */
    public void applyMix() {
        if (this.alphaOffset < 0.0f) {
            this.alphaOffset = 0.0f;
        }
        if (this.alphaOffset > 1.0f) {
            this.alphaOffset = 1.0f;
        }
        if (this.blendFilter == null) {
            return;
        }
        this.blendFilter.setMix(this.alphaOffset);
        this.gpuImageView.requestRender();
    }
    
    private void updateTouchPoint(final float x, final float y) {
        // The top margin centres the progress view on the finger, and it only moves while the
        // whole square fits vertically inside this view. Otherwise the last position is kept.
        if (y > this.itemSize / 2 && y < this.getHeight() - this.itemSize / 2) {
            this.touchPoint.y = (int)y - this.itemSize / 2;
        }
        // The progress view sits to the left of the finger, with its right edge edgeMargin pixels
        // away. For example, with itemSize 270 and a touch at x = 500, the left margin is 500 -
        // 270 - 20 = 210. Touches too near the left edge keep the previous x, so the margin never
        // goes negative.
        if (x > this.itemSize + this.edgeMargin) {
            this.touchPoint.x = (int)x - this.itemSize - this.edgeMargin;
        }
    }
    
    private void updatePromptView() {
        // Clamping first keeps the progress value in 0..100. For example, a mix of 0.456 shows as
        // 45, because the cast truncates.
        this.applyMix();
        if (this.alphaProgressView.getVisibility() != View.VISIBLE) {
            this.alphaProgressView.setVisibility(View.VISIBLE);
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.alphaProgressView
                .getLayoutParams();
        params.leftMargin = this.touchPoint.x;
        params.topMargin = this.touchPoint.y;
        this.alphaProgressView.setLayoutParams(params);
        this.alphaProgressView.setProgress((int)(this.alphaOffset * 100.0f));
    }
    
    /**
     * Respond to touch events that adjust the mix alpha.
     * <p>
     * Description: This method hides the gesture prompt on first use and passes touch events inside
     * this view to the gesture detector.
     * </p>
     * 
     * @param event The MotionEvent object containing full information 
     *        about the event.
     */
    public void handleTouchEvent(final MotionEvent event) {
        final String promptTag = PreferenceHelper.get(this.getContext(),
                ".temp", "gradient_color_prompt");
        // The prompt is shown only while this preference key is absent. Writing it on the first
        // touch keeps the prompt from appearing again.
        if (promptTag == null) {
            PreferenceHelper.put(this.getContext(),
                    ".temp", "gradient_color_prompt", "yes");
            // The background is replaced before the bitmap is recycled, so the layout never draws
            // a recycled bitmap.
            this.topViewLayout.setBackgroundColor(Color.TRANSPARENT);
            if (this.promptBitmap != null && !this.promptBitmap.isRecycled()) {
                this.promptBitmap.recycle();
                this.promptBitmap = null;
            }
        }
        // The event is expected in screen coordinates. It is tested against this view's on-screen
        // rectangle and then shifted by the screen location into view-local coordinates for
        // updateTouchPoint.
        final int[] location = new int[2];
        this.getLocationOnScreen(location);
        final RectF rectF = new RectF(location[0], location[1],
                location[0] + this.getWidth(), location[1] + this.getHeight());
        if (rectF.contains(event.getX(), event.getY())) {
            this.updateTouchPoint(event.getX() - location[0], event.getY() - location[1]);
            this.gestureDetector.onTouchEvent(event);
            // Lifting the finger ends the gesture, so the next scroll decides its direction afresh
            // and the progress view is hidden.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.isScrollDecided = false;
                this.alphaProgressView.setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * Set the mix alpha of the gradient with the original picture.
     * <p>
     * Description: The value is clamped to the range between 0 and 1.
     * </p>
     * 
     * @param alpha The mix alpha of the gradient overlay on the original picture.
     */
    @Override
    public void setAlpha(final float alpha) {
        this.alphaOffset = alpha;
        this.applyMix();
    }
    
    /**
     * Get the gradient color mix alpha offset.
     * 
     * @return The float value of gradient color mix alpha offset.
     */
    public float getAlphaOffset() {
        return this.alphaOffset;
    }
    
    /**
     * Get the gradient color resource.
     * 
     * @return The gradient color resource.
     * 
     * @see SoftLightFilterTask
     */
    public SoftLightFilterTask getGradientRes() {
        return this.gradientColorRes;
    }
    
    /**
     * Get the width/height scale of the image.
     * 
     * @return The float value of the width/height scale of the image.
     */
    public float getImgWHScale() {
        return this.imgWHScale;
    }
    
    /**
     * Get the move offset parameter of the gradient.
     * 
     * @return The float value of move offset parameter of the gradient.
     */
    public float getMoveOffset() {
        return this.moveOffset;
    }
    
    /**
     * Get the reverse color flag of the gradient.
     * 
     * @return The reverse color flag of the gradient, false if no gradient resource is set.
     */
    public boolean isReverseColor() {
        if (this.gradientColorRes != null) {
            return this.gradientColorRes.isReverseColor();
        }
        return false;
    }
    
    /**
     * Get the rotation parameter of the gradient.
     * 
     * @return The float value of rotation parameter of the gradient.
     */
    public float getRotateOffset() {
        return this.rotateOffset;
    }
    
    /**
     * Get the scale parameter of the gradient.
     * 
     * @return The float value of scale parameter of the gradient.
     */
    public float getScaleOffset() {
        return this.scaleOffset;
    }
    
    /**
     * Pause the render of the GPUImageView.
     */
    public void pauseRender(){
        gpuImageView.onPause();
    }
    
    /**
     * Set the gradient color resource.
     * <p>
     * Description: This method copies the given resource, takes its rotate, alpha, scale and move values
     * and refreshes the gradient.
     * </p>
     * 
     * @param colorRes The gradient color resource.
     * 
     * @see SoftLightFilterTask
     */
    public void setGradientColorRes(final SoftLightFilterTask colorRes) {
        // The resource is copied, so setColor later changes this copy and not the caller's object.
        // Rotate, move, scale and alpha are copied into this view's fields. Later updates change
        // only those fields, so getGradientRes keeps the offsets from the time it was set.
        this.gradientColorRes = new SoftLightFilterTask();
        this.gradientColorRes.setName(colorRes.getName());
        this.gradientColorRes.setContext(this.getContext());
        this.gradientColorRes.setAlphaOffset(colorRes.getAlphaOffset());
        this.gradientColorRes.setShadowLevel(colorRes.getShadowLevel());
        this.gradientColorRes.setHighlightLevel(colorRes.getHighlightLevel());
        this.gradientColorRes.setMidLevel(colorRes.getMidLevel());
        this.gradientColorRes.setRotateOffset(colorRes.getRotateOffset());
        this.gradientColorRes.setMoveOffset(colorRes.getMoveOffset());
        this.gradientColorRes.setScaleOffset(colorRes.getScaleOffset());
        this.gradientColorRes.setReverseColor(colorRes.isReverseColor());
        this.rotateOffset = colorRes.getRotateOffset();
        this.alphaOffset = colorRes.getAlphaOffset();
        this.scaleOffset = colorRes.getScaleOffset();
        this.moveOffset = colorRes.getMoveOffset();
        // This uses the current imgWHScale, so calling it after setImage renders the gradient with
        // the right image ratio.
        this.refreshGradient();
    }
    
    /**
     * Set the image of the gradient filter.
     * <p>
     * Description: This method sets the displayed image, ignoring null or recycled bitmaps.
     * </p>
     * 
     * @param bitmap The input image.
     */
    public void setImage(final Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            this.gpuImageView.setImage(bitmap);
            this.gpuImageView.setFilter(this.blendFilter);
            this.gpuImageView.requestRender();
            // The float multiply avoids integer division. For example, 1920x1080 gives about 1.78.
            // The new ratio reaches the gradient only when refreshGradient next runs.
            this.setImgWHScale(bitmap.getWidth() / (bitmap.getHeight() * 1.0f));
            // This reapplies the current mix to the filter for the new image.
            this.applyMix();
        }
    }
    
    /**
     * Set the width/height scale of the image.
     * 
     * @param scale The float value of the width/height scale of the image.
     */
    public void setImgWHScale(final float scale) {
        this.imgWHScale = scale;
    }
    
    /**
     * Refresh the displayed image of the gradient.
     * <p>
     * Description: This method renders the gradient bitmap again and sets it on the blend filter.
     * </p>
     */
    public void refreshGradient() {
        // rotateOffset is truncated toward zero, so 45.9 becomes 45.
        this.gradientBitmap = this.gradientGenerator.renderGradient(this.gradientColorRes, (int)this.rotateOffset, this.moveOffset, this.scaleOffset, this.imgWHScale, this.isReverseColor());
        this.blendFilter.setBitmap(this.gradientBitmap);
        this.blendFilter.setMix(this.alphaOffset);
        this.gpuImageView.requestRender();
    }
    
    /**
     * Set the colors of the gradient and refresh the display.
     * 
     * @param shadowLevel The first color of the gradient.
     * @param highlightLevel The second color of the gradient.
     * @param midLevel The third color of the gradient.
     * 
     * @see SoftLightFilterTask
     */
    public void setColor(final int shadowLevel, final int highlightLevel, final int midLevel) {
        // setGradientColorRes must have been called first, or gradientColorRes is null here.
        this.gradientColorRes.setShadowLevel(shadowLevel);
        this.gradientColorRes.setHighlightLevel(highlightLevel);
        this.gradientColorRes.setMidLevel(midLevel);
        this.refreshGradient();
        this.gpuImageView.requestRender();
    }
    
    /**
     * Set the move offset parameter of the gradient without refreshing the display.
     * 
     * @param moveOffset The float value of the move offset parameter of the gradient.
     */
    public void setMoveOffset(final float moveOffset) {
        this.moveOffset = moveOffset;
    }
    
    /**
     * Set the scale parameter of the gradient without refreshing the display.
     * 
     * @param scaleOffset The float value of the scale parameter of the gradient.
     */
    public void setScaleOffset(final float scaleOffset) {
        this.scaleOffset = scaleOffset;
    }
    
    /**
     * Update the move offset parameter of the gradient and refresh the display.
     * 
     * @param moveOffset The float value of the move offset parameter of the gradient.
     */
    public void updateMoveOffset(final float moveOffset) {
        this.moveOffset = moveOffset;
        this.refreshGradient();
        this.gpuImageView.requestRender();
    }
    
    /**
     * Update the rotation parameter of the gradient and refresh the display.
     * 
     * @param rotateOffset The float value of the rotation parameter of the gradient.
     */
    public void updateRotateOffset(final float rotateOffset) {
        this.rotateOffset = rotateOffset;
        this.refreshGradient();
        this.gpuImageView.requestRender();
    }
    
    /**
     * Update the scale parameter of the gradient and refresh the display.
     * 
     * @param scaleOffset The float value of the scale parameter of the gradient.
     */
    public void updateScaleOffset(final float scaleOffset) {
        this.scaleOffset = scaleOffset;
        this.refreshGradient();
        this.gpuImageView.requestRender();
    }
    
    /**
     * Gesture listener of the gradient.
     * <p>
     * Description: A vertical scroll changes the mix alpha of the gradient.
     * </p>
     */
    public class ScrollListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                final float distanceX, final float distanceY) {
            // GestureDetector can pass a null first event when it missed the down event. The
            // scroll is then ignored.
            if (e1 == null || e2 == null || GradientFilterView.this.getContext() == null) {
                return false;
            }
            // The slop is 5 dp converted to pixels for the current screen density.
            final int realTouchSlop = DensityUtil.dip2px(GradientFilterView.this.getContext(), 5.0f);
            if (!GradientFilterView.this.isScrollDecided &&
                    (Math.abs(e2.getX() - e1.getX()) < realTouchSlop && Math.abs(e2.getY() - e1.getY()) < realTouchSlop)) {
                return false;
            }
            if (!GradientFilterView.this.isScrollDecided) {
                // The direction is chosen from this one event's deltas, and a tie counts as
                // vertical. The choice then holds until ACTION_UP clears isScrollDecided in
                // handleTouchEvent, so a horizontal gesture never changes the mix.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    GradientFilterView.this.isVerticalScroll = false;
                }
                else {
                    GradientFilterView.this.isVerticalScroll = true;
                }
                GradientFilterView.this.isScrollDecided = true;
            }
            if (GradientFilterView.this.isVerticalScroll) {
                // distanceY is the previous position minus the current one, so dragging upward
                // raises the mix. For example, a 100 px upward drag adds 0.15. updatePromptView
                // clamps the result to 0..1 through applyMix.
                GradientFilterView.this.alphaOffset += distanceY * 0.0015f;
                GradientFilterView.this.updatePromptView();
            }
            return false;
        }
    }
}
