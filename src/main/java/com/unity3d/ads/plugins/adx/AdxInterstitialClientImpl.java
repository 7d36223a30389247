/*
 * Loads and shows an interstitial through a com.sdk.api InterstitialAd and relays its listener
 * events to mUnityHandler. Each loadImpl call creates a new ad and replaces the earlier reference.
 * The price stored on load is read again when the ad is displayed, to report the paid value.
 * showImpl acts only when an ad object exists, readiness comes from the SDK, and destroy drops the
 * reference.
 */
package com.unity3d.ads.plugins.adx;

import android.app.Activity;

import com.sdk.api.InterstitialAd;
import com.sdk.api.InterstitialAdListener;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.interstitial.BaseInterstitialClient;
import com.unity3d.ads.plugins.transform.UnityFullScreenCallback2;

public class AdxInterstitialClientImpl extends BaseInterstitialClient implements AdNotifier {

    private InterstitialAd mInterstitialAd;
    /**
     * Stays 0 until a load succeeds and keeps the last successful load's price afterwards.
     */
    private float mPrice;

    public AdxInterstitialClientImpl(UnityFullScreenCallback2 callback) {
        super(callback);
    }

    @Override
    protected String getPlatform() {
        return AdxCfg.getPlatform();
    }

    @Override
    protected void loadImpl(Activity activity, String unitId) {
        //1.创建
        mInterstitialAd = new InterstitialAd(activity, unitId);
        mInterstitialAd.setRequestMode(2);
        mInterstitialAd.setBannerNeedPrepareView(true);
        mInterstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // Cached here because onAdDisplayed reports revenue from this value, not from a
                // fresh query.
                mPrice = mInterstitialAd.getPrice();

                mUnityHandler.OnAdBiddingSuccess(unitId,new RevenueAd(mPrice));
                mUnityHandler.OnAdLoaded(unitId,new RevenueAd(mPrice));
            }

            @Override
            public void onAdLoadFailed(int status) {
                // Bidding failure is reported before load failure, which mirrors the order used on
                // success.
                mUnityHandler.OnAdBiddingFailure(unitId,ErrorClient.create(status,null));
                mUnityHandler.OnAdFailedToLoad(unitId,ErrorClient.create(status,null));
            }

            @Override
            public void onAdClicked() {
                mUnityHandler.OnAdClicked(unitId);
            }

            @Override
            public void onAdDisplayed() {
                mUnityHandler.OnAdImpression(unitId);

                // The price is scaled by 1000 and truncated, so a price of 0.0025 reports 2.
                mUnityHandler.OnAdPaid(unitId,new AdValue((long) (mPrice * 1000)));
            }

            @Override
            public void onAdDismissed() {
                mUnityHandler.OnAdClosed(unitId);
            }
        });

        mInterstitialAd.loadAd();
    }

    @Override
    protected void showImpl(Activity activity, String unitId) {
        // Calling show before any load does nothing instead of throwing.
        if (mInterstitialAd != null){
            mInterstitialAd.showAd();
        }
    }

    @Override
    protected void destroyInternalImpl(String unitId) {
        if (mInterstitialAd != null) {
            // Dropping the reference makes isReady return false and turns showImpl into a no-op.
            mInterstitialAd = null;
        }
    }

    @Override
    public boolean isReady(String unitId) {
        return mInterstitialAd != null && mInterstitialAd.isReady();
    }

    @Override
    public void notifyWin() {

    }

    @Override
    public void notifyLoss() {

    }
}
