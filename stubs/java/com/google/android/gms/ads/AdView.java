// Stand-in for the Google Mobile Ads SDK: not the real SDK; a banner view; loadAd answers on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdSize mAdSize;
    private String mAdUnitId;
    private AdListener mAdListener;
    private OnPaidEventListener mPaidListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    /**
     * The size set, for a test to observe.
     */
    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mPaidListener = listener;
    }

    /**
     * Reports loaded, impression and a paid value; failed for an empty unit id.
     */
    public void loadAd(AdRequest request) {
        StandInAd.answerLoad(mAdUnitId, () -> {
            mAdListener.onAdLoaded();
            mAdListener.onAdImpression();
            mPaidListener.onPaidEvent(StandInAd.paidValue());
        }, mAdListener::onAdFailedToLoad);
    }

    /**
     * These do nothing here; the real view pauses, resumes and releases its ad.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
