/*
 * Banner events the host implements; a banner client keeps its handler in mUnityHandler and
 * reports every event through it.
 */
package com.unity3d.ads.plugins.transform;

import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;

/**
 * Banner events, implemented by the host and handed in with each banner client.
 */
public interface UnityBannerCallback2 {
    void OnAdLoaded(String unitId, MediationAd ad);

    void OnAdFailedToLoad(String unitId, ErrorClient error);

    /**
     * Gets a RevenueAd with the bid's eCPM in dollars, while OnAdLoaded may get a plain
     * MediationAd whose price is 0.
     */
    void OnAdBiddingSuccess(String unitId, RevenueAd ad);

    void OnAdBiddingFailure(String unitId, ErrorClient error);

    void OnAdImpression(String unitId);

    void OnAdPaid(String unitId, AdValue adValue);

    void OnAdClicked(String unitId);

    void OnBannerDetailOpened(String unitId);

    void OnBannerDetailClosed(String unitId);

    void notifyWin(String unitId);

    void notifyLoss(String unitId);
}
