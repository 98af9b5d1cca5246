/*
 * Tries the ads configured for a placement, in order, until one loads. The constructor builds the
 * enabled ads through PartAdConfig and AdFactory; loadNext destroys the current ad, attaches the
 * chain as load listener to the next one, loads it and starts its timeout. An error or timeout
 * advances to the next ad; a load switches the ad to click listening and notifies the
 * ChainListener, and a click restarts from the first ad.
 */
package com.miribex.lisquare.ads.partner;

import android.content.Context;
import android.view.ViewGroup;

import com.miribex.lisquare.ads.PartAdConfig;

import java.util.ArrayList;
import java.util.List;

public class PartAdChain implements PartAd.LoadListener,PartAd.ClickListener {
    private List<PartAd> ads = new ArrayList<>();
    /**
     * Position of the next ad to try; once it reaches the list size, loadNext does nothing.
     */
    private int index = 0;
    private boolean loading;

    private String placement;
    private Context context;
    private ViewGroup container;

    private PartAd currentAd;
    private ChainListener listener;

    public PartAdChain(String placement, Context context, ViewGroup container) {
        this.placement = placement;
        this.context = context;
        this.container = container;

        loadChain();
    }

    private void loadChain() {
        loading = false;
        // A null or empty list leaves ads empty, so loadNext never loads anything.
        List<PartAdConfig.AdItem> list = PartAdConfig.forPlacement(context, placement).getAdItems();
        if (list != null && list.size() > 0) {
            for (PartAdConfig.AdItem config : list) {
                PartAd partAd = AdFactory.create(context,config.getNetwork(), config.getUnitId(), container);
                if (partAd.getEnabled()) ads.add(partAd);
            }
        }
    }

    @Override
    public void onLoaded() {
        // Detaching means a later timeout on this ad does nothing; the click listener lets a click
        // restart the chain.
        currentAd.setLoadListener(null);
        currentAd.setClickListener(this);
        if ( listener != null ) {
            listener.onChainLoaded();
        }
    }

    @Override
    public void onFailed() {
        // Detaching before advancing stops a late timeout on this ad from advancing the chain a
        // second time.
        currentAd.setLoadListener(null);
        loadNext();
    }

    @Override
    public void onClicked() {
        // With ads [A, B], where A failed and B loaded, a click sets index to 0, so loadNext
        // destroys B and loads A again.
        index = 0;
        loadNext();
    }

    public void loadNext() {
        if (loading) return;
        // Running past the end reports nothing to the ChainListener.
        if (index >= ads.size()) return;
        if ( currentAd != null ) {
            currentAd.setLoadListener(null);
            currentAd.destroy();
        }
        currentAd = ads.get(index);
        index++;
        // Disabled ads are skipped by recursing with the already advanced index.
        if( currentAd.getEnabled() ) {
            currentAd.setLoadListener(this);
            currentAd.load();
            currentAd.startTimeout();
        } else {
            loadNext();
        }
    }

    public interface ChainListener {
        void onChainLoaded();
    }
}
