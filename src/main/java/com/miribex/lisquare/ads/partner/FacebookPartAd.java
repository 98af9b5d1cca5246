/*
 * Loads one Audience Network native ad and renders it into a caller-supplied container. load()
 * creates a NativeAd, then on the main looper attaches a listener and requests the ad; a load
 * error notifies the load listener of failure, while a successful load notifies it of success and
 * then calls renderNativeAd. renderNativeAd builds the wrapper layout with an options view, fills
 * the text fields, registers the title and call-to-action for clicks, appends the wrapper to the
 * container and adds a timed cover view. Clicks follow the same delayed-callback path as
 * AdmobPartAd, driven by AdSettings values under "fb_native".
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.ads.AdSettings;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class FacebookPartAd extends PartAd {
    private Context context;
    private String adUnitId;
    /**
     * Created anew by each load() call and released by destroy(); the posted runnable and the
     * loaded callback read this field, not a local copy.
     */
    private NativeAd nativeAd;
    private ViewGroup container;

    public FacebookPartAd(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.container = container;
        // isPreloadable() returns true, so every instance starts enabled and passes the
        // PartAdChain filter.
        super.setEnabled(isPreloadable());
    }

    @Override
    public void destroy() {
        // Nulling after destroy makes repeated destroy() calls harmless.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    protected int getTimeoutSeconds() {
        // Replaces the 35-second PartAd default with the AdSettings value stored under
        // "fb_native".
        int timeoutSeconds = AdSettings.getTimeoutSeconds(context, getNativeType());
        Log.d("partfbnative", "getTimeOutTime: " + timeoutSeconds);
        return timeoutSeconds;
    }

    public String getNativeType() {
        return "fb_native";
    }

    @Override
    public void load() {
        // Disabled instances create nothing and never call their listener.
        if( !getEnabled() ) return;

        nativeAd = new NativeAd(context, adUnitId);

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("partfbnative", "intad_part_fb: loadError:" + adError.getErrorMessage());
                        // Reports failure so PartAdChain detaches itself and moves on to the next
                        // configured ad.
                        markFailed(true);
                        if ( loadListener != null ) {
                            loadListener.onFailed();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d("partfbnative", "intad_part_fb: loaded");
                        // The listener is notified before rendering; the field, not the callback's
                        // ad argument, is the one rendered.
                        markLoaded(true);
                        if ( loadListener != null ) {
                            loadListener.onLoaded();
                        }
                        renderNativeAd(nativeAd);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("partfbnative", "onAdClicked: ");
                        // Optionally clears the container at once, then after 1000 ms calls the
                        // click listener if the click-callback setting is above zero; PartAdChain
                        // then restarts from its first ad.
                        if ( shouldRemoveOnClick() ) {
                            container.removeAllViews();
                        }
                        container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if ( clickListener != null && isClickCallbackEnabled() ) {
                                    clickListener.onClicked();
                                }
                            }
                        }, 1000);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("partfbnative", "onLoggingImpression: ");
                    }
                };

                Log.d("partfbnative", "intad_part_fb: request");
                nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
            }
        });
    }

    @Override
    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void renderNativeAd(NativeAd ad) {
        // Drops any earlier view registration for this ad before new views are registered below.
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        ViewGroup adView = (ViewGroup) inflater.inflate(R.layout.view_facebook_wrapper, null, false);

        NativeAdLayout adContainer = adView.findViewById(R.id.adview_fbcontainer);
        View adWarpView = LayoutInflater.from(context).inflate(R.layout.view_facebook, adContainer, false);
        adContainer.addView(adWarpView);

        LinearLayout adChoicesContainer = adWarpView.findViewById(R.id.adview_fbchoices);
        AdOptionsView adOptionsView = new AdOptionsView(context, ad, adContainer);
        // The choices container is emptied first so exactly one options view sits at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adWarpView.findViewById(R.id.adfb_icon);
        TextView nativeAdTitle = adWarpView.findViewById(R.id.adfb_title);
        MediaView nativeAdMedia = adWarpView.findViewById(R.id.adfb_img);
        TextView nativeAdSocialContext = adWarpView.findViewById(R.id.adfb_socialcontent);
        TextView nativeAdBody = adWarpView.findViewById(R.id.adfb_body);
        TextView sponsoredLabel = adWarpView.findViewById(R.id.adfb_sponsored);
        TextView nativeAdCallToAction = adWarpView.findViewById(R.id.adfb_cta);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // Without a call to action the button is hidden but keeps its space; its text is set
        // either way.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and call-to-action are clickable views; media and icon go to
        // registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(adWarpView, nativeAdMedia, nativeAdIcon, clickableViews);

        // The wrapper is appended without clearing earlier children of the container.
        container.addView(adView);

        // Every rendered ad gets a cover view here, whereas AdmobPartAd adds one only for
        // Facebook-mediated ads.
        showCoverView();
    }

    protected boolean shouldRemoveOnClick() {
        // Values above zero turn the behaviour on; zero or below turn it off.
        return AdSettings.getRemoveOnClickFlag(context, getNativeType()) > 0;
    }

    protected boolean isClickCallbackEnabled() {
        return AdSettings.getClickCallbackFlag(context, getNativeType()) > 0;
    }

    private void showCoverView() {
        // Uses the same delay key as AdmobPartAd; the value is in seconds, so 2 hides the cover
        // after 2000 ms, leaving it in the container as a GONE child.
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
