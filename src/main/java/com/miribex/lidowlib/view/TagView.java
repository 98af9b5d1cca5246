/*
 * Hosts an image and a sticker canvas from one inflated layout and acts as the sticker canvas's
 * callback. Flip and bottom-bar events are forwarded to the BaseEffectActivity given to
 * setTagFragment, while delete requests open a confirmation dialog. setImage supplies the base
 * bitmap. After a size change the sticker canvas is resized to the rectangle where the image is
 * drawn. getResultBitmap draws the stickers over a copy of that image and recycles the original,
 * so setImage must be called again before another result can be produced.
 */
package com.miribex.lidowlib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.main.BaseEffectActivity;
import com.miribex.lidowlib.tagcore.TagStickerCanvasView;
import com.miribex.lidowlib.tagcore.TagSticker;
import com.miribex.lidowlib.tagcore.TagTextDrawer;

import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.sticker.core.Sticker;
import org.cyvirix.lib.sticker.util.StickerCallBack;

public class TagView extends FrameLayout implements StickerCallBack {

    private TagStickerCanvasView stickerCanvasView;
    private TagImageView imageView;
    /**
     * Base bitmap from setImage; getResultBitmap recycles it and sets it to null.
     */
    private Bitmap image;

    /**
     * Last touch position on the sticker canvas, updated on every touch event it receives.
     */
    private PointF touchPoint;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tag, this, true);

        imageView = (TagImageView)findViewById(R.id.tag_image_view);

        stickerCanvasView = (TagStickerCanvasView)findViewById(R.id.sticker_canvas_view);
        stickerCanvasView.setupCanvas();
        stickerCanvasView.setStickerCallBack(this);
        stickerCanvasView.setVisibility(VISIBLE);

        stickerCanvasView.prepareCanvas();

        touchPoint = new PointF();
        stickerCanvasView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchPoint.set(event.getX(), event.getY());
                // Returning false leaves the event unconsumed, so the sticker canvas still handles
                // it itself.
                return false;
            }
        });

        // The handler created here is the one the delete dialog uses to post redraws.
        DensityUtil.init(getContext());
        handler = new Handler();

    }

    /**
     * Must be set before the canvas fires leftRightFlipSticker or showBottomBar, because both call
     * it without a null check.
     */
    private BaseEffectActivity tagFragment;

    public BaseEffectActivity getTagFragment() {
        return tagFragment;
    }

    public void setTagFragment(BaseEffectActivity tagFragment) {
        this.tagFragment = tagFragment;
    }


    @Override
    public void leftRightFlipSticker(Sticker sticker) {
        // Only tag stickers are handled. Left becomes Right and any other orientation becomes
        // Left, and the activity is told after each change.
        if(sticker instanceof TagSticker) {
            TagSticker stickerTag = (TagSticker) sticker;
            if (stickerTag.getTagOrientation() == TagTextDrawer.TagOrientation.Left) {
                stickerTag.setTagOrientation(TagTextDrawer.TagOrientation.Right);
                tagFragment.onTagOrientationChanged();
            } else {
                stickerTag.setTagOrientation(TagTextDrawer.TagOrientation.Left);
                tagFragment.onTagOrientationChanged();
            }
        }
    }

    @Override
    public void showBottomBar() {
        tagFragment.showMiddleLayout();
    }

    /**
     * The title-bar and plain flip callbacks are accepted but do nothing here.
     */
    @Override
    public void showOpTilteBar() {

    }

    @Override
    public void hideOpTilteBar() {

    }

    @Override
    public void flipSticker(Sticker sticker) {

    }

    /**
     * Deletion always goes through the confirmation dialog instead of removing the sticker at
     * once.
     */
    @Override
    public void onDelSticker() {
        showDeleteDialog();
    }

    public Bitmap getResultBitmap(){
        // With no stickers, or no usable image, the result is null and the image is left as it is.
        if(stickerCanvasView.getStickersCount() <= 0){
            return null;
        }
        if(image == null || image.isRecycled()){
            return null;
        }
        // The copy is mutable ARGB_8888 so a canvas can draw on it. The original is detached from
        // the image view before it is recycled, so the view is not left holding a recycled bitmap.
        Bitmap bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        imageView.setImageBitmap(null);
        image.recycle();
        image = null;

        Bitmap stickerBmp = stickerCanvasView.getResultBitmap();
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // A null source rect with a full-size destination stretches the sticker layer to the
        // image's pixel size, with anti-aliasing and bitmap filtering added by the draw filter.
        // The sticker bitmap is recycled afterwards and the caller owns the returned one.
        canvas.drawBitmap(stickerBmp, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
        if(stickerBmp != null && !stickerBmp.isRecycled()){
            stickerBmp.recycle();
        }
        return bitmap;
    }

    protected void showDeleteDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.dialog_tag_message);
        builder.setTitle(R.string.prompt);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The sticker is released before it is removed from the canvas. The redraw is
                // posted, so it runs after this click handler returns.
                TagSticker sticker = (TagSticker)stickerCanvasView.getCurRemoveSticker();
                if(sticker != null){
                    sticker.release();
                }
                stickerCanvasView.removeCurSticker();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stickerCanvasView.invalidate();
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private Handler handler;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Handler handler = new Handler();
        // Runs 100 ms after the size change. The sticker canvas's layout params must be
        // RelativeLayout params; when they are null the resize is skipped.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(stickerCanvasView != null && imageView != null){
                    imageView.invalidate();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerCanvasView.getLayoutParams();
                    if(params == null)
                        return;

                    RectF rect = imageView.getDrawImageRect();
                    // Rounds to the nearest pixel, e.g. a drawn rect 299.6 pixels tall gives a
                    // height of 300.
                    params.height = (int) (rect.height() + 0.5f);
                    params.width = (int) (rect.width() + 0.5f);

                    stickerCanvasView.setLayoutParams(params);
                }
            }
        }, 100);
    }

    public void setImage(Bitmap bmp) {
        // The view takes ownership of the bitmap and recycles it in getResultBitmap.
        image = bmp;
        imageView.setImageBitmap(bmp);
        imageView.invalidate();
    }

}
