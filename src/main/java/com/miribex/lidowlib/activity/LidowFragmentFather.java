/*
 * Base fragment that a host opens with a request intent and code, that subclasses fill with a
 * view, and that hands a result back to the host. onCreateView saves the inflater and container
 * and then runs initData, initViews and adjustLayout in that order, so a subclass must call
 * inflateView inside those hooks or contentView is returned as null. finishWithResult forwards the
 * result code and intent to a SquareActivity host, then removes the fragment 200 ms later.
 */
package com.miribex.lidowlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.miribex.lidowlib.activity.main.SquareActivity;

public abstract class LidowFragmentFather extends Fragment {
    protected View contentView;

    /**
     * -1 is equal to Activity.RESULT_OK, so finishWithResult reports success even when
     * setResultCode was never called.
     */
    private int requestCode = -1;
    private int resultCode = -1;
    private Intent intent;
    private Handler handler = new Handler();
    private LayoutInflater inflater;
    private ViewGroup container;

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void adjustLayout();

    /**
     * Does nothing when the host is not SquareActivity or the fragment is detached, because
     * instanceof is false for null.
     */
    protected void notifyActivityReset() {
        FragmentActivity act = getActivity();
        if (act instanceof SquareActivity)
            ((SquareActivity) act).showProcessDialog();
    }

    protected void notifyActivityUpdated() {
        FragmentActivity act = getActivity();
        if (act instanceof SquareActivity)
            ((SquareActivity) act).dismissProcessDialog();
    }

    /**
     * Returns null until inflateView has set contentView.
     */
    protected View findView(int id) {
        View ret = null;
        if (contentView != null) {
            ret = contentView.findViewById(id);
        }
        return ret;
    }

    /**
     * The host receives the result synchronously, before the delayed removal, so the host sees it
     * before this fragment is destroyed.
     */
    protected void finishWithResult() {
        final FragmentActivity act = getActivity();

        // Any other code skips the host callback, but the fragment is still removed.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            if (act instanceof SquareActivity) {
                ((SquareActivity) act).onActivityResult(requestCode,
                        resultCode, intent);
                ((SquareActivity) act).restoreEditState();
            }
        }
        if (handler != null) {
            // If the fragment was detached, act is null and the resulting exception is caught and
            // printed. commitAllowingStateLoss lets the removal go through even after the host's
            // state has been saved.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        // remove this fragment from the activity
                        FragmentTransaction transaction = act.getSupportFragmentManager().beginTransaction();

                        transaction.remove(LidowFragmentFather.this);
                        transaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 200);
        }
    }

    protected Intent getIntent() {
        return intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.container = container;
        this.inflater = inflater;

        initData();
        initViews();
        adjustLayout();

        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Valid only after onCreateView has stored the inflater; calling it earlier throws a
     * NullPointerException.
     */
    protected void inflateView(int resource) {
        contentView = inflater.inflate(resource, container, false);
    }

    public void setRequest(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }

    /**
     * A null data argument keeps the request intent, so getIntent still returns the intent passed
     * to setRequest.
     */
    protected void setResultCode(int code, Intent data) {
        resultCode = code;
        if (data != null) {
            intent = data;
        }
    }

    /**
     * Back in the host: leaves the screen as its cancel button does.
     */
    public void cancel() {
        setResultCode(Activity.RESULT_CANCELED, null);
        finishWithResult();
    }
}
