/*
 * Runs the rewarded-ad path as a host would and prints each event instead of asserting, so the
 * test passes whatever the output. It initializes AdMob through the plug-in's initializer with the
 * activity, then loads a rewarded unit and idles the main looper so the load result is delivered.
 * It prints readiness, then shows the ad and idles again so the later events print. The Printer
 * callback writes one line per host event, with its payload.
 */
package com.unity3d.ads.plugins.google;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.plugins.ad.MediationAd;
import com.unity3d.ads.plugins.ad.RevenueAd;
import com.unity3d.ads.plugins.base.AdValue;
import com.unity3d.ads.plugins.base.ErrorClient;
import com.unity3d.ads.plugins.base.ExtraParams;
import com.unity3d.ads.plugins.base.Reward;
import com.unity3d.ads.plugins.transform.UnityRewardCallback2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's example (the host's part): mvn -q test -Dtest=AdmobExample */
@RunWith(RobolectricTestRunner.class)
public class AdmobExample {

    @Test
    public void loadAndShowRewarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The init result reaches the lambda and is printed whenever the initializer reports it.
        new GoogleAdmobInitializer().init(activity, "game-id", ok -> System.out.println("OnInitialized " + ok));
        GoogleRewardClientImpl rewarded = new GoogleRewardClientImpl(new Printer());
        // Nothing from this load is delivered until the main looper is idled on the next line.
        rewarded.load("rewarded-unit");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("isReady " + rewarded.isReady("rewarded-unit"));
        rewarded.show("rewarded-unit");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The ExtraParams overloads forward to the plain ones, so each event prints once whichever
     * overload a client calls.
     */
    static class Printer implements UnityRewardCallback2 {
        public void OnAdLoaded(String u, MediationAd a) { p("OnAdLoaded " + u); }
        public void OnAdFailedToLoad(String u, ErrorClient e) { p("OnAdFailedToLoad " + u + " " + e.getCode()); }
        public void OnAdBiddingSuccess(String u, RevenueAd a) { p("OnAdBiddingSuccess " + u); }
        public void OnAdBiddingFailure(String u, ErrorClient e) { p("OnAdBiddingFailure " + u); }
        public void OnAdImpression(String u) { p("OnAdImpression " + u); }
        public void OnAdImpression(String u, ExtraParams x) { OnAdImpression(u); }
        public void OnAdPaid(String u, AdValue v) { p("OnAdPaid " + u + " " + v.getValueMicros() + " " + v.getCurrencyCode()); }
        public void OnAdPaid(String u, AdValue v, ExtraParams x) { OnAdPaid(u, v); }
        public void OnAdClicked(String u) { p("OnAdClicked " + u); }
        public void OnAdFailedToShow(String u, ErrorClient e) { p("OnAdFailedToShow " + u + " " + e.getCode()); }
        public void OnAdClosed(String u) { p("OnAdClosed " + u); }
        public void OnUserEarnedReward(String u, Reward r) { p("OnUserEarnedReward " + u + " " + r.getType() + " " + r.getAmount()); }
        public void notifyWin(String u) { p("notifyWin " + u); }
        public void notifyLoss(String u) { p("notifyLoss " + u); }

        /**
         * All output goes through this one method.
         */
        private static void p(String event) {
            System.out.println(event);
        }
    }
}
