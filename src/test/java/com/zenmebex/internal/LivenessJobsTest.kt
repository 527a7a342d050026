package com.zenmebex.internal

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.gson.Gson
import com.zenmebex.liveness.sdk.core.statusListener
import com.zenmebex.liveness.sdk.exceptions.OzException
import com.zenmebex.liveness.sdk.network.model.Info
import com.zenmebex.liveness.sdk.widgets.FaceFrameView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer

/** One test a job of the liveness part, through its own classes as a caller uses them. */
@RunWith(RobolectricTestRunner::class)
class LivenessJobsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun rule(json: String): OzLocalizationCodeCompanion = Gson().fromJson(json, OzLocalizationCodeCompanion::class.java)

    private fun session(code: OzLocalizationCode? = null) =
        ABFlagsAttemptsCount(SessionSettings(context), {}, code)

    @Test
    fun faceFrameFitsToTheViewAndTurnsItsStrokeWhenTheFaceFits() {
        val view = FaceFrameView(context, Robolectric.buildAttributeSet().build())
        val unfitted = view.strokePaint.color
        view.relativeWidth = 0.5f
        view.layout(0, 0, 400, 800)
        assertTrue(view.frameRect.width() > 0f && view.frameRect.height() > view.frameRect.width())
        view.faceFitted = true
        assertEquals(Color.GREEN, view.strokePaint.color)
        view.faceFitted = false
        assertEquals(unfitted, view.strokePaint.color)
    }

    @Test
    fun environmentScreenBindsItsViews() {
        val binding = OzLivenessSDKEnvironment.inflate(LayoutInflater.from(context))
        assertTrue(binding.root is LinearLayout)
        assertSame(binding.root, binding.button.parent)
        assertSame(binding.root, binding.scrollView.parent)
        assertSame(binding.root, binding.textView.parent)
    }

    @Test
    fun cameraPlanesAreSampledAndCopied() {
        // 4x4 NV12: luma 0..15, then two rows of chroma pairs 16..23; every second sample kept.
        val out = ByteArray(6)
        OzAbstractMedia.convertNV12(ByteArray(24) { it.toByte() }, out, 4, 4, 1)
        assertArrayEquals(byteArrayOf(0, 2, 8, 10, 16, 17), out)

        val swapped = ByteArray(4)
        val source = ByteBuffer.allocateDirect(4).put(byteArrayOf(1, 2, 3, 4)).apply { position(0) }
        OzAbstractMedia.copyPairsSwapped(source, swapped, 0, 2)
        assertArrayEquals(byteArrayOf(2, 1, 4, 3), swapped)
        assertEquals(4, source.position())
    }

    @Test
    fun fileUtilitiesStopAtTheHiddenDirectoryNames() {
        // The directory and file names come from emptied decoder tables: no file is made.
        assertTrue(ABFlagsPodiumRules.clearCache(context).isFailure)
        assertNull(ABFlagsPodiumRules.packBitmaps(context, listOf(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))))
    }

    @Test
    fun sessionTokenAndSettingsStoreStopAtTheirHiddenKeys() {
        val key = ByteArray(16)
        try {
            // The class keeps its cipher names in emptied tables: loading it fails.
            ABFlagsCameraConfiguration.buildToken("session", 0x01020304L, key)
            fail()
        } catch (expected: LinkageError) {
        }
        val stored = HashMap<String, String?>()
        val storage = object : KeyValueStorage {
            override fun put(entry: Pair<String, String?>) { stored[entry.first] = entry.second }
            override fun remove(key: String) { stored.remove(key) }
            override fun getString(key: String, default: String?) = stored[key] ?: default
        }
        val crypto = object : ConnectionCrypto {
            override fun encryptConnection(data: ByteArray) = data
            override fun decryptConnection(data: ByteArray) = data
        }
        try {
            OzAbstractMediaCompanion(crypto, storage).setFirstValue("https://example.invalid")
            fail()
        } catch (expected: LinkageError) {
        }
        assertTrue(stored.isEmpty())
    }

    @Test
    fun signatureCheckDoesNotPassWithoutTheExpectedCertificate() {
        val result = ABFlagsRecordSettings.verifyContext(context, 6, 9)
        assertEquals(6, (result[0] as IntArray)[0])
        assertEquals(6, (result[2] as IntArray)[0])
        assertNull(result[3])
    }

    @Test
    fun livenessStepVerifiesAFrameWhoseScorePasses() = runBlocking {
        val key = rule("""{"output":"face","length":2,"insert_policy":"append","transformation":["windowed"]}""")
        val code = OzLocalizationCode(rules = listOf(
            OzLocalizationCode.Rule(key, OzLocalizationCode.Step.FIRST, OzUploadResult.GREATER_OR_EQUAL, 0.5f, Verdict.PASSED)))
        val frame = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        @Suppress("UNCHECKED_CAST")
        val step = OzLocalizationCodeEvaluation(mapOf("face" to Measurement.Numeric(0.75f)), code, frame, null)
            as suspend FlowCollector<DetectionState>.() -> Unit
        assertEquals(listOf(DetectionState.Verified), flow(step).toList())
        assertSame(frame, OzLocalizationCode.getBestFrame(code))
        assertEquals(OzLocalizationCode.Phase.VERIFIED, OzLocalizationCode.dispatch(-7, 0, 14, arrayOf(code), 0, 0, 0))
        assertArrayEquals(floatArrayOf(0.75f), OzLocalizationCode.getSeriesHistory(code)[key], 0f)
    }

    @Test
    fun cancellingStopsTheSessionAndAPendingAnalysisShowsTheProcessingHint() = runBlocking {
        val session = session()
        InstantModeCancel(session).cancel()
        assertEquals(7, session.controller.shutDownCode)

        session.analysis = CompletableDeferred()
        @Suppress("UNCHECKED_CAST")
        (AttemptsCountTask(session, null) as suspend (Any?) -> Any?).invoke(this)
        assertEquals(xb.bw.vg.R.string.liveness_hint_processing, ABFlagsAttemptsCount.hintOf(session).hintRes)
    }

    @Test
    fun mediaStreamsFromTheCodeIntoTheSession() = runBlocking {
        val code = OzLocalizationCode(level = 0.8f)
        val session = session(code)
        val fetching = launch { MediaFetcher(code, session)() }
        yield()
        val chunk = MediaChunk(byteArrayOf(1))
        flowOf(chunk).collect(OzLocalizationCodeForwarder(code))
        yield()
        fetching.cancel()
        assertEquals(0.8f, session.controller.level.value)
        assertEquals(listOf(chunk), session.receivedChunks)
    }

    @Test
    fun localizationValuesAreAppliedAndPublished() = runBlocking {
        val code = OzLocalizationCode()
        val values = mapOf("title" to LocalizationValue("Look here"))
        OzLocalizationKeyCollector(code).startCollect(values)
        assertEquals("Look here", code.currentValues["title"]?.text)
        assertEquals(listOf(values), code._values.replayCache)
    }

    @Test
    fun exceptionKeepsItsCodeAndItsMessageStopsAtTheHiddenLabels() {
        val error = OzException(30, "failed")
        assertEquals(30, error.errorCode)
        assertEquals("failed", error.message)
        try {
            error.buildMessage(true)
            fail()
        } catch (expected: StringIndexOutOfBoundsException) {
        }
    }

    @Test
    fun jsonModelsReadTheServersFields() {
        val key = rule("""{"output":"face","length":3,"insert_policy":"append","transformation":["Cumulative"]}""")
        assertEquals("face", key.analysisKey())
        assertEquals(3, key.windowSize())
        assertEquals(listOf(Aggregation.CUMULATIVE), key.aggregations())
        assertEquals(UnionOperation.OR, Gson().fromJson("""{"union_operation":"or","actions":{},"rules":[]}""", ABFlags::class.java).getUnionOperation())
        // == rather than assertEquals, whose message would call Info.toString (hidden labels).
        assertTrue(Info(null, null, null, Info.VideoResponse(30f, "abc", null, null, null, null)) ==
            Gson().fromJson("""{"video":{"FPS":30,"md5":"abc"}}""", Info::class.java))
        assertEquals(OzUploadResult.LESS_THAN, OzMediaTag().fromJson("\"<\""))
    }

    @Test
    fun thresholdComparators() {
        assertTrue(OzUploadResult.GREATER_OR_EQUAL.compare(2f, 2f))
        assertFalse(OzUploadResult.GREATER_THAN.compare(2f, 2f))
        assertTrue(OzUploadResult.LESS_OR_EQUAL.compare(1f, 2f))
        assertFalse(OzUploadResult.LESS_THAN.compare(2f, 1f))
        assertTrue(OzUploadResult.EQUAL_TO.compare(1f, 1f))
        assertTrue(OzUploadResult.NOT_EQUAL_TO.compare(1f, 2f))
    }

    @Test
    fun statusListenerHandsOnStatusAndResult() {
        val seen = ArrayList<Any?>()
        val listener = statusListener({ seen.add("status:$it") }, { seen.add("result:$it") })
        listener.onStatus(1)
        listener.onResult(2)
        assertEquals(listOf("status:1", "result:2"), seen)
    }

    @Test
    fun contextBundleAndTextStyleComeFromTheSessionAndContext() {
        val onSuccess: (Any?) -> Unit = {}
        val bundle = ContextBundleFactory(ABFlagsAttemptsCount(SessionSettings(context), onSuccess)).invoke() as ContextBundle
        assertSame(context, bundle.uiContext)
        assertSame(onSuccess, bundle.onSuccess)
        assertSame(context, ABFlagsAttemptsCountRundefault(context)().context)
    }
}
