/*
 * Loads Facebook banner ads through a bidding step. loadBannerImpl first records the unit id, size
 * and callback and destroys any existing view. It then gets a bidder token and runs a bid for the
 * placement. A successful bid is stored in mBidResponse and reported to the Unity handler with its
 * revenue. Unless creative requests are intercepted, requestAdCreative then builds the AdView,
 * hands it to the callback and loads it with the bid payload. When they are intercepted, a later
 * call to notifyLoadAdCreative or notifyNotLoadAdCreative decides the outcome, and win or loss
 * notices reach both the handler and the stored bid.
 */
package com.unity3d.ads.plugins.facebook;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.QueryCallback;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.banner.BaseBannerClient;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.IBiddingAdClient;
import com.unity3d.ads.plugins.transform.UnityBannerCallback2;

public class FacebookBannerClientImpl extends BaseBannerClient implements IBiddingAdClient, AdNotifier {

    /**
     * Receives the AdView from requestAdCreative as soon as the view is built, before its ad
     * finishes loading.
     */
    private QueryCallback mCallback;
    private AdView mAdView;
    private AdSize mAdSize;
    private String mUnitId;

    /**
     * Holds the last successful bid. requestAdCreative reads its payload and placement id, so it
     * must be set before that call.
     */
    private BidWithNotification mBidResponse;
    /**
     * A single flag for the whole client. When true, a successful bid stops after reporting, and
     * the creative waits for notifyLoadAdCreative.
     */
    private boolean isInterceptAdCreativeRequest;

    public FacebookBannerClientImpl(UnityBannerCallback2 unityHandler) {
        super(unityHandler);
    }

    @Override
    public boolean isReady(String placementId) {
        // A view that exists and is not invalidated counts as ready, even while its ad is still
        // loading.
        return mAdView != null && !mAdView.isAdInvalidated();
    }

    @Override
    protected void onBannerHidden(String placementId) {

    }

    @Override
    protected void onBannerShown(String placementId) {

    }

    @Override
    public void notifyWin() {
        // String.valueOf turns a null unit id, before any load, into the text "null" rather than
        // throwing.
        mUnityHandler.notifyWin(String.valueOf(mUnitId));
        if (mBidResponse != null) {
            mBidResponse.notifyWin();
        }
    }

    @Override
    public void notifyLoss() {
        mUnityHandler.notifyLoss(String.valueOf(mUnitId));
        if (mBidResponse != null) {
            mBidResponse.notifyLoss();
        }
    }

    @Override
    protected void destroyInternalImpl(String placementId) {
        if (null == mAdView) {
            return;
        }
        mAdView.destroy();
        mAdView = null;
    }

    @Override
    public String getPlatform() {
        return FacebookCfg.getPlatform();
    }

    @Override
    protected void loadBannerImpl(Activity activity, final String placementId, int width, int height, int bannerPosition, QueryCallback<View> callback) {
        mUnitId = placementId;
        mAdSize = FacebookCfg.getAdSize(width, height);
        mCallback = callback;
        // 如果已经有了 banner，需要先销毁掉，以便下次点击刷新广告
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }

        boolean isTestMode = FacebookCfg.getDefault().isTestMode();
        Context appContext = PluginManager.getAppContext();

        FacebookCfg.getDefault().retrieveToken(appContext, token -> {
            String appId = FacebookCfg.getDefault().getAppId();
            // Starts as BANNER_HEIGHT_50, so any size that matches none of the four branches bids
            // as height 50. For example, RECTANGLE_HEIGHT_250 maps to BANNER_HEIGHT_250.
            FacebookAdBidFormat bannerFormat = FacebookAdBidFormat.BANNER_HEIGHT_50;
            if (mAdSize == AdSize.BANNER_320_50) {
                bannerFormat = FacebookAdBidFormat.BANNER_320_50;
            } else if (mAdSize == AdSize.BANNER_HEIGHT_50) {
                bannerFormat = FacebookAdBidFormat.BANNER_HEIGHT_50;
            } else if (mAdSize == AdSize.BANNER_HEIGHT_90) {
                bannerFormat = FacebookAdBidFormat.BANNER_HEIGHT_90;
            } else if (mAdSize == AdSize.RECTANGLE_HEIGHT_250) {
                bannerFormat = FacebookAdBidFormat.BANNER_HEIGHT_250;
            }
            BidWithNotification bidWithNotification = new FacebookBidder.Builder(
                    appId,
                    placementId,
                    bannerFormat,
                    token
            ).setTestMode(isTestMode).buildWithNotifier();
            FacebookUtils.retrieveBidWithNotificationCompleted(bidWithNotification, new BidResponseCallback() {
                @Override
                public void handleBidResponse(BidWithNotification bidResponse) {
                    mBidResponse = bidResponse;

                    // Success is reported before the creative is requested, so the handler sees
                    // the revenue even if the later ad load fails.
                    mUnityHandler.OnAdBiddingSuccess(placementId, new RevenueAd(FacebookUtils.getRevenueAd(mBidResponse)));
                    if (!isInterceptAdCreativeRequest) {
                        requestAdCreative(placementId);
                    }
                }

                @Override
                public void handleBidResponseFailure(String errorMessage) {
                    // A failed bid ends the load. Both the bidding failure and the load failure
                    // are reported with the same code -1 error.
                    ErrorClient errorClient = ErrorClient.create(-1, "get bidding token failed!{" + errorMessage + "}");
                    mUnityHandler.OnAdBiddingFailure(placementId, errorClient);
                    mUnityHandler.OnAdFailedToLoad(placementId, errorClient);
                }
            });
        });
    }

    private void requestAdCreative(final String placementId) {
        final String originalId = mBidResponse.getPlacementId(); //这是原始的广告位
        final String testId = FacebookUtils.getTestPlacementId(0, originalId);  //Facebook提供的广告测试id
        final String targetId = FacebookUtils.selectRequestSdkPlacementId(originalId, originalId, testId);

        if (FacebookCfg.getDefault().isTestMode()) {
            Log.i("MPlugins:", "Facebook HandleBidResponse :placementId{" + originalId + "},testId{" + testId + "},targetId{" + targetId + "}");
        }

        // The view is created and handed to the callback before loadAd, so the caller can place it
        // while the ad loads.
        mAdView = new AdView(PluginManager.getCurrentActivity(), targetId, mAdSize);
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        mCallback.onResult(mAdView);

        String bidPayload = mBidResponse.getPayload();
        // The bid payload ties this load to the won bid. onError reports the SDK's own code and
        // message as a load failure.
        AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = mAdView.buildLoadAdConfig();
        mAdView.loadAd(adViewLoadConfigBuilder.withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                ErrorClient errorClient = ErrorClient.create(
                        adError.getErrorCode(),
                        adError.getErrorMessage()
                );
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
                // Ad impression logged callback
                mUnityHandler.OnAdImpression(placementId);
            }

        }).withBid(bidPayload).build());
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
        // Resumes a load held back by the intercept flag. It needs mBidResponse from an earlier
        // successful bid.
        requestAdCreative(placementId);
    }

    @Override
    public void notifyNotLoadAdCreative(String placementId) {
        // Declining the creative after a successful bid is reported as a load failure with code
        // -1.
        ErrorClient errorClient = ErrorClient.create(-1, "notify not load ad creative");
        mUnityHandler.OnAdFailedToLoad(placementId, errorClient);
    }
}
