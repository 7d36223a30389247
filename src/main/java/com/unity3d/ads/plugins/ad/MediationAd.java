package com.unity3d.ads.plugins.ad;

/**
 * The ad that a load delivered, as the host reads it. A plain one carries no price.
 */
public class MediationAd {

    /**
     * Protected so subclasses such as RevenueAd can extend it.
     */
    protected MediationAd() {
    }

    /**
     * A priceless ad: getPrice gives 0 for it.
     */
    public static MediationAd create() {
        return new MediationAd();
    }

    /**
     * eCPM in dollars; 0 when the platform gave none.
     */
    public double getPrice() {
        return 0;
    }
}
