/*
 * Interstitial events the host implements; UnityRewardCallback2 extends it, so rewarded clients
 * report the same events, and BaseFullScreenClient bounds its handler type by it.
 */
package com.unity3d.ads.plugins.transform;

import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.ExtraParams;

/**
 * Interstitial events, implemented by the host and handed in with each interstitial client.
 */
public interface UnityInterstitialCallback2 {
    void OnAdLoaded(String unitId, MediationAd ad);

    void OnAdFailedToLoad(String unitId, ErrorClient error);

    void OnAdBiddingSuccess(String unitId, RevenueAd ad);

    void OnAdBiddingFailure(String unitId, ErrorClient error);

    void OnAdImpression(String unitId);

    /**
     * This overload also carries extras, such as the placement and network keys a MaxRevenueAd
     * keeps from its MaxAd.
     */
    void OnAdImpression(String unitId, ExtraParams extra);

    void OnAdPaid(String unitId, AdValue adValue);

    /**
     * The AdValue is in micros of its currency, USD when none was given.
     */
    void OnAdPaid(String unitId, AdValue adValue, ExtraParams extra);

    void OnAdClicked(String unitId);

    void OnAdFailedToShow(String unitId, ErrorClient error);

    void OnAdClosed(String unitId);

    void notifyWin(String unitId);

    void notifyLoss(String unitId);
}
