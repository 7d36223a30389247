/*
 * Supplies the user-agent macro value as a fixed player identifier string, URI-encoded, returned
 * the same for every error passed in.
 */
package com.renlarix.videoplayer.tracking

import com.renlarix.videoplayer.model.VastError
import com.renlarix.videoplayer.model.utils.encodeUriComponent

internal object UserAgentMacro : Function1<VastError, String> {
    override fun invoke(vastError: VastError): String {
        return "RenlaRixVASTPlayer/Android_1.4.3".encodeUriComponent()
    }
}
