// Stand-in for the Amazon APS (Publisher Services) SDK: not the real SDK; only the members the plug-in calls, no network.
package com.amazon.device.ads;

/**
 * A slot id with the size bid for; an interstitial has no fixed size (0x0).
 */
public class DTBAdSize {

    private final int mWidth;
    private final int mHeight;
    final String mSlotUUID;

    DTBAdSize(int width, int height, String slotUUID) {
        mWidth = width;
        mHeight = height;
        mSlotUUID = slotUUID;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUUID) {
            super(0, 0, slotUUID);
        }
    }

    public static class DTBVideo extends DTBAdSize {
        public DTBVideo(int width, int height, String slotUUID) {
            super(width, height, slotUUID);
        }
    }
}
