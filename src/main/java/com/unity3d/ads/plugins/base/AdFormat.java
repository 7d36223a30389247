/*
 * Defines the three ad formats. Each one carries a display string that toString returns unchanged.
 */
package com.unity3d.ads.plugins.base;

public enum AdFormat {
    Banner("Banner"),
    Interstitial("Interstitial"),
    Reward("Reward");

    private final String value;

    AdFormat(final String newValue) {
        value = newValue;
    }

    @Override
    public String toString() {
        return value;
    }
}
