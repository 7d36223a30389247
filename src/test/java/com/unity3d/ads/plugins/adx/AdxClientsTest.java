/*
 * Exercises the AdX banner, interstitial and rewarded clients under Robolectric. One recorder
 * turns each host callback into a short string, so whole event sequences can be compared. Each
 * test sets the built activity as the plug-in's current activity, calls load, show or destroy,
 * then idles the main looper so posted work runs before the recorded list is checked. Every call
 * in a test writes to the same list, so later assertions pick their events by position in it.
 */
package com.unity3d.ads.plugins.adx;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.sdk.api.BannerView;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.*;
import com.unity3d.ads.plugins.transform.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AdxClientsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with an empty
     * event list.
     */
    private final Rec mRec = new Rec();
    private Activity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // The clients reach the activity through the plug-in manager, so it must be set before any
        // load; the loaded banner is attached to this activity's content view.
        PluginManager.setCurrentActivity(mActivity);
    }

    /**
     * Runs every task queued on the main looper, which is why each assertion about callbacks comes
     * after a call to this.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadsPaysDestroysAndResetsReadyOnNewLoad() {
        AdxBannerClientImpl c = new AdxBannerClientImpl(mRec);
        c.load("b", 320, 50, 0);
        idle();
        // The loaded banner view becomes the first child of the activity's content view.
        assertTrue(((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0) instanceof BannerView);
        // One load yields bid, load, impression and paid, in that order; the price is printed as a
        // float and the paid event carries the value in micros.
        assertEquals(List.of("bidOk b 0.0125", "loaded b 0.0125", "impression b", "paid b 12"), mRec.ev);
        assertTrue(c.isReady("b"));
        c.destroy("b");
        idle();
        assertFalse(c.isReady("b"));
        // An empty placement id fails: isReady stays false both before and after the looper runs.
        // The bid failure and the load failure both carry code 1, and the double space in each is
        // the empty id.
        c.load("", 320, 50, 0);
        assertFalse(c.isReady(""));
        idle();
        assertFalse(c.isReady(""));
        // Indexes 4 and 5 skip the first load's four events, which also shows that destroy records
        // no event of its own.
        assertEquals(List.of("bidFail  1", "loadFail  1"), mRec.ev.subList(4, 6));
    }

    /**
     * Runs a load, show, reload and destroy cycle shared by both full-screen formats; destroy
     * clears readiness at once, without idling. The returned view drops the last two recorded
     * events, so the expected lists cover only the first cycle: for the interstitial, seven events
     * leave five.
     */
    private List<String> loadShowDestroy(BaseFullScreenClient<?> c) {
        c.load("f");
        idle();
        assertTrue(c.isReady("f"));
        c.show("f");
        idle();
        c.load("f");
        idle();
        c.destroy("f");
        assertFalse(c.isReady("f"));
        return mRec.ev.subList(0, mRec.ev.size() - 2);
    }

    @Test
    public void interstitialLoadsShowsAndDestroys() {
        assertEquals(List.of("bidOk f 0.0125", "loaded f 0.0125", "impression f", "paid f 12", "closed f"),
                loadShowDestroy(new AdxInterstitialClientImpl(mRec)));
    }

    @Test
    public void rewardedEarnsOnDisplay() {
        // Same cycle as the interstitial, with the reward event between paid and closed.
        assertEquals(List.of("bidOk f 0.0125", "loaded f 0.0125", "impression f", "paid f 12", "reward f", "closed f"),
                loadShowDestroy(new AdxRewardClientImpl(mRec)));
    }

    @Test
    public void fullScreenFailsForEmptyPosId() {
        // The full-screen path fails an empty id the same way the banner does: a bid failure, then
        // a load failure, both with code 1.
        new AdxInterstitialClientImpl(mRec).load("");
        idle();
        assertEquals(List.of("bidFail  1", "loadFail  1"), mRec.ev);
    }

    /**
     * Implements both the full-screen and the banner callback interfaces, so one instance serves
     * every client. The ExtraParams overloads forward to the plain ones, so either overload
     * records the same string; callbacks the tests do not check record nothing.
     */
    static class Rec implements UnityFullScreenCallback2, UnityBannerCallback2 {
        final List<String> ev = new ArrayList<>();

        public void OnAdLoaded(String u, MediationAd a) { ev.add("loaded " + u + " " + (float) a.getPrice()); }
        public void OnAdFailedToLoad(String u, ErrorClient e) { ev.add("loadFail " + u + " " + e.getCode()); }
        public void OnAdBiddingSuccess(String u, RevenueAd a) { ev.add("bidOk " + u + " " + (float) a.getPrice()); }
        public void OnAdBiddingFailure(String u, ErrorClient e) { ev.add("bidFail " + u + " " + e.getCode()); }
        public void OnAdImpression(String u) { ev.add("impression " + u); }
        public void OnAdImpression(String u, ExtraParams x) { OnAdImpression(u); }
        public void OnAdPaid(String u, AdValue v) { ev.add("paid " + u + " " + v.getValueMicros()); }
        public void OnAdPaid(String u, AdValue v, ExtraParams x) { OnAdPaid(u, v); }
        public void OnAdClosed(String u) { ev.add("closed " + u); }
        public void OnUserEarnedReward(String u, Reward r) { ev.add("reward " + u); }
        public void OnAdClicked(String u) { }
        public void OnAdFailedToShow(String u, ErrorClient e) { }
        public void OnBannerDetailOpened(String u) { }
        public void OnBannerDetailClosed(String u) { }
        public void notifyWin(String u) { }
        public void notifyLoss(String u) { }
    }
}
