/*
 * Defines int constants for banner, interstitial and reward ads; with SOURCE retention the IntDef
 * lets lint check int values annotated with AdType, and nothing of the annotation remains at
 * runtime.
 */
package com.unity3d.ads.plugins;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AdType.Banner,
        AdType.Interstitial,
        AdType.Reward})
@Retention(RetentionPolicy.SOURCE)
public @interface AdType {

    int Banner = 0;
    int Interstitial = 1;
    int Reward = 2;
}
