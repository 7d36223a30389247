package com.unity3d.ads.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide state that the host sets: its activity (and the app context taken from it), the
 * test-mode and adaptive-banner flags, and the providers that platforms register.
 */
public final class PluginManager {

    private static volatile Activity sCurrentActivity;
    private static volatile Context sAppContext;
    private static volatile boolean sTestMode;
    private static volatile boolean sAdaptiveBanner;
    /**
     * One provider per type; registering again for a type replaces the earlier one.
     */
    private static final Map<Class<?>, Object> sProviders = new ConcurrentHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Throws so the class is never instantiated, even by reflection.
     */
    private PluginManager() {
        throw new UnsupportedOperationException();
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = activity;
        // A null activity clears the current activity but keeps the last app context.
        if (activity != null) {
            sAppContext = activity.getApplicationContext();
        }
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static void setTestMode(boolean testMode) {
        sTestMode = testMode;
    }

    public static boolean isTestMode() {
        return sTestMode;
    }

    public static void setAdaptiveBanner(boolean adaptiveBanner) {
        sAdaptiveBanner = adaptiveBanner;
    }

    public static boolean adaptiveBanner() {
        return sAdaptiveBanner;
    }

    public static <T> void registerProvider(Class<T> type, T provider) {
        sProviders.put(type, provider);
    }

    public static <T> T getProvider(Class<T> type) {
        // Null when no provider has been registered for type.
        return type.cast(sProviders.get(type));
    }

    /**
     * Runs the task on the main thread: at once when called there, else posted to it.
     */
    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs inline, before this returns; from other threads tasks
        // run in the order they were posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sMainHandler.post(task);
        }
    }
}
