/*
 * Fixes the full-screen handler type to UnityRewardCallback2, giving rewarded clients the
 * interstitial events plus OnUserEarnedReward.
 */
package com.unity3d.ads.plugins.reward;

import com.unity3d.ads.plugins.base.BaseFullScreenClient;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

public abstract class BaseRewardClient extends BaseFullScreenClient<UnityRewardCallback2> {

    protected BaseRewardClient(UnityRewardCallback2 unityHandler) {
        super(unityHandler);
    }
}
