package com.unity3d.ads.plugins.ext;

import com.unity3d.ads.plugins.banner.AdSize;

/**
 * Registered with PluginManager by a platform that can size adaptive banners.
 */
public interface IAdaptiveSizeProvider {
    /**
     * Gives the adaptive banner's size in dp, as AdSize holds it.
     */
    AdSize Provide();
}
