/*
 * Computes one detection update as a suspendable flow block. Given the latest measurements, it
 * folds each numeric score into the owner's tracked series. It then asks the owner to judge the
 * scores according to the current phase and emits one resulting detection state to the flow
 * collector. invoke uses create to build a fresh instance bound to the collector, then runs
 * invokeSuspend, where label records which emission the coroutine is resuming from. The companion
 * holds counters shared by every instance, plus a character decoder for error messages whose
 * per-character steps are resolved by reflection through MethodCache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DIVISION_BY_ZERO", "DEPRECATION")

package com.zenmebex.internal

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration

import com.zenmebex.liveness.sdk.core.model.ActionKind

import guard.strings.runtime.StringDecoder

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.flow.FlowCollector

/**
 * A two-argument suspend lambda over a flow collector. analyses maps an analysis key to its
 * measurement for the current frame, owner holds the series history, phase and timing state, and
 * frame is the image that may be stored or emitted.
 */
internal class OzLocalizationCodeEvaluation(
    private val analyses: Map<String, Measurement>,
    private val owner: OzLocalizationCode,
    private val frame: Bitmap,
    continuation: Continuation<in OzLocalizationCodeEvaluation>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    (FlowCollector<DetectionState>, Continuation<Unit>) -> Any? {

    /**
     * Keeps the flow collector across a suspension; it is restored on resume and cleared before
     * the final emission.
     */
    private var collector: Any? = null
    /**
     * 0 means not started, 1 means resuming after the failure emission, and 2 means resuming after
     * the final emission; any other value makes invokeSuspend throw.
     */
    private var label = 0

    /**
     * Builds a copy bound to the collector through create and drives it with a Unit result,
     * returning either COROUTINE_SUSPENDED or Unit from invokeSuspend.
     */
    private fun start(collector: FlowCollector<DetectionState>, continuation: Continuation<Unit>): Any? {
        val guard = branchSeed + 3
        branchCounter = guard % 128
        val parity = guard % 2
        val evaluation = create(collector, continuation) as OzLocalizationCodeEvaluation
        val unit = Unit
        if (parity != 0) {
            evaluation.invokeSuspend(Result.success(unit))
            throw NullPointerException()
        }
        val outcome = evaluation.invokeSuspend(Result.success(unit))
        val exitGuard = branchCounter + 85
        branchSeed = exitGuard % 128
        if (exitGuard % 2 == 0) {
            throw NullPointerException()
        }
        return outcome
    }

    /**
     * Every call yields a new instance with label 0 that shares analyses, owner and frame, so each
     * flow invocation runs its own state machine; the receiver itself is not changed.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val evaluation = OzLocalizationCodeEvaluation(analyses, owner, frame,
            completion as Continuation<in OzLocalizationCodeEvaluation>)
        evaluation.collector = value
        val guard = branchCounter + 77
        branchSeed = guard % 128
        if (guard % 2 == 0) {
            val trap = 53 / 0
        }
        return evaluation as Continuation<Unit>
    }

    /**
     * Entry point used when the flow block is invoked; the collector and continuation go straight
     * to start.
     */
    override fun invoke(p1: FlowCollector<DetectionState>, p2: Continuation<Unit>): Any? {
        branchSeed = (branchCounter + 99) % 128
        val outcome = start(p1, p2)
        val guard = branchSeed + 95
        branchCounter = guard % 128
        if (guard % 2 != 0) {
            val trap = 14 / 0
        }
        return outcome
    }

    /**
     * Runs the state machine: it optionally emits a failure, updates the series, chooses the next
     * state from the phase and verdicts, then emits it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val entryGuard = branchSeed + 7
        branchCounter = entryGuard % 128
        if (entryGuard % 2 != 0) {
            throw NullPointerException()
        }
        // A non-zero label means this call is a resumption after an emit suspended.
        val currentLabel = this.label
        val collector: FlowCollector<DetectionState>
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                // After the final emission the only work left is to surface a failure from the
                // emit.
                if (currentLabel == 2) {
                    result.throwOnFailure()
                    return Unit
                }
                // Resuming with an unexpected label throws an IllegalStateException whose message
                // comes from decode.
                val salt = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                val shift = (ViewConfiguration.getScrollDefaultDelay() shr 16) - 490601554
                val out = arrayOfNulls<Any>(1)
                decode("",
                    "", salt, "", shift, out)
                val message = (out[0] as String).intern()
                throw IllegalStateException(message)
            }
            // Resuming after the failure emission restores the collector and continues into the
            // series update below.
            collector = this.collector as FlowCollector<DetectionState>
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            collector = this.collector as FlowCollector<DetectionState>
            // With no measurements a Failure is emitted first. Label 1 and the collector are saved
            // before emitting so that a suspended emit resumes into the code below. Processing
            // still continues: every analyses lookup then yields null, no series is updated, and
            // the owner judges an empty score map.
            if (analyses.isEmpty()) {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val salt = (386 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                val opacity = Drawable.resolveOpacity(0, 0)
                val out = arrayOfNulls<Any>(1)
                decode("",
                    "", salt, "", opacity, out)
                val message = (out[0] as String).intern()
                val error = IllegalStateException(message)
                val failure = DetectionState.Failure(error)
                this.collector = collector
                this.label = 1
                if (emitState(collector, failure) === suspended) {
                    return suspended
                }
            }
        }

        // Fold the newest measurement into every tracked series and collect the resulting scores.
        val history = OzLocalizationCode.getSeriesHistory(owner)
        // Receives one key and score pair for each series whose measurement is numeric; series
        // with a missing or non-numeric measurement are left untouched and produce no score.
        val list = ArrayList<Pair<OzLocalizationCodeCompanion, Float>>()
        val iterator = history.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // The series key chooses its measurement through analysisKey, and only its first
            // aggregation decides how the series is reduced.
            val key = entry.key as OzLocalizationCodeCompanion
            val values = entry.value as FloatArray
            val measurement = analyses[key.analysisKey()]
            val aggregation = key.aggregations().firstOrNull()
            val scored: Pair<OzLocalizationCodeCompanion, Float>?
            if (measurement is Measurement.Numeric) {
                branchCounter = (branchSeed + 43) % 128
                val reduced: Pair<Float, FloatArray> = when (aggregation) {
                    // Cumulative series collapse to a single value. With history [0.2, 0.4] and
                    // latest 0.6, the reducer sees [0.2, 0.4, 0.6], and its result becomes both
                    // the score and the whole stored series. With empty history the latest score
                    // is used unreduced.
                    Aggregation.CUMULATIVE, Aggregation.CUMULATIVE_LATEST -> {
                        val score: Float
                        if (values.isEmpty()) {
                            score = measurement.score()
                        } else {
                            val reducer = aggregation!!.reducer()
                            val latest = measurement.score()
                            val length = values.size
                            val all = values.copyOf(length + 1)
                            all[length] = latest
                            score = (reducer.invoke(all) as Number).toFloat()
                        }
                        Pair(score, floatArrayOf(score))
                    }
                    // Windowed series keep only the last windowSize values plus the latest. With
                    // windowSize 3 and history [a, b, c, d], the reducer sees [b, c, d, latest],
                    // and that array is also stored. takeLast returns everything when the window
                    // exceeds the history and throws for a negative size.
                    Aggregation.WINDOWED, Aggregation.WINDOWED_LATEST, Aggregation.WINDOWED_SMOOTHED -> {
                        val window = values.takeLast(key.windowSize()).toFloatArray()
                        val reducer = aggregation!!.reducer()
                        val latest = floatArrayOf(measurement.score())
                        val length = window.size
                        val extended = window.copyOf(length + 1)
                        System.arraycopy(latest, 0, extended, length, 1)
                        val score = (reducer.invoke(extended) as Number).toFloat()
                        // The stored series is rebuilt the same way as the reduced array, so it
                        // holds at most windowSize + 1 values.
                        val window2 = values.takeLast(key.windowSize()).toFloatArray()
                        val latest2 = floatArrayOf(measurement.score())
                        val length2 = window2.size
                        val extended2 = window2.copyOf(length2 + 1)
                        System.arraycopy(latest2, 0, extended2, length2, 1)
                        Pair(score, extended2)
                    }
                    else -> {
                        // Without a recognised aggregation, the score is the first stored value,
                        // or 0 for an empty history, and the series is kept as it is.
                        val first: Float? = if (values.isEmpty()) null else values[0]
                        val head = first ?: 0.0f
                        Pair(head, values)
                    }
                }
                val score = reduced.first
                val series = reduced.second
                // The new series replaces the old one under the same key, so the next frame
                // reduces over the updated values.
                OzLocalizationCode.getSeriesHistory(owner).put(key, series)
                scored = Pair(key, score)
            } else {
                scored = null
            }
            if (scored != null) {
                list.add(scored)
            }
        }

        var stale = false
        // Keys come from distinct map entries, so the conversion loses no scores.
        val scores = list.toMap()
        // Decides whether frames are stored or attached to the emitted state for this action.
        val withFrame = OzLocalizationCode.getActionKind(owner) == ActionKind.FRAME_CAPTURE
        val args = arrayOf<Any?>(owner)
        val uid = android.os.Process.myUid()
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        // The current phase is read from the owner through dispatch, and the result is treated as
        // a Phase.
        val phase = OzLocalizationCode.dispatch(-1943914137,
            Runtime.getRuntime().maxMemory().toInt(), 1943914144, args, uid, W.m0_2.a(), freeMemory) as OzLocalizationCode.Phase
        val next: DetectionState
        when (phase) {
            // In the initial phase the FIRST step is judged, and feedback is reported for every
            // verdict other than PASSED, including null.
            OzLocalizationCode.Phase.INITIAL -> {
                val evaluation = owner.evaluate(OzLocalizationCode.Step.FIRST, analyses, scores)
                val verdict = evaluation.first as Verdict?
                val feedback = evaluation.second as Feedback?
                if (verdict != Verdict.PASSED) {
                    OzLocalizationCode.reportFeedback(owner, feedback, analyses, scores)
                }
                // A configured timeout that has elapsed since the start wins over any verdict,
                // including PASSED, and the phase is then left unchanged.
                if (OzLocalizationCode.getTimeoutMillis(owner) != null && System.currentTimeMillis() -
                    OzLocalizationCode.getStartedAt(owner) > OzLocalizationCode.getTimeoutMillis(owner)!!) {
                    next = DetectionState.TimedOut
                } else {
                    next = when (verdict) {
                        Verdict.ABORT -> DetectionState.Aborted
                        Verdict.REJECTED -> DetectionState.Retry
                        Verdict.PASSED -> {
                            // Passing moves the owner to VERIFIED, so later updates take the other
                            // phase branch; the frame is kept only for frame capture.
                            OzLocalizationCode.setPhase(owner, OzLocalizationCode.Phase.VERIFIED)
                            if (withFrame) {
                                OzLocalizationCode.storeFrame(owner, frame)
                            }
                            DetectionState.Verified
                        }
                        else -> {
                            // Any other verdict, including null, turns the feedback into a state
                            // if there is one, otherwise Idle.
                            var hinted: DetectionState? = null
                            if (feedback != null) {
                                branchSeed = (branchCounter + 75) % 128
                                hinted = feedback.toState()
                            }
                            hinted ?: DetectionState.Idle
                        }
                    }
                }
            }
            else -> {
                // Every phase other than INITIAL judges the SECOND step.
                val evaluation = owner.evaluate(OzLocalizationCode.Step.SECOND, analyses, scores)
                val verdict = evaluation.first as Verdict?
                val feedback = evaluation.second as Feedback?
                if (verdict == null) {
                    branchCounter = (branchSeed + 31) % 128
                }
                next = when (verdict) {
                    Verdict.ABORT -> DetectionState.Aborted
                    // Rejected or invalid results are published with the feedback, and the same
                    // feedback is emitted as a hint.
                    Verdict.REJECTED, Verdict.INVALID -> {
                        OzLocalizationCode.publishResult(owner, OzLocalizationCode.getActionKind(owner), feedback,
                            analyses, scores)
                        DetectionState.Hint(feedback)
                    }
                    Verdict.READY -> {
                        // A ready verdict emits the best stored frame, or Idle when none has been
                        // stored yet.
                        val stored = OzLocalizationCode.getBestFrame(owner)
                        if (stored != null) DetectionState.Captured(stored) else DetectionState.Idle
                    }
                    else -> {
                        val args1 = arrayOf<Any?>(owner)
                        val uid1 = android.os.Process.myUid()
                        val freeMemory1 = Runtime.getRuntime().freeMemory().toInt()
                        // For the remaining verdicts the phase is read again through dispatch to
                        // tell a finished run from one still in progress.
                        val currentPhase = OzLocalizationCode.dispatch(-1943914137,
                            Runtime.getRuntime().maxMemory().toInt(), 1943914144, args1, uid1, W.m0_2.a(),
                            freeMemory1) as OzLocalizationCode.Phase?
                        val finished = OzLocalizationCode.Phase.FINISHED
                        if (currentPhase == finished) {
                            branchSeed = (branchCounter + 51) % 128
                            // Once finished, Expired is emitted when the time since the last mark
                            // exceeds the limit returned by dispatch; otherwise the state stays
                            // Idle.
                            val elapsed = System.currentTimeMillis() - OzLocalizationCode.getLastMarkAt(owner)
                            val args2 = arrayOf<Any?>(owner)
                            val threads = Thread.activeCount()
                            val seed = W.m0_2.a()
                            if (elapsed > (OzLocalizationCode.dispatch(187761100,
                                    Runtime.getRuntime().totalMemory().toInt(), -187761097, args2, threads,
                                    W.m0_2.b(611159213), seed) as Int)) {
                                branchSeed = (branchCounter + 75) % 128
                                DetectionState.Expired
                            } else {
                                DetectionState.Idle
                            }
                        } else {
                            val now = System.currentTimeMillis()
                            val args2 = arrayOf<Any?>(owner)
                            val seed = W.m0_2.a()
                            val uid2 = android.os.Process.myUid()
                            // The run counts as stale when more than 5000 ms have passed since the
                            // time returned by dispatch. For example, a returned time of 10000 and
                            // a current time of 16000 give 6000, which is stale.
                            if (now - (OzLocalizationCode.dispatch(-1224435196,
                                    Thread.currentThread().priority, 1224435201, args2, seed,
                                    android.os.Process.myPid(), uid2) as Long) > 5000L) {
                                branchCounter = (branchSeed + 17) % 128
                                stale = true
                            }
                            // The THIRD step's verdict decides the final state; its feedback is
                            // not used.
                            val followUp = owner.evaluate(OzLocalizationCode.Step.THIRD, analyses, scores).first as Verdict?
                            when (followUp) {
                                Verdict.CANDIDATE -> {
                                    // A candidate frame is stored as the best frame while the
                                    // state stays Idle.
                                    OzLocalizationCode.storeFrame(owner, frame)
                                    DetectionState.Idle
                                }
                                // A settled verdict yields the best frame only once the run is
                                // stale; before that it waits as Idle.
                                Verdict.SETTLED -> if (stale) {
                                    branchSeed = (branchCounter + 47) % 128
                                    val stored = OzLocalizationCode.getBestFrame(owner)
                                    if (stored != null) DetectionState.Captured(stored) else DetectionState.Idle
                                } else {
                                    DetectionState.Idle
                                }
                                Verdict.CONFIRMED -> {
                                    var holding = false
                                    // For the wait action a confirmed verdict is held as Idle
                                    // until the run turns stale.
                                    if (OzLocalizationCode.getActionKind(owner) == ActionKind.WAIT) {
                                        var holdGuard = (branchCounter + 29) % 128
                                        branchSeed = holdGuard
                                        if (!stale) {
                                            holdGuard += 69
                                            branchCounter = holdGuard % 128
                                            if (holdGuard % 2 != 0) {
                                                throw NullPointerException()
                                            }
                                            holding = true
                                        }
                                    }
                                    if (holding) {
                                        DetectionState.Idle
                                    } else {
                                        // Confirmation stamps the last mark and sets FINISHED.
                                        // Later updates then reach the expiry check, which
                                        // measures from this stamp.
                                        OzLocalizationCode.setLastMarkAt(owner, System.currentTimeMillis())
                                        OzLocalizationCode.setPhase(owner, finished)
                                        if (withFrame) DetectionState.Captured(frame) else DetectionState.Completed
                                    }
                                }
                                else -> if (stale) DetectionState.Stale else DetectionState.Idle
                            }
                        }
                    }
                }
            }
        }
        // The collector is cleared and label 2 is set before emitting, so a resumed emit only has
        // to finish.
        this.collector = null
        this.label = 2
        if (emitState(collector, next) === suspended) {
            return suspended
        }
        return Unit
    }

    // emit is a suspend function, so it is called through its function object with this continuation.
    private fun emitState(collector: FlowCollector<DetectionState>, state: DetectionState): Any? {
        val emit = FlowCollector<DetectionState>::emit as
            (FlowCollector<DetectionState>, DetectionState, Continuation<Unit>) -> Any?
        return emit(collector, state, this as Continuation<Unit>)
    }

    /**
     * State held here is shared by every instance and every decode call.
     */
    companion object {
        private var seedTable: ByteArray? = null
        private var seedBase = 0
        private var decodeCounter = 0
        private var decodeSeed = 0
        private var branchCounter = 0
        private var branchSeed = 0
        private var streamKey = 0L
        private var streamKeyInt = 0
        private var streamKeyChar = '\u0000'

        /**
         * Runs once when the class loads, preparing the table used by methodName and the stream
         * constants mixed into every decoded character.
         */
        init {
            initSeedTable()
            decodeCounter = 0
            decodeSeed = 1
            branchCounter = 0
            branchSeed = 1
            streamKey = -7303843458204033791L
            streamKeyInt = -81301995
            streamKeyChar = '\u6e15'
        }

        @JvmStatic
        fun initSeedTable() {
            seedTable = byteArrayOf()
            seedBase = 140
        }

        // Builds the name of a reflectively resolved helper method.
        private fun methodName(seed: Short, half: Short, offset: Int): String {
            var value = seed + 100
            var position = offset + 4
            val length = 1 - half * 2
            val table = seedTable
            val bytes = ByteArray(length)
            var index = 0
            if (table == null) {
                value += -length
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                position++
                if (next == length) {
                    // The two-argument String constructor used here takes 0 as the high byte for
                    // every character.
                    return java.lang.String(bytes, 0).toString()
                }
                value += -table!![position]
                index = next
            }
        }

        // Decodes an encrypted string; the result is written to out[0].
        private fun decode(text: String?, keyText: String?, salt: Char, tableText: String?, shift: Int, out: Array<Any?>) {
            val table = tableText?.toCharArray()
            val key: CharArray?
            if (keyText != null) {
                decodeCounter = (decodeSeed + 61) % 128
                key = keyText.toCharArray()
                decodeSeed = (decodeCounter + 51) % 128
            } else {
                key = null
            }
            val data: CharArray?
            if (text != null) {
                val guard = decodeCounter + 1
                decodeSeed = guard % 128
                if (guard % 2 == 0) {
                    text.toCharArray()
                    throw NullPointerException()
                }
                data = text.toCharArray()
            } else {
                data = null
            }
            val state = CipherState()
            val keyLength = key!!.size
            val keyCopy = CharArray(keyLength)
            val tableLength = table!!.size
            val tableCopy = CharArray(tableLength)
            System.arraycopy(key, 0, keyCopy, 0, keyLength)
            System.arraycopy(table, 0, tableCopy, 0, tableLength)
            // Only the copies are changed: key[0] is XORed with salt and table[2] is offset by
            // shift, so the caller's strings stay as they were.
            keyCopy[0] = (keyCopy[0].code xor salt.code).toChar()
            tableCopy[2] = (tableCopy[2].code + shift.toChar().code).toChar()
            val dataLength = data!!.size
            val result = CharArray(dataLength)
            state.index = 0
            while (state.index < dataLength) {
                try {
                    val indexArgs = arrayOf<Any?>(state)
                    // Each helper Method is looked up by id in MethodCache and loaded only on a
                    // miss. Its name comes from methodName, and its parameter types match the
                    // arguments passed to invoke.
                    var indexMethod = MethodCache.cached(557946287)
                    val decoy = StringDecoder.decode("")
                    if (indexMethod == null) {
                        indexMethod = MethodCache.load((ViewConfiguration.getScrollBarSize() shr 8) + 3773,
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            57 - TextUtils.indexOf(decoy, decoy, 0), 961955832, false, methodName(0, 0, -1),
                            arrayOf<Class<*>>(Any::class.java))
                    }
                    val first = (indexMethod as Method).invoke(null, *indexArgs) as Int
                    val swapArgs = arrayOf<Any?>(state)
                    var swapMethod = MethodCache.cached(-491044003)
                    if (swapMethod == null) {
                        swapMethod = MethodCache.load(1153 - ImageFormat.getBitsPerPixel(0),
                            TextUtils.indexOf(decoy, decoy, 0, 0).toChar(),
                            38 - (ViewConfiguration.getWindowTouchSlop() shr 8), -89353974, false, methodName(1, 0, -1),
                            arrayOf<Class<*>>(Any::class.java))
                    }
                    val second = (swapMethod as Method).invoke(null, *swapArgs) as Int
                    // The key is read cyclically by position modulo 4 to feed the step helper
                    // along with the table entry chosen by the first index.
                    val mixed = keyCopy[state.index % 4].code * 32718
                    val picked = tableCopy[first]
                    val stepArgs = arrayOfNulls<Any>(3)
                    stepArgs[2] = picked.code
                    stepArgs[1] = mixed
                    stepArgs[0] = state
                    var stepMethod = MethodCache.cached(1798227334)
                    val intType = Integer.TYPE
                    if (stepMethod == null) {
                        stepMethod = MethodCache.load(View.combineMeasuredStates(0, 0) + 960,
                            (TextUtils.indexOf(decoy, '0', 0) + 31113).toChar(),
                            41 - android.os.Process.getGidForName(decoy), 1933121489, false, methodName(6, 0, -1),
                            arrayOf<Class<*>>(Any::class.java, intType, intType))
                    }
                    (stepMethod as Method).invoke(null, *stepArgs)
                    val mixed2 = keyCopy[second].code * 32718
                    val picked2 = tableCopy[first]
                    val charArgs = arrayOfNulls<Any>(2)
                    charArgs[1] = picked2.code
                    charArgs[0] = mixed2
                    var charMethod = MethodCache.cached(140119719)
                    if (charMethod == null) {
                        charMethod = MethodCache.load(ImageFormat.getBitsPerPixel(0) + 812,
                            (Color.alpha(0) + 13865).toChar(),
                            41 - (ViewConfiguration.getPressedStateDuration() shr 16), 273538288, false,
                            methodName(2, 0, -1), arrayOf<Class<*>>(intType, intType))
                    }
                    val produced = (charMethod as Method).invoke(null, *charArgs) as Char
                    // The table entry and the key character at the second index are both replaced
                    // before use, so each character changes the state seen by the next one.
                    tableCopy[second] = produced
                    keyCopy[second] = state.current
                    val current = keyCopy[second]
                    val index = state.index
                    // The output character is the XOR of the updated key character, the input
                    // character and the stream constants from init, truncated back to 16 bits.
                    result[index] = (current.code.toLong() xor data[index].code.toLong() xor
                        (streamKey xor 0x451176e3fb276e15L) xor
                        (streamKeyInt.toLong() xor 0x451176e3fb276e15L).toInt().toLong() xor
                        (streamKeyChar.code.toLong() xor 0x451176e3fb276e15L).toInt().toChar().code.toLong()).toInt().toChar()
                    state.index = index + 1
                } catch (e: Throwable) {
                    // Reflection wraps helper failures, so the underlying cause is rethrown when
                    // one is present.
                    throw e.cause ?: e
                }
            }
            // The decoded string is returned through the caller's one-element array.
            out[0] = String(result)
        }
    }
}
