// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.sdk;

import android.content.Context;

/**
 * The SDK's entry point: one instance per process.
 */
public class AppLovinSdk {

    private static final AppLovinSdk sInstance = new AppLovinSdk();

    private boolean mMediationDebuggerShown;

    public static AppLovinSdk getInstance(Context context) {
        return sInstance;
    }

    /**
     * Records only; the real SDK opens a screen.
     */
    public void showMediationDebugger() {
        mMediationDebuggerShown = true;
    }

    /**
     * For tests: whether the mediation debugger was asked for.
     */
    public boolean isMediationDebuggerShown() {
        return mMediationDebuggerShown;
    }
}
