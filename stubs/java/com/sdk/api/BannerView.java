// Stand-in for the ADX SDK's banner view: not the real SDK; answers a load on the main looper, no network.
package com.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Loaded with a constant price, or failed for an empty position id; once loaded it reports its
 * impression. A destroyed view reports nothing more.
 */
public class BannerView extends View {

    private static final float PRICE = 0.0125f;
    private static final int STATUS_EMPTY_POS_ID = 1;

    private String mPosId;
    private BannerListener mListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setRequestMode(int mode) {
    }

    public void setNeedPrepareView(boolean need) {
    }

    public void setPosId(String posId) {
        mPosId = posId;
    }

    public void setBannerAdListener(BannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener == null) {
                return;
            }
            if (mPosId == null || mPosId.isEmpty()) {
                mListener.onBannerFailed(this, STATUS_EMPTY_POS_ID);
                return;
            }
            mListener.onBannerLoaded(this, 0);
            mListener.onBannerImpression(this);
        });
    }

    public float getPrice() {
        return PRICE;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destroy() {
        mListener = null;
    }

    public interface BannerListener {
        void onBannerPrepared(BannerView bannerView);

        void onBannerLoaded(BannerView bannerView, int requestType);

        void onBannerFailed(BannerView bannerView, int status);

        void onBannerClicked(BannerView bannerView);

        void onBannerImpression(BannerView bannerView);
    }
}
