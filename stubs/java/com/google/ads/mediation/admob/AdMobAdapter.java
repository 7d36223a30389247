// Stand-in for the Google Mobile Ads SDK: not the real SDK; the AdMob adapter class, used only as the key of a request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
