package com.unity3d.ads.plugins;

import android.app.Activity;

/**
 * Base of each platform's initializer. The host starts a platform through {@link #init}, which
 * hands the activity to the plug-in before the platform's own start runs.
 */
public abstract class Initializer {

    public void init(Activity activity, String gameId, InitializedCallback callback) {
        // Set before Initialize, so the platform and the helpers it calls already see this
        // activity and its app context.
        PluginManager.setCurrentActivity(activity);
        Initialize(activity, gameId, callback);
    }

    protected abstract void Initialize(Activity activity, String gameId, InitializedCallback callback);
}
