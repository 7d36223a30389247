// Stand-in for the Amazon APS (Publisher Services) SDK: not the real SDK; only the members the plug-in calls, no network.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A bid request for one size.
 */
public class DTBAdRequest {

    private DTBAdSize mSize;

    public void setSizes(DTBAdSize size) {
        // Keeps one size; the real setSizes takes several.
        mSize = size;
    }

    /**
     * Answers on the main looper: a response for the size, or an error for an empty slot id.
     */
    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mSize.mSlotUUID == null || mSize.mSlotUUID.isEmpty()) {
                callback.onFailure(new AdError(-1, "empty slot id"));
            } else {
                callback.onSuccess(new DTBAdResponse(mSize));
            }
        });
    }
}
