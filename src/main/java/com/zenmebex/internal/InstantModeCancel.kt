/*
 * Implements Cancelable by shutting down the session's controller with code 7.
 */
package com.zenmebex.internal

import com.zenmebex.liveness.sdk.core.Cancelable

class InstantModeCancel(
    private val session: ABFlagsAttemptsCount
) : Cancelable {

    override fun cancel() {
        session.controller.shutDown(7)
    }
}
