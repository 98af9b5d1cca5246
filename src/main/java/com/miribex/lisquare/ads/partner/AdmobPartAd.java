/*
 * Loads one Google Mobile Ads unified native ad and shows it in a caller-supplied container.
 * load() builds an AdLoader whose loaded callback replaces the previous ad, notifies the load
 * listener, fills an inflated layout and swaps it into the container, while an AdListener reports
 * failures and handles clicks. The request is posted to the main looper. Timeout, remove-on-click
 * and click-callback settings are read from AdSettings under the key returned by getNativeType().
 * destroy() releases whichever ad is currently held.
 */
package com.miribex.lisquare.ads.partner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobPartAd extends PartAd {
    private Context context;
    private String adUnitId;
    private ViewGroup container;
    /**
     * The ad currently displayed; a newer loaded ad replaces it after destroying it, and destroy()
     * releases it.
     */
    private UnifiedNativeAd nativeAd;

    public AdmobPartAd(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        // isPreloadable() returns true here, so instances start enabled; PartAdChain.loadChain
        // drops instances that are not enabled, and load() returns early for them.
        super.setEnabled(isPreloadable());
    }

    /**
     * Each asset view is registered on adView before the getters below read it back, and
     * setNativeAd runs last, after every slot is filled.
     */
    private void populateAdView(final UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call to action is made INVISIBLE and keeps its space, whereas a
        // missing icon becomes GONE and collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    @Override
    public void destroy() {
        // Nulling the field after destroying makes a second destroy() call do nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected int getTimeoutSeconds() {
        // Overrides the 35-second default in PartAd with a per-type value looked up under
        // "admob_native"; startTimeout() reads it.
        int timeoutSeconds = AdSettings.getTimeoutSeconds(context, getNativeType());
        Log.d("partadmobnative", "getTimeOutTime: " + timeoutSeconds);
        return timeoutSeconds;
    }

    public String getNativeType() {
        return "admob_native";
    }

    @Override
    public void load() {
        // A disabled instance sends no request and never calls its listener.
        if( !getEnabled() ) return;

        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The earlier ad is destroyed before the field is overwritten below; its view
                // stays in the container until removeAllViews further down.
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                Log.d("partadmobnative", "intad_part_admob: loaded");
                // The listener hears of success before the view swap; PartAdChain responds by
                // detaching itself as load listener and attaching as click listener.
                markLoaded(true);
                if ( loadListener != null ) {
                    loadListener.onLoaded();
                }
                nativeAd = unifiedNativeAd;
                // Inflating with a null parent returns the layout root itself, which is then added
                // to the container by hand.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.view_admob_unified, null);
                populateAdView(unifiedNativeAd, adView);

                // Clearing first drops the previous ad view and any cover view, so the container
                // holds only this ad and, for Facebook-mediated ads, a new cover.
                container.removeAllViews();
                container.addView(adView);
                if ( isFacebookMediated(unifiedNativeAd)) {
                    showCoverView();
                }
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d("partadmobnative", "onAdClicked: ");
                // When the remove-on-click setting is above zero the ad disappears at once; the
                // click listener is then notified after 1000 ms, and PartAdChain reacts by
                // restarting from its first ad.
                if ( shouldRemoveOnClick() ) {
                    container.removeAllViews();
                }
                container.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both the listener and the flag are checked when the delayed task runs,
                        // not when the click happened.
                        if ( clickListener != null && isClickCallbackEnabled() ) {
                            clickListener.onClicked();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("partadmobnative", "onAdClosed: ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // markFailed has an empty body in PartAd; onFailed makes PartAdChain detach itself
                // and try the next ad.
                Log.d("partadmobnative", "intad_part_admob: loadError:" + errorCode);
                markFailed(true);
                if ( loadListener != null ) {
                    loadListener.onFailed();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d("partadmobnative", "onAdImpression: ");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d("partadmobnative", "onAdLeftApplication: ");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("partadmobnative", "onAdOpened: ");
            }
        };

        // The loader is built on the calling thread, but loadAd is posted to the main looper so
        // the request always starts on the main thread.
        final AdLoader adLoader = builder.withAdListener(adListener).build();
        new Handler( Looper.getMainLooper() ).post(new Runnable() {
            @Override
            public void run() {
                Log.d("partadmobnative", "intad_part_admob: request");
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        // Passing null detaches; later loaded, failed or timeout notifications then reach no one.
        this.loadListener = loadListener;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Reads the mediation adapter class name; either of the two Facebook adapter names yields
     * true, and a null name yields false.
     */
    private boolean isFacebookMediated(UnifiedNativeAd ad) {
        String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();
        if ( adapterClassName != null ) {
            return adapterClassName.equals("FacebookMediationAdapter")
                    || adapterClassName.equals("FacebookAdapter");
        }
        return false;
    }

    protected boolean shouldRemoveOnClick() {
        // Any setting above zero enables the behaviour; zero or a negative value disables it.
        return AdSettings.getRemoveOnClickFlag(context, getNativeType()) > 0;
    }

    protected boolean isClickCallbackEnabled() {
        return AdSettings.getClickCallbackFlag(context, getNativeType()) > 0;
    }

    private void showCoverView() {
        // The delay setting is in seconds and converted to milliseconds below, e.g. 3 gives 3000
        // ms; the cover is added after the ad view and later set GONE but stays in the container
        // until the next removeAllViews.
        int delay = AdSettings.getIntValue("admobzj_coverview_delay_time");
        final FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.view_adcatcheview, null);
        container.addView(view);
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, delay * 1000);
    }

    public boolean isPreloadable() {
        return true;
    }
}
