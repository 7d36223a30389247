// Stand-in for the Google Mobile Ads SDK: not the real SDK; what a start reports (nothing is read from it).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
