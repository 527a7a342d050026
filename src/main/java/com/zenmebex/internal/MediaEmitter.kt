package com.zenmebex.internal

import kotlinx.coroutines.flow.FlowCollector

internal class MediaEmitter<T>(
    private val parent: ABFlagsAttemptsCount
): FlowCollector<T> {

    private suspend fun forwardChunk(chunk: MediaChunk) {
        ABFlagsAttemptsCount.handleMediaChunk(parent, chunk)
    }

    override suspend fun emit(value: T) {
        forwardChunk(value as MediaChunk)
    }

}
