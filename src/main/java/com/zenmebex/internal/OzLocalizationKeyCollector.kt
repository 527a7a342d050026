package com.zenmebex.internal

/**
 * Обработчик карты значений: сначала передаёт карту в [OzLocalizationCode],
 * затем публикует её в поток этого [OzLocalizationCode].
 */
internal class OzLocalizationKeyCollector(private val code: OzLocalizationCode) {

    suspend fun startCollect(map: Map<String, LocalizationValue>) {
        code.applyValues(map)
        code._values.emit(map)
    }
}
