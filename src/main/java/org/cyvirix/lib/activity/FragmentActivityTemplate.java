package org.cyvirix.lib.activity;

import android.app.ProgressDialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Base activity of the app's screens: a plain progress dialog that is safe to show and dismiss
 * repeatedly, and the insets subclasses lay their content out with (0 unless a subclass sets them).
 */
public class FragmentActivityTemplate extends FragmentActivity {

    public int leftInset = 0;
    public int rightInset = 0;
    public int topInset = 0;
    public int bottomInset = 0;

    private ProgressDialog processDialog;

    public void showProcessDialog() {
        if (isFinishing()) {
            return;
        }
        if (processDialog == null) {
            processDialog = new ProgressDialog(this);
        }
        if (!processDialog.isShowing()) {
            processDialog.show();
        }
    }

    public void dismissProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProcessDialog();
        super.onDestroy();
    }
}
