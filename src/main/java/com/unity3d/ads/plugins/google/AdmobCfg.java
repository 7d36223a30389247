/*
 * Converts requested banner dimensions into Google Mobile Ads sizes and supplies the platform
 * label the other plugin classes report. A size that Utils.isBannerOrLeaderBoard accepts becomes
 * an anchored adaptive size when PluginManager.adaptiveBanner() is on, and any other size passes
 * through unchanged.
 */
package com.unity3d.ads.plugins.google;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.utils.Utils;

public class AdmobCfg {

    private AdmobCfg() {
    }

    public static AdSize transformAdSize(Context context, int width, int height) {
        if (Utils.isBannerOrLeaderBoard(width, height) && PluginManager.adaptiveBanner()) {
            return getAdaptiveAdSize(context);
        }
        return new AdSize(width, height);
    }

    public static AdSize getAdaptiveAdSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        } else {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        // Width in dp is pixels divided by density, truncated by the int cast: 1080 px at density
        // 2.75 gives 392.7, so 392.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    public static String getPlatform() {
        return "AdMob";
    }
}
