// Stand-in for the Audience Network SDK: not the real SDK; an interstitial's events.
package com.facebook.ads;

/**
 * The common events plus the interstitial being displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
