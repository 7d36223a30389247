/*
 * Tests the AppLovin MAX interstitial and rewarded clients: their guards against showing before
 * load and against overlapping loads, the load timeout, and the Amazon APS bid passed to MAX as a
 * local extra. Rec is an ArrayList that stores each callback as Arrays.toString of its name and
 * payload, so rec.toString() gives the whole history for a single string comparison. Per-unit
 * extras set with setExtraParameters before load control both the show scene and the APS request.
 * Each test installs a fresh activity, and tearDown clears it.
 */
package com.unity3d.ads.plugins.max;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.amazon.device.ads.*;
import com.applovin.mediation.ads.*;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.ad.*;
import com.unity3d.ads.plugins.base.*;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MaxClientsTest {

    private final Rec rec = new Rec();
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.setCurrentActivity(act);
    }

    @After
    public void tearDown() {
        PluginManager.setCurrentActivity(null);
    }

    @Test
    public void interstitialLoadsShowsClosesAndLoadsAgain() {
        // The placement name "scene" in the impression comes from the max_show_scene extra; the
        // close comes before the second load's loaded event.
        loadShowLoad(new MaxInterstitialClientImpl(rec), "i1");
        assertEquals("[[loaded, i1, 4.0, 50027], [imp, i1, scene], [paid, i1, 4000, 50027],"
                + " [closed, i1], [loaded, i1, 4.0, 50027]]", rec.toString());
    }

    @Test
    public void interstitialRefusesShowBeforeLoadAndSecondLoadInFlight() {
        MaxInterstitialClientImpl c = new MaxInterstitialClientImpl(rec);
        // Show before any load is refused with the null-ad message.
        c.show("i2");
        c.load("i2");
        // This second load, made while the first is in flight, is refused at once, so its failure
        // is listed before the first load's success.
        c.load("i2");
        idle();
        assertEquals("[[showFail, i2, max interstitial ad is null.], [loadFail, i2, Loading multiple"
                + " ads at the same time is not supported], [loaded, i2, 4.0, 50027]]", rec.toString());
        rec.clear();
        // This client's load is left pending while the clock moves 31 s ahead.
        MaxInterstitialClientImpl stalled = new MaxInterstitialClientImpl(rec);
        stalled.load("i5");
        // Under Robolectric, SystemClock.sleep advances the simulated clock without blocking the
        // test thread.
        SystemClock.sleep(31000);
        // The expected list holds one timeout failure, one refusal and one success for i5. So a
        // load left pending past the wait does not keep later loads of that unit out, while a
        // retry made during the new load is still refused.
        new MaxInterstitialClientImpl(rec).load("i5");
        stalled.load("i5");
        idle();
        MaxInterstitialClientImpl same = new MaxInterstitialClientImpl(rec);
        same.load("i6");
        SystemClock.sleep(31000);
        // Reloading on the same client after 31 s gives a single loaded event and no failure.
        same.load("i6");
        idle();
        assertEquals("[[loadFail, i5, loading timeout], [loadFail, i5, Loading multiple ads at the same"
                + " time is not supported], [loaded, i5, 4.0, 50027], [loaded, i6, 4.0, 50027]]", rec.toString());
    }

    @Test
    public void apsBidGoesToLocalExtrasSizedByOrientationAndLoadStillRuns() throws Exception {
        // Marks APS as initialized before the client's load requests a bid through the aps_unit_id
        // extra.
        AdRegistration.initialize(act, "app-key");
        MaxInterstitialClientImpl c = new MaxInterstitialClientImpl(rec);
        c.setExtraParameters("i3", extras("aps_unit_id", "slot", "k", "v"));
        c.load("i3");
        idle();
        // The MAX ad is private to the client, so reflection reads it to inspect the extras it
        // received.
        Field f = MaxInterstitialClientImpl.class.getDeclaredField("interstitialAd");
        f.setAccessible(true);
        MaxInterstitialAd ad = (MaxInterstitialAd) f.get(c);
        // The APS response travels as a local extra. Ordinary extras such as k are passed through,
        // while aps_unit_id itself is kept out.
        assertTrue(ad.getLocalExtraParameter("amazon_ad_response") instanceof DTBAdResponse);
        assertEquals("v", ad.getExtraParameter("k"));
        assertNull(ad.getExtraParameter("aps_unit_id"));
        // With the activity in portrait, the rewarded APS request is 320 wide by 480 high.
        assertEquals("320x480", rewardedApsSize("r3"));
        // Switching to landscape needs a new activity, so setUp rebuilds it and makes it current;
        // the APS size then swaps to 480x320.
        RuntimeEnvironment.setQualifiers("+land");
        setUp();
        assertEquals("480x320", rewardedApsSize("r4"));
        assertEquals("[[loaded, i3, 4.0, 50027], [loaded, r3, 4.0, 50027], [loaded, r4, 4.0, 50027]]",
                rec.toString());
    }

    @Test
    public void rewardedLoadsShowsRewardsAndIsNotReadyWithoutLiveActivity() {
        MaxRewardClientImpl c = new MaxRewardClientImpl(rec);
        loadShowLoad(c, "r1");
        // Ready after the reload, but no longer ready once the activity is finishing.
        assertTrue(c.isReady("r1"));
        act.finish();
        assertFalse(c.isReady("r1"));
        assertEquals("[[loaded, r1, 4.0, 50027], [imp, r1, scene], [paid, r1, 4000, 50027], [reward, r1,"
                + " coins, 10], [closed, r1], [loaded, r1, 4.0, 50027]]", rec.toString());
    }

    /**
     * There is no idle between show and the reload, yet in the expected lists the close still
     * comes before the second loaded event.
     */
    private static void loadShowLoad(BaseFullScreenClient<?> c, String unit) {
        c.setExtraParameters(unit, extras("max_show_scene", "scene"));
        c.load(unit);
        idle();
        c.show(unit);
        c.load(unit);
        idle();
    }

    /**
     * Loads one rewarded unit with only the APS extra and returns the size of the bid stored on
     * that unit's MAX rewarded ad, as width x height. It uses the current act, so it follows an
     * orientation change once setUp has rebuilt the activity.
     */
    private String rewardedApsSize(String unit) {
        MaxRewardClientImpl c = new MaxRewardClientImpl(rec);
        c.setExtraParameters(unit, extras("aps_unit_id", "slot"));
        c.load(unit);
        idle();
        Object bid = MaxRewardedAd.getInstance(unit, act).getLocalExtraParameter("amazon_ad_response");
        DTBAdSize size = ((DTBAdResponse) bid).getAdSize();
        return size.getWidth() + "x" + size.getHeight();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a bundle from alternating keys and values; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Bundle extras(String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /** Records each host event with what it carries. */
    private static class Rec extends ArrayList<String> implements UnityRewardCallback2 {
        /**
         * Each event becomes one list entry; for example, on("closed", "i1") adds [closed, i1].
         */
        private void on(Object... o) {
            add(Arrays.toString(o));
        }

        public void OnAdLoaded(String u, MediationAd a) {
            // Casts to MaxRevenueAd, so a load result of any other MediationAd type throws
            // ClassCastException; the price prints as a double, such as 4.0.
            on("loaded", u, a.getPrice(), ((MaxRevenueAd) a).getExtraParams().get("network_id"));
        }

        public void OnAdFailedToLoad(String u, ErrorClient e) {
            on("loadFail", u, e.getMessage());
        }

        public void OnAdImpression(String u, ExtraParams x) {
            on("imp", u, x.get("placement_name"));
        }

        public void OnAdPaid(String u, AdValue v, ExtraParams x) {
            on("paid", u, v.getValueMicros(), x.get("network_id"));
        }

        public void OnUserEarnedReward(String u, Reward r) {
            on("reward", u, r.getType(), r.getAmount());
        }

        public void OnAdFailedToShow(String u, ErrorClient e) {
            on("showFail", u, e.getMessage());
        }

        public void OnAdClosed(String u) {
            on("closed", u);
        }

        public void OnAdClicked(String u) {
            on("clicked", u);
        }

        public void OnAdImpression(String u) {
            on("imp", u);
        }

        public void OnAdPaid(String u, AdValue v) {
            on("paid", u);
        }

        public void OnAdBiddingSuccess(String u, RevenueAd a) {
            on("bid", u);
        }

        public void OnAdBiddingFailure(String u, ErrorClient e) {
            on("bidFail", u);
        }

        public void notifyWin(String u) {
            on("win", u);
        }

        public void notifyLoss(String u) {
            on("loss", u);
        }
    }
}
