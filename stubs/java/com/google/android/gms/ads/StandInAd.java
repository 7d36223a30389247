// Stand-in for the Google Mobile Ads SDK: not the real SDK; the stand-in's own shared part of its full-screen ads (no such class in the real SDK).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Keeps a full-screen ad's callbacks, answers loads and plays shows on the main looper.
 */
public abstract class StandInAd {

    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private FullScreenContentCallback mContentCallback;
    private OnPaidEventListener mPaidListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mPaidListener = listener;
    }

    /**
     * Plays shown, impression, a paid value, the reward (if any), then dismissed.
     */
    protected void play(Runnable reward) {
        post(() -> {
            mContentCallback.onAdShowedFullScreenContent();
            mContentCallback.onAdImpression();
            mPaidListener.onPaidEvent(paidValue());
            reward.run();
            mContentCallback.onAdDismissedFullScreenContent();
        });
    }

    /**
     * Posts loaded, or failed with code 1 for an empty unit id.
     */
    public static void answerLoad(String unitId, Runnable loaded, Consumer<LoadAdError> failed) {
        post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                failed.accept(new LoadAdError(1, "empty ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    /**
     * Always 1500 micros (0.0015 USD); real paid values vary by ad.
     */
    static AdValue paidValue() {
        return new AdValue(1500, "USD");
    }

    static void post(Runnable task) {
        sMain.post(task);
    }
}
