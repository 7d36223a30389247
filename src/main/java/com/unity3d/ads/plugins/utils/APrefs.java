/*
 * Caches the Firebase id and Firebase device id as strings in a private SharedPreferences file;
 * every read and write goes through the app context PluginManager holds, so that context must be
 * set first.
 */
package com.unity3d.ads.plugins.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.ads.plugins.PluginManager;

/**
 * The plug-in's cached values, in the app's SharedPreferences (PluginManager's app context).
 */
public final class APrefs {

    private static final String NAME = "mediation_plugin";
    private static final String KEY_FIREBASE_ID = "firebase_id";
    private static final String KEY_FIREBASE_DEVICE_ID = "firebase_device_id";

    private APrefs() {
        throw new UnsupportedOperationException();
    }

    public static String getCachedFirebaseId() {
        return get(KEY_FIREBASE_ID);
    }

    public static String getCachedFirebaseDeviceId() {
        return get(KEY_FIREBASE_DEVICE_ID);
    }

    public static void cacheFirebaseId(String id) {
        put(KEY_FIREBASE_ID, id);
    }

    public static void cacheFirebaseDeviceId(String id) {
        put(KEY_FIREBASE_DEVICE_ID, id);
    }

    private static String get(String key) {
        // A key that was never cached reads as an empty string.
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // get right after sees the new id.
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return PluginManager.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
