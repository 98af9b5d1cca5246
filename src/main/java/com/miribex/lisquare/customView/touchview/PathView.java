/*
 * An image view that lets the user paint a mask over a bitmap with a finger, with pinch zoom,
 * panning, undo/redo and a magnifier preview. onTouch turns finger moves into StrokePath curves in
 * view coordinates and queues them on the undo stack. onDraw then paints the new segment, or
 * replays stored strokes after undo or redo, into resultBitmap, which starts as a copy of the
 * mask, and draws it over the source through imageMatrix. Scale and translation are shared between
 * touch handling and applyTransform, which also recomputes the imageBounds that onTouch uses to
 * map touches back.
 */
package com.miribex.lisquare.customView.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import androidx.appcompat.widget.AppCompatImageView;

import com.miribex.lisquare.R;

import java.util.ArrayList;

public class PathView extends AppCompatImageView implements OnTouchListener {
	Context context;
	Bitmap sourceBitmap;
	Bitmap maskBitmap;
	Bitmap resultBitmap;
	Bitmap brushBitmap;
	
	Canvas resultCanvas;
	Canvas previewCanvas = null;
	Bitmap previewBitmap = null;
	public 
	Paint brushPaint;
	private Paint maskPaint, clearPaint, circlePaint, previewPaint;
	/**
	 * Every committed stroke in drawing order; undo replays this list from the mask, so it must
	 * hold all strokes still visible.
	 */
	ArrayList<StrokePath> undoStack = new ArrayList<StrokePath>();
	/**
	 * Strokes a redo must paint on the next frame; entries are dropped once the size reaches
	 * historyLimit, so with a limit of 2 it keeps only the newest stroke.
	 */
	ArrayList<StrokePath> strokeHistory = new ArrayList<StrokePath>();
	/**
	 * Undone strokes, newest last; starting a new stroke clears it.
	 */
	ArrayList<StrokePath> redoStack = new ArrayList<StrokePath>();
	/**
	 * Set by undo so that the next onDraw rebuilds resultBitmap from the mask and the whole undo
	 * stack.
	 */
	private boolean redrawPending = false;
	private int historyLimit = 2;

	private StrokePath currentStroke = null;
	private StrokePath strokePreview = new StrokePath();

	private int strokeWidth = 30;
	/**
	 * Edge style of the brush: 1 means no mask filter, 2 a 5 px normal blur; setPaintEdgeStyle
	 * changes the filter only when this value changes.
	 */
	private int paintStyle = 1;
	/**
	 * Gesture phase: 1 right after touch down, 2 once a move extends the stroke, 3 after lift, 0
	 * after one magnifier frame in state 1; the magnifier is drawn only in states 1 and 2.
	 */
	private int touchState = 3;
	/**
	 * Replay kind for the next onDraw: 1 after redo, 2 after undo, reset to 0 on each frame that
	 * is not zooming or moving.
	 */
	private int actionState = 0;
	/**
	 * Paint mode given to new strokes: 1 paints normally, 2 erases with CLEAR, as chosen by
	 * setAddMode.
	 */
	private int strokeMode = 1;
	private boolean zooming = false, dirty = false;

	PointF lastTouch = new PointF(), pinchCenter = new PointF(), currentPoint = new PointF();

	/**
	 * The live scale is currentScale + scaleDelta; a pinch accumulates into scaleDelta, and a new
	 * touch or a second finger folds it into currentScale.
	 */
	float scaleDelta = 0.0F, defaultScale = 1.0f, currentScale = defaultScale, lastSpan = 0.0F;
	float[] defaultTranslate = { 0, 0 }, translation = { 0, 0 };
	/**
	 * Left, top, right and bottom of the view rect after imageMatrix, i.e. where the image sits on
	 * screen; onTouch divides by its width and height.
	 */
	public float[] imageBounds = new float[4];
	float scaleFactor = 1.0F;
	Matrix imageMatrix;
	/**
	 * Makes the first onDraw compute the matrix, when the view size read by applyTransform is
	 * known.
	 */
	boolean needsInit = true;
	/**
	 * Pointer count at the last handled event; a move whose count differs is skipped.
	 */
	int lastPointerCount = 0;
	private boolean moveMode = false;
	private boolean blackAndWhite = false;
	private boolean addMode = true;
	private boolean drawEnabled = true;
	private ColorSplashListener colorSplashListener;
	ControlStateListener controlListener;

	boolean canUndo = false;
	boolean canRedo = false;
	boolean hasMoved = false;
	boolean hasScaled = false;

	/**
	 * Clearing first matters: copying the mask alone would leave old strokes visible wherever the
	 * mask is transparent. Without a mask the canvas is only cleared.
	 */
	private void drawMask(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		if (maskBitmap == null || maskBitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(maskBitmap, 0, 0, null);
	}

	public PathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	public PathView(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	private void initPaints() {
		brushPaint = new Paint();
		brushPaint.setColor(Color.WHITE);
		brushPaint.setStrokeWidth(strokeWidth);
		brushPaint.setAlpha(255);
		brushPaint.setAntiAlias(true);
		brushPaint.setDither(true);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);

		// DST_IN keeps the destination only where this paint's source is opaque; onDraw uses it
		// with a filled disk to cut the preview into a circle.
		clearPaint = new Paint();
		clearPaint.setAntiAlias(true);
		clearPaint.setDither(true);
		clearPaint.setStyle(Paint.Style.FILL);
		clearPaint.setStrokeWidth(1.0F);
		clearPaint.setColor(Color.WHITE);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		previewPaint = new Paint();
		previewPaint.setDither(true);
		previewPaint.setAntiAlias(true);

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setStyle(Paint.Style.STROKE);
		circlePaint.setColor(Color.WHITE);
		circlePaint.setStrokeWidth(5.0F);

		maskPaint = new Paint();
		// Output red, blue and alpha are fixed multiples of the mask's alpha and green is zero, so
		// the mask's own colors are ignored and painted areas show as one half-transparent tint
		// over the source.
		ColorMatrix colorMatrix = new ColorMatrix(
				new float[]{0, 0, 0, 0.957f, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.690f, 0, 0, 0, 0, 0.5f, 0});
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
		maskPaint.setColorFilter(colorFilter);
		maskPaint.setAntiAlias(true);

		setFocusable(true);
		setFocusableInTouchMode(true);
		setOnTouchListener(this);
		// MATRIX scale type makes the view draw with the matrix that applyTransform sets.
		setScaleType(ScaleType.MATRIX);
		brushBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.magnifier_brush);
		// applyTransform mutates this matrix in place, and onDraw passes the same object to
		// drawBitmap.
		imageMatrix = getImageMatrix();
	}

	/**
	 * Midpoint of the first two pointers, so the event must carry at least two.
	 */
	private void setMidpoint(PointF point, MotionEvent event) {
		point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
	}

	private void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Distance between the first two pointers; the pinch uses the ratio of successive values.
	 */
	private float spacing(MotionEvent motionEvent) {
		float x = motionEvent.getX(0) - motionEvent.getX(1);
		float y = motionEvent.getY(0) - motionEvent.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Moves the newest undone stroke back onto the undo stack and into strokeHistory; actionState
	 * 1 makes the next onDraw paint only that history onto the current result instead of
	 * rebuilding it.
	 */
	public void redo() {
		if (redoStack.size() > 0) {
			undoStack.add(redoStack.remove(redoStack.size() - 1));
			strokeHistory.add(undoStack.get(undoStack.size() - 1));
			if (strokeHistory.size() >= historyLimit) {
				strokeHistory.remove(0);
			}
			actionState = 1;

			if (redoStack.size() == 0) {
				canRedo = false;
				if (controlListener != null) {
					controlListener.onRedoStateChanged(false);
				}
			}
			if (!canUndo) {
				canUndo = true;
				if (controlListener != null) {
					controlListener.onUndoStateChanged(true);
				}
			}
			dirty = true;
			invalidate();
		}

	}

	/**
	 * Moves the newest stroke to redoStack. Painted pixels can't be taken off resultBitmap, so
	 * redrawPending makes the next onDraw restore the mask and replay what remains; strokePreview
	 * is reset so its leftover segment is not painted again.
	 */
	public void undo() {
		if (undoStack.size() > 0) {
			redoStack.add(undoStack.remove(undoStack.size() - 1));
			if (strokeHistory.size() > 0) {
				strokeHistory.remove(strokeHistory.size() - 1);
			}
			redrawPending = true;
			actionState = 2;
			strokePreview.reset();

			if (!canRedo) {
				canRedo = true;
				if (controlListener != null) {
					controlListener.onRedoStateChanged(true);
				}
			}
			if (undoStack.size() == 0) {
				canUndo = false;
				if (controlListener != null) {
					controlListener.onUndoStateChanged(false);
				}
			}
			dirty = true;
			invalidate();
		}
	}

	/**
	 * Returns the field itself, so later strokes keep drawing into the returned bitmap.
	 */
	public Bitmap getResultBitmap() {
		return resultBitmap;
	}

	public void updateMatrix() {
		applyTransform(true, 0.0F, 0.0F);
	}

	/**
	 * Clamps the total scale to 0.5–10 and folds the clamp back into currentScale. imageBounds
	 * starts as the view rect. It ends as that rect's on-screen corners after scaling about the
	 * view center, or about (pivotX, pivotY) when aroundCenter is false, and then translating.
	 */
	public void applyTransform(boolean aroundCenter, float pivotX, float pivotY) {
		imageBounds[0] = 0.0F;
		imageBounds[1] = 0.0F;
		imageBounds[2] = getWidth();
		imageBounds[3] = getHeight();
		// A scale of 1 with a pinch delta of -0.7 totals 0.3, which is clamped to 0.5 with the
		// pinch delta discarded.
		float totalScale = currentScale + scaleDelta;
		if (totalScale < 0.5F) {
			currentScale = 0.5F;
			scaleDelta = 0.0F;
			totalScale = 0.5F;
		}
		if (totalScale > 10.0F) {
			scaleDelta = 0.0F;
			currentScale = 10.0F;
			totalScale = 10.0F;
		}
		if (aroundCenter) {
			imageMatrix.setScale(totalScale, totalScale, imageBounds[2] / 2.0F, imageBounds[3] / 2.0F);
		} else {
			imageMatrix.setScale(totalScale, totalScale, pivotX, pivotY);
		}
		imageMatrix.postTranslate(translation[0], translation[1]);
		imageMatrix.mapPoints(imageBounds);
		scaleFactor = totalScale;
	}

	/**
	 * Drops all strokes, returns scale and translation to the defaults and repaints resultBitmap
	 * from the mask; listeners are told only about flags that were set.
	 */
	public void resetPaths() {
		undoStack.clear();
		redoStack.clear();
		strokeHistory.clear();
		currentStroke = null;
		translation[0] = defaultTranslate[0];
		translation[1] = defaultTranslate[1];
		scaleDelta = 0.0F;
		currentScale = defaultScale;
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			drawMask(resultCanvas);
		}
		updateMatrix();
		invalidate();

		if (canUndo) {
			canUndo = false;
			if (controlListener != null) {
				controlListener.onUndoStateChanged(false);
			}
		}
		if (canRedo) {
			canRedo = false;
			if (controlListener != null) {
				controlListener.onRedoStateChanged(false);
			}
		}
		if (hasMoved) {
			hasMoved = false;
			if (controlListener != null) {
				controlListener.onTranslateChanged(false);
			}
		}
		if (hasScaled) {
			hasScaled = false;
			if (controlListener != null) {
				controlListener.onScaleChanged(false);
			}
		}
		dirty = !dirty;
	}

	@Override
	public void onDraw(Canvas canvas) {
		// A failure in the base ImageView drawing is only logged, so the mask overlay is still
		// drawn.
		try {
			super.onDraw(canvas);
		} catch (Throwable th) {
			th.printStackTrace();
		}

		if (!drawEnabled) {
			return;
		}

		try {
			if (blackAndWhite) {
				canvas.drawColor(Color.BLACK);
			} else {
				canvas.drawColor(Color.TRANSPARENT);
			}

			if (needsInit) {
				needsInit = false;
				updateMatrix();
			}
			if (sourceBitmap == null || sourceBitmap.isRecycled()) {
				return;
			}

			int savedPaintStyle;
			// The result buffer is rebuilt from the mask if it was never made or was recycled.
			if (resultBitmap == null || resultBitmap.isRecycled()) {
				resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Config.ARGB_8888);
				resultCanvas = new Canvas(resultBitmap);
				drawMask(resultCanvas);
			}

			if (resultBitmap == null || resultBitmap.isRecycled()) {
				return;
			}

			// While pinching or panning no stroke is painted into resultBitmap; only the composite
			// is redrawn.
			if (!(zooming || moveMode)) {
				ArrayList<StrokePath> strokesToDraw = strokeHistory;
				// Replay switches the brush's edge style per stroke through setPaintEdgeStyle,
				// which also changes paintStyle, so the prior style is restored after this block.
				int previousPaintStyle = paintStyle;
				// after undo all remaining strokes are redrawn on a fresh mask, after redo only the recent ones
				if (redrawPending || actionState == 1) {
					if (redrawPending) {
						strokesToDraw = undoStack;
						drawMask(resultCanvas);
					}
					for (StrokePath path : strokesToDraw) {
						if (path != null && !path.isEmpty()) {
							savedPaintStyle = path.getEdgeStyle();
							setPaintEdgeStyle(savedPaintStyle);
							// A blurred edge widens the visible stroke, so its width is reduced by
							// 5 and never below 1: a 20 wide stroke draws at 15, a 4 wide one at
							// 1.
							if (savedPaintStyle == 2) {
								float paintSize = path.getStrokeWidth() - 5.0f;
								if (paintSize < 1.0f) {
									paintSize = 1.0f;
								}
								brushPaint.setStrokeWidth(paintSize);
							} else {
								brushPaint.setStrokeWidth(path.getStrokeWidth());
							}
							if (path.getPaintMode() == 1) {
								brushPaint.setXfermode(null);
							} else {
								brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
							}
							resultCanvas.drawPath(path, brushPaint);
						}
					}
					// The replay leaves whatever transfer mode the last stroke needed, so the one
					// matching addMode is put back for incremental painting.
					if (addMode) {
						brushPaint.setXfermode(null);
					} else {
						brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
					}
					// Only a frame serving an undo clears the rebuild flag.
					if (actionState == 2) {
						redrawPending = false;
					}
					if (controlListener != null) {
						controlListener.onCanvasUpdated();
					}
				} else if (strokePreview != null && !strokePreview.isEmpty() && currentStroke != null && !currentStroke.isEmpty()) {
					savedPaintStyle = currentStroke.getEdgeStyle();
					setPaintEdgeStyle(savedPaintStyle);
					if (savedPaintStyle == 2) {
						float paintSize = currentStroke.getStrokeWidth() - 5.0f;
						if (paintSize < 1.0f) {
							paintSize = 1.0f;
						}
						brushPaint.setStrokeWidth(paintSize);
					} else {
						brushPaint.setStrokeWidth(currentStroke.getStrokeWidth());
					}
					resultCanvas.drawPath(strokePreview, brushPaint);
					strokePreview.reset();
					strokePreview.moveTo(currentPoint.x, currentPoint.y);
				}
				actionState = 0;
				setPaintEdgeStyle(previousPaintStyle);
			}

			// In black-and-white mode the result alone shows on black; otherwise the source is
			// drawn with the tinted result over it.
			if (blackAndWhite) {
				canvas.drawBitmap(resultBitmap, imageMatrix, null);
			} else {
				canvas.drawBitmap(sourceBitmap, imageMatrix, null);
				canvas.drawBitmap(resultBitmap, imageMatrix, maskPaint);
			}

			// While a finger is down, a square of source and result around the touch point is
			// scaled into previewCanvas. With no stroke in progress the last committed stroke sets
			// its size, and with none at all nothing is drawn.
			if (colorSplashListener != null && (touchState == 1 || touchState == 2) && previewCanvas != null) {
				StrokePath stroke = currentStroke;
				if (currentStroke == null || currentStroke.isEmpty()) {
					if (undoStack.size() <= 0) {
						return;
					}
					stroke = undoStack.get(undoStack.size() - 1);
				}

				if (previewCanvas != null) {
					int canvasWidth = previewCanvas.getWidth();
					// The crop side grows with the stroke width relative to the preview width. If
					// it exceeds the source it is capped and the brush icon grows instead: 600
					// against a 400 wide source gives a 400 crop and brushSize 600 * 100 / 400 =
					// 150.
					int sampleSize = (int) (canvasWidth * (stroke.getStrokeWidth() / 100));
					int brushSize = 100;
					if (sampleSize > sourceBitmap.getWidth()) {
						brushSize = ((sampleSize * 100) / sourceBitmap.getWidth());
						sampleSize = sourceBitmap.getWidth();
					} else if (sampleSize > sourceBitmap.getHeight()) {
						brushSize = ((sampleSize * 100) / sourceBitmap.getHeight());
						sampleSize = sourceBitmap.getHeight();
					}
					previewCanvas.drawColor(Color.BLACK);
					Rect sampleRect = new Rect((int) (currentPoint.x - (sampleSize / 2.0f)), (int) (currentPoint.y - (sampleSize / 2.0f)), (int) (currentPoint.x + (sampleSize / 2.0f)), (int) (currentPoint.y + (sampleSize / 2.0f)));
					Rect previewRect = new Rect(0, 0, previewCanvas.getWidth(), previewCanvas.getHeight());
					previewCanvas.drawBitmap(sourceBitmap, sampleRect, previewRect, null);
					previewCanvas.drawBitmap(resultBitmap, sampleRect, previewRect, maskPaint);
					if (brushBitmap != null && !brushBitmap.isRecycled()) {
						Rect brushSource = new Rect(0, 0, brushBitmap.getWidth(), brushBitmap.getHeight());
						// The brush icon is a brushSize square centered in the preview; one value
						// serves as left and top because the preview is treated as square.
						int left = (int) ((canvasWidth - brushSize) / 2.0f);
						int right = (int) ((canvasWidth + brushSize) / 2.0f);
						previewCanvas.drawBitmap(brushBitmap, brushSource, new Rect(left, left, right, right), previewPaint);
					}
					// The disk used to cut the preview round is cached and rebuilt only when the
					// preview width changes.
					if (previewBitmap == null || previewBitmap.isRecycled() || previewBitmap.getWidth() != canvasWidth) {
						recycleBitmap(previewBitmap);
						previewBitmap = Bitmap.createBitmap(canvasWidth, canvasWidth, Config.ARGB_4444);
						Canvas circleCanvas = new Canvas(previewBitmap);
						circleCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
						Paint paint = new Paint();
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(Color.WHITE);
						circleCanvas.drawCircle(canvasWidth / 2.0f, canvasWidth / 2.0f, (canvasWidth / 2.0f) - 1.0f, paint);
					}
					// DST_IN against the white disk erases everything outside the circle; a ring
					// is then drawn just inside its edge.
					previewCanvas.drawBitmap(previewBitmap, 0.0f, 0.0f, clearPaint);
					previewCanvas.drawCircle(canvasWidth / 2.0f, canvasWidth / 2.0f, (canvasWidth / 2.0f) - 3.0f, circlePaint);
				}
				// State 1 keeps the magnifier for a single frame after touch down; moves set state
				// 2 to keep it showing.
				if (touchState == 1) {
					touchState = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e2) {
			e2.printStackTrace();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		int pointerCount = motionEvent.getPointerCount();
		// Maps the touch from screen space back into unscaled view space using imageBounds: with
		// bounds 100 to 500 on a 200 wide view, a touch at x 300 gives (200 / 400) * 200 = 100.
		float x = ((motionEvent.getX() - imageBounds[0]) / (imageBounds[2] - imageBounds[0])) * getWidth();
		float y = ((motionEvent.getY() - imageBounds[1]) / (imageBounds[3] - imageBounds[1])) * getHeight();
		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Any pinch left over is folded into the base scale before the new gesture starts.
				currentScale += scaleDelta;
				touchState = 1;
				zooming = false;
				lastTouch.set(motionEvent.getX(), motionEvent.getY());
				currentPoint.set(x, y);
				scaleDelta = 0.0f;
				lastPointerCount = 1;
				updateMatrix();
				break;
			case MotionEvent.ACTION_UP:
				currentStroke = null;
				touchState = 3;
				lastTouch.set(motionEvent.getX(), motionEvent.getY());
				if (colorSplashListener != null) {
					colorSplashListener.onTouchEnd(currentPoint);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// When a finger is added or lifted, the first move with the new count is dropped
				// so deltas are not taken across different pointers.
				if (lastPointerCount != pointerCount) {
					lastPointerCount = pointerCount;
					return true;
				}
				// Zooming stays on until the next ACTION_DOWN, so lifting one finger of a pinch
				// does not start painting.
				if (zooming) {
					if (colorSplashListener != null) {
						colorSplashListener.onTouchEnd(currentPoint);
					}
					if (pointerCount <= 1) {
						return true;
					}
					// The first move after a second finger lands only records the span, so the
					// scale doesn't jump.
					if (lastSpan == 0.0f) {
						lastSpan = spacing(motionEvent);
						lastTouch.set(motionEvent.getX(), motionEvent.getY());
					}
					float spacing = spacing(motionEvent);
					// Each move adds the span ratio minus one: fingers going from 100 to 110 apart
					// add 0.1. The view also pans by the movement of the first pointer.
					scaleDelta += (spacing / lastSpan) - 1.0f;
					lastSpan = spacing;
					translation[0] += motionEvent.getX() - lastTouch.x;
					translation[1] += motionEvent.getY() - lastTouch.y;
					lastTouch.set(motionEvent.getX(), motionEvent.getY());
					updateMatrix();
					if (!hasMoved) {
						hasMoved = true;
						if (controlListener != null) {
							controlListener.onTranslateChanged(true);
						}
					}
					if (!hasScaled) {
						hasScaled = true;
						if (controlListener != null) {
							controlListener.onScaleChanged(true);
						}
					}
				} else if (moveMode) {
					translation[0] += motionEvent.getX() - lastTouch.x;
					translation[1] += motionEvent.getY() - lastTouch.y;
					lastTouch.set(motionEvent.getX(), motionEvent.getY());
					updateMatrix();
					if (!hasMoved) {
						hasMoved = true;
						if (controlListener != null) {
							controlListener.onTranslateChanged(true);
						}
					}
					if (!hasScaled) {
						hasScaled = true;
						if (controlListener != null) {
							controlListener.onScaleChanged(true);
						}
					}
				} else {
					// A stroke is created on the first move, not on touch down, so a tap alone
					// records nothing. Its width is divided by the current scale to look the same
					// on screen: 30 at scale 2 is stored as 15. Starting it clears redo.
					if (currentStroke == null) {
						currentStroke = new StrokePath();
						currentStroke.reset();
						redoStack.clear();
						currentStroke.setPaintMode(strokeMode);
						currentStroke.setEdgeStyle(paintStyle);
						currentStroke.setStrokeWidth(strokeWidth / scaleFactor);
						strokeHistory.add(currentStroke);
						undoStack.add(currentStroke);
						if (strokeHistory.size() >= historyLimit) {
							strokeHistory.remove(0);
						}
						strokePreview.reset();
						strokePreview.moveTo(x, y);
						currentStroke.moveTo(x, y);
						if (canRedo) {
							canRedo = false;
							if (controlListener != null) {
								controlListener.onRedoStateChanged(false);
							}
						}
						if (!hasMoved) {
							hasMoved = true;
							if (controlListener != null) {
								controlListener.onTranslateChanged(true);
							}
						}
						if (!canUndo) {
							canUndo = true;
							if (controlListener != null) {
								controlListener.onUndoStateChanged(true);
							}
						}
						updateMatrix();
					}

					float dy = Math.abs(currentPoint.y - y);
					// Moves under 3 units on both axes are ignored; otherwise a quadratic curve
					// ends at the new point with the midpoint of the last and new points as
					// control.
					if (Math.abs(currentPoint.x - x) >= 3.0f || dy >= 3.0f) {
						if (colorSplashListener != null) {
							// The listener gets raw screen coordinates, unlike the view-space
							// points stored in the stroke.
							colorSplashListener.onPointAdded(new PointF(motionEvent.getX(), motionEvent.getY()));
						}
						float midY = (currentPoint.y + y) / 2.0f;
						float midX = (currentPoint.x + x) / 2.0f;
						strokePreview.quadTo(midX, midY, x, y);
						currentStroke.quadTo(midX, midY, x, y);
						touchState = 2;
						lastTouch.set(motionEvent.getX(), motionEvent.getY());
						currentPoint.set(x, y);
						dirty = true;
						invalidate();
					}
					strokePreview.addPoint(x, y);
					return true;
				}
				invalidate();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger switches the gesture to pinch; the span is reset so the next
				// move re-primes it.
				if (pointerCount >= 1) {
					zooming = true;
					currentScale += scaleDelta;
					scaleDelta = 0.0f;
					lastSpan = 0.0f;
					setMidpoint(pinchCenter, motionEvent);
					lastPointerCount = pointerCount;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (colorSplashListener != null) {
					colorSplashListener.onTouchEnd(currentPoint);
				}
				touchState = 3;
				break;
		}
		return true;
	}

	/**
	 * Sets both the mode stored in future strokes and the brush's transfer mode for incremental
	 * painting; CLEAR erases the result wherever the brush passes.
	 */
	public void setAddMode(boolean enabled) {
		addMode = enabled;
		if (enabled) {
			strokeMode = 1;
			brushPaint.setXfermode(null);
			return;
		}
		brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		strokeMode = 2;
	}

	public void setBlackAndWhiteMode(boolean enabled) {
		blackAndWhite = enabled;
		invalidate();
	}

	public void setColorSplashImageViewOnTouchListener(ColorSplashListener colorSplashImageViewOnTouchListener) {
		colorSplashListener = colorSplashImageViewOnTouchListener;
	}

	public void setControlStateListener(ControlStateListener controlStateListener) {
		controlListener = controlStateListener;
	}

	/**
	 * Also becomes the live scale and the value resetPaths returns to.
	 */
	public void setDefaultScale(float scale) {
		defaultScale = scale;
		scaleDelta = 0.0F;
		currentScale = scale;
		updateMatrix();
		invalidate();
	}

	/**
	 * Also becomes the live translation and the offset resetPaths returns to.
	 */
	public void setDefaultTranslate(float x, float y) {
		defaultTranslate[0] = x;
		defaultTranslate[1] = y;
		translation[0] = x;
		translation[1] = y;
		updateMatrix();
	}

	/**
	 * The result is a fresh bitmap at source size initialized from the mask; a null or recycled
	 * source leaves sourceBitmap null, so onDraw draws no image.
	 */
	public void setImageBitmap(Bitmap source, Bitmap mask) {
		sourceBitmap = source;
		maskBitmap = mask;
		if (sourceBitmap == null || sourceBitmap.isRecycled()) {
			sourceBitmap = null;
			return;
		}
		resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Config.ARGB_8888);
		resultCanvas = new Canvas(resultBitmap);
		drawMask(resultCanvas);
	}


	public void setMoveMode(boolean enabled) {
		moveMode = enabled;
	}

	/**
	 * Styles 1 and 3 give a blurred edge, stored as edge style 2; every other value gives a hard
	 * edge.
	 */
	public void setPaintBrushStyle(int style) {
		if (style == 1 || style == 3) {
			paintStyle = 2;
			brushPaint.setMaskFilter(new BlurMaskFilter(5.0F, BlurMaskFilter.Blur.NORMAL));
			return;
		}
		paintStyle = 1;
		brushPaint.setMaskFilter(null);
	}

	/**
	 * Values other than 1 and 2 are stored but leave the current mask filter in place.
	 */
	public void setPaintEdgeStyle(int style) {
		if (paintStyle != style) {
			if (style == 1) {
				brushPaint.setMaskFilter(null);
			} else if (style == 2) {
				brushPaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
			}
			paintStyle = style;
		}
	}

	/**
	 * onDraw draws the magnifier into this canvas while a finger is down, and its width sets the
	 * magnifier size.
	 */
	public void setPreviewCanvas(Canvas canvas, int previewSize) {
		previewCanvas = canvas;
	}

	/**
	 * Stored unscaled; strokes get it divided by scaleFactor, the one being drawn included.
	 */
	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		if (currentStroke != null) {
			currentStroke.setStrokeWidth(strokeWidth / scaleFactor);
		}
	}

	/**
	 * Each state callback fires only when its flag flips; onCanvasUpdated follows each replay
	 * after undo or redo.
	 */
	public interface ControlStateListener {
		void onCanvasUpdated();

		void onRedoStateChanged(boolean canRedo);

		void onScaleChanged(boolean scaled);

		void onTranslateChanged(boolean moved);

		void onUndoStateChanged(boolean canUndo);
	}

	/**
	 * onPointAdded gets screen coordinates, onTouchEnd the last stroke point in view space.
	 */
	public interface ColorSplashListener {
		void onPointAdded(PointF point);

		void onTouchEnd(PointF point);
	}
}
