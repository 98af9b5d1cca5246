package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.lisquare.R;

import org.cyvirix.instatextview.labelview.ListLabelView;

/**
 * The text-label layer over a picture. It inflates getLayoutView(), which holds the
 * ShowTextStickerView (id show_text_view) that places stickers on the picture's sticker canvas.
 */
public class InstaTextView extends FrameLayout {

    private ShowTextStickerView showTextView;

    public InstaTextView(Context context) {
        super(context);
        initView();
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutView(), this, false);
        showTextView = (ShowTextStickerView) view.findViewById(R.id.show_text_view);
        addView(view);
    }

    public int getLayoutView() {
        return R.layout.insta_text_view;
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    /** The stickers on a transparent bitmap (a new one; the caller recycles it), or null. */
    public Bitmap getResultBitmap() {
        return showTextView.getResultBitmap();
    }

    /** Whether a label editor is open; this layer opens none. */
    public boolean isEditing() {
        return false;
    }

    /** Makes the view that lists the labels to pick from. */
    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }
}
