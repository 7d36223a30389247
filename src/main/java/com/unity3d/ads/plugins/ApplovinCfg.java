/*
 * Static helpers for AppLovin MAX: they open the mediation debugger, map a banner width and height
 * to a MaxAdFormat, and build an ExtraParams from a loaded MaxAd. The network_id value comes from
 * retrievePlatform, which turns the network name into a fixed numeric id or -1. Creative and DSP
 * fields are added only while PluginManager.isTestMode() returns true. The class is a static
 * holder only, since its constructor throws.
 */
package com.unity3d.ads.plugins;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.smaato.sdk.core.util.TextUtils;
import com.unity3d.ads.plugins.base.ExtraParams;

public final class ApplovinCfg {

    /**
     * Throws so that no instance can be made, even through reflection.
     */
    private ApplovinCfg() {
        throw new UnsupportedOperationException();
    }

    /**
     * Opens the mediation debugger of the SDK instance returned for this context.
     */
    public static void showDebug(Context context) {
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }

    /**
     * Only exactly 320x50 gives BANNER up front; without that check it would become LEADER, since
     * 50 <= 100. Otherwise height alone decides: 728x90 gives LEADER, 300x250 gives MREC, and
     * anything taller than 250, such as 320x480, falls back to BANNER.
     */
    public static MaxAdFormat getBannerFormat(int width, int height) {
        if (width == 320 && height == 50) {
            return MaxAdFormat.BANNER;
        } else if (height <= 100) {
            return MaxAdFormat.LEADER;
        } else if (height <= 250) {
            return MaxAdFormat.MREC;
        }
        return MaxAdFormat.BANNER;
    }

    //-----------------------------------------------------------
    // Extra
    //-----------------------------------------------------------

    public static ExtraParams buildExtraParams(MaxAd ad) {
        // The four network fields are always written; an unknown network name puts -1 under
        // network_id.
        var extra = new ExtraParams();
        extra.put("placement_name", ad.getPlacement());
        extra.put("network_id", retrievePlatform(ad));
        extra.put("network_name", ad.getNetworkName());
        extra.put("network_placement", ad.getNetworkPlacement());
        if (PluginManager.isTestMode()) {
            extra.put("creative_id", ad.getCreativeId());
            extra.put("dspId", ad.getDspId());
            extra.put("dspName", ad.getDspName());
        }
        return extra;
    }

    /**
     * Maps the mediated network name to a fixed numeric id by exact, case-sensitive string match.
     */
    private static int retrievePlatform(MaxAd ad) {
        String platform = ad.getNetworkName();
        // The " Native" suffix is removed before matching, so "RenlaRix Native" reaches the
        // plain "RenlaRix" case. A null name skips this step, and the switch then throws
        // NullPointerException.
        if (!TextUtils.isEmpty(platform)) {
            // 移除 Native 后缀
            platform = platform.replace(" Native", "");
        }
        switch (platform) {
            // Several labels can share one id: "Criteo Bidding" and "Criteo" both return 50029.
            case "APPLOVIN_EXCHANGE", "AppLovin" -> {
                return 50027;
            }
            case "Google AdMob Native", "Google AdMob" -> {
                return 50002;
            }
            case "Facebook" -> {
                return 50001;
            }
            case "Google Ad Manager" -> {
                return 50044;
            }
            case "AMAZON_MARKETPLACE_NETWORK" -> {
                return 50030;
            }
            case "RenlaRix Native", "RenlaRix" -> {
                return 50049;
            }
            case "BidMachine" -> {
                return 50046;
            }
            case "Unity Ads" -> {
                return 50036;
            }
            case "Tapjoy" -> {
                return 50040;
            }
            case "InMobi" -> {
                return 50041;
            }
            case "DT Exchange" -> {
                return 50028;
            }
            case "Criteo Bidding", "Criteo" -> {
                return 50029;
            }
            case "PubMatic" -> {
                return 50023;
            }
            case "Verve" -> {
                return 50011;
            }
            case "Chartboost" -> {
                return 50019;
            }
            case "Smaato" -> {
                return 50012;
            }
            case "Ogury" -> {
                return 50032;
            }
            case "Pangle" -> {
                return 50043;
            }
            case "LINE" -> {
                return 50045;
            }
            case "Mintegral" -> {
                return 50048;
            }
            case "HyprMX" -> {
                return 50047;
            }
            // Any unlisted name returns -1; an empty string also lands here, because it skips the
            // suffix step and matches no case.
            default -> {
                return -1;
            }
        }
    }

    //-----------------------------------------------------------
    // Platform
    //-----------------------------------------------------------

    public static String getPlatform() {
        return "Applovin_Max";
    }
}
