/*
 * Shows a full-screen dimmed popup with a simulated save progress. show() resets the views, opens
 * the popup over parentLayout and starts a timer that adds 1 percent every 30 ms after a 20 ms
 * delay, about 3 seconds to reach 100. Each tick forwards its value to the listener on the UI
 * thread; once the bar is full, the timer stops, the status changes to saved, the confirm button
 * is shown and the popup closes. The context must be an Activity, because ticks cast it to post
 * work to the UI thread.
 */
package com.miribex.lisquare.rate;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miribex.lisquare.R;

import java.util.Timer;
import java.util.TimerTask;

public class ViewSave extends FrameLayout {

    private Context context;
    private Timer timer;
    private FrameLayout parentLayout;
    private View contentView;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView statusText;
    private View confirmButton;

    public interface SaveProgressListener {
        void onProgress(int progress);

        void onConfirm();
    }

    private SaveProgressListener listener;
    private PopupWindow popupWindow;

    public ViewSave(Context context, FrameLayout parentLayout) {
        super(context);
        this.parentLayout = parentLayout;
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated without being attached to this view; show() makes it the popup's content.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_save_part, this, false);
        progressBar = contentView.findViewById(R.id.progressBar);
        percentText = contentView.findViewById(R.id.percentText);
        statusText = contentView.findViewById(R.id.statusText);
        confirmButton = contentView.findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set and the bar reads 100.
                if (listener != null && progressBar.getProgress() == 100) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    listener.onConfirm();
                }
            }
        });
    }

    public void show(SaveProgressListener listener) {
        this.listener = listener;
        confirmButton.setVisibility(INVISIBLE);
        progressBar.setProgress(0);
        statusText.setText(context.getResources().getString(R.string.library_util_saving_file));
        // A second show() closes the earlier popup and cancels the earlier timer, so progress
        // restarts from 0.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The first tick runs after 20 ms and cancels the timer if popupWindow is null, so the
        // popup is created before scheduling.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (popupWindow != null) {
                    // The next value is read from the bar on the timer thread, while the bar
                    // itself is updated on the UI thread. Once the bar holds 100, the value is 101
                    // and falls into the finishing branch.
                    final int progress = progressBar.getProgress() + 1;
                    if (progress <= 100 && progress > 0) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setProgress(progress);
                                percentText.setText(progress + "%");
                            }
                        });
                    } else {
                        // Cancelling only stops later ticks; the rest of this tick, including the
                        // listener call below, still runs.
                        timer.cancel();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                statusText.setText(context.getResources().getString(R.string.library_util_saved));
                                confirmButton.setVisibility(VISIBLE);
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                    popupWindow = null;
                                }
                            }
                        });
                    }
                    // Runs on the UI thread (callers open screens from it); the last call receives 101.
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewSave.this.listener.onProgress(progress);
                        }
                    });
                } else {
                    // A popup cleared here or by the confirm button ends the timer on its next
                    // tick.
                    timer.cancel();
                }
            }
        }, 20, 30);
    }
}
