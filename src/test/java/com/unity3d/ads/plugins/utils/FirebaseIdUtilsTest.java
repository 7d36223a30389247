/*
 * Checks that the Firebase ids are fetched once an activity is given, stored in the APrefs cache,
 * logged, and then served from that cache. With a null activity the cached id stays empty. With
 * the activity, the fetch completes only after the main looper is idled; the two getters and the
 * cache then agree, and the id appears in the MPlugins log.
 */
package com.unity3d.ads.plugins.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.plugins.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseIdUtilsTest {

    @Test
    public void idsAreFetchedCachedAndReadBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.setCurrentActivity(activity);
        // With no activity nothing is fetched, so the cache still holds the empty string.
        FirebaseIdUtils.initialized(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", APrefs.getCachedFirebaseId());

        FirebaseIdUtils.initialized(activity);
        shadowOf(Looper.getMainLooper()).idle();
        String id = FirebaseIdUtils.getFirebaseId();
        String deviceId = FirebaseIdUtils.getFirebaseDevice();
        assertFalse(id.isEmpty());
        assertFalse(deviceId.isEmpty());
        assertEquals(id, APrefs.getCachedFirebaseId());
        assertEquals(deviceId, APrefs.getCachedFirebaseDeviceId());
        // The log line is "FirebaseId:" followed directly by the id.
        assertTrue(ShadowLog.getLogsForTag("MPlugins").stream().anyMatch(l -> l.msg.equals("FirebaseId:" + id)));

        // Read from the cache at once, before the main looper runs.
        FirebaseIdUtils.initialized(activity);
        assertEquals(id, FirebaseIdUtils.getFirebaseId());
        assertEquals(deviceId, FirebaseIdUtils.getFirebaseDevice());
    }
}
