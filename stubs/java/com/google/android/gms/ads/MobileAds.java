// Stand-in for the Google Mobile Ads SDK: not the real SDK; starts at once (completion posted to the main looper) and names its version.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAd.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /**
     * A fixed string, unlike the real SDK version.
     */
    public static String getVersionString() {
        return "0.0.0-stand-in";
    }
}
