// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

/**
 * A MaxAd with the given unit, placement, network name and revenue; the other fields are plain
 * constants.
 */
public class MaxAdImpl implements MaxAd {

    private final String mAdUnitId;
    private final String mPlacement;
    private final String mNetworkName;
    private final double mRevenue;

    public MaxAdImpl(String adUnitId, String placement, String networkName, double revenue) {
        mAdUnitId = adUnitId;
        mPlacement = placement;
        mNetworkName = networkName;
        mRevenue = revenue;
    }

    @Override
    public String getAdUnitId() {
        return mAdUnitId;
    }

    @Override
    public double getRevenue() {
        return mRevenue;
    }

    @Override
    public String getPlacement() {
        return mPlacement;
    }

    @Override
    public String getNetworkName() {
        return mNetworkName;
    }

    /**
     * Fixed values from here on; the real ad reports its own.
     */
    @Override
    public String getNetworkPlacement() {
        return "network-placement";
    }

    @Override
    public String getCreativeId() {
        return "creative-1";
    }

    @Override
    public String getDspId() {
        return "dsp-1";
    }

    @Override
    public String getDspName() {
        return "DSP";
    }
}
