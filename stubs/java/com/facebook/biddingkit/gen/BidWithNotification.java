// Stand-in for Facebook's bidding kit: not the real library; one bid with constant values that records its win/loss notices.
package com.facebook.biddingkit.gen;

/**
 * A bid for one placement: requested once, then told whether it won or lost.
 */
public class BidWithNotification {

    private final String mPlacementId;
    private final String mToken;
    private String mPayload;
    private double mPrice;
    private volatile boolean mWinNotified;
    private volatile boolean mLossNotified;

    public BidWithNotification(String placementId, String token) {
        mPlacementId = placementId;
        mToken = token;
    }

    /**
     * Blocks until the bid is answered and fills in the payload and price (eCPM in dollars).
     *
     * @throws IllegalStateException with the reason when the token or the placement is empty
     */
    public void requestBid() {
        if (mToken == null || mToken.isEmpty()) {
            throw new IllegalStateException("empty bidder token");
        }
        if (mPlacementId == null || mPlacementId.isEmpty()) {
            throw new IllegalStateException("empty placement id");
        }
        mPayload = "bid-payload-" + mPlacementId;
        mPrice = 1.5;
    }

    public String getPayload() {
        return mPayload;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public double getPrice() {
        return mPrice;
    }

    public void notifyWin() {
        mWinNotified = true;
    }

    public void notifyLoss() {
        mLossNotified = true;
    }

    public boolean isWinNotified() {
        return mWinNotified;
    }

    public boolean isLossNotified() {
        return mLossNotified;
    }
}
