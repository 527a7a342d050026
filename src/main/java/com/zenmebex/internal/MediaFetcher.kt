/*
 * Collects the code's media flow into a MediaEmitter, first running MediaCollector, which sets the
 * controller's level before any item is emitted.
 */
package com.zenmebex.internal

import kotlinx.coroutines.flow.onStart

internal class MediaFetcher(
    private val code: OzLocalizationCode,
    private val session: ABFlagsAttemptsCount
) {

    suspend operator fun invoke() {
        val flow = code.mediaFlow()
        flow.onStart { MediaCollector(session)() }
            .collect(MediaEmitter(session))
    }
}
