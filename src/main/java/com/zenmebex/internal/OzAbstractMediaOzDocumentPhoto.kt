/*
 * Holds a closed set of result states: two stateless objects and a Received case that wraps a
 * NetworkResponse. Received compares and hashes by its wrapped response, and its companion builds
 * new instances and copies that can keep or replace that response. The accessor, equality, hash,
 * toString, copy and create members each read and advance a pair of shared companion counters
 * modulo 128, and the parity of each sum decides which branch runs. toString prepends decoded text
 * to the response, where decoding maps each character through methods looked up by key in
 * MethodCache and loaded reflectively only on a miss.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zenmebex.liveness.sdk.network.NetworkResponse
import protection.strings.decoder.StringDecoder
import java.lang.reflect.Method

/**
 * Being sealed, every case is declared here, so a when over this type can be exhaustive without an
 * else branch.
 */
sealed class OzAbstractMediaOzDocumentPhoto {

    object Empty : OzAbstractMediaOzDocumentPhoto()

    object AnalysisRequest : OzAbstractMediaOzDocumentPhoto()

    /**
     * The response is private, so callers reach it only through getResult, which also advances the
     * shared counters.
     */
    class Received(private val result: NetworkResponse) : OzAbstractMediaOzDocumentPhoto() {

        fun getResult(): NetworkResponse {
            // primaryState plus 7 is stored into secondaryState modulo 128, and an even sum takes
            // the throwing branch instead of returning.
            var state = primaryState
            val step = state + 7
            secondaryState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val value = result
            state += 87
            secondaryState = state % 128
            if (state % 2 == 0) {
                85 / 0
            }
            return value
        }

        /**
         * Order matters: the counter check runs first, then identity, then type, and only then the
         * response comparison, so two distinct instances are equal exactly when their responses
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            var state = secondaryState
            val step = state + 91
            primaryState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            if (this === other) {
                state += 101
                primaryState = state % 128
                return true
            }
            if (other !is Received) {
                return false
            }
            if (result != other.result) {
                // A mismatch also advances secondaryState from primaryState before returning
                // false.
                secondaryState = (primaryState + 63) % 128
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // The hash is the wrapped response's own hash, so it stays consistent with equals,
            // which compares the same field.
            primaryState = (secondaryState + 51) % 128
            val hash = result.hashCode()
            val step = primaryState + 61
            secondaryState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return hash
        }

        override fun toString(): String {
            // Each argument comes from a framework call given zero inputs: resolveSizeAndState(0,
            // 0, 0) is 0, complexToFloat(0) is 0.0 and getAbsoluteGravity(0, 0) is 0, giving 150,
            // 22 and 21.
            val offset = View.resolveSizeAndState(0, 0, 0) + 150
            val complex = TypedValue.complexToFloat(0)
            val length = (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 22
            val shift = Gravity.getAbsoluteGravity(0, 0) + 21
            val out = arrayOfNulls<Any>(1)
            decode("", offset, length, false, shift, out)
            // The decoded prefix is interned, then the response is appended through its own
            // toString.
            val text = (out[0] as String).intern() + result + ""
            primaryState = (secondaryState + 105) % 128
            return text
        }

        companion object {
            /**
             * Table read by decodeName as a running sum; it is filled by initData.
             */
            private var encodedBytes: ByteArray? = null
            private var encodedOffset = 0

            // Counters driving the inserted control-flow checks.
            private var flowSeed = 0
            /**
             * flowSeed and flowState are used only by decode, while primaryState and
             * secondaryState are shared by the instance members, copy and create.
             */
            private var flowState = 1
            private var primaryState = 0
            private var secondaryState = 1

            /**
             * Passed as the second argument of the per-character mapping method in decode.
             */
            private var charKey = 1345649910

            /**
             * Runs when the companion is first loaded, so the table is set before any decodeName
             * call reads it.
             */
            init {
                initData()
            }

            @JvmStatic
            fun initData() {
                encodedBytes = byteArrayOf()
                encodedOffset = 183
            }

            /**
             * Builds a string from the encoded byte table; each byte is read
             * as a character with a zero high byte.
             */
            private fun decodeName(count: Short, base: Byte, offset: Int): String {
                // For a count of n the output holds 4n + 1 bytes, so a count of 2 yields 9
                // characters.
                val last = count * 4
                var position = offset * 4 + 4
                val source = encodedBytes
                // The first output byte is 122 minus three times base; each later byte adds the
                // next table entry to this running value.
                var value = 122 - base * 3
                val out = ByteArray(last + 1)
                var index = -1
                // With no table the start value is shifted by the read position.
                if (source == null) {
                    value = position + value
                    position++
                    index = -1
                }
                while (true) {
                    index++
                    out[index] = value.toByte()
                    if (index == last) {
                        // Masking with 0xFF keeps each byte in 0 to 255, so a byte such as -1
                        // becomes character 255 rather than a negative code.
                        return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                    }
                    // Byte entries are signed, so an entry can lower the running value as well as
                    // raise it.
                    value += source!![position]
                    position++
                }
            }

            /**
             * Decodes [input] through reflectively loaded helpers, then rotates
             * the result by [shift] and optionally reverses it. The result is
             * stored in the first slot of [result].
             */
            private fun decode(input: String?, offset: Int, length: Int, reverse: Boolean, shift: Int, result: Array<Any?>) {
                // A null input leaves source null, so any positive length fails on the first
                // character read.
                val source = input?.toCharArray()
                val state = CharDecodeState()
                var chars = CharArray(length)
                state.index = 0
                var failure: Throwable? = null
                main@ while (true) {
                    val index = state.index
                    val emptyName = StringDecoder.decode("")
                    if (index >= length) {
                        // Rotates left by shift: with length 5 and shift 2, "abcde" becomes
                        // "cdeab". The two arraycopy calls need shift to be at most length.
                        if (shift > 0) {
                            flowState = (flowSeed + 71) % 128
                            state.shift = shift
                            val copy = CharArray(length)
                            System.arraycopy(chars, 0, copy, 0, length)
                            val rotation = state.shift
                            System.arraycopy(copy, 0, chars, length - rotation, rotation)
                            val rotationRest = state.shift
                            System.arraycopy(copy, rotationRest, chars, 0, length - rotationRest)
                        }
                        if (reverse) {
                            val step = flowSeed + 83
                            flowState = step % 128
                            val reversed: CharArray
                            val start: Int
                            // An even step starts the reversal at index 1 rather than 0.
                            if (step % 2 == 0) {
                                reversed = CharArray(length)
                                start = 1
                            } else {
                                reversed = CharArray(length)
                                start = 0
                            }
                            state.index = start
                            while (true) {
                                val position = state.index
                                if (position >= length) {
                                    chars = reversed
                                    break
                                }
                                flowState = (flowSeed + 115) % 128
                                // Mirrors the buffer: position 0 takes the last character,
                                // position 1 the one before it, and so on.
                                reversed[position] = chars[length - position - 1]
                                try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = state
                                    args[0] = state
                                    // The loop body never advances state.index, so progress
                                    // through the reversal depends on this call receiving the
                                    // state.
                                    var method = MethodCache.find(382570084)
                                    if (method == null) {
                                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                        method = MethodCache.load(6845 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                                (28121 - TextUtils.getOffsetBefore(emptyName, 0)).toChar(), Color.red(0) + 82,
                                                249191475, false,
                                                StringDecoder.decode(""),
                                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                                    }
                                    (method as Method).invoke(null, *args)
                                } catch (e: Throwable) {
                                    failure = e
                                    break@main
                                }
                            }
                        }
                        // Reached only after every position is filled, rotated and optionally
                        // reversed; the string is returned through the caller's array.
                        result[0] = String(chars)
                        return
                    }
                    // Records the current character in the shared state before mapping, so the
                    // reflective helpers can read it.
                    val current = source!![index]
                    state.current = current
                    // The offset is added to the character code, so offset 150 and a code of 10
                    // give 160 before the reflective mapping.
                    val mapped = (offset + current.code).toChar()
                    chars[index] = mapped
                    val key = charKey
                    // The mapping method takes the shifted code and charKey as two int arguments
                    // and returns the final character for this position.
                    val decoded: Char = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = key
                        args[0] = mapped.code
                        var method = MethodCache.find(-601151407)
                        if (method == null) {
                            val methodOffset = Gravity.getAbsoluteGravity(0, 0) + 1947
                            val methodChar = AndroidCharacter.getMirror('0') - 48
                            val methodLength = (ViewConfiguration.getTouchSlop() shr 8) + 51
                            val zero: Byte = 0
                            val nameBase: Byte = zero
                            val name = decodeName(zero.toShort(), nameBase, nameBase.toInt())
                            val types = arrayOfNulls<Class<*>>(2)
                            types[0] = Int::class.javaPrimitiveType
                            types[1] = types[0]
                            method = MethodCache.load(methodOffset, methodChar, methodLength, -1002636794, false, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        failure = e
                        break
                    }
                    chars[index] = decoded
                    // As in the reversal loop, state.index is not incremented here, so reaching
                    // the end relies on this call with the shared state.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = MethodCache.find(382570084)
                        if (method == null) {
                            val complex = TypedValue.complexToFloat(0)
                            method = MethodCache.load((if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)
                                    + 6845, (28120 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                    82 - TextUtils.indexOf(emptyName, emptyName), 249191475, false,
                                    StringDecoder.decode(""),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (e: Throwable) {
                        failure = e
                    }
                    break
                }
                // Any failure leaves the loop with its throwable; reflective invoke wraps the
                // target's exception, so its cause is rethrown when present.
                val error = failure!!
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }

            @JvmStatic
            fun copy(source: Received, result: NetworkResponse, mask: Int, marker: Any?): Received {
                val step = primaryState + 45
                secondaryState = step % 128
                val copied = create(if (step % 2 != 0 && (mask and 1) != 0) source.result else result)
                val next = secondaryState + 117
                primaryState = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                return copied
            }

            /**
             * Single construction point for copy; the new instance is built before the counter
             * check decides whether it is returned.
             */
            private fun create(result: NetworkResponse): Received {
                val created = Received(result)
                val step = secondaryState + 97
                primaryState = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return created
            }
        }
    }
}
