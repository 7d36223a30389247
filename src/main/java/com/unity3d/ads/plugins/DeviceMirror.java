package com.unity3d.ads.plugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.ads.plugins.utils.FirebaseIdUtils;

/**
 * The device and app identity that the host reads, from Android's own APIs and the app context
 * that {@link PluginManager} holds at the time of each call.
 */
public class DeviceMirror implements IDeviceMirror {

    @Override
    public String GetDeviceID() {
        // Needs PluginManager's app context, which is set only once the host hands in a non-null
        // activity.
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The advertising id, or "" when it can't be had.
     */
    @Override
    public String GetAdID() {
        // Any exception from the advertising id lookup gives "", as does a null id.
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context()).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String GetDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public String GetDeviceBrand() {
        return Build.BRAND;
    }

    @Override
    public String GetDeviceVName() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int GetDeviceVCode() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public long GetAppFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.firstInstallTime;
    }

    @Override
    public long GetAppLastUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.lastUpdateTime;
    }

    @Override
    public int GetAppVCode() {
        PackageInfo info = packageInfo();
        // The cast keeps only the low 32 bits of the long version code; e.g. 42 stays 42.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    @Override
    public String GetFirebaseID() {
        return FirebaseIdUtils.getFirebaseId();
    }

    @Override
    public String GetFirebaseDeviceID() {
        return FirebaseIdUtils.getFirebaseDevice();
    }

    /**
     * Read on every call, so the latest activity's app context is used.
     */
    private static Context context() {
        return PluginManager.getAppContext();
    }

    /**
     * This app's package info; null when the package manager can't find it.
     */
    private static PackageInfo packageInfo() {
        // Only NameNotFoundException is caught; the three callers turn the null into 0.
        try {
            Context context = context();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
