// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared instance per unit id; a show grants 10 "coins".
 */
public class MaxRewardedAd extends MaxFullscreenAd {

    private static final Map<String, MaxRewardedAd> sInstances = new ConcurrentHashMap<>();

    private static final MaxReward REWARD = new MaxReward() {
        @Override
        public String getLabel() {
            return "coins";
        }

        @Override
        public int getAmount() {
            return 10;
        }
    };

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return sInstances.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) {
        mListener = listener;
    }

    @Override
    void onShown(MaxAd ad) {
        ((MaxRewardedAdListener) mListener).onUserRewarded(ad, REWARD);
    }
}
