package com.unity3d.ads.plugins.reward;

import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

/**
 * A rewarded client whose SDK keeps one shared ad instance per unit id.
 */
public abstract class BaseSingleRewardClient extends BaseRewardClient {

    /**
     * Adds no behaviour to BaseRewardClient; it only marks the one-instance-per-unit kind.
     */
    protected BaseSingleRewardClient(UnityRewardCallback2 unityHandler) {
        super(unityHandler);
    }
}
