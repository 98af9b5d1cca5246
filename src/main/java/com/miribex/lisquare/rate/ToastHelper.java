/*
 * Shows a custom-layout toast with the given text and keeps it up for about duration milliseconds.
 * One timer task calls show immediately and every 3000 ms; a second task fires after duration and
 * cancels both the toast and the shared Timer, which stops the repeats.
 */
package com.miribex.lisquare.rate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.lisquare.R;

import java.util.Timer;
import java.util.TimerTask;

public class ToastHelper {
    public static void showToast(final Context context, final String msg, final int duration) {

        final Timer t = new Timer();


        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.toast_custom, null);


        TextView textView = (TextView) v.findViewById(R.id.toast_custom_message);
        textView.setText(msg);
        final Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);

        // For example, duration 7000 shows at 0, 3000 and 6000 ms and cancels at 7000.
        t.schedule(new TimerTask() {
                       @Override
                       public void run() {
                           toast.show();
                       }
                   }
                , 0, 3000);
        t.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.cancel();
                t.cancel();
            }
        }, duration);
    }
}
