package com.zenmebex.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Внутренний коллектор, пересылающий полученные значения в [OzLocalizationCode._mediaSet].
 *
 * @property code Целевой [OzLocalizationCode], в чей поток записываются значения.
 */
internal class OzLocalizationCodeForwarder<T>(private val code: OzLocalizationCode) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        code._mediaSet.emit(value as LocalizationEvent)
    }
}
