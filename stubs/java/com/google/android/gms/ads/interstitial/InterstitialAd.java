// Stand-in for the Google Mobile Ads SDK: not the real SDK; an interstitial; load answers and show plays on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;

public class InterstitialAd extends StandInAd {

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answerLoad(unitId, () -> callback.onAdLoaded(new InterstitialAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        play(() -> {
        });
    }
}
