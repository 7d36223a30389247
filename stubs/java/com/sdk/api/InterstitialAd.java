// Stand-in for the ADX SDK's full-screen ad: not the real SDK; answers on the main looper, no network.
package com.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loaded with a constant price, or failed for an empty position id. Ready from loaded until
 * shown; showAd plays displayed, then dismissed.
 */
public class InterstitialAd {

    private static final float PRICE = 0.0125f;
    private static final int STATUS_EMPTY_POS_ID = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPosId;
    private InterstitialAdListener mListener;
    private boolean mReady;

    public InterstitialAd(Context context, String posId) {
        mPosId = posId;
    }

    public void setRequestMode(int mode) {
    }

    public void setBannerNeedPrepareView(boolean need) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (mPosId == null || mPosId.isEmpty()) {
                mListener.onAdLoadFailed(STATUS_EMPTY_POS_ID);
                return;
            }
            mReady = true;
            mListener.onAdLoaded();
        });
    }

    public float getPrice() {
        return PRICE;
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        mHandler.post(() -> {
            mListener.onAdDisplayed();
            mListener.onAdDismissed();
        });
    }
}
