/*
 * Wraps Firebase Remote Config: initRemoteConfig sets up the shared instance with developer mode
 * off and in-app defaults. fetchRatePosition fetches fresh values, activates them, and reports
 * success or failure to the callback. The callback is read only when the fetch completes, so
 * setCallback may also be called after the fetch starts.
 */
package com.miribex.lisquare.rate;

import android.app.Activity;
import android.util.Log;

import com.miribex.lisquare.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class RateChecker {
    private Activity activity;
    private RateCallback listener;

    public RateChecker(Activity context) {
        activity = context;
    }

    public static void initRemoteConfig() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig mFirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();

        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder configSettings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder();
        configSettings.setDeveloperModeEnabled(false);
        mFirebaseRemoteConfig.setConfigSettings(configSettings.build());

        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    public void fetchRatePosition() {
        // Fetched values are reused from cache for 3600 seconds; developer mode, which
        // initRemoteConfig switches off, would force a fetch every time.
        long cacheExpiration = 3600;
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .fetch(cacheExpiration)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d("getRatePosition", "firebase连接成功");
                            // Fetched values take effect only after activation, so readers see
                            // them from this point on.
                            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().activateFetched();
                            if (listener == null) return;
                            listener.onResult(true);
                        } else {
                            Log.d("getRatePosition", "firebase连接失败");
                            if (listener != null) {
                                listener.onResult(false);
                            }
                        }

                    }
                });
    }

    public void setCallback(RateCallback listener) {
        this.listener = listener;
    }

    public interface RateCallback {
        void onResult(boolean isSuccess);
    }
}
