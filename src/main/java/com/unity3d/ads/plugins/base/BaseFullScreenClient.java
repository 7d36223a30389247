package com.unity3d.ads.plugins.base;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.transform.UnityInterstitialCallback2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The host's calls on a full-screen client. They may come from the host's own thread, so the
 * platform's load, show and destroy run on the main thread with the host's current activity.
 */
public abstract class BaseFullScreenClient<H extends UnityInterstitialCallback2> {

    protected final H mUnityHandler;
    /**
     * Extras the host set per unit id, read by the platform when it loads and shows that unit.
     */
    protected final Map<String, Bundle> mExtraParameters = new ConcurrentHashMap<>();

    protected BaseFullScreenClient(H unityHandler) {
        mUnityHandler = unityHandler;
    }

    /**
     * A null bundle removes the unit's extras; ConcurrentHashMap takes no null values.
     */
    public void setExtraParameters(String unitId, Bundle extras) {
        if (extras == null) {
            mExtraParameters.remove(unitId);
        } else {
            mExtraParameters.put(unitId, extras);
        }
    }

    public void load(String unitId) {
        // The activity is read when the task runs on the main thread, not when load is called.
        PluginManager.runOnUiThread(() -> loadImpl(PluginManager.getCurrentActivity(), unitId));
    }

    public void show(String unitId) {
        PluginManager.runOnUiThread(() -> showImpl(PluginManager.getCurrentActivity(), unitId));
    }

    public void destroy(String unitId) {
        // Called off the main thread, destroy runs after any load or show posted earlier from that
        // thread.
        PluginManager.runOnUiThread(() -> destroyInternalImpl(unitId));
    }

    public abstract boolean isReady(String unitId);

    protected abstract String getPlatform();

    protected abstract void loadImpl(Activity activity, String unitId);

    protected abstract void showImpl(Activity activity, String unitId);

    protected abstract void destroyInternalImpl(String unitId);
}
