// Stand-in for the AppLovin MAX SDK: not the real SDK; only the members the plug-in calls, no network.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, LEADER, MREC
}
