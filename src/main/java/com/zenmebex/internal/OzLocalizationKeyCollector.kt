package com.zenmebex.internal

import kotlinx.coroutines.flow.Flow

/**
 * Обработчик карты значений: сначала передаёт карту в [OzLocalizationCode],
 * затем публикует её в поток этого [OzLocalizationCode].
 */
internal class OzLocalizationKeyCollector(private val code: OzLocalizationCode) {

    suspend fun startCollect(map: Map<String, LocalizationValue>) {
        code.applyValues(map)
        code._values.emit(map)
    }

    // Runs the localization flow of [request] (LocalizationDecodeFlow): each map that it gives is applied and published.
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(request: LocalizationRequest) =
        (LocalizationDecodeFlow(code, null) as suspend (LocalizationRequest) -> Flow<Map<String, LocalizationValue>>)(request)
            .collect { startCollect(it) }
}
