// Stand-in for the cross-promotion SDK's ad data: one unit (list of ads) per position.
package com.picsjoin.recommend.libpicsjoinad.bean;

import java.util.List;

public class PicsjoinAdData {
    public static class PicsjoinAdDataUnit {
        private List<PicsjoinAd> adinfo;

        public List<PicsjoinAd> getAdinfo() {
            return adinfo;
        }
    }
}
