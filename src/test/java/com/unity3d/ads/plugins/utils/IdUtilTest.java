/*
 * Checks that generated ids are decimal counters that rise by one per call, with a separate count
 * for each ad format.
 */
package com.unity3d.ads.plugins.utils;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.plugins.base.AdFormat;

import org.junit.Test;

public class IdUtilTest {

    @Test
    public void idsCountUpPerFormatWithOwnCounters() {
        // The counters keep state across calls, so the first ids serve as baselines and only the
        // increments are checked; banner calls must not move the reward count.
        long banner = Long.parseLong(IdUtil.generateUniqueId(AdFormat.Banner));
        long reward = Long.parseLong(IdUtil.generateUniqueId(AdFormat.Reward));
        assertEquals(String.valueOf(banner + 1), IdUtil.generateUniqueId(AdFormat.Banner));
        assertEquals(String.valueOf(banner + 2), IdUtil.generateUniqueId(AdFormat.Banner));
        assertEquals(String.valueOf(reward + 1), IdUtil.generateUniqueId(AdFormat.Reward));
    }
}
