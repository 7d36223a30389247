/*
 * Looks up the max_show_scene string in an ad unit's extra parameters, returning null when the
 * unit has no bundle or no such key.
 */
package com.unity3d.ads.plugins.max;

import android.os.Bundle;

import java.util.Map;

public class MaxPlacementUtils {

    private static final String KEY_MAX_SHOW_SCENE = "max_show_scene";

    public static String findPlacement(Map<String, Bundle> params, String adUnitId) {
        Bundle bundle = params.get(adUnitId);
        if (bundle == null) {
            return null;
        }
        return bundle.getString(KEY_MAX_SHOW_SCENE);
    }
}
