/*
 * Hands out string ids from a separate thread-safe counter for each of the Banner, Interstitial
 * and Reward formats. Each sequence starts at "1" and advances independently of the others.
 */
package com.unity3d.ads.plugins.utils;

import com.unity3d.ads.plugins.base.AdFormat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class IdUtil {


    private static Map<AdFormat, IdGenerate> idGenerates = new HashMap<>();
    static {
        idGenerates.put(AdFormat.Banner, new IdGenerate());
        idGenerates.put(AdFormat.Interstitial, new IdGenerate());
        idGenerates.put(AdFormat.Reward, new IdGenerate());
    }

    private IdUtil() {
    }




    /**
     * adFormat must be one of the three formats registered above, because any other key makes the
     * map lookup return null.
     */
    public static String generateUniqueId(AdFormat adFormat) {
        return String.valueOf(idGenerates.get(adFormat).generateUniqueId());
    }

    private static class IdGenerate {
        // Next id to hand out; wraps back to 1 before it can overflow.
        private final AtomicLong nextGeneratedId = new AtomicLong(1);
        /**
         * This is a compare-and-set loop: read the current value, compute the next one, and retry
         * if another thread changed it in between. For example, a current value of 5 returns 5 and
         * stores 6. At Long.MAX_VALUE - 1 the successor wraps to 1, so ids stay between 1 and
         * Long.MAX_VALUE - 1.
         */
        private long generateUniqueId() {
            final long maxValue = Long.MAX_VALUE - 1;
            for (;;) {
                final long result = nextGeneratedId.get();
                long newValue = result + 1;
                if (newValue > maxValue) newValue = 1;
                if (nextGeneratedId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }

    }


}
