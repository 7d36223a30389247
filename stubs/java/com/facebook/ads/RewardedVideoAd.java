// Stand-in for the Audience Network SDK: not the real SDK; a rewarded video that loads a bid payload.
package com.facebook.ads;

import android.content.Context;

/**
 * A rewarded video for one placement.
 */
public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {

    /**
     * Ignores both arguments, unlike the real ad.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    /**
     * Plays impression, completion and closing in order; the ad is then used up.
     */
    public void show() {
        mLoaded = false;
        mListener.onLoggingImpression(this);
        mListener.onRewardedVideoCompleted();
        mListener.onRewardedVideoClosed();
    }
}
