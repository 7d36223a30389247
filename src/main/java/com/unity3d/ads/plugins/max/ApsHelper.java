package com.unity3d.ads.plugins.max;

import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdSize;

/**
 * Amazon APS bids that go with MAX loads.
 */
public final class ApsHelper {

    private ApsHelper() {
        throw new UnsupportedOperationException();
    }

    /**
     * Asks APS for a bid of the given size; the callback gets the bid's response or error.
     */
    public static void loadApsBid(DTBAdSize size, DTBAdCallback callback) {
        DTBAdRequest request = new DTBAdRequest();
        // One size per request; each call builds its own request, so bids share nothing.
        request.setSizes(size);
        request.loadAd(callback);
    }
}
