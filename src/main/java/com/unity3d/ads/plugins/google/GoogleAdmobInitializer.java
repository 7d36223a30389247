/*
 * Starts the Google Mobile Ads SDK for the plugin and records its version. It first registers an
 * IAdaptiveSizeProvider so other plugin code can ask for the current adaptive banner size. It then
 * initializes the SDK with the application context and reports to the callback from the SDK's
 * completion listener. The SDK and plugin module versions are saved as soon as the initialize call
 * returns, without waiting for completion.
 */
package com.unity3d.ads.plugins.google;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.plugins.InitializedCallback;
import com.unity3d.ads.plugins.Initializer;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.VersionsCollector;
import com.unity3d.ads.plugins.banner.AdSize;
import com.unity3d.ads.plugins.ext.IAdaptiveSizeProvider;
import com.unity3d.ads.plugins.utils.L;

public class GoogleAdmobInitializer extends Initializer {

    @Override
    protected void Initialize(Activity activity, String gameId, InitializedCallback callback) {

        L.i("广告平台初始化:" + AdmobCfg.getPlatform());

        PluginManager.registerProvider(IAdaptiveSizeProvider.class, new IAdaptiveSizeProvider() {
            @Override
            public AdSize Provide() {
                // Computed on each Provide call, so the size follows whatever orientation the
                // device has at that moment.
                com.google.android.gms.ads.AdSize adaptiveAdSize = AdmobCfg.getAdaptiveAdSize(activity.getApplicationContext());
                return new AdSize(adaptiveAdSize.getWidth(), adaptiveAdSize.getHeight());
            }
        });

        try {
            MobileAds.initialize(PluginManager.getAppContext(), status -> {
                if (callback != null)
                    callback.OnInitialized(true);
                L.i("广告平台初始化成功:" + AdmobCfg.getPlatform());
            });
        } catch (Exception e) {
            if (callback != null)
                callback.OnInitialized(true);
        }

        String pluginVersion = VersionsCollector.getPluginModuleVersion(activity, "LIB_AD_GOOGLE_VERSION");
        VersionsCollector.saveVersionFromSdk(AdmobCfg.getPlatform(), MobileAds.getVersionString(), pluginVersion);
    }
}
