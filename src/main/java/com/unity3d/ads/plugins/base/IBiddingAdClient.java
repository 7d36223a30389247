package com.unity3d.ads.plugins.base;

/**
 * A client that bids before it loads the creative. With interception on, a successful bid waits
 * for the host to call notifyLoadAdCreative or notifyNotLoadAdCreative.
 */
public interface IBiddingAdClient {
    /**
     * Set per placement id before loading; it decides whether a won bid waits for the host's
     * notify call.
     */
    void setInterceptAdCreativeRequest(String placementId, boolean interceptAdCreativeRequest);

    boolean isInterceptAdCreativeRequest(String placementId);

    void notifyLoadAdCreative(String placementId);

    void notifyNotLoadAdCreative(String placementId);
}
