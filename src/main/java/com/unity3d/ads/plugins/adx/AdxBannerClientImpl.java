/*
 * Loads one banner through a com.sdk.api BannerView and relays its listener events to the base
 * class's mUnityHandler. Each load destroys the previous view, builds a new one and passes the
 * loaded view to the caller's QueryCallback. A successful load reports bidding success and then
 * loaded, both with the price; a failed load reports bidding failure and then load failure.
 * Showing and hiding resume and pause the view, destroy releases it, and notifyWin and notifyLoss
 * do nothing.
 */
package com.unity3d.ads.plugins.adx;

import android.app.Activity;
import android.view.View;

import com.sdk.api.BannerView;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.QueryCallback;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.banner.BaseBannerClient;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.transform.UnityBannerCallback2;

public class AdxBannerClientImpl extends BaseBannerClient implements AdNotifier {

    private BannerView mBannerView;
    /**
     * Set only in onBannerLoaded and cleared at the start of every load.
     */
    private boolean mIsAdLoaded = false;
    private String mUnitId;

    public AdxBannerClientImpl(UnityBannerCallback2 client) {
        super(client);
    }

    @Override
    protected String getPlatform() {
        return AdxCfg.getPlatform();
    }

    @Override
    protected void loadBannerImpl(Activity activity, String unitId, int width, int height, int uuid, QueryCallback<View> callback) {

        mUnitId = unitId;
        mIsAdLoaded = false;
        // Releases the earlier view so that at most one banner is alive per client.
        if (mBannerView != null){
            mBannerView.destroy();
        }

        mBannerView = new BannerView(activity);
        mBannerView.setRequestMode(2);
        mBannerView.setNeedPrepareView(true);
        mBannerView.setPosId(unitId);
        mBannerView.setBannerAdListener(new BannerView.BannerListener() {
            @Override
            public void onBannerPrepared(final BannerView bannerView) {

            }

            @Override
            public void onBannerLoaded(final BannerView bannerView, int requestType) {
                // The view reaches the caller before mIsAdLoaded is set and before the Unity
                // callbacks run.
                callback.onResult(bannerView);
                mIsAdLoaded = true;

                float price = bannerView.getPrice();

                // Both events use mUnitId, the id of the most recent load, and carry the same
                // price.
                mUnityHandler.OnAdBiddingSuccess(mUnitId,new RevenueAd(price));
                mUnityHandler.OnAdLoaded(mUnitId,new RevenueAd(price));

            }

            @Override
            public void onBannerFailed(final BannerView bannerView, int status) {
                // Only the integer status is forwarded; the second argument of ErrorClient.create
                // is null.
                mUnityHandler.OnAdBiddingFailure(mUnitId,ErrorClient.create(status,null));
                mUnityHandler.OnAdFailedToLoad(mUnitId,ErrorClient.create(status,null));
            }

            @Override
            public void onBannerClicked(BannerView bannerView) {
                mUnityHandler.OnAdClicked(unitId);
            }

            @Override
            public void onBannerImpression(BannerView bannerView) {
                mUnityHandler.OnAdImpression(unitId);

                // The price is scaled by 1000 and truncated to a long, so a price of 0.0025 gives
                // 2.5 and reports 2.
                float price = bannerView.getPrice() * 1000;
                mUnityHandler.OnAdPaid(mUnitId,new AdValue((long) price));

            }

        });
        mBannerView.loadAd();

    }

    @Override
    protected void onBannerShown(String unitId) {
        if (mBannerView != null) {
            mBannerView.onResume();
        }
    }

    @Override
    protected void onBannerHidden(String unitId) {
        if (mBannerView != null) {
            mBannerView.onPause();
        }
    }

    @Override
    protected void destroyInternalImpl(String unitId) {
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        // Cleared even when it was already null, so isReady returns false after any destroy.
        mBannerView = null;
    }

    @Override
    public boolean isReady(String unitId) {
        // mIsAdLoaded is reset when a load starts, so this is false until that load succeeds.
        return mBannerView != null && mIsAdLoaded;
    }

    @Override
    public void notifyWin() {

    }

    @Override
    public void notifyLoss() {

    }
}
