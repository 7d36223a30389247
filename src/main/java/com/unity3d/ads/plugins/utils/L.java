/*
 * Writes the plug-in's info and debug messages to Android's log, all under the one tag MPlugins.
 */
package com.unity3d.ads.plugins.utils;

import android.util.Log;

/**
 * The plug-in's log, under one tag.
 */
public final class L {

    private static final String TAG = "MPlugins";

    private L() {
        throw new UnsupportedOperationException();
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
