// Stand-in for Firebase's core: not the real SDK; keeps the app context, and the ids that the
// other Firebase stand-ins make on the device, in the app's SharedPreferences.
package com.google.firebase;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class FirebaseApp {

    private static volatile FirebaseApp sInstance;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        // Each call replaces the app; Firebase returns the existing default app instead.
        sInstance = new FirebaseApp(context.getApplicationContext());
        return sInstance;
    }

    /**
     * The app that initializeApp made; throws IllegalStateException before that.
     */
    public static FirebaseApp getInstance() {
        FirebaseApp app = sInstance;
        if (app == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return app;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    /**
     * Stand-in only: the id kept under name, made (a random UUID) on first use.
     */
    public static synchronized String keptId(Context context, String name) {
        SharedPreferences prefs = context.getSharedPreferences("firebase_ids", Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(name, id).apply();
        }
        return id;
    }
}
