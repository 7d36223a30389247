// Stand-in for the Google Mobile Ads SDK: not the real SDK; a paid event's value in micros and its currency.
package com.google.android.gms.ads;

public class AdValue {

    private final long mValueMicros;
    private final String mCurrencyCode;

    public AdValue(long valueMicros, String currencyCode) {
        mValueMicros = valueMicros;
        mCurrencyCode = currencyCode;
    }

    public long getValueMicros() {
        return mValueMicros;
    }

    public String getCurrencyCode() {
        return mCurrencyCode;
    }
}
