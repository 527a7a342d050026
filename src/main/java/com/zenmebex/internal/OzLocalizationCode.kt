package com.zenmebex.internal

import android.graphics.Bitmap
import com.zenmebex.liveness.sdk.core.StatusListener
import com.zenmebex.liveness.sdk.core.model.ActionKind
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlin.coroutines.Continuation

/** A localized text value. */
class LocalizationValue(val text: String)
typealias LocalizedValue = LocalizationValue

/** Where a code's values come from: [current] reads the values that the source holds now. */
internal fun interface LocalizationSource {
    fun current(): Map<String, LocalizationValue>
}

/** A request to localize a code: each map that [updates] gives is laid over [source]'s values; [onDone] hears the end. */
internal class LocalizationRequest(
    val source: LocalizationSource,
    val updates: Flow<Map<String, LocalizationValue>?>,
    val onDone: (Throwable?) -> Unit = {}
)

// The localization flow's start and end (the continuation is the compiled lambda's, unused):
// a collector first gets the values in use; the request hears how the flow ended.
@Suppress("UNUSED_PARAMETER")
internal class `OzLocalizationCode$1$5$1`(private val code: OzLocalizationCode, continuation: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(code.currentValues)
}

@Suppress("UNUSED_PARAMETER")
internal class `OzLocalizationCode$1$5$3`(private val code: OzLocalizationCode, private val request: LocalizationRequest,
    continuation: Continuation<*>?) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) = request.onDone(cause)
}

/**
 * A liveness step and its sides. The checker: the rules that judge a frame's scores in each step,
 * the series of scores per rule, the phase, the best frame and the times that the step keeps.
 * Localization: the values in use and their flow. Media: the capture level and the media flow
 * that feeds a session.
 */
internal class OzLocalizationCode(
    private val level: Float = 0.6f,
    private val rules: List<Rule> = emptyList(),
    private val actionKind: ActionKind = ActionKind.FRAME_CAPTURE,
    private val timeoutMillis: Long? = null,
    private val holdMillis: Int = 0,
    private val listener: StatusListener? = null
) {
    enum class Phase { INITIAL, VERIFIED, FINISHED }

    enum class Step { FIRST, SECOND, THIRD }

    /** In [step], when the score of [key] compares with [threshold] by [operator], the step gets [verdict] and [feedback]. */
    class Rule(
        val key: OzLocalizationCodeCompanion,
        val step: Step,
        val operator: OzUploadResult,
        val threshold: Float,
        val verdict: Verdict?,
        val feedback: Feedback? = null
    )

    private val seriesHistory: MutableMap<OzLocalizationCodeCompanion, FloatArray> =
        rules.associateTo(LinkedHashMap()) { it.key to FloatArray(0) }
    private var phase = Phase.INITIAL
    private val startedAt = System.currentTimeMillis()
    private var bestFrame: Bitmap? = null
    private var frameStoredAt = 0L
    private var lastMarkAt = 0L

    // The first rule of the step that holds on the scores decides.
    fun evaluate(step: Step, analyses: Map<String, Measurement>, scores: Map<OzLocalizationCodeCompanion, Float>): Pair<Verdict?, Feedback?> {
        val rule = rules.firstOrNull { rule ->
            val score = scores[rule.key]
            rule.step == step && score != null && rule.operator.compare(score, rule.threshold)
        }
        return Pair(rule?.verdict, rule?.feedback)
    }
    val _values = MutableSharedFlow<Map<String, LocalizationValue>>(replay = 1)
    val _mediaSet = MutableSharedFlow<LocalizationEvent>(extraBufferCapacity = 64)
    private val values = HashMap<String, LocalizationValue>()

    val currentValues: Map<String, LocalizationValue>
        get() = synchronized(values) { HashMap(values) }

    fun level(): Float = level

    fun mediaFlow(): Flow<*> = _mediaSet

    companion object {
        // The request's updates, each laid over the request's source by OzLocalizationCodeMapLambda.
        @OptIn(ExperimentalCoroutinesApi::class)
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun localizationMap(code: OzLocalizationCode, request: LocalizationRequest): Flow<Map<String, LocalizationValue>> =
            request.updates.flatMapConcat(OzLocalizationCodeMapLambda(code, request.source, null)
                as suspend (Map<String, LocalizationValue>?) -> Flow<Map<String, LocalizationValue>>)

        // The code's values in use, then the source's current values, then the localized ones.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun applyLocalizedValues(code: OzLocalizationCode, map: Map<String, LocalizedValue>?, current: Any?): Flow<Map<String, LocalizationValue>> =
            flowOf(code.currentValues + current as Map<String, LocalizationValue> + map.orEmpty())

        @JvmStatic fun getSeriesHistory(code: OzLocalizationCode) = code.seriesHistory
        @JvmStatic fun getActionKind(code: OzLocalizationCode) = code.actionKind
        @JvmStatic fun getTimeoutMillis(code: OzLocalizationCode) = code.timeoutMillis
        @JvmStatic fun getStartedAt(code: OzLocalizationCode) = code.startedAt
        @JvmStatic fun setPhase(code: OzLocalizationCode, phase: Phase) { code.phase = phase }
        @JvmStatic fun getBestFrame(code: OzLocalizationCode) = code.bestFrame
        @JvmStatic fun getLastMarkAt(code: OzLocalizationCode) = code.lastMarkAt
        @JvmStatic fun setLastMarkAt(code: OzLocalizationCode, time: Long) { code.lastMarkAt = time }

        @JvmStatic
        fun storeFrame(code: OzLocalizationCode, frame: Bitmap) {
            code.bestFrame = frame
            code.frameStoredAt = System.currentTimeMillis()
        }

        @JvmStatic
        fun reportFeedback(code: OzLocalizationCode, feedback: Feedback?, analyses: Map<String, Measurement>, scores: Map<OzLocalizationCodeCompanion, Float>) {
            code.listener?.onStatus(feedback)
        }

        @JvmStatic
        fun publishResult(code: OzLocalizationCode, kind: ActionKind, feedback: Feedback?, analyses: Map<String, Measurement>, scores: Map<OzLocalizationCodeCompanion, Float>) {
            code.listener?.onResult(feedback)
        }

        // The injected dispatch: args[0] is the code; p1 + p3 selects the phase (7), the hold time (3)
        // or the time the best frame was stored (5). The other ints are noise.
        @JvmStatic
        fun dispatch(p1: Int, p2: Int, p3: Int, args: Array<Any?>, p4: Int, p5: Int, p6: Int): Any? {
            val code = args[0] as OzLocalizationCode
            return when (p1 + p3) {
                7 -> code.phase
                3 -> code.holdMillis
                5 -> code.frameStoredAt
                else -> throw IllegalArgumentException()
            }
        }
    }

    fun applyValues(map: Map<String, LocalizationValue>) {
        synchronized(values) { values.putAll(map) }
    }
}
