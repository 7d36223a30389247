/*
 * Fixes the full-screen handler type to UnityInterstitialCallback2, so interstitial clients get
 * BaseFullScreenClient's main-thread load, show and destroy dispatch.
 */
package com.unity3d.ads.plugins.interstitial;

import com.unity3d.ads.plugins.base.BaseFullScreenClient;
import com.unity3d.ads.plugins.transform.UnityInterstitialCallback2;

public abstract class BaseInterstitialClient extends BaseFullScreenClient<UnityInterstitialCallback2> {

    protected BaseInterstitialClient(UnityInterstitialCallback2 unityHandler) {
        super(unityHandler);
    }
}
