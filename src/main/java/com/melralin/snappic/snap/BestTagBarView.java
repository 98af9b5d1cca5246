/*
 * Holds the New and Done buttons for typing a tag and forwards their taps to the listener until
 * dispose is called. showBar makes the bar visible and at once asks the listener for a new tag.
 * dispose hides the bar for good and closes the soft keyboard for the given EditText.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.miribex.lisquare.R;

/**
 * The bar over the keyboard while a tag is typed: "New" starts a tag, "Done" commits it.
 */
public class BestTagBarView extends LinearLayout {

    public interface OnTagNewListener {
        void onNewTag();

        void onTagDone();
    }

    private final EditText editText;
    private final InputMethodManager inputMethodManager;
    private OnTagNewListener listener;
    /**
     * Set once by dispose; after that both buttons ignore taps and further dispose calls return at
     * once.
     */
    private boolean disposed;

    public BestTagBarView(Context context, EditText editText, InputMethodManager inputMethodManager) {
        super(context);
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
        setOrientation(HORIZONTAL);
        setBackgroundColor(0xEE222222);
        // Starts invisible but still takes its space in the layout; showBar reveals it.
        setVisibility(View.INVISIBLE);
        Button newButton = new Button(context);
        newButton.setId(R.id.tag_new_btn);
        newButton.setText(R.string.tag_new);
        newButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null && !disposed) {
                    listener.onNewTag();
                }
            }
        });
        Button doneButton = new Button(context);
        doneButton.setId(R.id.tag_done_btn);
        doneButton.setText(R.string.tag_done);
        doneButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null && !disposed) {
                    listener.onTagDone();
                }
            }
        });
        // Width 0 with equal weights splits the row in half between the two buttons.
        addView(newButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(doneButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnTagNewListener(OnTagNewListener listener) {
        this.listener = listener;
    }

    /** Shows the bar and starts typing a new tag at once. */
    public void showBar() {
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onNewTag();
        }
    }

    /** Keeps the bar just above the keyboard. */
    public void onKeyboardSizeChanged(int width, int height, int oldHeight) {
        // Only asks for a new layout pass.
        requestLayout();
    }

    /** Stops the bar; safe to call more than once. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        // GONE, unlike the starting INVISIBLE, also gives up the bar's space in the layout.
        setVisibility(View.GONE);
        if (inputMethodManager != null) {
            // Uses the EditText's window token; the keyboard is hidden only when an
            // InputMethodManager was supplied.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
