// Stand-in for the cross-promotion SDK's ad bean: a title and an icon URL.
package com.picsjoin.recommend.libpicsjoinad.bean;

public class PicsjoinAd {
    private String adTitle;
    private String iconUrl;

    public String getAdTitle() {
        return adTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
