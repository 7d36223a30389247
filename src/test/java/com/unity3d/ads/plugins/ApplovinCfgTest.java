/*
 * Robolectric tests of ApplovinCfg: banner sizes map to MAX formats, showDebug opens the mediation
 * debugger, and buildExtraParams maps network names to ids, adding creative keys only in test
 * mode.
 */
package com.unity3d.ads.plugins;

import static org.junit.Assert.*;

import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;
import com.unity3d.ads.plugins.base.ExtraParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinCfgTest {

    @Test
    public void bannerFormatsAndDebugger() {
        assertEquals(MaxAdFormat.BANNER, ApplovinCfg.getBannerFormat(320, 50));
        assertEquals(MaxAdFormat.LEADER, ApplovinCfg.getBannerFormat(728, 90));
        assertEquals(MaxAdFormat.MREC, ApplovinCfg.getBannerFormat(300, 250));
        ApplovinCfg.showDebug(RuntimeEnvironment.getApplication());
        assertTrue(AppLovinSdk.getInstance(RuntimeEnvironment.getApplication()).isMediationDebuggerShown());
    }

    @Test
    public void extrasMapNetworkIdsAndAddCreativeKeysOnlyInTestMode() {
        assertEquals(50043, extras("Pangle Native").get("network_id"));
        // A network name with no known id gets -1.
        assertEquals(-1, extras("Nobody").get("network_id"));
        ExtraParams x = extras("AppLovin");
        // The placement_name is the "p" passed in, and the AppLovin network maps to id 50027.
        assertEquals("p AppLovin 50027", x.get("placement_name") + " " + x.get("network_name") + " " + x.get("network_id"));
        assertNull(x.get("creative_id"));
        PluginManager.setTestMode(true);
        x = extras("AppLovin");
        // Test mode is switched off again before the asserts, so a failing assert can't leave the
        // process-wide flag on for later tests.
        PluginManager.setTestMode(false);
        assertEquals("creative-1 dsp-1 DSP", x.get("creative_id") + " " + x.get("dspId") + " " + x.get("dspName"));
    }

    private static ExtraParams extras(String network) {
        return ApplovinCfg.buildExtraParams(new MaxAdImpl("u", "p", network, 0.1));
    }
}
