// Stand-in for the Amazon APS (Publisher Services) SDK: not the real SDK; only the members the plug-in calls, no network.
package com.amazon.device.ads;

/**
 * A won bid, for the size it was asked for.
 */
public class DTBAdResponse {

    private final DTBAdSize mAdSize;

    DTBAdResponse(DTBAdSize adSize) {
        mAdSize = adSize;
    }

    /**
     * For tests: the size the bid was asked for.
     */
    public DTBAdSize getAdSize() {
        return mAdSize;
    }
}
