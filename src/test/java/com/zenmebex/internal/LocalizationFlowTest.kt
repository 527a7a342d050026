package com.zenmebex.internal

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LocalizationFlowTest {

    private fun texts(map: Map<String, LocalizationValue>) = map.mapValues { it.value.text }

    @Test
    fun theLocalizedValuesAreLaidOverTheSourceAppliedAndPublished() = runBlocking {
        val code = OzLocalizationCode()
        code.applyValues(mapOf("hint" to LocalizationValue("Hold still")))
        val ends = mutableListOf<Throwable?>()
        val request = LocalizationRequest({ mapOf("title" to LocalizationValue("Look"), "retry" to LocalizationValue("Again")) },
            flowOf(mapOf("title" to LocalizationValue("Look here"))), { ends += it })

        OzLocalizationKeyCollector(code).collect(request)

        val expected = mapOf("hint" to "Hold still", "title" to "Look here", "retry" to "Again")
        assertEquals(expected, texts(code.currentValues))
        assertEquals(expected, texts(code._values.replayCache.single()))
        assertEquals(listOf(null), ends)
    }

    @Test
    fun anErrorInTheSourceEndsInTheEmptyMapAndKeepsTheValuesInUse() = runBlocking {
        val code = OzLocalizationCode()
        val collector = OzLocalizationKeyCollector(code)
        collector.collect(LocalizationRequest({ mapOf("title" to LocalizationValue("Look")) }, flowOf(null)))
        val ends = mutableListOf<Throwable?>()

        collector.collect(LocalizationRequest({ throw IllegalStateException("offline") }, flowOf(emptyMap()), { ends += it }))

        assertEquals(emptyMap<String, LocalizationValue>(), code._values.replayCache.single())
        assertEquals(mapOf("title" to "Look"), texts(code.currentValues))
        assertEquals(listOf(null), ends)
    }
}
