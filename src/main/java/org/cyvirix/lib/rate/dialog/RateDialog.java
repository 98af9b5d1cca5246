/*
 * Builds one of three alert dialogs by mode and chains them. In the Like dialog, Yes records the
 * like and opens Rate, and No records the dislike and opens Feedback. Rate and Feedback each
 * record either the positive answer or a postponement through RateHelper. The same context and
 * RateCallback are passed down the chain.
 */
package org.cyvirix.lib.rate.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.cyvirix.lib.callback.RateCallback;
import org.cyvirix.lib.rating.RateHelper;

/**
 * RateHelper's dialog. Like asks whether the user likes the app: yes leads to Rate (store page or
 * later), no leads to Feedback (mail or later). Each answer is stored through RateHelper.
 */
public class RateDialog extends AlertDialog {
    /**
     * Like is the entry step; any other mode than Like or Rate, null included, builds the Feedback
     * dialog.
     */
    public enum Mode { Like, Rate, Feedback }

    public RateDialog(final Context context, Mode mode, final RateCallback rc) {
        super(context);
        if (mode == Mode.Like) {
            setMessage("Do you like this app?");
            setButton(BUTTON_POSITIVE, "Yes", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RateHelper.markLiked(context);
                    // The follow-up dialog is a new instance shown from the click; the current one
                    // is dismissed by the button press, as AlertDialog buttons do.
                    new RateDialog(context, Mode.Rate, rc).show();
                }
            });
            setButton(BUTTON_NEGATIVE, "No", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RateHelper.markNotLiked(context);
                    new RateDialog(context, Mode.Feedback, rc).show();
                }
            });
        } else if (mode == Mode.Rate) {
            setMessage("Glad you like it! Would you rate us with 5 stars?");
            setButton(BUTTON_POSITIVE, "Rate", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RateHelper.markRated(context);
                }
            });
            setButton(BUTTON_NEGATIVE, "Later", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RateHelper.onRateLater(context);
                }
            });
        } else {
            setMessage("Would you tell us what we can do better?");
            setButton(BUTTON_POSITIVE, "Feedback", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This is the only branch that hands rc on for use; the other branches only
                    // pass it to the chained dialogs.
                    RateHelper.markFeedbacked(context, rc);
                }
            });
            setButton(BUTTON_NEGATIVE, "Later", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Later in both follow-up dialogs goes through the same onRateLater call, so
                    // postponing works the same way after a like or a dislike.
                    RateHelper.onRateLater(context);
                }
            });
        }
    }
}
