/*
 * Extends SquareView with exportBitmap, which renders every layer of the canvas into a new
 * ARGB_8888 bitmap at a requested size and passes it to the result listener. The layers are drawn
 * in this order: white fill, background drawable, image, shadow, tags, then stickers.
 */
package com.melralin.snappic.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.miribex.libsquare.view.SquareView;
import com.miribex.lisquare.R;
import com.melralin.snappic.snap.BestDragSnapView;

public class SnapPicView extends SquareView {
    BestDragSnapView dragSnapView;

    public SnapPicView(Context context) {
        super(context);
    }

    public SnapPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void exportBitmap(int bitmapWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap retBitmap = null;
        // The requested size becomes the long side and the other side keeps the view's ratio. For
        // a 1000x750 view and a request of 2000, the output is 2000x1500. For a 750x1000 view it
        // is 1500x2000, and a square view gives 2000x2000.
        int height = bitmapWidth;
        if (this.getWidth() > this.getHeight()) {
            height = (int) (bitmapWidth * ((float) this.getHeight() / (float) this.getWidth()));
            retBitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
        } else {
            bitmapWidth = (int) (bitmapWidth * ((float) this.getWidth() / (float) this.getHeight()));
            retBitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(retBitmap);
        canvas.setDrawFilter(this.drawFilter);
        canvas.drawColor(Color.WHITE);

        if (this.backgroundDrawable != null) {
            this.backgroundDrawable.setBounds(0, 0, bitmapWidth, height);
            this.backgroundDrawable.draw(canvas);
            // The background's bounds are restored to the view size so on-screen drawing is
            // unaffected.
            this.backgroundDrawable.setBounds(0, 0, this.getWidth(), this.getHeight());
        }

        if (this.imageView != null && this.imageView.getImageBitmap() != null) {
            canvas.drawBitmap(this.imageView.getImageBitmap(), null, new Rect(0, 0, bitmapWidth, height), this.imageView.getLeakPaint());
        }

        Bitmap shadowBmp = shadowView.getShadowBitmap(bitmapWidth, height);
        if (shadowBmp != null && !shadowBmp.isRecycled()) {
            canvas.drawBitmap(shadowBmp, 0, 0, null);
            // The shadow and sticker bitmaps are recycled as soon as they have been drawn.
            shadowBmp.recycle();
        }
        // The drag view is looked up among this view's descendants; if it is not found, no tags
        // are drawn.
        dragSnapView = (BestDragSnapView) findViewById(R.id.drag_snap_view);
        if (dragSnapView != null) {
            dragSnapView.drawTags(canvas);
        }

        Bitmap stickerBmp = this.stickerCanvasView.getResultBitmap();
        if (stickerBmp != null && !stickerBmp.isRecycled()) {
            // The sticker layer is stretched from its own size to the full output size.
            canvas.drawBitmap(stickerBmp, new Rect(0, 0, stickerBmp.getWidth(), stickerBmp.getHeight()), new Rect(0, 0, bitmapWidth, height), null);
            stickerBmp.recycle();
        }
        if (this.resultBitmapListener != null) {
            this.resultBitmapListener.onGetResultBitmap(retBitmap);
        }
    }
}
