package com.unity3d.ads.plugins.facebook;

import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.utils.AsyncTaskExecutor;

/**
 * Helpers for the Facebook clients: running a bid, its price, and the placement id to load.
 */
public final class FacebookUtils {

    /**
     * Audience Network test ad types, picked by index for a test placement id.
     */
    private static final String[] TEST_AD_TYPES = {
            "IMG_16_9_APP_INSTALL",
            "IMG_16_9_LINK",
            "VID_HD_16_9_15S_APP_INSTALL",
            "VID_HD_16_9_46S_APP_INSTALL",
            "PLAYABLE"
    };

    private FacebookUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Runs the bid request off the main thread and answers the callback on the main thread.
     */
    public static void retrieveBidWithNotificationCompleted(BidWithNotification bid, BidResponseCallback callback) {
        AsyncTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
            try {
                bid.requestBid();
            } catch (IllegalStateException e) {
                // Only IllegalStateException becomes a failure, and its message may be null; a
                // failure skips handleBidResponse.
                PluginManager.runOnUiThread(() -> callback.handleBidResponseFailure(e.getMessage()));
                return;
            }
            PluginManager.runOnUiThread(() -> callback.handleBidResponse(bid));
        });
    }

    /**
     * The bid's price (eCPM in dollars), for a RevenueAd.
     */
    public static double getRevenueAd(BidWithNotification bid) {
        // Passed through unchanged; e.g. 1.25 means a $1.25 eCPM.
        return bid.getPrice();
    }

    /**
     * Gives "<test ad type>#<placement id>"; index 0 is IMG_16_9_APP_INSTALL and must be within
     * the list of test ad types.
     */
    public static String getTestPlacementId(int index, String placementId) {
        // index must be 0 to 4; e.g. 1 and "123" give "IMG_16_9_LINK#123". Any other index throws
        // ArrayIndexOutOfBoundsException.
        return TEST_AD_TYPES[index] + "#" + placementId;
    }

    /**
     * The test id in test mode, else the bid's placement id when it is not empty, else the
     * requested one.
     */
    public static String selectRequestSdkPlacementId(String requestedId, String bidPlacementId, String testId) {
        // Test mode wins over any bid, so test loads always use the test id.
        if (FacebookCfg.getDefault().isTestMode()) {
            return testId;
        }
        // A null or empty bid placement id falls back to the requested one.
        if (bidPlacementId != null && !bidPlacementId.isEmpty()) {
            return bidPlacementId;
        }
        return requestedId;
    }
}
