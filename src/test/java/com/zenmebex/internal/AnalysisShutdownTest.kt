package com.zenmebex.internal

import android.os.Looper
import com.zenmebex.liveness.sdk.exceptions.OzException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import xb.bw.vg.R

/** Stopping a session when its analysis ends (AnalysisShutdownCoroutine, started by the session). */
@RunWith(RobolectricTestRunner::class)
class AnalysisShutdownTest {

    // Sets a running analysis, lets the main looper show the processing hint, then ends the analysis.
    private fun stoppedOn(outcome: Result<Any?>): AnalysisSession.AnalysisRequest = runBlocking {
        val session = ABFlagsAttemptsCount(SessionSettings(RuntimeEnvironment.getApplication()), {})
        val analysis = CompletableDeferred<Result<Any?>>()
        session.analysis = analysis
        withTimeout(5000) {
            while (ABFlagsAttemptsCount.hintOf(session).hintRes != R.string.liveness_hint_processing) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(10)
            }
            delay(50)
            analysis.complete(outcome)
            while (session.controller.shutDownCode == null) delay(10)
        }
        session.controller
    }

    @Test
    fun sessionStopsWithTheErrorOrTheAnalysesOfItsAnalysis() {
        val failed = stoppedOn(Result.failure(OzException(12, "no face")))
        assertEquals(12, failed.shutDownCode)
        assertEquals("no face", failed.message)

        val done = stoppedOn(Result.success(listOf("liveness")))
        assertEquals(-1, done.shutDownCode)
        assertEquals(listOf("liveness"), done.analyses)

        // From an even counter the awaited analysis resumes in state 4, which stops the session too.
        AnalysisShutdownCoroutine::class.java.getDeclaredField("resumeCounter").apply { isAccessible = true }.setInt(null, 0)
        assertEquals(-1, stoppedOn(Result.success(listOf("liveness"))).shutDownCode)
    }

    @Test
    fun anErrorWithoutACodeStopsWith30() {
        val other = stoppedOn(Result.failure(IllegalStateException("lost")))
        assertEquals(30, other.shutDownCode)
        assertEquals("lost", other.message)
        assertEquals(30, stoppedOn(Result.failure(OzException(null, "no code"))).shutDownCode)
    }
}
