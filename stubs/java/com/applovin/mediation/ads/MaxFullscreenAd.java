// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

import java.util.HashMap;
import java.util.Map;

/**
 * What the interstitial and the rewarded ad share: kept parameters, load and show.
 */
abstract class MaxFullscreenAd {

    private static final String NETWORK_NAME = "AppLovin";
    private static final double REVENUE = 0.004;

    private final String mAdUnitId;
    private final Map<String, String> mExtraParameters = new HashMap<>();
    private final Map<String, Object> mLocalExtraParameters = new HashMap<>();
    MaxAdListener mListener;
    private MaxAdRevenueListener mRevenueListener;
    private boolean mReady;

    MaxFullscreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        mRevenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        mExtraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        mLocalExtraParameters.put(key, value);
    }

    /**
     * For tests: an extra parameter that was set.
     */
    public String getExtraParameter(String key) {
        return mExtraParameters.get(key);
    }

    /**
     * For tests: a local extra parameter that was set.
     */
    public Object getLocalExtraParameter(String key) {
        return mLocalExtraParameters.get(key);
    }

    /**
     * Answers on the main looper: loaded, or failed for an empty unit id.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mListener.onAdLoadFailed(mAdUnitId, new MaxErrorImpl(-1, "empty ad unit id"));
                return;
            }
            mReady = true;
            mListener.onAdLoaded(new MaxAdImpl(mAdUnitId, null, NETWORK_NAME, REVENUE));
        });
    }

    /**
     * True from loaded until shown.
     */
    public boolean isReady() {
        return mReady;
    }

    /**
     * Plays displayed, revenue paid, the reward (rewarded ads only), then hidden.
     */
    public void showAd(String placement) {
        mReady = false;
        MaxAd ad = new MaxAdImpl(mAdUnitId, placement, NETWORK_NAME, REVENUE);
        mListener.onAdDisplayed(ad);
        // Needs a revenue listener set; the real SDK allows none.
        mRevenueListener.onAdRevenuePaid(ad);
        onShown(ad);
        mListener.onAdHidden(ad);
    }

    void onShown(MaxAd ad) {
    }

    public void destroy() {
        mReady = false;
    }
}
