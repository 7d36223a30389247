package com.unity3d.ads.plugins;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collects, per platform, the ad SDK's version and the version of the plug-in module that wraps
 * it, for the host to read.
 */
public final class VersionsCollector {

    /**
     * Platform name to {sdk version, plug-in version}; a later save for the same platform replaces
     * the earlier one.
     */
    private static final Map<String, String[]> sVersions = new ConcurrentHashMap<>();

    private VersionsCollector() {
        throw new UnsupportedOperationException();
    }

    /**
     * A plug-in module's version, from the app manifest's meta-data under key; "" when absent.
     */
    public static String getPluginModuleVersion(Activity activity, String key) {
        try {
            ApplicationInfo info = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // Non-string meta-data comes back as its String.valueOf; e.g. an integer 3 gives "3".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void saveVersionFromSdk(String platform, String sdkVersion, String pluginVersion) {
        // Index 0 is the SDK version and 1 the plug-in version, as getVersions reads them.
        sVersions.put(platform, new String[]{sdkVersion, pluginVersion});
    }

    /**
     * Every saved platform as JSON: {"AdMob":{"sdk":"...","plugin":"..."}, ...}.
     */
    public static String getVersions() {
        // Gives "{}" when nothing has been saved.
        JSONObject all = new JSONObject();
        try {
            for (Map.Entry<String, String[]> entry : sVersions.entrySet()) {
                // A null version leaves its key out, since JSONObject.put with a null value
                // removes the mapping.
                all.put(entry.getKey(), new JSONObject()
                        .put("sdk", entry.getValue()[0])
                        .put("plugin", entry.getValue()[1]));
            }
        } catch (JSONException ignored) {
        }
        return all.toString();
    }
}
