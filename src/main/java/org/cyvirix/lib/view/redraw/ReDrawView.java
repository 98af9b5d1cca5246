/*
 * Provides an abstract custom view that refreshes its cached size before every draw and passes the
 * canvas to subclasses. Each constructor sets up the shared smoothing paint and enables drawing.
 * onDraw copies the current width and height into fields and a bounds rectangle, then calls
 * drawContent, so subclasses can read those fields while drawing.
 */
package org.cyvirix.lib.view.redraw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public abstract class ReDrawView extends View {

	protected Paint paint = new Paint();

	/**
	 * Created once per view so subclass drawing code can set these on paint without allocating.
	 */
	protected PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	protected PorterDuffXfermode dstinMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	protected PorterDuffXfermode xORMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);
	protected PorterDuffXfermode srcinMode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_IN);
	protected PorterDuffXfermode dstoutMode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_OUT);
	protected PorterDuffXfermode srcoutMode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_OUT);

	/**
	 * These stay 0 until the first onDraw.
	 */
	protected int width = 0;
	protected int height = 0;
	
	protected Rect bounds = new Rect();

	public ReDrawView(Context context) {
		super(context);
		initPaint();
	}

	public ReDrawView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public ReDrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	private void initPaint() {
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		// Clears the skip-drawing flag so onDraw, and so drawContent, is invoked.
		setWillNotDraw(false);
	}

	// Called from onDraw after width, height and bounds have been updated.
	public abstract void drawContent(Canvas canvas);

	@Override
	protected void onDraw(Canvas canvas) {
		width = getWidth();
		height = getHeight();
		// Bounds use local coordinates, so a 200x100 view gives (0, 0, 200, 100).
		bounds.set(0, 0, width, height);
		drawContent(canvas);
	}
}
