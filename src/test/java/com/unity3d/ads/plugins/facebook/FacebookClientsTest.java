/*
 * Drives the Facebook banner, interstitial and rewarded clients through bidding, loading, showing
 * and failure, recording host callbacks as strings in the shared ev list. Setup installs an
 * activity as the plug-in's current activity and sets the app id in the default Facebook config
 * before any client is built. Tests poll with await, which alternates real sleeps with main-looper
 * idling until a condition holds. Two tests loop over all three client types through clients() and
 * load(), checking that the bid-notice and failure paths behave the same for each format.
 */
package com.unity3d.ads.plugins.facebook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.BidWithNotification;
import com.unity3d.ads.plugins.AdNotifier;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.ad.*;
import com.unity3d.ads.plugins.base.*;
import com.unity3d.ads.plugins.transform.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class FacebookClientsTest {

    /**
     * An outer field so the inner Rec can append to it; each test instance gets a fresh list.
     */
    private final List<String> ev = new ArrayList<>();
    private final Rec rec = new Rec();
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.setCurrentActivity(act);
        FacebookCfg.getDefault().setAppId("app");
    }

    @Test
    public void bannerBidsLoadsAndReports() throws Exception {
        FacebookBannerClientImpl c = new FacebookBannerClientImpl(rec);
        c.load("b", 320, 50, 0);
        // Waits on the impression because it is the last event a banner load records here.
        await(() -> ev.contains("impression b"));
        View v = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(v instanceof AdView && c.isReady("b"));
        // Clicking the placed view must reach OnAdClicked.
        v.performClick();
        assertEquals(List.of("bid b 1.5", "loaded b", "impression b", "click b"), ev);
        // A second destroy of the same unit must not throw. Afterwards the view has no parent and
        // the unit is not ready.
        c.destroy("b");
        c.destroy("b");
        assertNull(v.getParent());
        assertFalse(c.isReady("b"));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        FacebookInterstitialClientImpl c = new FacebookInterstitialClientImpl(rec);
        // Show before any load is reported as a show failure.
        c.show("i");
        c.load("i");
        await(() -> c.isReady("i"));
        // No await follows this show, so the impression and closed events must be recorded during
        // the show call itself.
        c.show("i");
        assertEquals(List.of("noshow i", "bid i 1.5", "loaded i", "impression i", "closed i"), ev);
    }

    @Test
    public void rewardedLoadsShowsAndRewards() throws Exception {
        FacebookRewardClientImpl c = new FacebookRewardClientImpl(rec);
        c.show("r");
        c.load("r");
        await(() -> c.isReady("r"));
        c.show("r");
        assertEquals(List.of("noshow r", "bid r 1.5", "loaded r", "impression r", "reward r", "closed r"), ev);
    }

    @Test
    public void interceptedCreativeWaitsAndNoticesReachBid() throws Exception {
        // Runs the same interception sequence on each of the three clients, clearing ev between
        // them.
        for (Object c : clients()) {
            ev.clear();
            ((IBiddingAdClient) c).setInterceptAdCreativeRequest("u", true);
            // Creative interception is set for u before this load, so the load stops after a
            // successful bid and waits for the host's decision.
            load(c, "u");
            await(() -> ev.contains("bid u 1.5"));
            // The bidder keeps only its most recent bid, so this must be read right after the bid
            // event and before the next load.
            BidWithNotification bid = FacebookBidder.getLastBid();
            ((AdNotifier) c).notifyWin();
            ((AdNotifier) c).notifyLoss();
            // Win and loss reach both the host callbacks and the bid's own notice flags; await
            // covers the case where the flags are set later.
            await(() -> bid.isWinNotified() && bid.isLossNotified());
            assertEquals(List.of("bid u 1.5", "win u", "loss u"), ev);
            ((IBiddingAdClient) c).notifyLoadAdCreative("u");
            // notifyLoadAdCreative resumes the held load, which then reports loaded.
            await(() -> ev.contains("loaded u"));
            load(c, "u");
            // The second load of the same unit is held again; waiting for a second bid event makes
            // sure it has bid before it is declined.
            await(() -> Collections.frequency(ev, "bid u 1.5") == 2);
            ((IBiddingAdClient) c).notifyNotLoadAdCreative("u");
            // Declining the creative ends that load with a load failure whose message names the
            // decline.
            assertEquals("fail u notify not load ad creative", ev.get(ev.size() - 1));
        }
    }

    @Test
    public void failedBidFailsLoad() throws Exception {
        for (Object c : clients()) {
            ev.clear();
            // An empty id makes the bidding token request fail, and the same failure then ends the
            // load, giving exactly two events.
            load(c, "");
            await(() -> ev.size() == 2);
            assertEquals(List.of("bidfail ", "fail  get bidding token failed!{empty placement id}"), ev);
        }
    }

    private List<Object> clients() {
        return List.of(new FacebookBannerClientImpl(rec), new FacebookInterstitialClientImpl(rec),
                new FacebookRewardClientImpl(rec));
    }

    /**
     * A banner load needs a size and a position, while a full-screen load needs only the id.
     */
    private static void load(Object c, String id) {
        if (c instanceof FacebookBannerClientImpl b) {
            b.load(id, 320, 50, 0);
        } else {
            ((BaseFullScreenClient<?>) c).load(id);
        }
    }

    /** Idles the main looper until done holds, for up to 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass sleeps 50 ms of real time so work running off the main thread can progress,
        // then idles the looper so anything it posted runs. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Non-static so it writes into the enclosing test's ev. Prices are appended as doubles, which
     * gives 1.5, and paid events and ExtraParams impressions are not recorded.
     */
    private class Rec implements UnityRewardCallback2, UnityBannerCallback2 {
        public void OnAdLoaded(String u, MediationAd a) { ev.add("loaded " + u); }
        public void OnAdFailedToLoad(String u, ErrorClient e) { ev.add("fail " + u + " " + e.getMessage()); }
        public void OnAdBiddingSuccess(String u, RevenueAd a) { ev.add("bid " + u + " " + a.getPrice()); }
        public void OnAdBiddingFailure(String u, ErrorClient e) { ev.add("bidfail " + u); }
        public void OnAdImpression(String u) { ev.add("impression " + u); }
        public void OnAdImpression(String u, ExtraParams x) { }
        public void OnAdPaid(String u, AdValue v) { }
        public void OnAdPaid(String u, AdValue v, ExtraParams x) { }
        public void OnAdClicked(String u) { ev.add("click " + u); }
        public void OnBannerDetailOpened(String u) { }
        public void OnBannerDetailClosed(String u) { }
        public void OnAdFailedToShow(String u, ErrorClient e) { ev.add("noshow " + u); }
        public void OnAdClosed(String u) { ev.add("closed " + u); }
        public void OnUserEarnedReward(String u, Reward r) { ev.add("reward " + u); }
        public void notifyWin(String u) { ev.add("win " + u); }
        public void notifyLoss(String u) { ev.add("loss " + u); }
    }
}
