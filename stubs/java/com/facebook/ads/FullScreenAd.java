// Stand-in for the Audience Network SDK: not the real SDK; what full-screen ads share.
package com.facebook.ads;

/**
 * A full-screen ad that loads a bid payload and is used up by showing it.
 */
abstract class FullScreenAd<L extends AdListener> implements Ad {

    L mListener;
    boolean mLoaded;

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        mListener = config.mListener;
        config.answer(this, () -> {
            mLoaded = true;
            mListener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    /**
     * A stand-in ad never expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
        mLoaded = false;
    }
}
