/*
 * Checks that the user-agent tracking macro yields its value URI-encoded, with the slash given as
 * %2F.
 */
package com.renlarix.videoplayer.tracking;

import static org.junit.Assert.assertEquals;

import com.renlarix.videoplayer.model.VastError;

import org.junit.Test;

public class UserAgentMacroTest {

    @Test
    public void userAgentIsEncodedForTrackingUrls() {
        assertEquals("RenlaRixVASTPlayer%2FAndroid_1.4.3", UserAgentMacro.INSTANCE.invoke(new VastError()));
    }
}
