// Stand-in for the Amazon APS (Publisher Services) SDK: not the real SDK; only the members the plug-in calls, no network.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
