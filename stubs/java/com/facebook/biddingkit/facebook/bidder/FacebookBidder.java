// Stand-in for Facebook's bidding kit: not the real library; builds a bid and keeps the last one for tests.
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

/**
 * Makes bids for Audience Network placements.
 */
public final class FacebookBidder {

    private static volatile BidWithNotification sLastBid;

    private FacebookBidder() {
    }

    /**
     * The bid built last, so a test can see the notices it got.
     */
    public static BidWithNotification getLastBid() {
        return sLastBid;
    }

    /**
     * Builds a bid for a placement from the app id, the format and the bidder token.
     */
    public static class Builder {

        private final String mPlacementId;
        private final String mToken;

        /**
         * Ignores app id, format and test mode, unlike the real builder.
         */
        public Builder(String appId, String placementId, FacebookAdBidFormat format, String token) {
            mPlacementId = placementId;
            mToken = token;
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public BidWithNotification buildWithNotifier() {
            sLastBid = new BidWithNotification(mPlacementId, mToken);
            return sLastBid;
        }
    }
}
