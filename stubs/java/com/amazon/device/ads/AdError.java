// Stand-in for the Amazon APS (Publisher Services) SDK: not the real SDK; only the members the plug-in calls, no network.
package com.amazon.device.ads;

public class AdError {

    private final int mCode;
    private final String mMessage;

    AdError(int code, String message) {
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
