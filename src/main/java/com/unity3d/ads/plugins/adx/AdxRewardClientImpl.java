/*
 * Serves rewarded placements with the same com.sdk.api InterstitialAd type as the interstitial
 * client and relays its events to mUnityHandler. A load caches the price and reports bidding
 * success and then loaded. On display the listener reports impression, paid value and a default
 * Reward in that order, so the reward is reported as soon as the ad appears. showImpl needs an
 * existing ad object, readiness comes from the SDK, and destroy only drops the reference.
 */
package com.unity3d.ads.plugins.adx;

import android.app.Activity;

import com.sdk.api.InterstitialAd;
import com.sdk.api.InterstitialAdListener;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.Reward;
import com.unity3d.ads.plugins.reward.BaseRewardClient;
import com.unity3d.ads.plugins.transform.UnityFullScreenCallback2;

public class AdxRewardClientImpl extends BaseRewardClient implements AdNotifier {

    private InterstitialAd mInterstitialAd;
    /**
     * The price of the latest successful load, and 0 before any load succeeds.
     */
    private float mPrice = 0.0f;

    public AdxRewardClientImpl(UnityFullScreenCallback2 callback) {
        super(callback);
    }

    @Override
    protected String getPlatform() {
        return AdxCfg.getPlatform();
    }

    @Override
    public void notifyWin() {
    }

    @Override
    public void notifyLoss() {
    }

    @Override
    protected void loadImpl(Activity activity, String unitId) {
        // Every load replaces the earlier ad object, so only the newest load can be shown.
        mInterstitialAd = new InterstitialAd(activity, unitId);
        mInterstitialAd.setRequestMode(2);
        mInterstitialAd.setBannerNeedPrepareView(true);
        mInterstitialAd.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                // Cached so that onAdDisplayed can report revenue without asking the SDK again.
                mPrice = mInterstitialAd.getPrice();
                mUnityHandler.OnAdBiddingSuccess(unitId,new RevenueAd(mPrice));
                mUnityHandler.OnAdLoaded(unitId,new RevenueAd(mPrice));
            }
            @Override
            public void onAdLoadFailed(int status) {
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
                // The price is scaled by 1000 and truncated to a long: a price of 0.004 reports 4.
                mUnityHandler.OnAdPaid(unitId,new AdValue((long) (mPrice * 1000)));
                // Sent on every display, after the paid event, with a Reward built by its
                // no-argument constructor.
                mUnityHandler.OnUserEarnedReward(unitId, new Reward());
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
        if (mInterstitialAd != null){
            mInterstitialAd.showAd();
        }
    }

    @Override
    protected void destroyInternalImpl(String unitId) {
        if (mInterstitialAd != null) {
            // After this isReady is false and showImpl skips showing until a new load.
            mInterstitialAd = null;
        }
    }

    @Override
    public boolean isReady(String unitId) {
        return mInterstitialAd != null && mInterstitialAd.isReady();
    }


}
