/*
 * Binds one ad to views the caller supplies: the setters hand over the views, and bindAd gets an
 * ad for a position through AdBase and fills whichever of the title and icon views are set.
 */
package com.miribex.lisquare.ad.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.picsjoin.recommend.libpicsjoinad.bean.PicsjoinAd;

public class AdViewHolder extends AdBase {

    private View container;
    private View coverView;
    private ImageView iconView;
    private TextView titleView;

    public AdViewHolder(Context context) {
        super(context);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Call after setTitleView and setIconView; a view left null is skipped, and when no ad is
     * found for the position nothing changes. Glide loads the ad's icon URL into the icon view.
     */
    public void bindAd(String position, String key) {
        PicsjoinAd info = loadAd(position);
        if (info == null) return;
        if (getTitleView() != null) {
            getTitleView().setText(info.getAdTitle());
        }
        if (getIconView() != null) {
            Glide.with(getContext()).load(info.getIconUrl()).into(getIconView());
        }
    }

    public void setContainer(View container) {
        this.container = container;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public void setIconView(ImageView iconView) {
        this.iconView = iconView;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

}
