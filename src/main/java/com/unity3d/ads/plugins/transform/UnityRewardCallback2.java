package com.unity3d.ads.plugins.transform;

import com.unity3d.ads.plugins.base.Reward;

/**
 * Rewarded-ad events: the interstitial ones and the earned reward.
 */
public interface UnityRewardCallback2 extends UnityInterstitialCallback2 {
    /**
     * The reward may have an empty type and amount 0 when the platform names none.
     */
    void OnUserEarnedReward(String unitId, Reward reward);
}
