package com.unity3d.ads.plugins;

/**
 * Handed in by the host; told once a platform's initializer has finished.
 */
public interface InitializedCallback {
    /**
     * success tells whether the platform's initializer finished without failure.
     */
    void OnInitialized(boolean success);
}
