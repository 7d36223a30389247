package com.unity3d.ads.plugins.adx;

/**
 * The platform name that the ADX clients report; it is not meant to be instantiated.
 */
public final class AdxCfg {

    /**
     * Private, so the class only holds the static name.
     */
    private AdxCfg() {
    }

    public static String getPlatform() {
        return "ADX";
    }
}
