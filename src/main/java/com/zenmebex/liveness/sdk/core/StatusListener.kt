package com.zenmebex.liveness.sdk.core

/** Receives a session's status changes and its result. */
interface StatusListener {
    fun onStatus(status: Any?)
    fun onResult(result: Any?)
}

/** A [StatusListener] that hands each call to the function it holds. */
class StatusListenerImpl : StatusListener {
    var onStatus: (Any?) -> Unit = {}
    var onResult: (Any?) -> Unit = {}

    override fun onStatus(status: Any?) = onStatus.invoke(status)
    override fun onResult(result: Any?) = onResult.invoke(result)
}
