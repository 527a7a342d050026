package com.zenmebex.internal

internal class MediaCollector(
    private val session: ABFlagsAttemptsCount
) {

    // Runs before the media flow emits its first item.
    suspend operator fun invoke() {
        val controller = session.controller
        val level = session.localizationCode?.level() ?: 0.6f
        controller.applyLevel(level)
    }
}
