package com.unity3d.ads.plugins.ad;

/**
 * An ad with the price its platform gave for it (eCPM in dollars).
 */
public class RevenueAd extends MediationAd {

    private final double price;

    /**
     * The price is kept as given, with no range check.
     */
    public RevenueAd(double price) {
        this.price = price;
    }

    @Override
    public double getPrice() {
        return price;
    }
}
