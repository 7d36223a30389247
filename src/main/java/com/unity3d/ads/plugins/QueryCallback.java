package com.unity3d.ads.plugins;

/**
 * Hands one result back to the caller that asked for it.
 */
public interface QueryCallback<T> {
    /**
     * Banner clients get their platform's view through this.
     */
    void onResult(T result);
}
