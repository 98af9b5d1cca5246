/*
 * Shows a source image sharp inside a movable shape, or along a finger-drawn stroke, over a
 * blurred copy of it. setImageBitmap stores the source, makes the blurred copy and the
 * source-to-view scale. setShape builds the mask and shadow, and updateMatrix centres the mask on
 * the source. Gestures then pan, pinch and rotate that placement, and drawContent composites the
 * blurred copy, the shadow, and the source clipped to the mask or path. setShape and
 * setImageBitmap both rerun updateMatrix, which drops any placement made by gestures.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.filter.cpu.normal.FastBlurFilter;
import org.cyvirix.lib.view.redraw.ReDrawView;

public class BlurShapeView extends ReDrawView {

    /**
     * shape draws the source through the mask bitmap placed by drawMatrix; touch draws it through
     * touchPath stroked with paint.
     */
    public enum BlurType {
        shape,
        touch
    }

    /**
     * blurredBitmap is a downscaled, blurred copy of sourceBitmap. maskBitmap and shadowBitmap are
     * recycled by this view whenever the shape changes.
     */
    private Bitmap sourceBitmap, blurredBitmap, maskBitmap, shadowBitmap;
    private BlurType blurType = BlurType.shape;

    /**
     * maskMatrix only scales the source. drawMatrix places the mask in source pixels, ends with
     * the same scale, and then gathers gesture moves in view pixels.
     */
    private Matrix drawMatrix, maskMatrix;
    /**
     * Only shape 3 gets its own placement in updateMatrix; every other id takes the fit-and-centre
     * branch.
     */
    private int shapeId = 1;
    /**
     * Factor from source pixels to view pixels. It is appended last to drawMatrix so that the mask
     * and the source line up.
     */
    private float scale = 1.0f;

    /// touch point
    protected int touchMode = 0;
    /**
     * touchMode above is 0 when idle, 1 while one finger drags, 2 just after a second finger
     * lifts, and 3 while two fingers pinch. downPoint is the position the next one-finger move is
     * measured from.
     */
    protected PointF downPoint = new PointF();
    /**
     * Spread and angle of the first two pointers at the previous event, so each move applies only
     * the change since then.
     */
    protected float lastAngle, lastDistance;
    /**
     * Two-finger midpoint, used as the pivot by scaleBy and rotateBy; currentPoint holds pointer 0
     * of the current event.
     */
    protected PointF midPoint = new PointF();
    protected PointF currentPoint = new PointF();

    /// touch drawing
    private Path touchPath = new Path();
    /**
     * Last point accepted into touchPath; smaller moves are measured against it.
     */
    private float lastX, lastY;

    public BlurShapeView(Context context) {
        this(context, null);
    }

    public BlurShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurShapeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Shape 1 is built during construction, before any source is set, so updateMatrix applies
        // only the scale of 1.0.
        setShape(1);
    }

    /**
     * Frees the current mask and shadow before setShape replaces them; both end up null, even if
     * they were already recycled.
     */
    private void recycleBitmaps(){
        if(this.maskBitmap != null && !this.maskBitmap.isRecycled()){
            this.maskBitmap.recycle();
        }
        this.maskBitmap = null;

        if(this.shadowBitmap != null && !this.shadowBitmap.isRecycled()){
            this.shadowBitmap.recycle();
        }
        this.shadowBitmap = null;
    }

    private float percentToRadius(int percent) {
        // Maps percent linearly onto 5..55: 0 gives 5, 50 gives 30, 100 gives 55.
        float radius = lerpPercent(percent, 5.0f, 55.0f);
        return radius;
    }

    private void computeMidpoint(PointF midPoint, MotionEvent pEvent) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        float x = pEvent.getX(0) + pEvent.getX(1);
        float y = pEvent.getY(0) + pEvent.getY(1);
        midPoint.set(x / 2, y / 2);
    }

    private float lerpPercent(int percent, float start, float end) {
        // Float maths: percent 20 between 5 and 55 gives 5 + 50 * 20 / 100 = 15.
        float retValue = start + (end - start) * percent / 100;
        return retValue;
    }

    private void updateMatrix() {
        // A new matrix on each call, so moves gathered by gestures are lost. Without a usable
        // source and mask, only the final scale is applied.
        this.drawMatrix = new Matrix();
        if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()){
            if(this.maskBitmap != null && !this.maskBitmap.isRecycled()){
                int bmpWidth = this.sourceBitmap.getWidth(), bmpHeight = this.sourceBitmap.getHeight();
                // Shape 3 is scaled so that its size along the source's shorter axis is that axis
                // divided by 1.30, centred, then turned 15 degrees about the source centre. For a
                // 1300 x 2000 source and a 500 px wide mask: target 1000, scale 2, x offset (1300
                // - 1000) / 2 = 150.
                if(shapeId == 3){
                    float targetSize, maskBitmapSize;
                    if (bmpWidth < bmpHeight) {
                        targetSize = bmpWidth / 1.30f;
                        maskBitmapSize = this.maskBitmap.getWidth();
                    } else {
                        targetSize = bmpHeight / 1.30f;
                        maskBitmapSize = this.maskBitmap.getHeight();
                    }
                    float maskScale = targetSize / maskBitmapSize;
                    this.drawMatrix.postScale(maskScale, maskScale);
                    float[] pts = {this.maskBitmap.getWidth(), this.maskBitmap.getHeight()};
                    // Mapping the mask's far corner gives its scaled size, which the centring
                    // offsets need.
                    this.drawMatrix.mapPoints(pts);
                    this.drawMatrix.postTranslate((bmpWidth - pts[0]) / 2.0f, (bmpHeight - pts[1]) / 2.0f);
                    this.drawMatrix.postRotate(15, bmpWidth / 2, bmpHeight / 2);
                }else{
                    // Other shapes span the source's shorter axis and are centred along the longer
                    // one. For a 1000 x 1500 source and a 400 x 400 mask: scale 2.5, scaled height
                    // 1000, y offset 250. The mapped x of 0 leaves the x offset at 0.
                    if (bmpWidth < bmpHeight) {
                        float maskScale = bmpWidth / (float)this.maskBitmap.getWidth();
                        this.drawMatrix.postScale(maskScale, maskScale);
                        float[] pts = {0, this.maskBitmap.getHeight()};
                        this.drawMatrix.mapPoints(pts);
                        this.drawMatrix.postTranslate(pts[0], (bmpHeight - pts[1]) / 2.0f);
                    } else {
                        float maskScale = bmpHeight / (float)this.maskBitmap.getHeight();
                        this.drawMatrix.postScale(maskScale, maskScale);
                        float[] pts = {this.maskBitmap.getWidth(), 0};
                        this.drawMatrix.mapPoints(pts);
                        this.drawMatrix.postTranslate((bmpWidth - pts[0]) / 2.0f, pts[1]);
                    }
                }
            }
        }
        // Appended last so the whole placement is carried from source pixels to view pixels,
        // matching maskMatrix.
        this.drawMatrix.postScale(scale, scale);
    }

    private float computeAngle(MotionEvent event) {
        // Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private double computeDistance(MotionEvent pEvent) {
        float x = pEvent.getX(0) - pEvent.getX(1);
        float y = pEvent.getY(0) - pEvent.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private void addTouchPoint(PointF pos) {
        // Moves of less than 4 px on both axes are ignored. Otherwise the path curves through the
        // previous point to the midpoint, which smooths the stroke: last (10, 10) and pos (20, 10)
        // add a curve ending at (15, 10).
        final float tolerance = 4;
        float dx = Math.abs(pos.x - lastX);
        float dy = Math.abs(pos.y - lastY);
        if (dx >= tolerance || dy >= tolerance) {
            touchPath.quadTo(lastX, lastY, (pos.x + lastX) / 2, (pos.y + lastY) / 2);
            lastX = pos.x;
            lastY = pos.y;
        }
    }

    private void startTouch(PointF pos) {
        // Each new gesture starts an empty path at the down position.
        touchPath.reset();
        touchPath.moveTo(pos.x, pos.y);
        lastX = pos.x;
        lastY = pos.y;
    }

    private void endTouch() {
        // The path is reset when the finger lifts, so a touch-mode stroke is not kept after its
        // gesture.
        touchPath.lineTo(lastX, lastY);
        touchPath.reset();
    }

    // Inherited from ReDrawView: paint is the paint, srcinMode the mask xfermode,
    // width and height the layer size, bounds the destination bounds.
    @Override
    public void drawContent(Canvas canvas) {
        // Draw order matters: blurred background, then the shadow, then an offscreen layer. In
        // that layer the mask or path is drawn first and the source is composited with srcinMode, so it
        // appears only where the mask drew.
        if(blurredBitmap != null && !blurredBitmap.isRecycled()){
            // A null source rectangle stretches the whole downscaled blurred copy over bounds.
            canvas.drawBitmap(blurredBitmap, null, bounds, paint);
        }

        // The blurred background was drawn with whatever alpha paint already had. From here on, paint is
        // fully opaque.
        paint.setAlpha(255);
        if (blurType == BlurType.shape) {
            if(maskBitmap != null && !maskBitmap.isRecycled()){
                if(shadowBitmap != null && !shadowBitmap.isRecycled()){
                    // The shadow is placed by drawMatrix too, so it follows the mask through every
                    // gesture.
                    canvas.drawBitmap(shadowBitmap, drawMatrix, paint);
                }
                // The separate layer makes srcinMode composite against the mask alone, not against the
                // blurred background already on the canvas.
                final int count = canvas.saveLayer(0, 0, width, height, null,
                        Canvas.MATRIX_SAVE_FLAG |
                                Canvas.CLIP_SAVE_FLAG |
                                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

                if(maskBitmap != null && !maskBitmap.isRecycled()){
                    canvas.drawBitmap(maskBitmap, drawMatrix, paint);
                }

                paint.setXfermode(srcinMode);
                if(sourceBitmap != null && !sourceBitmap.isRecycled()){
                    // maskMatrix applies the same scale that ends drawMatrix, so source pixels
                    // meet the mask that was placed in source coordinates.
                    canvas.drawBitmap(sourceBitmap, maskMatrix, paint);
                }
                // paint is shared by every draw, so the xfermode is cleared before the layer is
                // restored.
                paint.setXfermode(null);

                canvas.restoreToCount(count);
            }
        }

        if (blurType == BlurType.touch) {
            final int count = canvas.saveLayer(0, 0, width, height, null,
                    Canvas.MATRIX_SAVE_FLAG |
                            Canvas.CLIP_SAVE_FLAG |
                            Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                            Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                            Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            // The path uses the stroke settings that setSplashType put on paint.
            canvas.drawPath(touchPath, paint);
            paint.setXfermode(srcinMode);
            canvas.drawBitmap(sourceBitmap, maskMatrix, paint);
            paint.setXfermode(null);

            canvas.restoreToCount(count);
        }
    }

    /**
     * Shape 1 is drawn in code; other shapes load their mask and shadow from assets.
     */
    public void setShape(int id) {
        // The old mask and shadow are freed first. The new ones are made before updateMatrix
        // places them.
        recycleBitmaps();
        if (id == 1) {
            // A 400 px square; the radius 400 / 2 - 15 = 185 leaves a 15 px margin, wider than the
            // 12 px shadow blur.
            int dim = 400;
            float radius = dim / 2 - 15;
            maskBitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
            shadowBitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(maskBitmap);
            Canvas shadowCanvas = new Canvas(shadowBitmap);
            // The mask is drawn filled, whatever style touch mode left on paint; that style is
            // put back afterwards.
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            maskCanvas.drawCircle(dim / 2, dim / 2, radius, paint);

            // The shadow is a black disc with a 12 px black blur; paint's colour stays black after
            // this.
            paint.setColor(Color.BLACK);
            paint.setShadowLayer(12, 0, 0, Color.BLACK);
            shadowCanvas.drawCircle(dim / 2, dim / 2, radius, paint);
            // The shadow layer is removed because paint is reused for every later draw.
            paint.setShadowLayer(0, 0, 0, 0);
            paint.setStyle(style);
        }else{
            // Other ids read blur/shape/<id>_mask.png and blur/shape/<id>_shadow.png from assets.
            maskBitmap = BitmapUtil.loadAssetBitmap(getResources(), "blur/shape/" + id + "_mask.png");
            shadowBitmap = BitmapUtil.loadAssetBitmap(getResources(), "blur/shape/" + id + "_shadow.png");
        }

        this.shapeId = id;

        // Placement is reset here, so a shape change also undoes any pan, pinch or rotation.
        updateMatrix();
        invalidate();
    }

    public void rotateBy(float degrees) {
        // Post-operations act in view pixels, after the scale, so the pivot is the on-screen
        // two-finger midpoint.
        drawMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        invalidate();
    }

    public void scaleBy(float scale) {
        drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        invalidate();
    }

    public void translateBy(float dx, float dy) {
        drawMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getX and getY give pointer 0, whatever the action is.
        currentPoint.set(event.getX(), event.getY());
        try {
            // Masking strips the pointer index, so secondary-pointer actions match their cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    startTouch(currentPoint);
                    touchMode = 1;
                    downPoint.set(currentPoint.x, currentPoint.y);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // When the new pointer takes index 0, the drag anchor moves to it.
                    if (event.getActionIndex() < 1) {
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }
                    lastDistance = (float) computeDistance(event);
                    lastAngle = computeAngle(event);
                    touchMode = 3;
                    computeMidpoint(midPoint, event);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Nothing moves on this event. The next move only re-anchors, so the remaining
                    // finger does not make the shape jump.
                    touchMode = 2;
                    break;
                case MotionEvent.ACTION_UP:
                    endTouch();
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Every move adds pointer 0 to touchPath, even during a pinch.
                    addTouchPoint(currentPoint);
                    float distanceX = currentPoint.x - downPoint.x;
                    float distanceY = currentPoint.y - downPoint.y;
                    if (touchMode == 1) {
                        // Each move translates by the distance since the last move and then
                        // re-anchors: a down at (100, 100) and a move to (110, 105) shift by (10,
                        // 5). This invalidate is also what redraws the path in touch mode, since
                        // addTouchPoint does not.
                        translateBy(distanceX, distanceY);
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }
                    if (touchMode == 2) {
                        touchMode = 1;
                        downPoint.set(currentPoint.x, currentPoint.y);
                    }
                    if (touchMode == 3) {
                        float newDist = (float) computeDistance(event);
                        computeMidpoint(midPoint, event);
                        // Ratio of successive spreads: fingers going from 200 to 250 px apart
                        // scale by 1.25 about the midpoint. Rotation likewise applies only the
                        // angle change.
                        scaleBy(newDist / lastDistance);
                        lastDistance = newDist;

                        float newAngle = computeAngle(event);
                        rotateBy(newAngle - lastAngle);
                        lastAngle = newAngle;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception in the gesture logic is printed, and the event still counts as
            // handled.
            e.printStackTrace();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setBlurPercent(int percent) {
        float radius = percentToRadius(percent);
        // The radius is truncated: percent 33 gives 21.5, which blurs at 21.
        int radius2 = (int) radius;

        if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()){
            // These locals are the source's size and hide the inherited layer width and height
            // inside this method.
            int width = this.sourceBitmap.getWidth(), height = this.sourceBitmap.getHeight();

            if(this.blurredBitmap != null && !this.blurredBitmap.isRecycled()){
                this.blurredBitmap.recycle();
            }
            this.blurredBitmap = null;

            Bitmap bitmap;
            // If the width exceeds 400 it becomes 400; otherwise a height over 400 becomes 400. So
            // 1200 x 800 gives 400 x 266, and 300 x 800 gives 150 x 400. Smaller sources are
            // blurred from a mutable ARGB_8888 copy.
            if (width > 400 || height > 400) {
                if (width > 400) {
                    bitmap = Bitmap.createScaledBitmap(this.sourceBitmap, 400, (int) (height * (400.0f / width)), true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(this.sourceBitmap, (int) (width * (400.0f / height)), 400, true);
                }
            } else {
                bitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            this.blurredBitmap = FastBlurFilter.blur(bitmap, radius2, true);
        }

        // Without a source, this only redraws.
        invalidate();
    }

    public void setImageBitmap(Bitmap sourceBitmap, float scale) {
        this.sourceBitmap = sourceBitmap;
        // A fresh matrix on each call, holding only the scale from source pixels to view pixels.
        maskMatrix = new Matrix();
        maskMatrix.postScale(scale, scale);
        this.scale = scale;

        if(this.sourceBitmap != null && !this.sourceBitmap.isRecycled()){
            int width = this.sourceBitmap.getWidth(), height = this.sourceBitmap.getHeight();
            Bitmap bitmap;
            if (width > 400 || height > 400) {
                if (width > 400) {
                    bitmap = Bitmap.createScaledBitmap(this.sourceBitmap, 400, (int) (height * (400.0f / width)), true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(this.sourceBitmap, (int) (width * (400.0f / height)), 400, true);
                }
            } else {
                bitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            // Fixed radius 15, the same one setBlurPercent(20) gives.
            this.blurredBitmap = FastBlurFilter.blur(bitmap, 15, true);
        }

        // Re-places the mask for the new source size and scale.
        updateMatrix();
        invalidate();
    }

    public void setSplashType(BlurType blurType) {
        this.blurType = blurType;
        // Only touch mode changes paint, to a round 12 px stroke. Choosing shape leaves these settings
        // as they are; setShape draws its mask filled all the same.
        if (blurType == BlurType.touch) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(12);
        }
    }
}
