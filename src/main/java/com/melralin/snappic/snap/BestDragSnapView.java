package com.melralin.snappic.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The tag layer of the snap picture: one caption band across the picture that holds the typed
 * text and can be dragged up and down. A tap on it asks to edit it; a touch elsewhere is a blank
 * click and is passed on.
 */
public class BestDragSnapView extends FrameLayout {

    public interface OnSnapListener {
        void onSnapBlankClick();

        void onSnapTextClick(TextView textView);
    }

    private final TextView tagText;
    private OnSnapListener listener;
    private float downY;
    private float startTop;
    private boolean moved;

    public BestDragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tagText = new TextView(context);
        tagText.setGravity(Gravity.CENTER);
        tagText.setPadding(16, 12, 16, 12);
        tagText.setTextColor(Color.WHITE);
        tagText.setBackgroundColor(Color.parseColor("#88000000"));
        tagText.setVisibility(View.INVISIBLE);
        addView(tagText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    public boolean isActiveText(TextView textView) {
        return textView == tagText;
    }

    /** A shown tag is edited when tapped. */
    public boolean shouldEdit(TextView textView) {
        return textView == tagText && tagText.getVisibility() == View.VISIBLE;
    }

    public void setTagTextColor(int color) {
        tagText.setTextColor(color);
    }

    public void setTagBackgroundColor(int color) {
        tagText.setBackgroundColor(color);
    }

    /** Commits the text as the tag; a new tag is placed in the middle of the picture. */
    public void setTagText(CharSequence text) {
        if (tagText.getVisibility() != View.VISIBLE) {
            tagText.setTranslationY(getHeight() / 2f);
            tagText.setVisibility(View.VISIBLE);
        }
        tagText.setText(text.toString());
    }

    public TextView getTagTextView() {
        return tagText;
    }

    /** Draws the tag onto an export canvas, scaled from this view's size. */
    public void drawTags(Canvas canvas) {
        if (tagText.getVisibility() != View.VISIBLE || getWidth() == 0) {
            return;
        }
        canvas.save();
        float scale = (float) canvas.getWidth() / getWidth();
        canvas.scale(scale, scale);
        canvas.translate(tagText.getLeft(), tagText.getTop() + tagText.getTranslationY());
        tagText.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean onTag = tagText.getVisibility() == View.VISIBLE
                        && event.getY() >= tagText.getTop() + tagText.getTranslationY()
                        && event.getY() <= tagText.getBottom() + tagText.getTranslationY();
                if (!onTag) {
                    // Off the tag: a blank click, and the touch goes on to the stickers below.
                    if (listener != null) {
                        listener.onSnapBlankClick();
                    }
                    return false;
                }
                downY = event.getY();
                startTop = tagText.getTranslationY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > 10 && tagText.getVisibility() == View.VISIBLE) {
                    moved = true;
                    float top = startTop + event.getY() - downY;
                    tagText.setTranslationY(Math.max(0, Math.min(getHeight() - tagText.getHeight(), top)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && listener != null) {
                    listener.onSnapTextClick(tagText);
                }
                return true;
            default:
                return true;
        }
    }
}
