// Stand-in for the Amazon APS (Publisher Services) SDK: not the real SDK; only the members the plug-in calls, no network.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {

    private static volatile boolean sInitialized;

    private AdRegistration() {
    }

    /**
     * The call a host app makes once, with its APS app key, before asking for bids.
     */
    public static void initialize(Context context, String appKey) {
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
