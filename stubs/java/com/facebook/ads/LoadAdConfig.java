// Stand-in for the Audience Network SDK: not the real SDK; a load's listener and bid payload.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What one load is made with: the listener to answer and the bid payload to load.
 */
public class LoadAdConfig<L extends AdListener> {

    final L mListener;
    private final String mBid;

    LoadAdConfig(L listener, String bid) {
        mListener = listener;
        mBid = bid;
    }

    /**
     * Answers the load on the main looper: runs onLoaded, or tells the listener of an error when
     * the bid payload is missing.
     */
    void answer(Ad ad, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBid == null || mBid.isEmpty()) {
                mListener.onError(ad, new AdError(1001, "missing bid payload"));
            } else {
                onLoaded.run();
            }
        });
    }

    /**
     * Builds a load config from a listener and a bid payload.
     */
    public static class Builder<L extends AdListener> {

        private L mListener;
        private String mBid;

        public Builder<L> withAdListener(L listener) {
            mListener = listener;
            return this;
        }

        public Builder<L> withBid(String bid) {
            mBid = bid;
            return this;
        }

        public LoadAdConfig<L> build() {
            return new LoadAdConfig<>(mListener, mBid);
        }
    }
}
