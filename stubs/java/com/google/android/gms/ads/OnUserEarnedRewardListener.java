// Stand-in for the Google Mobile Ads SDK: not the real SDK; told of the reward a shown rewarded ad granted.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
