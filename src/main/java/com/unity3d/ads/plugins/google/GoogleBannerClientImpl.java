/*
 * Shows AdMob banners through the plugin's banner client base. loadBannerImpl builds one AdView
 * per client and hands it to the caller through the QueryCallback before the request starts. Each
 * overridden listener event and each paid event is forwarded to mUnityHandler, keyed by the unit
 * id. The show and hide hooks resume and pause that view, and destroyInternalImpl releases it.
 */
package com.unity3d.ads.plugins.google;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.plugins.QueryCallback;
import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.banner.BaseBannerClient;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.transform.UnityBannerCallback2;

public class GoogleBannerClientImpl extends BaseBannerClient {

    /**
     * Only one view is held, whatever unit id is passed, and a new load or a destroy replaces it.
     */
    private AdView adView;

    public GoogleBannerClientImpl(UnityBannerCallback2 callback) {
        super(callback);
    }

    @Override
    protected void destroyInternalImpl(String adUnit) {
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    @Override
    protected void onBannerShown(String adUnit) {
        // Show and hide can arrive before any load or after destroy, so a missing view is ignored.
        if (adView == null) return;
        adView.resume();
    }

    @Override
    protected void onBannerHidden(String adUnit) {
        if (adView == null) return;
        adView.pause();
    }

    @Override
    public String getPlatform() {
        return AdmobCfg.getPlatform();
    }

    @Override
    protected void loadBannerImpl(Activity activity, String unitId, int width, int height, int refreshSecond, QueryCallback<View> callback) {

            // Destroying the previous view first keeps it from loading or refreshing alongside the
            // new one.
            if (adView != null) {
                adView.destroy();
                adView = null;
            }

            adView = new AdView(activity);
            adView.setBackgroundColor(Color.TRANSPARENT);
            adView.setAdSize(AdmobCfg.transformAdSize(activity.getApplicationContext(), width, height));
            adView.setAdUnitId(unitId);
            // The view starts hidden when it is handed to the callback, and nothing in this class
            // makes it visible.
            adView.setVisibility(View.GONE);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mUnityHandler.OnBannerDetailClosed(unitId);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mUnityHandler.OnAdFailedToLoad(unitId, ErrorClient.create(loadAdError.getCode(), loadAdError.getMessage()));
                }

                @Override
                public void onAdOpened() {
                    mUnityHandler.OnBannerDetailOpened(unitId);
                }

                @Override
                public void onAdLoaded() {
                    mUnityHandler.OnAdLoaded(unitId, MediationAd.create());
                }

                @Override
                public void onAdClicked() {
                    mUnityHandler.OnAdClicked(unitId);
                }

                @Override
                public void onAdImpression() {
                    mUnityHandler.OnAdImpression(unitId);
                }
            });

            adView.setOnPaidEventListener(adValue -> {
                mUnityHandler.OnAdPaid(unitId, new com.unity3d.ads.plugins.base.AdValue(adValue.getValueMicros(), adValue.getCurrencyCode()));
            });

            // The caller gets the view before loadAd, so it can place it in the layout while the
            // request is in flight. Success or failure arrives later through the listener.
            callback.onResult(adView);

            // These extras go to the AdMob adapter with the request, together with a fixed keyword
            // and the unity request agent.
            Bundle extras = new Bundle();
            extras.putString("is_unity", "1");
            extras.putString("adw", "true");

            AdRequest adRequest = new AdRequest.Builder()
                    .addKeyword("unity-admob-default")
                    .setRequestAgent("unity")
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();

            adView.loadAd(adRequest);
    }

    @Override
    public boolean isReady(String adUnit) {
        // Returns true as soon as a view exists, which is right after loadBannerImpl starts, not
        // only after onAdLoaded.
        return adView != null;
    }
}
