// Stand-in for the Google Mobile Ads SDK: not the real SDK; a banner's width and height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * The width given; the height a sixth of it, at least 50.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width / 6));
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }
}
