/*
 * Declares no-argument getters for device and advertising IDs, device model and brand, app
 * first-install and last-update times, version codes and Firebase IDs.
 */
package com.unity3d.ads.plugins;

public interface IDeviceMirror {
    String GetDeviceID();

    String GetAdID();

    String GetDeviceModel();

    String GetDeviceBrand();

    String GetDeviceVName();

    int GetDeviceVCode();

    long GetAppFirstInstallTime();

    long GetAppLastUpdateTime();

    int GetAppVCode();

    String GetFirebaseID();

    String GetFirebaseDeviceID();
}
