package com.zenmebex.internal

import android.graphics.Bitmap
import com.google.gson.Gson
import com.zenmebex.liveness.sdk.core.statusListener
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules and branches that the liveness step and the session rest on. */
@RunWith(RobolectricTestRunner::class)
class LivenessRulesTest {

    private val frame = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)

    private fun key(aggregation: String, window: Int = 2): OzLocalizationCodeCompanion = Gson().fromJson(
        """{"output":"face","length":$window,"insert_policy":"append","transformation":["$aggregation"]}""",
        OzLocalizationCodeCompanion::class.java)

    private fun step(code: OzLocalizationCode, score: Float): List<DetectionState> = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val block = OzLocalizationCodeEvaluation(mapOf("face" to Measurement.Numeric(score)), code, frame, null)
            as suspend FlowCollector<DetectionState>.() -> Unit
        flow(block).toList()
    }

    @Test
    fun firstStepRetriesTimesOutOrWaits() {
        val key = key("windowed")
        val feedback = Feedback("closer")
        val statuses = ArrayList<Any?>()
        val rules = listOf(OzLocalizationCode.Rule(key, OzLocalizationCode.Step.FIRST, OzUploadResult.LESS_THAN, 0.2f, Verdict.REJECTED, feedback))
        val code = OzLocalizationCode(rules = rules, listener = statusListener({ statuses.add(it) }, {}))
        assertEquals(listOf(DetectionState.Retry), step(code, 0.1f))
        assertEquals(listOf(feedback), statuses)
        assertEquals(listOf(DetectionState.Idle), step(code, 0.9f))
        val late = OzLocalizationCode(rules = rules, timeoutMillis = -1L)
        assertEquals(listOf(DetectionState.TimedOut), step(late, 0.9f))
    }

    @Test
    fun verifiedStepCapturesTheBestFrameWhenReady() {
        val key = key("windowed")
        val code = OzLocalizationCode(rules = listOf(
            OzLocalizationCode.Rule(key, OzLocalizationCode.Step.SECOND, OzUploadResult.GREATER_THAN, 0.5f, Verdict.READY)))
        OzLocalizationCode.setPhase(code, OzLocalizationCode.Phase.VERIFIED)
        assertEquals(listOf(DetectionState.Idle), step(code, 0.9f))
        OzLocalizationCode.storeFrame(code, frame)
        val captured = step(code, 0.9f).single() as DetectionState.Captured
        assertSame(frame, captured.frame)
    }

    @Test
    fun seriesAreReducedByTheirAggregation() {
        val windowed = key("windowed", window = 2)
        val code = OzLocalizationCode(rules = listOf(
            OzLocalizationCode.Rule(windowed, OzLocalizationCode.Step.FIRST, OzUploadResult.GREATER_THAN, 2f, Verdict.PASSED)))
        step(code, 1f)
        step(code, 2f)
        step(code, 3f)
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), OzLocalizationCode.getSeriesHistory(code)[windowed], 0f)
        // The window holds the last two scores and the new one: (2 + 3 + 6) / 3 passes, (1 + 2 + 3) / 3 did not.
        assertEquals(listOf(DetectionState.Verified), step(code, 6f))

        val cumulative = key("cumulative")
        val summed = OzLocalizationCode(rules = listOf(
            OzLocalizationCode.Rule(cumulative, OzLocalizationCode.Step.FIRST, OzUploadResult.GREATER_OR_EQUAL, 3f, Verdict.PASSED)))
        assertEquals(listOf(DetectionState.Idle), step(summed, 2f))
        assertEquals(listOf(DetectionState.Verified), step(summed, 1f))
        assertEquals(5.5f, Aggregation.WINDOWED_SMOOTHED.reducer()(floatArrayOf(2f, 4f, 8f)).toFloat(), 0f)
    }

    @Test
    fun stoppedSessionKeepsItsFirstCodeAndTakesNoMoreMedia() = runBlocking {
        val session = ABFlagsAttemptsCount(SessionSettings(RuntimeEnvironment.getApplication()), {})
        ABFlagsAttemptsCount.handleMediaChunk(session, MediaChunk(byteArrayOf(1)))
        session.controller.shutDown(7)
        session.controller.shutDown(30)
        ABFlagsAttemptsCount.handleMediaChunk(session, MediaChunk(byteArrayOf(2)))
        assertEquals(7, session.controller.shutDownCode)
        assertEquals(1, session.receivedChunks.size)
        assertNull(ABFlagsAttemptsCount.dispatch(arrayOf(session), 0, 0, 0, 0, 0, 0))
    }
}
