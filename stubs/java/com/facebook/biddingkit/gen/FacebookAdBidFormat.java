// Stand-in for Facebook's bidding kit: not the real library; the ad formats a bid is made for.
package com.facebook.biddingkit.gen;

/**
 * The format a bid is made for.
 */
public enum FacebookAdBidFormat {
    BANNER_320_50,
    BANNER_HEIGHT_50,
    BANNER_HEIGHT_90,
    BANNER_HEIGHT_250,
    INTERSTITIAL,
    REWARDED_VIDEO
}
