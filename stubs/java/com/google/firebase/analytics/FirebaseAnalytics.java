// Stand-in for Firebase Analytics: not the real SDK; only the app instance id, made on the device
// and kept (see FirebaseApp).
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public final class FirebaseAnalytics {

    private final Context mContext;

    private FirebaseAnalytics(Context context) {
        mContext = context;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics(context.getApplicationContext());
    }

    public Task<String> getAppInstanceId() {
        return Task.forResult(FirebaseApp.keptId(mContext, "app_instance_id"));
    }
}
