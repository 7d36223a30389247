// Stand-in for the Smaato SDK's TextUtils: not the real SDK; only the check the plug-in calls.
package com.smaato.sdk.core.util;

public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
