/*
 * Drives one AppLovin MAX interstitial per client and relays its load, show, click, close and
 * revenue events to the Unity callback handler. A load first passes a process-wide guard that
 * rejects a second load of the same ad unit for about 30 seconds while one is pending. It then
 * copies the unit's extra parameters onto the ad and, when an APS slot id is given and APS is
 * initialized, waits for an APS bid before calling loadAd. The first load result clears the
 * guard's record, and show, readiness and destroy all act on the single held ad whatever ad unit
 * id is passed.
 */
package com.unity3d.ads.plugins.max;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.ads.plugins.ApplovinCfg;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.interstitial.BaseInterstitialClient;
import com.unity3d.ads.plugins.transform.UnityInterstitialCallback2;
import com.unity3d.ads.plugins.utils.L;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class MaxInterstitialClientImpl extends BaseInterstitialClient {

    /**
     * Created lazily on the first load and reused for every later load and show until
     * destroyInternalImpl sets it back to null.
     */
    private MaxInterstitialAd interstitialAd;

    /**
     * Ad unit of the latest loadImpl call, set even when that load is rejected; the load callbacks
     * use it to clear the guard record.
     */
    private String mUnitId;

    // Load results are reported at most once per load; a second onAdLoaded or onAdLoadFailed is
    // ignored. Each load resets the flag right after adding its record.
    private boolean hasLoadResultCallback;

    private interface MaxInterstitialCallback extends MaxAdListener, MaxAdRevenueListener {
    }

    /**
     * One object serves as both the ad listener and the revenue listener, and LoadingManager
     * compares its identity to tell this client's pending load from another client's.
     */
    private final MaxInterstitialCallback mCallback = new MaxInterstitialCallback() {
        @Override
        public void onAdLoaded(MaxAd maxAd) {
            if (hasLoadResultCallback) return;
            hasLoadResultCallback = true;
            LoadingManager.removeRecord(mUnitId);
            // Load-time revenue is scaled by 1000 before wrapping, so a revenue of 0.002 becomes
            // 2.0; the MaxAd's other fields are then merged in.
            double maxRevenue = maxAd.getRevenue();
            MaxRevenueAd maxRevenueAd = new MaxRevenueAd(maxRevenue * 1000);
            maxRevenueAd.mergeMaxAd(maxAd);
            mUnityHandler.OnAdLoaded(maxAd.getAdUnitId(), maxRevenueAd);
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            if (hasLoadResultCallback) return;
            hasLoadResultCallback = true;
            // Also reached when another client's load displaces this one in
            // LoadingManager.addRecord, and then the error is a synthetic one with code -1.
            LoadingManager.removeRecord(mUnitId);
            mUnityHandler.OnAdFailedToLoad(adUnitId, ErrorClient.create(error.getCode(), error.getMessage()));
        }

        @Override
        public void onAdDisplayed(MaxAd maxAd) {
            mUnityHandler.OnAdImpression(maxAd.getAdUnitId(), ApplovinCfg.buildExtraParams(maxAd));
        }

        @Override
        public void onAdHidden(MaxAd maxAd) {
            mUnityHandler.OnAdClosed(maxAd.getAdUnitId());
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            mUnityHandler.OnAdClicked(maxAd.getAdUnitId());
        }

        @Override
        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            mUnityHandler.OnAdFailedToShow(maxAd.getAdUnitId(), ErrorClient.create(maxError.getCode(), maxError.getMessage()));
        }

        @Override
        public void onAdRevenuePaid(MaxAd ad) {
            // Max 收益数据以美元（$）为单位，这里换算为百万分之一美元
            long revenue = (long) (ad.getRevenue() * 1000000);
            // The cast truncates toward zero, so 0.0000015 dollars gives 1 rather than 1.5.
            AdValue adValue = new AdValue(revenue);
            mUnityHandler.OnAdPaid(ad.getAdUnitId(), adValue, ApplovinCfg.buildExtraParams(ad));
        }
    };

    public MaxInterstitialClientImpl(UnityInterstitialCallback2 handler) {
        super(handler);
    }

    /**
     * Only the first placementId takes effect: once the ad exists, later calls return it unchanged
     * even for a different id.
     */
    private MaxInterstitialAd getMaxInterstitialAd(Activity activity, String placementId) {
        if (interstitialAd == null) {
            AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
            interstitialAd = new MaxInterstitialAd(placementId, sdk, activity);
            interstitialAd.setListener(mCallback);
            interstitialAd.setRevenueListener(mCallback);
            interstitialAd.setExtraParameter("disable_auto_retry_ad_formats", "true");
        }
        return interstitialAd;
    }

    @Override
    protected void loadImpl(Activity activity, final String adUnitId) {
        // Stored before the guard check, so a rejected call still replaces the unit id that a
        // pending load's callbacks will clear.
        mUnitId = adUnitId;
        // 插屏同时只允许加载一条广告，其他广告会加载失败。
        if (LoadingManager.inLoading(adUnitId)) {
            mUnityHandler.OnAdFailedToLoad(adUnitId, ErrorClient.create(-1, "Loading multiple ads at the same time is not supported"));
            return;
        }
        LoadingManager.addRecord(adUnitId, mCallback);
        // Reset only after the guard is passed, so a rejected call leaves the pending load's
        // once-only flag untouched.
        hasLoadResultCallback = false;

        final MaxInterstitialAd ad = getMaxInterstitialAd(activity, adUnitId);
        String amazonSlotId = null;

        // Every extra except aps_unit_id is copied onto the ad as a string parameter, and
        // aps_unit_id is held back as the APS slot to bid on.
        Bundle bundle = mExtraParameters.get(adUnitId);
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                if ("aps_unit_id".equals(key)) {
                    amazonSlotId = bundle.getString("aps_unit_id");
                } else {
                    ad.setExtraParameter(key, bundle.getString(key));
                }
            }
        }
        // Without an APS slot id, or with the APS SDK not initialized, the ad loads at once with
        // no bid.
        if (TextUtils.isEmpty(amazonSlotId) || !AdRegistration.isInitialized()) {
            ad.loadAd();
            return;
        }

        L.i("MAX->APS interstitial start load aps bid response");
        DTBAdSize interstitialAdSize = new DTBAdSize.DTBInterstitialAdSize(amazonSlotId);
        // bid interstitial
        ApsHelper.loadApsBid(interstitialAdSize, new DTBAdCallback() {
            @Override
            public void onFailure(AdError adError) {
                L.i("MAX->APS interstitial bid failed. " + adError.getCode() + " " + adError.getMessage());
                ad.setLocalExtraParameter("amazon_ad_error", adError);
                ad.loadAd();
            }

            @Override
            public void onSuccess(DTBAdResponse dtbAdResponse) {
                L.i("MAX->APS interstitial bid success.");
                ad.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
                ad.loadAd();
            }

        });
    }

    @Override
    protected void showImpl(Activity activity, String adUnitId) {
        // Shows whatever ad is held rather than one looked up by adUnitId; the show scene comes
        // from the unit's max_show_scene extra and is null when none was set.
        final MaxInterstitialAd ad = interstitialAd;
        if (ad == null) {
            mUnityHandler.OnAdFailedToShow(adUnitId, ErrorClient.create(-1, "max interstitial ad is null."));
            return;
        }
        if (!ad.isReady()) {
            mUnityHandler.OnAdFailedToShow(adUnitId, ErrorClient.create(-1, "max interstitial ad is not ready yet."));
            return;
        }
        ad.showAd(MaxPlacementUtils.findPlacement(mExtraParameters, adUnitId));
    }

    @Override
    protected void destroyInternalImpl(String adUnitId) {
        // adUnitId is ignored; clearing the field makes the next load build a new ad with that
        // load's unit id.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getPlatform() {
        return ApplovinCfg.getPlatform();
    }

    @Override
    public boolean isReady(String adUnitId) {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * Static, so every interstitial client in the process shares one guard keyed by ad unit id,
     * and its synchronized methods keep check, add and remove from interleaving.
     */
    private static class LoadingManager {

        private final static Map<String, LoadingRecord> mLoadingRecordMap = new ConcurrentHashMap<>();

        private static class LoadingRecord {
            public final long lastLoadTime = SystemClock.elapsedRealtime();
            public final MaxInterstitialCallback lastLoadCallback;

            public LoadingRecord(MaxInterstitialCallback loadCallback) {
                this.lastLoadCallback = loadCallback;
            }
        }

        synchronized static boolean inLoading(String adUnitId) {
            // The age is truncated to whole seconds, so a record 30,999 ms old still counts as
            // loading and expires only from 31,000 ms.
            final LoadingRecord loadingRecord = mLoadingRecordMap.get(adUnitId);
            // 假设加载广告操作时长超时30s，则默认加载失败，允许再次加载广告
            return loadingRecord != null
                    && TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - loadingRecord.lastLoadTime) <= 30;
        }

        synchronized static void addRecord(String adUnitId, MaxInterstitialCallback callback) {
            // Re-adding the same callback, as when one client reloads after expiry, replaces the
            // record without failing anything.
            final LoadingRecord loadingRecord = mLoadingRecordMap.get(adUnitId);
            if (loadingRecord != null && loadingRecord.lastLoadCallback != callback) {
                // Another client's displaced callback is failed with "loading timeout" before the
                // new record goes in, so its caller still receives a load result and its removal
                // does not drop the new record.
                loadingRecord.lastLoadCallback.onAdLoadFailed(adUnitId, new MaxErrorImpl(-1, "loading timeout"));
            }
            mLoadingRecordMap.put(adUnitId, new LoadingRecord(callback));
        }

        synchronized static void removeRecord(String adUnitId) {
            // Called from either load result; removing a missing key does nothing.
            mLoadingRecordMap.remove(adUnitId);
        }
    }

}
