package com.unity3d.ads.plugins.max;

import com.applovin.mediation.MaxAd;
import com.unity3d.ads.plugins.ApplovinCfg;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.ExtraParams;

/**
 * A loaded MAX ad: its price, and what its MaxAd tells (placement and network) for the host to
 * read.
 */
public class MaxRevenueAd extends RevenueAd {

    /**
     * Empty until mergeMaxAd runs, so getExtraParams never returns null.
     */
    private ExtraParams mExtraParams = new ExtraParams();

    public MaxRevenueAd(double price) {
        super(price);
    }

    /**
     * Keeps the MaxAd's placement and network, under the keys an impression reports them.
     */
    public void mergeMaxAd(MaxAd maxAd) {
        // Replaces any earlier extras rather than adding to them.
        mExtraParams = ApplovinCfg.buildExtraParams(maxAd);
    }

    public ExtraParams getExtraParams() {
        return mExtraParams;
    }
}
