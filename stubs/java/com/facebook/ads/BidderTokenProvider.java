// Stand-in for the Audience Network SDK: not the real SDK; gives a constant bidder token.
package com.facebook.ads;

import android.content.Context;

/**
 * Gives the token that a bid request carries.
 */
public final class BidderTokenProvider {

    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "stand-in-bidder-token";
    }
}
