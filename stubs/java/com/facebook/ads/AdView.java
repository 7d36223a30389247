// Stand-in for the Audience Network SDK: not the real SDK; a banner view that loads a bid payload.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view. Once loaded it logs its impression and reports each click on it.
 */
public class AdView extends View implements Ad {

    /**
     * Ignores placement and size; the real view uses both.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AdListener listener = config.mListener;
        config.answer(this, () -> {
            setOnClickListener(v -> listener.onAdClicked(this));
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        });
    }

    /**
     * A stand-in banner never expires.
     */
    public boolean isAdInvalidated() {
        return false;
    }

    public void destroy() {
        setOnClickListener(null);
    }

    /**
     * Builds a banner's load config.
     */
    public static class AdViewLoadConfigBuilder extends LoadAdConfig.Builder<AdListener> {
    }
}
