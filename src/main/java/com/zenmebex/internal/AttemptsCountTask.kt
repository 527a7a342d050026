/*
 * Runs a two-argument suspend lambda that, on its first resume, passes its ABFlagsAttemptsCount to
 * ABFlagsAttemptsCount.dispatch and sets a hint resource on that count's Hint when dispatch
 * returns a non-null Deferred. invoke casts its arguments to a scope and continuation,
 * createAndRun builds a fresh instance through create, and invokeSuspend does the work on that new
 * instance. The companion holds state shared by every instance: key bytes and a seed set by
 * initKey, an int table, and four counters rewritten modulo 128 at each step. decipher turns an
 * int array into a string through a 16-round block transform keyed by the table, with its helpers
 * fetched by reflection through MethodCache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenmebex.internal

import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import hints.Hint

import java.lang.reflect.Method

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.sign
import kotlin.throwOnFailure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

import protection.strings.runtime.StringTable

/**
 * The arity 2 given to SuspendLambda matches Function2, and count is kept so create can hand it to
 * every new instance.
 */
internal class AttemptsCountTask(
    private val count: ABFlagsAttemptsCount,
    continuation: Continuation<in AttemptsCountTask>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    companion object {
        private var keySeed: Int = 0
        /**
         * Set only by initKey and read only by decodeString.
         */
        private var keyBytes: ByteArray? = null

        // Counters whose parity selects the branches taken below.
        private var sequenceA: Int = 0
        private var sequenceB: Int = 0
        /**
         * create, invoke, createAndRun and invokeSuspend each rewrite nextSeq or currentSeq from
         * the other, always modulo 128.
         */
        private var nextSeq: Int = 0
        private var currentSeq: Int = 0

        /**
         * decipher passes each entry through a reflective call to build the round keys, so its
         * length sets how many keys decoder gets.
         */
        private var table: IntArray? = null

        /**
         * initKey runs first so keyBytes is set before decodeString can read it.
         */
        init {
            initKey()

            sequenceA = 0
            sequenceB = 1
            currentSeq = 0
            nextSeq = 1
            table = intArrayOf()
        }

        // Builds a string from the key bytes.
        private fun decodeString(seed: Int, initial: Short, offset: Byte): String {
            // The output holds 1 - 3*seed bytes; with seed 0, span and last are both 0, so the
            // loop writes one byte, 114 - initial, and returns before reading source.
            var pos = offset + 4
            val span = seed * 3
            var prev = 114 - initial
            val source = keyBytes
            val arr = ByteArray(1 - span)
            val last = 0 - span
            var i = 0
            if (source == null) {
                prev = pos + -last
            }
            while (true) {
                pos++
                arr[i] = prev.toByte()
                val next = i + 1
                if (i == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // the array length.
                    return String(arr, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous one minus the key byte at the advancing
                // position.
                prev += -source!![pos]
                i = next
            }
        }

        // Decodes an encrypted string into out[0]; a failing reflective call
        // surfaces as its cause.
        private fun decipher(data: IntArray, length: Int, out: Array<Any?>) {
            // cipher carries index, left and right between this loop and the reflective calls,
            // which receive it as an argument.
            val cipher = MediaCipher()
            val hash = CharArray(4)
            // Holds two chars per data int; length chooses how many of them the result keeps, so
            // it must not exceed this size.
            val sb = CharArray(data.size * 2)
            var source = table
            val empty = StringTable.decode("")
            val intType = Int::class.java

            if (source != null) {
                val parity = sequenceB + 89
                sequenceA = parity % 128
                val size = source.size
                val transformed = IntArray(size)
                // With the initial sequenceB of 1, parity is 90, which is even, so i starts at 0;
                // an odd parity would leave transformed[0] at 0.
                var i = if (parity % 2 != 0) 1 else 0
                while (i < size) {
                    val key = source[i]
                    transformed[i] = try {
                        // A cached Method is used when present, and resolve is called only on a
                        // miss.
                        var generator = MethodCache.lookup(1848292517)
                        if (generator == null) {
                            generator = MethodCache.resolve(
                                2720 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                (61385 - (android.os.Process.myTid() shr 22)).toChar(),
                                TextUtils.indexOf(empty, '0', 0, 0) + 52,
                                1983735538,
                                false,
                                decodeString(0, 1, -1),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (generator as Method).invoke(null, key) as Int
                    } catch (g: Throwable) {
                        throw g.cause ?: g
                    }
                    i++
                }
                source = transformed
            }

            // keysSize comes from the first pass, which has the table's length, so the copy from
            // the second pass fits.
            val keysSize = source!!.size
            val decoder = IntArray(keysSize)

            // The second pass rereads table rather than the first pass's output, and the second
            // pass is what fills decoder.
            var keys = table
            if (keys != null) {
                val size = keys.size
                val transformed = IntArray(size)
                for (i in 0 until size) {
                    val key = keys[i]
                    transformed[i] = try {
                        var generator = MethodCache.lookup(1848292517)
                        if (generator == null) {
                            generator = MethodCache.resolve(
                                2721 - SystemClock.elapsedRealtime().sign,
                                (ExpandableListView.getPackedPositionForGroup(0).sign + 61385).toChar(),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 51,
                                1983735538,
                                false,
                                decodeString(0, 1, -1),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (generator as Method).invoke(null, key) as Int
                    } catch (g: Throwable) {
                        throw g.cause ?: g
                    }
                }
                sequenceA = (sequenceB + 73) % 128
                keys = transformed
            }
            System.arraycopy(keys, 0, decoder, 0, keysSize)

            // Nothing in this loop changes cipher.index itself, so it ends only through the final
            // reflective call of each block moving the index forward.
            cipher.index = 0
            while (true) {
                val idx = cipher.index
                if (idx >= data.size) {
                    val result = String(sb, 0, length)
                    sequenceB = (sequenceA + 57) % 128
                    out[0] = result
                    return
                }

                // Each block reads two ints, so data must have an even length. Splitting into
                // 16-bit chars and rejoining gives back the same bits; for example, word
                // 0x00010002 gives hash 1 and 2, and left 65538.
                val word = data[idx]
                hash[0] = (word shr 16).toChar()
                hash[1] = word.toChar()
                hash[2] = (data[idx + 1] shr 16).toChar()
                hash[3] = data[idx + 1].toChar()

                cipher.left = (hash[0].code shl 16) + hash[1].code
                cipher.right = (hash[2].code shl 16) + hash[3].code

                // decoder is mixed before and after each block, so a block's keys depend on how
                // many blocks came before it.
                MediaCipher.mix(decoder)

                // Each round XORs left with one round key, derives a value from it through
                // scramble and a reflective call, then shifts right into left and the new value
                // into right.
                for (round in 0 until 16) {
                    cipher.left = cipher.left xor decoder[round]
                    val mixed = MediaCipher.scramble(cipher.left)
                    val next = try {
                        var generator = MethodCache.lookup(1402604013)
                        if (generator == null) {
                            generator = MethodCache.resolve(
                                2996 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                (TextUtils.lastIndexOf(empty, '0', 0) + 1).toChar(),
                                40 - ImageFormat.getBitsPerPixel(0),
                                1267588026,
                                false,
                                decodeString(0, 0, -1),
                                arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                            )
                        }
                        (generator as Method).invoke(null, cipher, mixed, cipher, cipher) as Int
                    } catch (g: Throwable) {
                        throw g.cause ?: g
                    }
                    cipher.left = cipher.right
                    cipher.right = next
                }

                // After the rounds the halves are swapped back and XORed with decoder[16] and
                // decoder[17], so the table needs at least 18 entries.
                val c = cipher.left
                val d = cipher.right
                cipher.left = d
                cipher.right = c
                val right = c xor decoder[16]
                cipher.right = right
                val left = d xor decoder[17]
                cipher.left = left

                hash[0] = (left ushr 16).toChar()
                hash[1] = left.toChar()
                hash[2] = (right ushr 16).toChar()
                hash[3] = right.toChar()

                MediaCipher.mix(decoder)

                // The four output chars go at twice the block index, so sb must have room for
                // pos*2+4 chars.
                val pos = cipher.index
                sb[pos * 2] = hash[0]
                sb[pos * 2 + 1] = hash[1]
                sb[pos * 2 + 2] = hash[2]
                sb[pos * 2 + 3] = hash[3]

                try {
                    var generator = MethodCache.lookup(990500625)
                    if (generator == null) {
                        generator = MethodCache.resolve(
                            436 - KeyEvent.normalizeMetaState(0),
                            (SystemClock.elapsedRealtime().sign - 1).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 40,
                            589169990,
                            false,
                            StringTable.decode(""),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (generator as Method).invoke(null, cipher, cipher)
                } catch (g: Throwable) {
                    throw g.cause ?: g
                }

                sequenceA = (sequenceB + 81) % 128
            }
        }

        @JvmStatic
        fun initKey() {
            // Resets keyBytes to empty and keySeed to 118; @JvmStatic lets Java callers reach it
            // without the companion.
            keyBytes = byteArrayOf()
            keySeed = 118
        }
    }

    /**
     * Stays 0 here, so invokeSuspend does its work; any other value makes it throw
     * IllegalStateException with a deciphered message.
     */
    private var state: Int = 0

    /**
     * Runs the new instance's first step at once with Result.success(Unit) and returns what
     * invokeSuspend returns.
     */
    private fun createAndRun(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        currentSeq = (nextSeq + 99) % 128
        val o = (create(scope, continuation) as AttemptsCountTask).invokeSuspend(Result.success(Unit))
        val next = nextSeq + 89
        currentSeq = next % 128
        if (next % 2 != 0) {
            var intent = 42 / 0
        }
        return o
    }

    /**
     * value is ignored; only count and the completion carry over into the new instance.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val o1 = AttemptsCountTask(count, completion as Continuation<in AttemptsCountTask>?)
        nextSeq = (currentSeq + 19) % 128
        return o1
    }

    /**
     * p1 and p2 must be a CoroutineScope and a continuation, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val next = currentSeq + 37
        nextSeq = next % 128
        if (next % 2 == 0) {
            createAndRun(
                p1 as CoroutineScope,
                p2 as Continuation<in Unit>
            )
            throw NullPointerException()
        }
        return createAndRun(
            p1 as CoroutineScope,
            p2 as Continuation<in Unit>
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        currentSeq = (nextSeq + 65) % 128
        if (this.state != 0) {
            val os: Array<Any?> = arrayOfNulls(1)
            decipher(intArrayOf(), 47 - (ViewConfiguration.getLongPressTimeout() shr 16), os)
            val s: String = (os[0] as String).intern()
            throw IllegalStateException(s)
        }
        // A failure passed in as result is rethrown here before any work.
        result.throwOnFailure()
        // count travels in a one-element array; the runtime memory figures and the two constants
        // are passed to dispatch unchanged.
        val os: Array<Any?> = arrayOf(this.count)
        if (ABFlagsAttemptsCount.dispatch(
                os,
                514167775,
                Runtime.getRuntime().totalMemory().toInt(),
                Runtime.getRuntime().freeMemory().toInt(),
                Runtime.getRuntime().maxMemory().toInt(),
                -514167774,
                Runtime.getRuntime().maxMemory().toInt()
            ) as Deferred<*>? != null
        ) {
            // The Deferred is only tested for null, never awaited, so the hint updates without
            // waiting for it to finish.
            ABFlagsAttemptsCount.hintOf(this.count).updateHint(2131755050)
        }
        val next = currentSeq + 113
        nextSeq = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }

        // Returns without suspending, so the whole coroutine completes in this single step.
        return Unit
    }
}
