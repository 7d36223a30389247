// Stand-in for Facebook's bidding kit: not the real library; the answer to a bid request.
package com.facebook.biddingkit.bidders;

import com.facebook.biddingkit.gen.BidWithNotification;

/**
 * Told of the bid, or of why there is none.
 */
public interface BidResponseCallback {
    void handleBidResponse(BidWithNotification bidResponse);

    void handleBidResponseFailure(String errorMessage);
}
