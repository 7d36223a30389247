// Stand-in for the Google Mobile Ads SDK: not the real SDK; an error's code and message.
package com.google.android.gms.ads;

public class AdError {

    private final int mCode;
    private final String mMessage;

    public AdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
