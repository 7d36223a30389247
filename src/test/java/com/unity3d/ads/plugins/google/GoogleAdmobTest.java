/*
 * Checks the AdMob integration under Robolectric: initialization, the adaptive banner size
 * provider, the versions report, and the banner, interstitial and rewarded clients. Each test sets
 * a fresh activity as the plug-in's current activity, acts on a client, and idles the main looper
 * so posted callbacks run. It then compares ev, where Rec joins each event's parts with spaces.
 * Adaptive banner mode is global plug-in state, so tearDown turns it off to keep it from leaking
 * into later tests.
 */
package com.unity3d.ads.plugins.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.plugins.PluginManager;
import com.unity3d.ads.plugins.VersionsCollector;
import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.banner.AdSize;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.ExtraParams;
import com.unity3d.ads.plugins.base.Reward;
import com.unity3d.ads.plugins.ext.IAdaptiveSizeProvider;
import com.unity3d.ads.plugins.transform.UnityBannerCallback2;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdmobTest {

    private final List<String> ev = new ArrayList<>();
    private final Rec rec = new Rec();
    private Activity act;

    @Before
    public void setUp() {
        act = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.setCurrentActivity(act);
    }

    @After
    public void tearDown() {
        PluginManager.setAdaptiveBanner(false);
    }

    @Test
    public void startReportsInitProviderAndVersions() throws Exception {
        // The plug-in reads its own version from this application meta-data key, so the test
        // plants it in the package info before init.
        Bundle meta = new Bundle();
        meta.putString("LIB_AD_GOOGLE_VERSION", "1.2.3");
        shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.metaData = meta;
        // The size provider and the version entry are read only after this init, which is expected
        // to make both available.
        new GoogleAdmobInitializer().init(act, "game", ok -> ev.add("init " + ok));
        idle();
        assertEquals("[init true]", ev.toString());
        AdSize size = PluginManager.getProvider(IAdaptiveSizeProvider.class).Provide();
        assertEquals(320, size.getWidth()); // Robolectric's screen width
        // The versions report is a JSON object keyed by network; the AdMob entry pairs the SDK's
        // version string with the meta-data value.
        JSONObject v = new JSONObject(VersionsCollector.getVersions()).getJSONObject("AdMob");
        assertEquals(MobileAds.getVersionString(), v.getString("sdk"));
        assertEquals("1.2.3", v.getString("plugin"));
    }

    @Test
    public void bannerPlacedShownRemovedAtFixedOrAdaptiveSize() {
        GoogleBannerClientImpl banner = new GoogleBannerClientImpl(rec);
        // In fixed-size mode the requested height of 50 is used as is.
        banner.load("b", 320, 50, 0);
        idle();
        AdView view = placed();
        assertEquals(50, view.getAdSize().getHeight());
        // show and hide only switch visibility between VISIBLE and GONE; the events checked below
        // show they record nothing.
        banner.show("b");
        assertEquals(View.VISIBLE, view.getVisibility());
        banner.hide("b");
        assertEquals(View.GONE, view.getVisibility());
        // Impression and paid arrive through the plain overloads, because the ExtraParams ones
        // would record impression+ and paid+; paid carries 1500 micros and the currency code.
        assertEquals("[loaded b, impression b, paid b 1500 USD]", ev.toString());
        banner.destroy("b");
        assertNull(view.getParent());
        // With adaptive mode on, the requested height of 50 is replaced by a height computed for
        // the 320dp width.
        PluginManager.setAdaptiveBanner(true);
        banner.load("b", 320, 50, 0);
        idle();
        assertEquals(53, placed().getAdSize().getHeight()); // the stand-in's rule at 320dp
    }

    @Test
    public void interstitialLoadsAndShows() {
        GoogleInterstitialClientImpl ad = new GoogleInterstitialClientImpl(rec);
        ad.load("i");
        idle();
        ad.show("i");
        idle();
        // Full-screen events arrive in load, impression, paid, closed order once both idles have
        // run.
        assertEquals("[loaded i, impression i, paid i 1500 USD, closed i]", ev.toString());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        GoogleRewardClientImpl ad = new GoogleRewardClientImpl(rec);
        ad.load("r");
        idle();
        ad.show("r");
        idle();
        // The reward carries its type and amount and comes between paid and closed.
        assertEquals("[loaded r, impression r, paid r 1500 USD, reward r coins 10, closed r]", ev.toString());
    }

    @Test
    public void showBeforeLoadAndEmptyUnitIdFail() {
        GoogleInterstitialClientImpl inter = new GoogleInterstitialClientImpl(rec);
        GoogleRewardClientImpl reward = new GoogleRewardClientImpl(rec);
        // Show before load fails with code -1 for both formats, and an empty unit id fails the
        // load with code 1; the show failures come first because they are called first.
        inter.show("i");
        reward.show("r");
        inter.load("");
        reward.load("");
        idle();
        assertEquals("[failedToShow i -1, failedToShow r -1, failedToLoad  1, failedToLoad  1]", ev.toString());
    }

    private AdView placed() {
        // The cast fails if anything other than the banner is the content view's first child.
        return (AdView) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records every callback, including ones the clients should not call here, so an unexpected
     * event shows up in the ev comparisons.
     */
    private class Rec implements UnityRewardCallback2, UnityBannerCallback2 {
        private void add(String... parts) {
            ev.add(String.join(" ", parts));
        }

        public void OnAdLoaded(String u, MediationAd a) { add("loaded", u); }
        public void OnAdFailedToLoad(String u, ErrorClient e) { add("failedToLoad", u, "" + e.getCode()); }
        public void OnAdBiddingSuccess(String u, RevenueAd a) { add("bid", u); }
        public void OnAdBiddingFailure(String u, ErrorClient e) { add("bidFailed", u); }
        public void OnAdImpression(String u) { add("impression", u); }
        public void OnAdImpression(String u, ExtraParams x) { add("impression+", u); }
        public void OnAdPaid(String u, AdValue v) { add("paid", u, v.getValueMicros() + " " + v.getCurrencyCode()); }
        public void OnAdPaid(String u, AdValue v, ExtraParams x) { add("paid+", u); }
        public void OnAdClicked(String u) { add("clicked", u); }
        public void OnAdFailedToShow(String u, ErrorClient e) { add("failedToShow", u, "" + e.getCode()); }
        public void OnAdClosed(String u) { add("closed", u); }
        public void OnUserEarnedReward(String u, Reward r) { add("reward", u, r.getType() + " " + r.getAmount()); }
        public void OnBannerDetailOpened(String u) { add("opened", u); }
        public void OnBannerDetailClosed(String u) { add("detailClosed", u); }
        public void notifyWin(String u) { add("win", u); }
        public void notifyLoss(String u) { add("loss", u); }
    }
}
