/*
 * Base for one network ad slot, holding the enabled flag and the load and click listeners that
 * subclasses set and call. Callers such as PartAdChain set a load listener, call load(), then call
 * startTimeout(). startTimeout sleeps on a background thread for getTimeoutSeconds() and then
 * messages timeoutHandler, which reports failure to whatever load listener is set at that moment.
 */
package com.miribex.lisquare.ads.partner;

import android.os.Handler;
import android.os.Message;

public abstract class PartAd {
    protected LoadListener loadListener;
    protected ClickListener clickListener;
    /**
     * Defaults to false; both subclasses set it in their constructors.
     */
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /*
    * load ad
    * */
    public abstract void load();

    public abstract void setLoadListener(LoadListener loadListener);

    public abstract void setClickListener(ClickListener clickListener);

    /*
    * release the current ad
    * */
    public abstract void destroy();

    public interface LoadListener {
        void onLoaded();

        void onFailed();
    }

    public interface ClickListener {
        void onClicked();
    }

    /**
     * Empty hooks that subclasses call on success and failure.
     */
    public void markLoaded(boolean result) {
    }

    public void markFailed(boolean reason) {

    }

    protected int getTimeoutSeconds() {
        return 35;
    }

    /**
     * Each call starts a separate thread that nothing cancels, so the message is sent even after a
     * successful load; with the default 35 the thread sleeps 35000 ms, and an interrupt prints the
     * trace and sends nothing.
     */
    public void startTimeout() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(getTimeoutSeconds() * 1000);
                    timeoutHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // reports a failure to the current load listener once the timeout has passed
    private Handler timeoutHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The listener is read at delivery time; because PartAdChain clears it on load or
            // failure, only a still-pending load is failed.
            LoadListener listener = loadListener;
            if (listener != null) {
                listener.onFailed();
            }
        }
    };
}
