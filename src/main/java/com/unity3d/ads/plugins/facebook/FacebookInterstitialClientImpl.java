/*
 * Loads and shows Facebook interstitial ads through a bidding step. loadImpl records the unit id,
 * gets a bidder token and runs an INTERSTITIAL bid. A successful bid is stored and reported with
 * its revenue, and unless creative requests are intercepted it is passed to requestAdCreative.
 * That method replaces any earlier InterstitialAd with one for the chosen placement id, loads it
 * with the bid payload and routes SDK callbacks to the Unity handler. showImpl displays only an ad
 * that is loaded and not invalidated, and win or loss notices reach the stored bid on a background
 * executor.
 */
package com.unity3d.ads.plugins.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.IBiddingAdClient;
import com.unity3d.ads.plugins.interstitial.BaseInterstitialClient;
import com.unity3d.ads.plugins.transform.UnityInterstitialCallback2;
import com.unity3d.ads.plugins.utils.AsyncTaskExecutor;

public class FacebookInterstitialClientImpl extends BaseInterstitialClient implements IBiddingAdClient, AdNotifier {

    private InterstitialAd _interstitialAd;
    private String mUnitId;

    /**
     * Set only by a successful bid. requestAdCreative reads it, so notifyLoadAdCreative must
     * follow such a bid.
     */
    private BidWithNotification mBidResponse;
    /**
     * One flag for the whole client, whatever placement id is passed. When true, the creative
     * waits for notifyLoadAdCreative or notifyNotLoadAdCreative.
     */
    private boolean isInterceptAdCreativeRequest;

    public FacebookInterstitialClientImpl(UnityInterstitialCallback2 unityHandler) {
        super(unityHandler);
    }

    @Override
    public boolean isReady(String placementId) {
        // Needs a created ad that has finished loading and is not invalidated. Before any load the
        // field is null, so this returns false.
        return _interstitialAd != null && _interstitialAd.isAdLoaded() && !_interstitialAd.isAdInvalidated();
    }

    @Override
    protected void loadImpl(Activity activity, final String placementId) {
        mUnitId = placementId;

        FacebookAdBidFormat bidFormat = FacebookAdBidFormat.INTERSTITIAL;
        Context appContext = PluginManager.getAppContext();

        FacebookCfg.getDefault().retrieveToken(appContext, token -> {
            String appId = FacebookCfg.getDefault().getAppId();
            // Test mode is read from the shared config when the token arrives, so a change takes
            // effect on the next load.
            BidWithNotification bidWithNotification = new FacebookBidder.Builder(
                    appId,
                    placementId,
                    bidFormat,
                    token
            ).setTestMode(FacebookCfg.getDefault().isTestMode()).buildWithNotifier();
            FacebookUtils.retrieveBidWithNotificationCompleted(bidWithNotification, new BidResponseCallback() {
                @Override
                public void handleBidResponse(BidWithNotification bidResponse) {
                    mBidResponse = bidResponse;

                    mUnityHandler.OnAdBiddingSuccess(placementId, new RevenueAd(FacebookUtils.getRevenueAd(mBidResponse)));
                    if (!isInterceptAdCreativeRequest) {
                        requestAdCreative(placementId);
                    }
                }

                @Override
                public void handleBidResponseFailure(String errorMessage) {
                    // A failed bid ends the load and is reported as both a bidding failure and a
                    // load failure, with code -1.
                    ErrorClient errorClient = ErrorClient.create(-1, "get bidding token failed!{" + errorMessage + "}");
                    mUnityHandler.OnAdBiddingFailure(placementId, errorClient);
                    mUnityHandler.OnAdFailedToLoad(placementId, errorClient);
                }
            });
        });
    }

    private void requestAdCreative(final String placementId) {
        String bidPayload = mBidResponse.getPayload();
        String testId = FacebookUtils.getTestPlacementId(0, placementId);
        // Here the requested placementId is the first argument, the bid's placement id the second,
        // and the test id the third.
        final String targetId = FacebookUtils.selectRequestSdkPlacementId(placementId, mBidResponse.getPlacementId(), testId);

        // Any earlier interstitial is destroyed before it is replaced.
        if (_interstitialAd != null) {
            _interstitialAd.destroy();
        }
        _interstitialAd = new InterstitialAd(PluginManager.getCurrentActivity(), targetId);
        final InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                ErrorClient errorClient = ErrorClient.create(
                        adError.getErrorCode(),
                        adError.getErrorMessage()
                );
                // Load errors carry the SDK's own code and message.
                mUnityHandler.OnAdFailedToLoad(placementId, errorClient);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                mUnityHandler.OnAdLoaded(placementId, new RevenueAd(FacebookUtils.getRevenueAd(mBidResponse)));
            }

            @Override
            public void onAdClicked(Ad ad) {
                mUnityHandler.OnAdClicked(placementId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                mUnityHandler.OnAdImpression(placementId);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                mUnityHandler.OnAdClosed(placementId);
            }
        };

        // The payload and the listener go into one load config, so this load is tied to the won
        // bid and reports through the listener above.
        _interstitialAd.loadAd(_interstitialAd.buildLoadAdConfig().withBid(bidPayload).withAdListener(adListener).build());
    }

    @Override
    protected void showImpl(Activity activity, final String placementId) {
        // The checks run in order: a missing or unloaded ad first, then an invalidated one. Each
        // fails the show with code -1 and its own message, without calling show.
        if (_interstitialAd == null || !_interstitialAd.isAdLoaded()) {
            mUnityHandler.OnAdFailedToShow(placementId, ErrorClient.create(-1, "interstitial ad is null or not loaded yet."));
            return;
        }

        if (_interstitialAd.isAdInvalidated()) {
            mUnityHandler.OnAdFailedToShow(placementId, ErrorClient.create(-1, "interstitial ad is not valid."));
            return;
        }

        _interstitialAd.show();
    }

    @Override
    protected void destroyInternalImpl(String placementId) {
        if (null == _interstitialAd) {
            return;
        }
        _interstitialAd.destroy();
        // Nulling the field makes isReady false and makes showImpl fail until the next creative
        // request.
        _interstitialAd = null;
    }

    @Override
    public void notifyWin() {
        mUnityHandler.notifyWin(String.valueOf(mUnitId));
        if (mBidResponse != null) {
            // The handler is told first, on the calling thread. The bid's win notice then runs on
            // the shared executor.
            AsyncTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
                mBidResponse.notifyWin();
            });
        }
    }

    @Override
    public void notifyLoss() {
        mUnityHandler.notifyLoss(String.valueOf(mUnitId));
        if (mBidResponse != null) {
            AsyncTaskExecutor.GENERAL_EXECUTOR.execute(() -> {
                mBidResponse.notifyLoss();
            });
        }
    }

    @Override
    public String getPlatform() {
        return FacebookCfg.getPlatform();
    }

    @Override
    public void setInterceptAdCreativeRequest(String placementId, boolean interceptAdCreativeRequest) {
        isInterceptAdCreativeRequest = interceptAdCreativeRequest;
    }

    @Override
    public boolean isInterceptAdCreativeRequest(String placementId) {
        return isInterceptAdCreativeRequest;
    }

    @Override
    public void notifyLoadAdCreative(String placementId) {
        // Resumes a load held back by the intercept flag.
        requestAdCreative(placementId);
    }

    @Override
    public void notifyNotLoadAdCreative(String placementId) {
        ErrorClient errorClient = ErrorClient.create(-1, "notify not load ad creative");
        // Declining the creative is reported as a load failure with code -1.
        mUnityHandler.OnAdFailedToLoad(placementId, errorClient);
    }
}
