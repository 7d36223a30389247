// Stand-in for the Google Mobile Ads SDK: not the real SDK; a rewarded ad; load answers and show plays on the main looper, granting 10 "coins".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

public class RewardedAd extends StandInAd {

    public static void load(Context context, String unitId, AdRequest request, RewardedAdLoadCallback callback) {
        answerLoad(unitId, () -> callback.onAdLoaded(new RewardedAd()), callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Fixed; real ads grant the unit's configured reward.
        play(() -> listener.onUserEarnedReward(new RewardItem("coins", 10)));
    }
}
