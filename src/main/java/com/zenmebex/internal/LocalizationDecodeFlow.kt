/*
 * Turns a LocalizationRequest into a cold flow pipeline. `invoke` casts its arguments, and `start`
 * uses `create` to make a fresh instance that holds the request and runs `invokeSuspend` on it. At
 * label 0, `invokeSuspend` takes `OzLocalizationCode.localizationMap` for the request and stacks
 * operators on it: `buffer(-1)`, a `catch` that uses LocalizationDecodeCollector, and the
 * `onStart` and `onCompletion` lambdas. The flow is returned without being collected. Any other
 * label throws an IllegalStateException whose message comes from `decodeString`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenmebex.internal

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import android.graphics.PointF
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import xb.bw.vg.StringDecoder

internal class LocalizationDecodeFlow(private val code: OzLocalizationCode, continuation: Continuation<Any?>?) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * The request passed to `create`, which `invokeSuspend` reads at label 0.
     */
    private var input: Any? = null
    /**
     * Only label 0 builds the flow; any other value ends in an exception.
     */
    private var cursor: Int = 0

    private fun start(request: LocalizationRequest, continuation: Continuation<*>): Any? {
        callState = (callCounter + 7) % 128
        // `create` returns a Continuation<Unit>, so the cast back is needed to reach
        // `invokeSuspend`.
        val result = (create(request, continuation) as LocalizationDecodeFlow).invokeSuspend(Result.success(Unit))
        callState = (callCounter + 111) % 128
        return result
    }

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each new instance shares the same `code` and gets its own request and completion.
        val lambda = LocalizationDecodeFlow(code, completion as Continuation<Any?>)
        lambda.input = value
        callState = (callCounter + 15) % 128
        return lambda
    }

    override fun invoke(value: Any?, continuation: Any?): Any? {
        val step = callState + 69
        callCounter = step % 128
        val odd = step % 2
        val request = value as LocalizationRequest
        val completion = continuation as Continuation<*>
        if (odd != 0) {
            start(request, completion)
            throw NullPointerException()
        }
        return start(request, completion)
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        callState = (callCounter + 97) % 128
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        if (cursor == 0) {
            result.throwOnFailure()
            val request = input as LocalizationRequest
            val map = OzLocalizationCode.localizationMap(this.code, request)
            // A capacity of -1 equals `Channel.CONFLATED`, so a slow collector sees only the
            // latest map.
            val flow = map.buffer(-1)
            val collectorLambda = LocalizationDecodeCollector(3, null)
            // `catch` handles only exceptions from upstream, meaning `localizationMap` and the
            // buffer. Failures in the `onStart` and `onCompletion` lambdas added after it are not
            // turned into the empty map.
            val caught = flow.catch(collectorLambda as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            val code = this.code
            val startLambda = `OzLocalizationCode$1$5$1`(code, null)
            // The `onStart` action runs before upstream collection begins, and it can emit to the
            // collector first.
            val started = caught.onStart(startLambda as suspend FlowCollector<Any?>.() -> Unit)
            val code1 = this.code
            val completionLambda = `OzLocalizationCode$1$5$3`(code1, request, null)
            // The `onCompletion` action receives the terminating cause, or null on normal
            // completion, after `catch` has had its turn.
            val completed = started.onCompletion(completionLambda as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
            val step = callState + 85
            callCounter = step % 128
            if (step % 2 != 0) {
                val i1 = 74 / 0
            }
            // Only the operator chain is returned. Nothing is collected until a caller collects
            // the flow.
            return completed
        }
        val maxVolume = AudioTrack.getMaxVolume()
        // The message seed depends on the sign of `AudioTrack.getMaxVolume()`: 1, 0 or -1 is added
        // to the base.
        val seed = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 62136
        val out = arrayOfNulls<Any>(1)
        decodeString("",
            seed, out)
        val message = (out[0] as String).intern()
        throw IllegalStateException(message)
    }

    companion object {
        private var decodeTable: ByteArray? = null
        private var decodeKey: Int = 0

        // Counters that only drive the opaque branches.
        private var branchCounter: Int = 0
        private var branchState: Int = 0
        private var callCounter: Int = 0
        private var callState: Int = 0

        /**
         * Combined with a constant at each step of `decodeString` and XORed into every
         * intermediate value.
         */
        private var xorKey: Long = 0L

        init {
            initTables()
            branchCounter = 0
            branchState = 1
            callCounter = 0
            callState = 1
            xorKey = -5593532300447505415L
        }

        // Builds the name of a reflectively resolved member from the decode table.
        private fun decodeName(i: Int, i1: Int, b: Byte): String {
            // The length is `3*i + 1`. Both callers pass zeros, so one byte is written and the
            // loop returns before it reads the table.
            var value = 118 - i1 * 4
            var index = 4 - b * 4
            val table = decodeTable
            val last = i * 3
            val out = ByteArray(last + 1)
            var pos: Int
            if (table == null) {
                // With no table, the start value is negated and offset by the index, which then
                // steps forward.
                value = -value + index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    return java.lang.String(out, 0).toString()
                }
                pos++
                val next = table!![index]
                index++
                value = -next + value
            }
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            // Works in two passes over the input. The first maps each character to a long through
            // a reflective call and XORs it with the key. The second narrows each long to a char.
            // A shared DecodeState carries the seed and the position.
            val empty = StringDecoder.decode("")
            val chars: CharArray
            if (encoded != null) {
                branchState = (branchCounter + 29) % 128
                chars = encoded.toCharArray()
                branchState = (branchCounter + 95) % 128
            } else {
                chars = encoded as CharArray
            }
            val state = DecodeState()
            state.seed = seed
            val length = chars.size
            // Holds one intermediate long per input character, filled by the first pass and read
            // by the second.
            val values = LongArray(length)
            state.index = 0
            while (true) {
                val pos = state.index
                if (pos >= chars.size) {
                    val decoded = CharArray(length)
                    state.index = 0
                    while (true) {
                        val at = state.index
                        if (at >= chars.size) {
                            val text = String(decoded)
                            val step = branchCounter + 85
                            branchState = step % 128
                            if (step % 2 == 0) {
                                throw NullPointerException()
                            }
                            out[0] = text
                            return
                        }
                        // `toInt().toChar()` keeps only the low 16 bits of each long.
                        decoded[at] = values[at].toInt().toChar()
                        // This call takes the state twice and is what advances `state.index`.
                        // Without it the second pass would never end.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method = ReflectionCache.cached(-314945608)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val first = 2512 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                                val key = TextUtils.indexOf(empty, empty).toChar()
                                val third = 41 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                val b: Byte = 0
                                val b1 = b
                                method = ReflectionCache.load(first, key, third, -181559825, false,
                                    decodeName(b.toInt(), b1.toInt(), b1), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                val ch = chars[pos]
                val value = try {
                    // The transform receives the character code and the shared state, so each
                    // result can depend on the seed and on earlier steps.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = ch.code
                    var method = ReflectionCache.cached(-494588736)
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = ReflectionCache.load(59 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                            ((android.os.Process.myTid() shr 22) + 56300).toChar(),
                            44 - (ViewConfiguration.getPressedStateDuration() shr 16), -91029865, false,
                            StringDecoder.decode(""),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // XORs the value with the stored key combined with a fixed constant. Both are
                // 64-bit, so all bits of the long can change.
                values[pos] = value xor (xorKey xor 0xed6b163c1ba8eb6L)
                // This call is the same id -314945608 as the one in the second pass, and here it
                // advances `state.index` through the first pass.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionCache.cached(-314945608)
                    if (method == null) {
                        val first = View.combineMeasuredStates(0, 0) + 2511
                        val key = (android.os.Process.myTid() shr 22).toChar()
                        val third = 89 - AndroidCharacter.getMirror('0').code
                        val b: Byte = 0
                        val b1 = b
                        method = ReflectionCache.load(first, key, third, -181559825, false,
                            decodeName(b.toInt(), b1.toInt(), b1), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        @JvmStatic
        fun initTables() {
            // Resets the shared decode state. This runs once from `init`.
            decodeTable = byteArrayOf()
            decodeKey = 52
        }
    }
}
