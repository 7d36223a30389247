// Stand-in for the Audience Network SDK: not the real SDK; a load error's code and message.
package com.facebook.ads;

/**
 * Why a load failed.
 */
public class AdError {

    private final int mErrorCode;
    private final String mErrorMessage;

    public AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
