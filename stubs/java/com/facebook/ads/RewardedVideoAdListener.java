// Stand-in for the Audience Network SDK: not the real SDK; a rewarded video's events.
package com.facebook.ads;

/**
 * The common events plus the video's completion and its closing.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
