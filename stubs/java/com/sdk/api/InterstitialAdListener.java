// Stand-in for the ADX SDK's full-screen ad listener: not the real SDK; only the events the plug-in handles.
package com.sdk.api;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdLoadFailed(int status);

    void onAdClicked();

    void onAdDisplayed();

    void onAdDismissed();
}
