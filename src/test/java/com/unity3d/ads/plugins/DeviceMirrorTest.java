/*
 * Robolectric test that DeviceMirror's getters read the device and app values: it fixes the
 * Android id, install and update times and version code, starts the Firebase id helper, then
 * compares each getter with the platform or helper value.
 */
package com.unity3d.ads.plugins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.unity3d.ads.plugins.utils.FirebaseIdUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceMirrorTest {

    @Test
    public void gettersGiveTheDeviceAndAppValues() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // DeviceMirror reads the app context PluginManager takes from this activity, so it must be
        // set before any getter is called.
        PluginManager.setCurrentActivity(activity);
        Context context = activity.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Edits the package manager's own PackageInfo record, so getPackageInfo in DeviceMirror
        // returns these times and this version code.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.firstInstallTime = 1000L;
        info.lastUpdateTime = 2000L;
        info.setLongVersionCode(42);
        FirebaseIdUtils.initialized(context);
        // Runs the tasks waiting on the main looper, so any work FirebaseIdUtils posted there has
        // finished before the Firebase getters are read.
        shadowOf(Looper.getMainLooper()).idle();

        IDeviceMirror mirror = new DeviceMirror();
        assertEquals("a1b2c3", mirror.GetDeviceID());
        assertFalse(mirror.GetAdID().isEmpty());
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), mirror.GetAdID());
        assertEquals(Build.MODEL, mirror.GetDeviceModel());
        assertEquals(Build.BRAND, mirror.GetDeviceBrand());
        assertEquals(Build.VERSION.RELEASE, mirror.GetDeviceVName());
        assertEquals(Build.VERSION.SDK_INT, mirror.GetDeviceVCode());
        assertEquals(1000L, mirror.GetAppFirstInstallTime());
        assertEquals(2000L, mirror.GetAppLastUpdateTime());
        // The long version code 42 fits in an int, so the cast in GetAppVCode keeps it unchanged.
        assertEquals(42, mirror.GetAppVCode());
        assertFalse(mirror.GetFirebaseID().isEmpty());
        assertEquals(FirebaseIdUtils.getFirebaseId(), mirror.GetFirebaseID());
        assertEquals(FirebaseIdUtils.getFirebaseDevice(), mirror.GetFirebaseDeviceID());
    }
}
