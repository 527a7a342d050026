/*
 * Finishes an analysis request once its background work completes, reporting either an error or
 * the analyses. invokeSuspend is a hand-written state machine. From state 0 it runs an
 * AttemptsCountTask on the main dispatcher, then gets a Deferred from
 * ABFlagsAttemptsCount.dispatch and awaits it. It then calls shutDown on the request returned by
 * getAnalysisRequest. invoke always goes through create, so each launch gets a fresh instance
 * holding only the shared count object. The companion counters are static and shared by every
 * instance, and each update keeps them in 0..127 through the modulo.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenmebex.internal

import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.zenmebex.liveness.sdk.exceptions.OzException

import guard.text.codec.StringDecoder

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Arity 2 for SuspendLambda matches the (scope, continuation) pair of Function2. count is the only
 * captured value, and create hands it to every copy.
 */
internal class AnalysisShutdownCoroutine(
    private val count: ABFlagsAttemptsCount,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    // Resume point of this coroutine's state machine.
    private var state: Int = 0

    /**
     * Builds a new instance bound to the given continuation. The receiver o is ignored because the
     * body never touches the scope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(o: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val coroutine = AnalysisShutdownCoroutine(count, continuation as Continuation<Any?>)
        invokeCounter = (resumeCounter + 45) % 128
        return coroutine
    }

    /**
     * Returns what invokeSuspend returns on a fresh copy: Unit when it runs to the end, or
     * COROUTINE_SUSPENDED when a wait is pending.
     */
    override fun invoke(o: CoroutineScope, o2: Continuation<in Unit>): Any? {
        resumeCounter = (invokeCounter + 87) % 128
        val outcome = createAndResume(o, o2)
        val tick = invokeCounter + 7
        resumeCounter = tick % 128
        if (tick % 2 == 0) {
            throw NullPointerException()
        }
        return outcome
    }

    /**
     * Labels mean: 0 for a first entry, 1 after the main-dispatcher task, and 2 or 4 after the
     * Deferred await. Every other label leads to an IllegalStateException whose text comes from
     * decipherInto.
     */
    public override fun invokeSuspend(o: Result<Any?>): Any? {
        invokeCounter = (resumeCounter + 43) % 128
        val coroutineSuspended = COROUTINE_SUSPENDED
        val label = this.state
        var message: String? = null
        val outcome: Result<*>?
        if (label == 2 || label == 4) {
            // A resume after the await delivers the awaited value in o. throwOnFailure rethrows a
            // failed resume before the value is read as a Result.
            o.throwOnFailure()
            outcome = o.getOrThrow() as Result<*>
        } else if (label != 0 && label != 1) {
            // Any other label is not a resume point of this machine, so execution stops here.
            val codes = intArrayOf()
            val length = TextUtils.indexOf(StringDecoder.decode(""), '0', 0, 0) + 48
            val result = arrayOfNulls<Any>(1)
            decipherInto(codes, length, result)
            val text = (result[0] as String).intern()
            throw IllegalStateException(text)
        } else {
            // Label 1 means withContext finished while suspended; its outcome is discarded after
            // throwOnFailure rethrows any failure.
            if (label != 0) {
                o.throwOnFailure()
                resumeCounter = (invokeCounter + 19) % 128
            } else {
                o.throwOnFailure()
                val defaultDispatcher = Dispatchers.Default
                val mainDispatcher = Dispatchers.Main
                val task = AttemptsCountTask(this.count, null)
                // The label is stored before starting the block, so a later resume re-enters
                // invokeSuspend at label 1 instead of starting over.
                this.state = 1
                // startCoroutineUninterceptedOrReturn runs the block on the current thread up to
                // its first suspension. If it suspends, this object is resumed later with the
                // block's result.
                if ((suspend { withContext(mainDispatcher, task as suspend CoroutineScope.() -> Any?) }).startCoroutineUninterceptedOrReturn(this) === coroutineSuspended) {
                    resumeCounter = (invokeCounter + 47) % 128
                    return coroutineSuspended
                }
            }
            // dispatch receives count in args along with Runtime memory readings. Its return is
            // treated as a nullable Deferred.
            val args = arrayOf<Any?>(this.count)
            val maxMemory = Runtime.getRuntime().maxMemory().toInt()
            val maxMemoryAgain = Runtime.getRuntime().maxMemory().toInt()
            val deferred = ABFlagsAttemptsCount.dispatch(
                args, 514167775, Runtime.getRuntime().totalMemory().toInt(),
                Runtime.getRuntime().freeMemory().toInt(), maxMemoryAgain, -514167774, maxMemory
            ) as Deferred<*>?
            if (deferred != null) {
                // Both branches await the same Deferred and differ only in the stored label, 4 or
                // 2, which the top of invokeSuspend handles alike. For example, resumeCounter 0
                // gives tick 1, which is odd, so the label is 4.
                val tick = resumeCounter + 1
                invokeCounter = tick % 128
                val awaited: Any?
                if (tick % 2 != 0) {
                    this.state = 4
                    awaited = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(this)
                    if (awaited === coroutineSuspended) {
                        return coroutineSuspended
                    }
                } else {
                    this.state = 2
                    awaited = (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(this)
                    if (awaited === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                // A result returned without suspending is cast to Result the same way as the
                // resumed value at the top.
                outcome = awaited as Result<*>
            } else {
                // With no Deferred there is no outcome, so control falls to the branch that
                // reports -1.
                outcome = null
            }
        }
        // Result.value is internal to the standard library, which is why the file suppresses the
        // invisible-member checks. A failure is recognised by that stored value being a
        // Result.Failure.
        val value: Any? = outcome?.value
        if (outcome != null && value is Result.Failure) {
            val error: Throwable? = outcome.exceptionOrNull()
            // The request is fetched before the code is chosen, so both error paths shut down the
            // same object.
            val request: AnalysisSession.AnalysisRequest = ABFlagsAttemptsCount.getAnalysisRequest(this.count)
            val ozError: OzException?
            if (error is OzException) {
                val tick = invokeCounter + 19
                resumeCounter = tick % 128
                if (tick % 2 == 0) {
                    throw NullPointerException()
                }
                ozError = error
            } else {
                ozError = null
            }
            val errorCode: Int
            // The code is the OzException's errorCode when it is non-null, else 30. For example,
            // an OzException with code 12 yields 12, while an IOException yields 30.
            if (ozError != null) {
                val tick = invokeCounter + 89
                resumeCounter = tick % 128
                val code: Int?
                if (tick % 2 == 0) {
                    code = ozError.errorCode
                    val unreachable = 90 / 0
                    if (code == null) {
                        resumeCounter = (invokeCounter + 27) % 128
                        errorCode = 30
                    } else {
                        errorCode = code
                    }
                } else {
                    code = ozError.errorCode
                    if (code == null) {
                        resumeCounter = (invokeCounter + 27) % 128
                        errorCode = 30
                    } else {
                        errorCode = code
                    }
                }
            } else {
                resumeCounter = (invokeCounter + 27) % 128
                errorCode = 30
            }
            // message stays null when the failure carried no throwable.
            if (error != null) {
                invokeCounter = (resumeCounter + 117) % 128
                message = error.message
            }
            // Shutdown with a positive error code and the throwable's message, if any.
            request.shutDown(errorCode, message = message)
            resumeCounter = (invokeCounter + 19) % 128
        } else {
            // The success path, or a null Deferred, shuts down with -1 and the analyses list
            // instead of an error.
            ABFlagsAttemptsCount.getAnalysisRequest(this.count)
                .shutDown(-1, ABFlagsAttemptsCount.getAnalyses(this.count))
        }
        return Unit
    }

    /**
     * Mirrors the generated create-then-invokeSuspend pair: the copy starts at state 0 and is
     * resumed with a successful Unit.
     */
    private fun createAndResume(j_: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        resumeCounter = (invokeCounter + 43) % 128
        val outcome = (create(j_, continuation) as AnalysisShutdownCoroutine).invokeSuspend(Result.success(Unit))
        invokeCounter = (resumeCounter + 93) % 128
        return outcome
    }

    companion object {
        /**
         * Key bytes read by decodeString; set once by initStringKey when the companion loads.
         */
        private var stringKey: ByteArray? = null
        private var stringSeed: Int = 0

        /**
         * Runs before any companion member is used, so decodeString never sees an unset seed.
         */
        init {
            initStringKey()
        }

        // Counters that steer the branches of the code above; some parities throw on purpose.
        private var cipherCounter: Int = 0
        /**
         * Start values of 1 and 0 give the first parity checks opposite results for the two
         * counter pairs.
         */
        private var cipherParity: Int = 1
        private var invokeCounter: Int = 0
        private var resumeCounter: Int = 1
        /**
         * Source ints for decipherInto's key schedule. Both decode loops read from it, and a null
         * value skips those loops.
         */
        private var encodedInts: IntArray? = IntArray(0)

        /**
         * Resets the key and seed; the companion's init calls it.
         */
        @JvmStatic
        fun initStringKey() {
            stringKey = ByteArray(0)
            stringSeed = 139
        }

        // Builds a string from a running sum over the key bytes.
        private fun decodeString(fileSize: Short, zipCount: Int, checkedSum: Short): String {
            val key = stringKey
            // The output length is checkedSum * 3 + 1, so the result always has at least one byte.
            // The key index starts at 4 - zipCount * 4.
            var value = fileSize + 113
            var index = 4 - zipCount * 4
            val length = checkedSum * 3 + 1
            val out = ByteArray(length)
            var position: Int
            if (key == null) {
                val step = index
                index++
                value += step
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                // toByte keeps only the low 8 bits, so the running sum wraps modulo 256 in each
                // output byte.
                out[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 turns each byte into the char with the same low 8 bits.
                    return String(out, Charsets.ISO_8859_1)
                }
                val b = key!![index]
                index++
                value += b
                position = next
            }
        }

        // Decrypts pairs of ints with a 16-round Feistel cipher and stores the first `offset` chars in result[0].
        private fun decipherInto(codeLen: IntArray, offset: Int, result: Array<Any?>) {
            // The state object carries the left and right halves and the int position shared with
            // the reflected helpers.
            val state = CipherBlock()
            val ss = CharArray(4)
            // Each input int yields two 16-bit chars, so the buffer is twice the code array's
            // length.
            val charBuf = CharArray(codeLen.size * 2)
            var keys: IntArray? = encodedInts
            val intType: Class<Int> = Int::class.javaPrimitiveType!!
            if (keys != null) {
                val length = keys.size
                val decodedKeys = IntArray(length)
                for (i in 0 until length) {
                    cipherParity = (cipherCounter + 79) % 128
                    val code = keys[i]
                    val value = try {
                        val args = arrayOf<Any?>(code)
                        // Each key int is mapped through a static method looked up by id. If find
                        // returns null, it is resolved by resolve with a single int parameter.
                        var method: Any? = MethodCache.find(1848292517)
                        if (method == null) {
                            val first = (ViewConfiguration.getWindowTouchSlop() shr 8) + 2720
                            val second = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 61385).toChar()
                            val third = 51 - View.resolveSize(0, 0)
                            val b: Byte = 0
                            val b1: Byte = b
                            method = MethodCache.resolve(
                                first, second, third, 1983735538, false,
                                decodeString(b.toShort(), b1.toInt(), b1.toShort()),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps thrown errors; rethrowing the cause lets callers see
                        // the original exception.
                        throw e.cause ?: e
                    }
                    decodedKeys[i] = value
                }
                keys = decodedKeys
            }
            // The key length comes from the mapped keys, and only that many entries are copied
            // into rawKey below.
            val length = keys!!.size
            val rawKey = IntArray(length)
            var source: IntArray? = encodedInts
            if (source != null) {
                val tick = cipherCounter + 121
                cipherParity = tick % 128
                val sourceLength: Int
                val decodedSource: IntArray
                var i: Int
                if (tick % 2 == 0) {
                    sourceLength = source.size
                    decodedSource = IntArray(sourceLength)
                    i = 1
                } else {
                    sourceLength = source.size
                    decodedSource = IntArray(sourceLength)
                    i = 0
                }
                while (i < sourceLength) {
                    // Each source int goes through the same reflected mapping as the keys above.
                    val code = source[i]
                    val value = try {
                        val args = arrayOf<Any?>(code)
                        var method: Any? = MethodCache.find(1848292517)
                        if (method == null) {
                            val first = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2720
                            val second = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 61385).toChar()
                            val third = View.resolveSize(0, 0) + 51
                            val b: Byte = 0
                            val b1: Byte = b
                            method = MethodCache.resolve(
                                first, second, third, 1983735538, false,
                                decodeString(b.toShort(), b1.toInt(), b1.toShort()),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedSource[i] = value
                    i++
                }
                source = decodedSource
            }
            // rawKey receives the first length mapped source values. The rounds and final
            // whitening index it up to 17, so it needs at least 18 entries.
            System.arraycopy(source, 0, rawKey, 0, length)
            state.position = 0
            // state.position is changed only inside the reflected call at the end of each block,
            // which receives state. The loop ends once position reaches the code array's size.
            while (true) {
                val position = state.position
                if (position < codeLen.size) {
                    cipherCounter = (cipherParity + 69) % 128
                    // Two ints per block are split into four 16-bit chars and rejoined as halves.
                    // For example, 0x00410042 gives c1 0x0041 and c2 0x0042, so left becomes
                    // 0x00410042.
                    val high = codeLen[position]
                    val c1 = (high shr 16).toChar()
                    ss[0] = c1
                    val c2 = high.toChar()
                    ss[1] = c2
                    val c3 = (codeLen[position + 1] shr 16).toChar()
                    ss[2] = c3
                    val c4 = codeLen[position + 1].toChar()
                    ss[3] = c4
                    state.left = (c1.code shl 16) + c2.code
                    state.right = (c3.code shl 16) + c4.code
                    CipherBlock.prepareKeys(rawKey)
                    cipherCounter = (cipherParity + 77) % 128
                    // Each round XORs the left half with that round's key, mixes it with feistel,
                    // and passes the result with state to a reflected method. The old right half
                    // then becomes the new left.
                    for (round in 0 until 16) {
                        state.left = state.left xor rawKey[round]
                        val mixed = CipherBlock.feistel(state.left)
                        val value = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = state
                            args[2] = state
                            args[1] = mixed
                            args[0] = state
                            var method: Any? = MethodCache.find(1402604013)
                            if (method == null) {
                                val first = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2996
                                val second = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                                val third = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 41
                                val b = (stringSeed and 5).toByte()
                                val b1 = (b - 1).toByte()
                                method = MethodCache.resolve(
                                    first, second, third, 1267588026, false,
                                    decodeString(b.toShort(), b1.toInt(), b1.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        state.left = state.right
                        state.right = value
                    }
                    // Swaps the halves back after the last round and whitens them with rawKey[16]
                    // and rawKey[17].
                    val left = state.left
                    val right = state.right
                    state.left = right
                    state.right = left
                    val newRight = left xor rawKey[16]
                    state.right = newRight
                    val newLeft = right xor rawKey[17]
                    state.left = newLeft
                    // ushr splits each 32-bit half into its high and low chars without sign
                    // extension.
                    ss[0] = (newLeft ushr 16).toChar()
                    ss[1] = newLeft.toChar()
                    ss[2] = (newRight ushr 16).toChar()
                    ss[3] = newRight.toChar()
                    CipherBlock.prepareKeys(rawKey)
                    val outPosition = state.position
                    // Four chars land at twice the int position, covering the two ints this block
                    // consumed.
                    charBuf[outPosition * 2] = ss[0]
                    charBuf[outPosition * 2 + 1] = ss[1]
                    charBuf[outPosition * 2 + 2] = ss[2]
                    charBuf[outPosition * 2 + 3] = ss[3]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method: Any? = MethodCache.find(990500625)
                        if (method == null) {
                            // The lookup arguments are computed from platform calls and passed to
                            // resolve with two Object parameters.
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val first = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 436
                            val second = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            method = MethodCache.resolve(
                                first, second,
                                39 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                589169990, false,
                                StringDecoder.decode(""),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // Only the first offset chars are kept. offset must not exceed the buffer
                    // length, or the String constructor throws.
                    result[0] = String(charBuf, 0, offset)
                    return
                }
            }
        }
    }
}
