/*
 * Declares two notification hooks, notifyWin and notifyLoss; each Adx client in this package
 * implements both with empty bodies.
 */
package com.unity3d.ads.plugins;

public interface AdNotifier {
    void notifyWin();

    void notifyLoss();
}
