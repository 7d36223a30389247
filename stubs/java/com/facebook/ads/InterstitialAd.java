// Stand-in for the Audience Network SDK: not the real SDK; an interstitial that loads a bid payload.
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial for one placement.
 */
public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {

    /**
     * Ignores both arguments, unlike the real ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Plays display, impression and dismissal in order; the ad is then used up.
     */
    public void show() {
        mLoaded = false;
        mListener.onInterstitialDisplayed(this);
        mListener.onLoggingImpression(this);
        mListener.onInterstitialDismissed(this);
    }
}
