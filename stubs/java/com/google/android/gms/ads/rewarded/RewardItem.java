// Stand-in for the Google Mobile Ads SDK: not the real SDK; a granted reward's type and amount.
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    private final String mType;
    private final int mAmount;

    public RewardItem(String type, int amount) {
        mType = type;
        mAmount = amount;
    }

    public String getType() {
        return mType;
    }

    public int getAmount() {
        return mAmount;
    }
}
