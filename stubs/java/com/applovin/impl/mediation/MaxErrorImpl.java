// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {

    private final int mCode;
    private final String mMessage;

    public MaxErrorImpl(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public int getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
