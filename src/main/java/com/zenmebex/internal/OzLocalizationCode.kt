package com.zenmebex.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** A localized text value. */
class LocalizationValue(val text: String)

/**
 * The localization and media side of a liveness step: the values in use and their flow, the
 * capture level, and the media flow that feeds a session.
 */
internal class OzLocalizationCode(private val level: Float = 0.6f) {
    val _values = MutableSharedFlow<Map<String, LocalizationValue>>(replay = 1)
    val _mediaSet = MutableSharedFlow<LocalizationEvent>(extraBufferCapacity = 64)
    private val values = HashMap<String, LocalizationValue>()

    val currentValues: Map<String, LocalizationValue>
        get() = synchronized(values) { HashMap(values) }

    fun level(): Float = level

    fun mediaFlow(): Flow<*> = _mediaSet

    fun applyValues(map: Map<String, LocalizationValue>) {
        synchronized(values) { values.putAll(map) }
    }
}
