package com.unity3d.ads.plugins.transform;

/**
 * One handler for every full-screen format, for a platform whose interstitial and rewarded
 * clients share it.
 */
public interface UnityFullScreenCallback2 extends UnityRewardCallback2 {
}
