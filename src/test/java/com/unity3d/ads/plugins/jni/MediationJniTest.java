package com.unity3d.ads.plugins.jni;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Plain JUnit: one JVM lets only one class loader load the native library, so no Robolectric.
 */
public class MediationJniTest {

    @Test
    public void commandsRoundTripThroughTheNativeSide() {
        // The handler wraps each command, so the first reply shows the command made the round
        // trip. sendCmd2Unity returns its input unchanged.
        MediationJni.setCommandHandler(cmd -> "{\"handled\":" + cmd + "}");
        assertEquals("{\"handled\":{\"cmd\":\"ping\"}}", MediationJni.sendCmd2AndroidTest("{\"cmd\":\"ping\"}"));
        assertEquals("{\"cmd\":\"show\"}", MediationJni.sendCmd2Unity("{\"cmd\":\"show\"}"));
    }
}
