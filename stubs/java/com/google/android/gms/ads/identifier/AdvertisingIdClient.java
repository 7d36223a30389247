// Stand-in for the advertising-id client of Google's ad SDK: not the real SDK; the id is a random
// UUID made on the device and kept in the app's SharedPreferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    /**
     * No main-thread check, unlike the real client.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gms_ads_identifier", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", UUID.randomUUID().toString()).apply();
        }
        return new Info(prefs.getString("id", ""));
    }

    public static final class Info {

        private final String mId;

        Info(String id) {
            mId = id;
        }

        public String getId() {
            return mId;
        }
    }
}
