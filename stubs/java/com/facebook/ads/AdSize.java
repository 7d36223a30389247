// Stand-in for the Audience Network SDK: not the real SDK; banner sizes, compared by identity.
package com.facebook.ads;

/**
 * The banner sizes a banner view can be made with.
 */
public final class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
