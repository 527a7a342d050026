/*
 * Runs as the `catch` handler of the flow that LocalizationDecodeFlow builds, and emits an empty
 * map in place of the upstream error. `invoke` casts its three arguments, and `start` builds a
 * fresh instance that holds the collector and runs `invokeSuspend` on it. On its first step
 * `invokeSuspend` sets `cursor` to 1 and then emits. It returns COROUTINE_SUSPENDED if the emit
 * suspends, and Unit once the emit is done. The companion's static tables and counters are shared
 * by all instances. `decodeString` builds exception text through methods that `ReflectionCache`
 * looks up under names from `decodeName`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenmebex.internal

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function3
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import xb.bw.vg.StringDecoder

internal class LocalizationDecodeCollector(arity: Int, continuation: Continuation<Any?>?) : SuspendLambda(arity, continuation), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Holds the downstream FlowCollector, which `start` sets before it calls `invokeSuspend`, and
     * which state 0 reads.
     */
    private var collector: Any? = null
    /**
     * Holds the resume label: 0 means not yet started and 1 means the emit has been issued. Any
     * other value ends in an IllegalStateException.
     */
    private var cursor: Int = 0

    @Suppress("UNCHECKED_CAST")
    constructor(continuation: Continuation<in LocalizationDecodeCollector>?) : this(3, continuation as Continuation<Any?>?)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, error: Any?, continuation: Any?): Any? {
        // Each cast below is unchecked, and a cast to a non-null type fails on null, so `value`
        // and `error` must not be null.
        val step = callState + 117
        callCounter = step % 128
        val odd = step % 2
        val flowCollector = value as FlowCollector<Any?>
        val throwable = error as Throwable
        val completion = continuation as Continuation<Unit>
        if (odd != 0) {
            start(flowCollector, throwable, completion)
            throw NullPointerException()
        }
        // Work runs on a new instance made by `start`, not on this one, so the instance handed to
        // `catch` keeps no per-call state.
        return start(flowCollector, throwable, completion)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        val state = cursor
        if (state != 0) {
            // Reaching this point means the lambda was resumed with a label it never sets, so the
            // exception message is built through `decodeString`.
            if (state != 1) {
                val params = intArrayOf()
                val out = arrayOfNulls<Any>(1)
                decodeString(params, false, "", out)
                val message = (out[0] as String).intern()
                throw IllegalStateException(message)
            }
            // Resuming after a suspended emit: `throwOnFailure` rethrows any exception the emit
            // completed with.
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val flowCollector = collector as FlowCollector<Any?>
            // The error is replaced by an empty map, so downstream collectors get a value instead
            // of the exception.
            val loading: Map<Any?, Nothing> = emptyMap()
            // The label is set before the emit starts, so a later resume through `invokeSuspend`
            // lands in state 1 and not back in state 0.
            cursor = 1
            // The emit runs with this lambda as its continuation. If it suspends, the marker goes
            // up to the caller and this lambda is resumed later.
            if (suspend { flowCollector.emit(loading) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                callCounter = (callState + 71) % 128
                return suspended
            }
        }
        // Reached when the emit finished without suspending, or on resume in state 1.
        val unit = Unit
        callCounter = (callState + 15) % 128
        return unit
    }

    companion object {
        /**
         * Table read by `decodeName` for every byte after the first. `initTables` sets it to an
         * empty array.
         */
        private var decodeTable: ByteArray? = null
        /**
         * Set to 1 by `initTables`. The lookups derive `b = decodeKey - 1` from it, which becomes
         * `decodeName`'s first argument.
         */
        private var decodeKey: Int = 0

        // Counters that only drive the opaque branches.
        private var branchCounter: Int = 0
        private var branchState: Int = 0
        private var callCounter: Int = 0
        private var callState: Int = 0

        /**
         * Source characters for `decodeString`. `init` sets this to an empty array, so the
         * per-character pass there has nothing to transform.
         */
        private var encodedChars: CharArray? = null

        init {
            // `initTables` runs after this line and overwrites `decodeKey` with 1.
            decodeKey = 0
            initTables()
            branchCounter = 0
            branchState = 1
            callCounter = 0
            callState = 1
            encodedChars = charArrayOf()
        }

        // Builds the name of a reflectively resolved member from the decode table.
        private fun decodeName(i: Int, b: Byte, i1: Int): String {
            // The name length is `1 - 2*i`. With `decodeKey` at 1 the callers pass `i = 0`, so the
            // length is 1 and the loop returns after the first byte without reading the table.
            val length = 1 - i * 2
            var index = 4 - b * 3
            var value = 111 - i1
            val table = decodeTable
            val out = ByteArray(length)
            var pos: Int
            // With no table, the start value is moved by the length and the index moves one step.
            if (table == null) {
                value += length
                index++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                val next = pos + 1
                out[pos] = value.toByte()
                if (next == length) {
                    // The `String(byte[], hibyte)` constructor with hibyte 0 turns each byte into
                    // a char whose high byte is zero.
                    return java.lang.String(out, 0).toString()
                }
                value += table!![index]
                index++
                pos = next
            }
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(params: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            // Mask bytes choose, position by position, which reflective transform is used: byte 1
            // takes one method and any other byte takes the second.
            var bytes: ByteArray? = null
            if (mask != null) {
                bytes = mask.toByteArray(charset(StringDecoder.decode("")))
                branchState = (branchCounter + 23) % 128
            }
            val holder = IndexHolder()
            // Layout of `params`: index 0 is the offset into the source, 1 is the length, 2 is the
            // shift and 3 is the rotation. Fewer than four entries cannot be read.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = encodedChars
            val intType = Int::class.java
            if (source != null) {
                val count = source.size
                val decoded = CharArray(count)
                for (pos in 0 until count) {
                    val ch = source[pos]
                    val value = try {
                        val args = arrayOf<Any?>(ch.code)
                        // Methods are cached by a numeric id. On a miss, `ReflectionCache.load`
                        // resolves the method from values computed here and from a name built by
                        // `decodeName`.
                        var method = ReflectionCache.cached(-566781101)
                        if (method == null) {
                            val first = 639 - (ViewConfiguration.getTapTimeout() shr 16)
                            val key = (View.resolveSize(0, 0) + 36998).toChar()
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val third = 43 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                            val seed = decodeKey
                            val b = (seed - 1).toByte()
                            method = ReflectionCache.load(first, key, third, -970962684, false,
                                decodeName(b.toInt(), b, seed.toByte().toInt()), arrayOf<Class<*>>(intType))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper, so the invoked method's own exception
                        // reaches the caller.
                        throw e.cause ?: e
                    }
                    decoded[pos] = value
                }
                source = decoded
            }
            var chars = CharArray(length)
            // Copies `length` characters starting at `offset`, so `offset + length` must fit
            // within the source array.
            System.arraycopy(source, offset, chars, 0, length)
            if (bytes != null) {
                val masked = CharArray(length)
                holder.index = 0
                var previous = '\u0000'
                // Each masked character is computed from the input character and the previous
                // output character, so the outputs chain. The loop ends only because the
                // reflective call near its end advances `holder.index`.
                while (true) {
                    val pos = holder.index
                    if (pos >= length) {
                        chars = masked
                        break
                    }
                    if (bytes[pos] == 1.toByte()) {
                        val ch = chars[pos]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = ch.code
                            var method = ReflectionCache.cached(2057678190)
                            if (method == null) {
                                val first = 811 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val key = ((ViewConfiguration.getTapTimeout() shr 16) + 13865).toChar()
                                val third = (ViewConfiguration.getWindowTouchSlop() shr 8) + 41
                                val b = (decodeKey - 1).toByte()
                                val b1 = b
                                method = ReflectionCache.load(first, key, third, 1655865145, false,
                                    decodeName(b.toInt(), b1, (b1 + 2).toByte().toInt()), arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        masked[pos] = value
                    } else {
                        val ch = chars[pos]
                        val value = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = ch.code
                            var method = ReflectionCache.cached(1501810157)
                            if (method == null) {
                                val first = 269 - View.combineMeasuredStates(0, 0)
                                val key = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                val packed = ExpandableListView.getPackedPositionForGroup(0)
                                method = ReflectionCache.load(first, key,
                                    33 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                                    1100226490, false,
                                    StringDecoder.decode(""),
                                    arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        masked[pos] = value
                    }
                    // The character just written becomes the `previous` input for the next
                    // position.
                    previous = masked[holder.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = holder
                        args[0] = holder
                        var method = ReflectionCache.cached(-1387387101)
                        if (method == null) {
                            val first = KeyEvent.getDeadChar(0, 0) + 1896
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            val key = ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 12157).toChar()
                            val third = 51 - (ViewConfiguration.getEdgeSlop() shr 16)
                            val b = (decodeKey - 1).toByte()
                            val b1 = b
                            method = ReflectionCache.load(first, key, third, -1252395660, false,
                                decodeName(b.toInt(), b1, b1.toInt()), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // In the even branch this rotates left by `rotation`. For example, length 5 and
            // rotation 2 turn "abcde" into "cdeab": `copy[0..2]` goes to the tail and `copy[2..5]`
            // to the front.
            if (rotation > 0) {
                val step = branchState + 1
                branchCounter = step % 128
                if (step % 2 != 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 1, length)
                    System.arraycopy(copy, 1, chars, length / rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 1, length + rotation)
                } else {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
            }
            // Reverses in place of the current array. For example, length 3 turns "abc" into "cba"
            // through `reversed[pos] = chars[length - pos - 1]`.
            if (reverse) {
                val step = branchState + 33
                branchCounter = step % 128
                val reversed: CharArray
                if (step % 2 != 0) {
                    reversed = CharArray(length)
                } else {
                    reversed = CharArray(length)
                }
                holder.index = 0
                while (true) {
                    var pos = holder.index
                    if (pos >= length) {
                        break
                    }
                    branchState = (branchCounter + 93) % 128
                    val next = branchState
                    reversed[pos] = chars[length - pos - 1]
                    pos++
                    holder.index = pos
                    branchCounter = (next + 109) % 128
                }
                chars = reversed
            }
            // Lowers each character code by `params[2]`. With a shift of 3, code 100 becomes 97.
            if (shift > 0) {
                outer@ while (true) {
                    holder.index = 0
                    while (true) {
                        var pos = holder.index
                        if (pos >= length) {
                            break@outer
                        }
                        val step = branchCounter + 111
                        branchState = step % 128
                        if (step % 2 == 0) {
                            chars[pos] = chars[pos] - params[2]
                            break
                        }
                        chars[pos] = chars[pos] - params[2]
                        pos++
                        holder.index = pos
                    }
                }
            }
            // The result goes back through `out[0]`, since the function returns nothing.
            out[0] = String(chars)
        }

        @JvmStatic
        fun initTables() {
            // Resets the shared decode state. `init` calls this once, and the call also resets the
            // key for every later decode.
            decodeTable = byteArrayOf()
            decodeKey = 1
        }

        @Suppress("UNCHECKED_CAST")
        private fun start(flowCollector: FlowCollector<Any?>, error: Throwable, continuation: Continuation<Unit>): Any? {
            // A fresh instance takes the caller's continuation as its completion, so a suspended
            // emit resumes this new lambda.
            val lambda = LocalizationDecodeCollector(3, continuation as Continuation<Any?>)
            lambda.collector = flowCollector
            // Starts the state machine at label 0. The result is either Unit or the suspension
            // marker, and it is returned unchanged.
            val result = lambda.invokeSuspend(Result.success(Unit))
            callCounter = (callState + 123) % 128
            return result
        }
    }
}
