/*
 * Loads and shows AdMob rewarded ads for the plugin's reward client base. loadImpl fetches an ad
 * asynchronously and keeps it in one field. It attaches the paid and full-screen callbacks that
 * forward to mUnityHandler, and only then reports OnAdLoaded; a load failure goes to
 * OnAdFailedToLoad. showImpl plays the kept ad and reports the earned reward, and
 * destroyInternalImpl drops the reference.
 */
package com.unity3d.ads.plugins.google;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.Reward;
import com.unity3d.ads.plugins.reward.BaseRewardClient;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

public class GoogleRewardClientImpl extends BaseRewardClient {

    /**
     * One slot for every unit id. Each successful load overwrites it, and only destroyInternalImpl
     * sets it back to null, so isReady stays true after the ad has been shown.
     */
    private RewardedAd rewardedAd;

    public GoogleRewardClientImpl(UnityRewardCallback2 callback) {
        super(callback);
    }

    @Override
    public boolean isReady(String adUnit) {
        return rewardedAd != null;
    }

    @Override
    protected void loadImpl(Activity activity, String unitId) {

        RewardedAd.load(
                activity,
                unitId,
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {

                        // The callback parameter has the same name as the field, so the field must
                        // be qualified with the outer instance; a bare assignment would only
                        // reassign the parameter.
                        GoogleRewardClientImpl.this.rewardedAd = rewardedAd;

                        rewardedAd.setOnPaidEventListener(adValue -> mUnityHandler.OnAdPaid(unitId, new com.unity3d.ads.plugins.base.AdValue(adValue.getValueMicros(), adValue.getCurrencyCode())));
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mUnityHandler.OnAdFailedToShow(unitId, ErrorClient.create(adError.getCode(), adError.getMessage()));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mUnityHandler.OnAdClosed(unitId);
                            }

                            @Override
                            public void onAdImpression() {
                                mUnityHandler.OnAdImpression(unitId);
                            }

                            @Override
                            public void onAdClicked() {
                                mUnityHandler.OnAdClicked(unitId);
                            }
                        });

                        // Sent last, so the ad is stored and its callbacks are attached before the
                        // handler can ask for it to be shown.
                        mUnityHandler.OnAdLoaded(unitId, MediationAd.create());
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mUnityHandler.OnAdFailedToLoad(unitId, ErrorClient.create(loadAdError.getCode(), loadAdError.getMessage()));
                    }
                }
        );
    }

    @Override
    protected void showImpl(Activity activity, String unitId) {
        if (rewardedAd == null) {
            // A show request with no loaded ad gets a show failure with code -1 rather than an
            // exception.
            mUnityHandler.OnAdFailedToShow(unitId, ErrorClient.create(-1, "reward ad is null"));
        } else {
            // The reward listener is supplied at show time, not at load time. The reward's type
            // and amount pass unchanged into the plugin's Reward.
            rewardedAd.show(activity, rewardItem -> {
                mUnityHandler.OnUserEarnedReward(unitId, new Reward(rewardItem.getType(), rewardItem.getAmount()));
            });
        }
    }

    @Override
    protected void destroyInternalImpl(String adUnit) {
        rewardedAd = null;
    }

    @Override
    public String getPlatform() {
        return AdmobCfg.getPlatform();
    }
}
