package com.unity3d.ads.plugins.facebook;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.BidderTokenProvider;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.utils.AsyncTaskExecutor;

/**
 * The Audience Network settings the clients share: the platform name, banner sizes, the app id
 * the host gives, the test mode and the bidder token.
 */
public final class FacebookCfg {

    /**
     * One shared instance, so every client sees the app id the host sets.
     */
    private static final FacebookCfg DEFAULT = new FacebookCfg();

    /**
     * Volatile, so an id set on the host's thread is seen by loads on the main thread.
     */
    private volatile String mAppId;

    private FacebookCfg() {
    }

    public static FacebookCfg getDefault() {
        return DEFAULT;
    }

    public static String getPlatform() {
        return "Facebook";
    }

    /**
     * 320x50 gives BANNER_320_50, height 90 BANNER_HEIGHT_90, height 250 RECTANGLE_HEIGHT_250;
     * any other size gives BANNER_HEIGHT_50.
     */
    public static AdSize getAdSize(int width, int height) {
        // Width counts only for 320x50; e.g. 728x90 gives BANNER_HEIGHT_90 and 300x250 gives
        // RECTANGLE_HEIGHT_250.
        if (width == 320 && height == 50) {
            return AdSize.BANNER_320_50;
        } else if (height == 90) {
            return AdSize.BANNER_HEIGHT_90;
        } else if (height == 250) {
            return AdSize.RECTANGLE_HEIGHT_250;
        }
        return AdSize.BANNER_HEIGHT_50;
    }

    /**
     * Follows the plug-in's test mode.
     */
    public boolean isTestMode() {
        return PluginManager.isTestMode();
    }

    /**
     * Null until setAppId has been called.
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * Called by the host with the Facebook app id before any load.
     */
    public void setAppId(String appId) {
        mAppId = appId;
    }

    /**
     * Gets the bidder token off the main thread and hands it to the callback on the main thread.
     */
    public void retrieveToken(Context context, TokenCallback callback) {
        AsyncTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
            // A blocking call, run on a pool thread; only the callback goes back to the main
            // thread.
            String token = BidderTokenProvider.getBidderToken(context);
            PluginManager.runOnUiThread(() -> callback.onToken(token));
        });
    }

    /**
     * Receives the bidder token.
     */
    public interface TokenCallback {
        void onToken(String token);
    }
}
