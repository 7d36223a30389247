/*
 * Loads and shows AppLovin MAX rewarded ads, forwarding their load, display, click, close, revenue
 * and reward events to the Unity callback handler. Each operation looks the ad up through
 * MaxRewardedAd.getInstance with the unit id and an activity instead of keeping it in a field, and
 * each load re-attaches the shared listener. Unlike the interstitial client there is no guard
 * against overlapping loads and no once-only load result. A load may first wait for an APS video
 * bid when an APS slot id is configured.
 */
package com.unity3d.ads.plugins.max;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.unity3d.ads.plugins.ApplovinCfg;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.Reward;
import com.unity3d.ads.plugins.reward.BaseSingleRewardClient;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;
import com.unity3d.ads.plugins.utils.L;

import java.util.Set;

public class MaxRewardClientImpl extends BaseSingleRewardClient {

    private interface MaxRewardCallback extends MaxRewardedAdListener, MaxAdRevenueListener {
    }

    /**
     * One listener serves every unit this client loads, and events are routed by the ad unit id
     * MAX reports, not by any stored id.
     */
    private final MaxRewardCallback mCallback = new MaxRewardCallback() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            double maxRevenue = maxAd.getRevenue();
            // Scaled by 1000 before wrapping, so a revenue of 0.004 becomes 4.0.
            MaxRevenueAd maxRevenueAd = new MaxRevenueAd(maxRevenue * 1000);
            maxRevenueAd.mergeMaxAd(maxAd);
            mUnityHandler.OnAdLoaded(maxAd.getAdUnitId(), maxRevenueAd);
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            mUnityHandler.OnAdImpression(maxAd.getAdUnitId(), ApplovinCfg.buildExtraParams(maxAd));
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            mUnityHandler.OnAdClosed(maxAd.getAdUnitId());
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            mUnityHandler.OnAdClicked(maxAd.getAdUnitId());
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError maxError) {
            mUnityHandler.OnAdFailedToLoad(adUnitId, ErrorClient.create(maxError.getCode(), maxError.getMessage()));
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            mUnityHandler.OnAdFailedToShow(maxAd.getAdUnitId(), ErrorClient.create(maxError.getCode(), maxError.getMessage()));
        }

        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            // Max 收益数据以美元（$）为单位，这里换算为百万分之一美元
            long revenue = (long) (ad.getRevenue() * 1000000);
            // The cast truncates, so 0.0000029 dollars yields 2.
            AdValue adValue = new AdValue(revenue);
            mUnityHandler.OnAdPaid(ad.getAdUnitId(), adValue, ApplovinCfg.buildExtraParams(ad));
        }

        @Override
        public void onRewardedVideoStarted(MaxAd maxAd) {

        }

        @Override
        public void onRewardedVideoCompleted(MaxAd maxAd) {

        }

        @Override
        public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
            mUnityHandler.OnUserEarnedReward(maxAd.getAdUnitId(), new Reward(maxReward.getLabel(), maxReward.getAmount()));
        }
    };

    public MaxRewardClientImpl(UnityRewardCallback2 handler) {
        super(handler);
    }

    @Override
    protected void loadImpl(Activity activity, String adUnitId) {
        // A null lookup is reported as a load failure at once, without going through any listener.
        final MaxRewardedAd ad = getAd(activity, adUnitId);
        if (ad == null) {
            mUnityHandler.OnAdFailedToLoad(adUnitId, ErrorClient.create(-1, "Max reward ad retrieve null."));
            return;
        }
        // Listeners are set on every load because the instance comes from the SDK lookup rather
        // than being created here.
        ad.setListener(mCallback);
        ad.setRevenueListener(mCallback);
        ad.setExtraParameter("disable_auto_retry_ad_formats", "true");
        String amazonSlotId = null;
        // As in the interstitial client, every extra except aps_unit_id becomes a string parameter
        // on the ad, and aps_unit_id names the APS slot.
        Bundle bundle = mExtraParameters.get(adUnitId);
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                if ("aps_unit_id".equals(key)) {
                    amazonSlotId = bundle.getString("aps_unit_id");
                } else {
                    ad.setExtraParameter(key, bundle.getString(key));
                }
            }
        }

        if (TextUtils.isEmpty(amazonSlotId) || !AdRegistration.isInitialized()) {
            ad.loadAd();
            return;
        }

        L.i("MAX->APS reward start load aps bid response");
        // Only ORIENTATION_PORTRAIT picks the 320x480 video size; landscape and undefined
        // orientations both get 480x320.
        int orientation = activity.getResources().getConfiguration().orientation;
        DTBAdSize rewardAdSize;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // portrait mode
            rewardAdSize = new DTBAdSize.DTBVideo(320, 480, amazonSlotId);
        } else {
            // landscape mode
            rewardAdSize = new DTBAdSize.DTBVideo(480, 320, amazonSlotId);
        }
        // On success or failure loadAd follows, with the bid response or the APS error attached as
        // a local extra parameter.
        ApsHelper.loadApsBid(rewardAdSize, new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                L.i("MAX->APS reward bid failed. " + adError.getCode() + " " + adError.getMessage());
                ad.setLocalExtraParameter("amazon_ad_error", adError);
                ad.loadAd();
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                L.i("MAX->APS reward bid success.");
                ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                ad.loadAd();
            }

        });
    }

    @Override
    protected void showImpl(Activity activity, String adUnitId) {
        // The show scene is the unit's max_show_scene extra, or null when none was set.
        MaxRewardedAd ad = getAd(activity, adUnitId);
        if (ad == null) {
            mUnityHandler.OnAdFailedToShow(adUnitId, ErrorClient.create(-1, "max reward ad is null."));
            return;
        }
        if (!ad.isReady()) {
            mUnityHandler.OnAdFailedToShow(adUnitId, ErrorClient.create(-1, "max reward ad is not ready."));
            return;
        }
        ad.showAd(MaxPlacementUtils.findPlacement(mExtraParameters, adUnitId));
    }

    @Override
    protected void destroyInternalImpl(String adUnitId) {
        // The lookup needs a live activity; with none, or with one that is finishing or destroyed,
        // the ad is not destroyed.
        Activity activity = PluginManager.getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        MaxRewardedAd ad = getAd(activity, adUnitId);
        if (ad == null) {
            return;
        }
        ad.destroy();
    }

    @Override
    public String getPlatform() {
        return ApplovinCfg.getPlatform();
    }

    private MaxRewardedAd getAd(Activity activity, String unitId) {
        return MaxRewardedAd.getInstance(unitId, activity);
    }

    @Override
    public boolean isReady(String adUnitId) {
        // Reports false whenever no live activity is available, even if an ad was loaded earlier.
        Activity activity = PluginManager.getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        MaxRewardedAd ad = getAd(activity, adUnitId);
        if (ad == null) {
            return false;
        }
        return ad.isReady();
    }

}
