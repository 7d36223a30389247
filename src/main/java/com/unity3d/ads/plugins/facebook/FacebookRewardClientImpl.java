/*
 * Loads and shows Facebook rewarded video ads through a bidding step. loadImpl records the unit
 * id, gets a bidder token and runs a REWARDED_VIDEO bid. A successful bid is stored and reported
 * with its revenue, and unless creative requests are intercepted it goes to requestAdCreative.
 * That method replaces any earlier RewardedVideoAd and loads a new one with the bid payload.
 * Listener callbacks become Unity handler events, with video completion granting a reward, and
 * showImpl displays only a loaded, valid ad.
 */
package com.unity3d.ads.plugins.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.biddingkit.bidders.BidResponseCallback;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.IBiddingAdClient;
import com.unity3d.ads.plugins.base.Reward;
import com.unity3d.ads.plugins.reward.BaseRewardClient;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

public class FacebookRewardClientImpl extends BaseRewardClient implements IBiddingAdClient, AdNotifier {

    private RewardedVideoAd mRewardAd;
    private String mUnitId;

    /**
     * Set only by a successful bid and read by requestAdCreative, so a creative request must
     * follow such a bid.
     */
    private BidWithNotification mBidResponse;
    /**
     * One flag for the whole client, whatever placement id is passed. When true, the creative
     * waits for notifyLoadAdCreative or notifyNotLoadAdCreative.
     */
    private boolean isInterceptAdCreativeRequest;


    public FacebookRewardClientImpl(UnityRewardCallback2 unityHandler) {
        super(unityHandler);
    }

    @Override
    public boolean isReady(String placementId) {
        // Needs a created ad that has finished loading and is not invalidated. Before any load
        // this returns false.
        return mRewardAd != null && mRewardAd.isAdLoaded() && !mRewardAd.isAdInvalidated();
    }

    @Override
    protected void loadImpl(Activity activity, final String placementId) {
        mUnitId = placementId;

        FacebookAdBidFormat bidFormat = FacebookAdBidFormat.REWARDED_VIDEO;
        Context appContext = PluginManager.getAppContext();

        FacebookCfg.getDefault().retrieveToken(appContext, token -> {
            String appId = FacebookCfg.getDefault().getAppId();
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

                    // Revenue is reported at bid time, before and apart from the creative load.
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
        // The arguments are the requested placementId, the bid's placement id and the test id. The
        // returned id names the new ad.
        final String targetId = FacebookUtils.selectRequestSdkPlacementId(placementId, mBidResponse.getPlacementId(), testId);

        // Any earlier rewarded ad is destroyed before it is replaced.
        if (mRewardAd != null) {
            mRewardAd.destroy();
        }
        mRewardAd = new RewardedVideoAd(PluginManager.getCurrentActivity(), targetId);
        RewardedVideoAdListener adListener = new RewardedVideoAdListener() {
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
            public void onRewardedVideoCompleted() {
                // The reward comes from video completion with a default Reward, not from closing.
                // A close sends only OnAdClosed.
                mUnityHandler.OnUserEarnedReward(placementId, new Reward());
            }

            @Override
            public void onRewardedVideoClosed() {
                mUnityHandler.OnAdClosed(placementId);
            }

        };
        // The payload and the listener go into one load config, tying this load to the won bid.
        mRewardAd.loadAd(mRewardAd.buildLoadAdConfig().withBid(bidPayload).withAdListener(adListener).build());
    }

    @Override
    protected void showImpl(Activity activity, final String placementId) {
        // The checks run in order: a missing or unloaded ad first, then an invalidated one. Each
        // fails the show with code -1 without calling show.
        if (mRewardAd == null || !mRewardAd.isAdLoaded()) {
            mUnityHandler.OnAdFailedToShow(placementId, ErrorClient.create(-1, "reward ad is null or not loaded yet."));
            return;
        }

        if (mRewardAd.isAdInvalidated()) {
            mUnityHandler.OnAdFailedToShow(placementId, ErrorClient.create(-1, "reward ad is not valid."));
            return;
        }

        mRewardAd.show();
    }

    @Override
    protected void destroyInternalImpl(String placementId) {
        if (null == mRewardAd) {
            return;
        }
        mRewardAd.destroy();
        // Nulling the field makes isReady false until the next creative request.
        mRewardAd = null;
    }

    @Override
    public void notifyWin() {
        mUnityHandler.notifyWin(String.valueOf(mUnitId));
        if (mBidResponse != null) {
            // The bid is notified directly on the calling thread, after the handler.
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
