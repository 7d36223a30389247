/*
 * Keeps two Firebase identifiers, the analytics app-instance id and the installation id, in static
 * fields. It seeds them from the APrefs cache and asks Firebase only for the ones still missing.
 * Lookups finish asynchronously and write each non-empty result to both the field and the cache.
 * Getters called before a lookup completes return an empty string.
 */
package com.unity3d.ads.plugins.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallations;

public final class FirebaseIdUtils {

    private static String sFirebaseId;
    private static String sFirebaseDeviceId;

    private FirebaseIdUtils() {
        throw new UnsupportedOperationException();
    }

    public static void initialized(Context context) {
        // With a null context nothing is loaded, not even the cached values, so both getters keep
        // returning "" until a later call with a real context.
        if (context == null) {
            return;
        }

        sFirebaseId = APrefs.getCachedFirebaseId();
        sFirebaseDeviceId = APrefs.getCachedFirebaseDeviceId();

        // Firebase is set up only when at least one id still has to be fetched. Setup failures are
        // swallowed so the lookups below are still attempted.
        if (TextUtils.isEmpty(sFirebaseId) || TextUtils.isEmpty(sFirebaseDeviceId)) {
            try {
                FirebaseApp.initializeApp(context);
            } catch (Exception ignored) {
            }
        }

        if (TextUtils.isEmpty(sFirebaseId)) {
            try {
                // The listener fires only on success and possibly much later. An empty result
                // leaves both the field and the cache untouched, so the next call to this method
                // retries.
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnSuccessListener(firebaseId -> {
                    L.d("FirebaseId:" + firebaseId);
                    if (!TextUtils.isEmpty(firebaseId)) {
                        sFirebaseId = firebaseId;
                        APrefs.cacheFirebaseId(firebaseId);
                    }
                });
            } catch (Exception ignored) {
            }
        }

        if (TextUtils.isEmpty(sFirebaseDeviceId)) {
            try {
                FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
                    // A failed task throws from getResult(), so only read it on success
                    String fid = task.isSuccessful() ? task.getResult() : null;
                    // When the installation-id task fails or yields an empty id, the older
                    // instance-id API is tried instead. Catching Throwable also absorbs errors,
                    // not only exceptions, from that call.
                    if (TextUtils.isEmpty(fid)) {
                        try {
                            fid = FirebaseInstanceId.getInstance().getId();
                        } catch (Throwable ignored) {
                        }
                    }
                    L.d("FirebaseDeviceId:" + fid);

                    if (!TextUtils.isEmpty(fid)) {
                        sFirebaseDeviceId = fid;
                        APrefs.cacheFirebaseDeviceId(fid);
                    }
                });
            } catch (Exception ignored) {
            }
        }
    }

    public static String getFirebaseId() {
        // Never returns null, so callers can concatenate or compare without a null check.
        return TextUtils.isEmpty(sFirebaseId) ? "" : sFirebaseId;
    }

    public static String getFirebaseDevice() {
        return TextUtils.isEmpty(sFirebaseDeviceId) ? "" : sFirebaseDeviceId;
    }
}
