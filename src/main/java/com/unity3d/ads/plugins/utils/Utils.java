package com.unity3d.ads.plugins.utils;

public final class Utils {

    private Utils() {
        throw new UnsupportedOperationException();
    }

    /**
     * True for the standard banner (320x50) and leaderboard (728x90) sizes.
     */
    public static boolean isBannerOrLeaderBoard(int width, int height) {
        // Exact matches only; e.g. 320x100 or 300x250 give false.
        return (width == 320 && height == 50) || (width == 728 && height == 90);
    }
}
