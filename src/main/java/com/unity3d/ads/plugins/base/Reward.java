package com.unity3d.ads.plugins.base;

/**
 * What a rewarded ad granted; a platform that names no reward gives an empty type and amount 0.
 */
public class Reward {

    private final String type;
    private final int amount;

    public Reward() {
        this("", 0);
    }

    /**
     * Kept as given; amount gets no range check.
     */
    public Reward(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
