/*
 * Loads and shows AdMob interstitials for the plugin's interstitial client base. loadImpl requests
 * an ad asynchronously. On success it stores the ad, wires its full-screen and paid callbacks to
 * mUnityHandler and then reports OnAdLoaded; on failure it reports OnAdFailedToLoad. showImpl
 * presents the stored ad, while isReady and destroyInternalImpl read and clear that single stored
 * reference.
 */
package com.unity3d.ads.plugins.google;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.interstitial.BaseInterstitialClient;
import com.unity3d.ads.plugins.transform.UnityInterstitialCallback2;

public class GoogleInterstitialClientImpl extends BaseInterstitialClient {

    /**
     * Set only in onAdLoaded and cleared only by destroyInternalImpl. It is one slot for all unit
     * ids, so a later load replaces the earlier ad and the reference stays set after the ad is
     * shown.
     */
    private InterstitialAd interstitialAd;

    public GoogleInterstitialClientImpl(UnityInterstitialCallback2 callback) {
        super(callback);
    }

    @Override
    public boolean isReady(String adUnit) {
        return interstitialAd != null;
    }

    @Override
    protected void loadImpl(Activity activity, String unitId) {

        InterstitialAd.load(
                activity,
                unitId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        // The ad is stored before the callbacks are attached and before OnAdLoaded
                        // is sent, so isReady is already true when the handler hears of the load.
                        interstitialAd = ad;

                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mUnityHandler.OnAdFailedToShow(unitId, ErrorClient.create(adError.getCode(), adError.getMessage()));
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mUnityHandler.OnAdClosed(unitId);
                            }

                            @Override
                            public void onAdImpression() {
                                mUnityHandler.OnAdImpression(unitId);
                            }

                            @Override
                            public void onAdClicked() {
                                mUnityHandler.OnAdClicked(unitId);
                            }
                        });

                        // The value in micros and its currency code pass unchanged into the
                        // plugin's AdValue.
                        ad.setOnPaidEventListener(adValue -> mUnityHandler.OnAdPaid(unitId, new com.unity3d.ads.plugins.base.AdValue(adValue.getValueMicros(), adValue.getCurrencyCode())));

                        mUnityHandler.OnAdLoaded(unitId, MediationAd.create());
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mUnityHandler.OnAdFailedToLoad(unitId, ErrorClient.create(loadAdError.getCode(), loadAdError.getMessage()));
                    }
                }
        );
    }

    @Override
    protected void showImpl(Activity activity, String unitId) {
        // Showing without a loaded ad reports a show failure with code -1 instead of throwing.
        if (interstitialAd == null) {
            mUnityHandler.OnAdFailedToShow(unitId, ErrorClient.create(-1, "interstitialAd is null"));
        } else {
            // Dismissal and show errors come back through the FullScreenContentCallback attached
            // at load time.
            interstitialAd.show(activity);
        }
    }

    @Override
    protected void destroyInternalImpl(String adUnit) {
        interstitialAd = null;
    }

    @Override
    public String getPlatform() {
        return AdmobCfg.getPlatform();
    }
}
