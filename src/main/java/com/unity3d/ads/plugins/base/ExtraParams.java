package com.unity3d.ads.plugins.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra keys and values that go with an event, as the host reads them.
 */
public class ExtraParams {

    private final Map<String, Object> params = new HashMap<>();

    /**
     * Returns this so puts can be chained; a repeated key keeps the last value.
     */
    public ExtraParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /**
     * Null for a key that was never put.
     */
    public Object get(String key) {
        return params.get(key);
    }
}
