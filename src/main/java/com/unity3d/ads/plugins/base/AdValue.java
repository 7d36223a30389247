package com.unity3d.ads.plugins.base;

/**
 * A paid event's value in micros of its currency (USD when none is given).
 */
public class AdValue {

    private final long valueMicros;
    private final String currencyCode;

    /**
     * Without a currency the value is taken as USD; e.g. 1500 micros is 0.0015 USD.
     */
    public AdValue(long valueMicros) {
        this(valueMicros, "USD");
    }

    public AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
