// Stand-in for the Audience Network SDK: not the real SDK; the ad that listeners are told about.
package com.facebook.ads;

/**
 * An ad, as handed to its listener.
 */
public interface Ad {
}
