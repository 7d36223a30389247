// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.mediation;

/**
 * A loaded ad as the listeners receive it; revenue is in dollars.
 */
public interface MaxAd {
    String getAdUnitId();

    double getRevenue();

    String getPlacement();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();

    String getDspId();

    String getDspName();
}
