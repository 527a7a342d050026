/*
 * Builds a token string from a session id, a time value and a caller-supplied key buffer, and
 * prepares the class-level tables it needs when the class is first loaded. Class init calls
 * initOffsets, then initTables, then decryptInto, so the tables and keys are set before
 * decryptInto reads them. decryptInto gets its helper methods through ReflectionCache and writes
 * its result into a one-element array. buildToken writes the time into the key buffer and decodes
 * two strings with decryptInto. It then Base64-encodes the session id, passes all of these to
 * TokenCipher.encrypt, prefixes four random bytes and Base64-encodes the result. The companion
 * counters are shared mutable state, updated as a sum modulo 128 on each pass.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration

import encoding.CharsetHolder

import java.lang.reflect.Method
import java.util.Arrays

import obfuscation.strings.runtime.StringDecoder

import randomness.RandomProvider

class ABFlagsCameraConfiguration {
    companion object {
        /**
         * Keys and table entries are combined with this mask via toLong() xor MASK; the later
         * toInt, toByte or toShort keeps only its low 32, 8 or 16 bits.
         */
        private const val MASK = 0x5e1d8ddcd30f77a9L

        /**
         * Table walked by decodeChars; initOffsets sets it to an empty array, so it is non-null
         * after class init.
         */
        private var xorKey: ByteArray? = null
        private var offset = 0
        private var analysisRequest = 0
        /**
         * Read by decryptInto only when the byte table yields no decoded copy.
         */
        private var shortTable: ShortArray? = null
        /**
         * Mixed with MASK, then added to each decoded length or character value in decryptInto.
         */
        private var mediaSetKey = 0
        /**
         * Mixed with MASK and added to the start index in decryptInto.
         */
        private var analysesKey = 0
        /**
         * Byte table read by decryptInto; initTables sets it to an empty array.
         */
        private var mediaSetBytes: ByteArray? = null

        // Control-flow counters
        private var stateB = 0
        /**
         * Each update has the form (other + k) % 128, which keeps these values in 0..127 while the
         * inputs stay non-negative.
         */
        private var stateA = 0
        private var folderId = 0
        private var errorIndex = 0
        private var instantMode = 0
        private var runIndex = 0

        /**
         * Decoded once during class init and interned.
         */
        private val analyses: String

        /**
         * initOffsets must run first because decodeChars, called inside decryptInto, reads xorKey,
         * and initTables must run before decryptInto reads mediaSetKey and analysesKey.
         */
        init {
            initOffsets()
            stateB = 0
            stateA = 1
            folderId = 0
            errorIndex = 1
            instantMode = 0
            runIndex = 1
            initTables()
            // View.combineMeasuredStates(0, 0) is the bitwise OR of its arguments, so it adds
            // nothing here and indexSeed is 1322300038.
            val indexSeed = 1322300038 - View.combineMeasuredStates(0, 0)
            val lengthSeed = (ViewConfiguration.getWindowTouchSlop() shr 8) - 61
            val shift = Gravity.getAbsoluteGravity(0, 0).toShort()
            val charSeed = TextUtils.getCapsMode(StringDecoder.decode(""), 0, 0) - 1461776721
            val modFactor = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 57).toByte()
            // decryptInto returns its string through the first slot of this array.
            val result = arrayOfNulls<Any>(1)
            decryptInto(indexSeed, lengthSeed, shift, charSeed, modFactor, result)
            analyses = (result[0] as String).intern()
            // With folderId 0 this gives next = 95 and errorIndex = 95.
            val next = folderId + 95
            errorIndex = next % 128
            if (next % 2 == 0) {
                val unused = 3 / 0
            }
        }

        // Builds a single-byte string from the name table; each byte becomes one char.
        private fun decodeChars(length: Int, decFact: Byte, seed: Int): String {
            // ci is the table position, which starts at 3 - 3*seed; ci2 is the running byte value,
            // which starts at 68 - length.
            var ci = 3 - seed * 3
            var ci2 = 68 - length
            val table = xorKey
            val count = decFact * 3
            // The result has 1 - 3*decFact bytes; every call shown passes decFact 0, so it is one
            // byte and last is 0.
            val result = ByteArray(1 - count)
            val last = 0 - count
            var i = 0
            // Only when the table is missing is the start position folded into the first value.
            if (table == null) {
                ci2 += -ci
            }
            result[i] = ci2.toByte()
            // With last = 0 the loop body is skipped, so only the first byte is written and the
            // table is never indexed.
            while (i != last) {
                ci++
                val step = table!![ci]
                i++
                ci2 += -step
                result[i] = ci2.toByte()
            }
            // Each byte is masked with 0xff, so every char falls in 0..255 no matter the byte's
            // sign.
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }

        // Decodes an obfuscated string from the byte or short table and stores it in target[0].
        private fun decryptInto(
            indexSeed: Int,
            lengthSeed: Int,
            shift: Short,
            charSeed: Int,
            modFactor: Byte,
            target: Array<Any?>
        ) {
            // DecodeState carries the read position, the loop counter and the current and previous
            // characters between the steps below.
            val state = DecodeState()
            val sb = StringBuilder()
            val lengthKey = mediaSetKey
            // The length method is looked up by a numeric id first and built with
            // ReflectionCache.resolve only when that lookup returns null.
            var lengthMethod = try {
                ReflectionCache.cached(1767298343)
            } catch (e: Throwable) {
                // Rethrowing the cause gives callers the underlying exception rather than the
                // reflection wrapper around it.
                throw e.cause ?: e
            }
            val empty = StringDecoder.decode("")
            val intType = Int::class.java
            // The reflected static method maps lengthSeed and mediaSetKey to the output length; -1
            // means the length must instead be read from a table.
            var length = try {
                if (lengthMethod == null) {
                    val methodIndex = (ViewConfiguration.getLongPressTimeout() shr 16) + 2175
                    val methodChar = TextUtils.indexOf(empty, empty, 0).toChar()
                    val uptime = SystemClock.uptimeMillis()
                    val methodLength = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 42
                    lengthMethod = ReflectionCache.resolve(
                        methodIndex, methodChar, methodLength, 1900087152, false,
                        decodeChars(1, 0, 0), arrayOf<Class<*>>(intType, intType)
                    )
                }
                (lengthMethod as Method).invoke(null, lengthSeed, lengthKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // flag records the table-length case; it also shifts the start index by one further
            // down.
            val flag = if (length == -1) 1 else 0
            if (flag != 0) {
                val next = stateA + 85
                stateB = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                val data = mediaSetBytes
                var decoded: ByteArray? = data
                // Each byte of the table is passed through a reflected single-int method, and the
                // results fill a new array of the same size; an empty table gives an empty copy.
                if (data != null) {
                    val size = data.size
                    val newBytes = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val turn = stateB + 3
                        stateA = turn % 128
                        if (turn % 2 == 0) {
                            val value = data[index]
                            val byteValue = try {
                                var byteMethod = ReflectionCache.cached(-1856334906)
                                if (byteMethod == null) {
                                    val methodIndex = (android.os.Process.myPid() shr 22) + 681
                                    val methodChar = (View.combineMeasuredStates(0, 0) + 30269).toChar()
                                    val methodLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 41
                                    byteMethod = ReflectionCache.resolve(
                                        methodIndex, methodChar, methodLength, -1991425647, false,
                                        decodeChars(2, 0, 0), arrayOf<Class<*>>(intType)
                                    )
                                }
                                (byteMethod as Method).invoke(null, value.toInt()) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            newBytes[index] = byteValue
                            continue
                        }
                        val value = data[index]
                        val byteValue = try {
                            var byteMethod = ReflectionCache.cached(-1856334906)
                            if (byteMethod == null) {
                                val methodIndex = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 681
                                val methodChar = (30269 - TextUtils.indexOf(empty, empty, 0)).toChar()
                                val methodLength = 41 - (ViewConfiguration.getScrollBarSize() shr 8)
                                byteMethod = ReflectionCache.resolve(
                                    methodIndex, methodChar, methodLength, -1991425647, false,
                                    decodeChars(2, 0, 0), arrayOf<Class<*>>(intType)
                                )
                            }
                            (byteMethod as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        newBytes[index] = byteValue
                        index++
                    }
                    decoded = newBytes
                }
                // decoded is non-null exactly when mediaSetBytes was non-null, so this chooses
                // between the byte table and the short table for the length.
                if (decoded != null) {
                    val table = mediaSetBytes
                    val indexKey = analysesKey
                    // tableIndex comes from the same two-int method used for the length, here
                    // applied to indexSeed and analysesKey.
                    val tableIndex = try {
                        var indexMethod = ReflectionCache.cached(1767298343)
                        if (indexMethod == null) {
                            val friction = ViewConfiguration.getScrollFriction()
                            val methodIndex = 2176 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
                            val methodChar = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val methodLength = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 43
                            indexMethod = ReflectionCache.resolve(
                                methodIndex, methodChar, methodLength, 1900087152, false,
                                decodeChars(1, 0, 0), arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (indexMethod as Method).invoke(null, indexSeed, indexKey) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table entry, unmasked to a byte, plus the unmasked mediaSetKey, is cut
                    // back to a signed byte, so the length lies in -128..127.
                    length = ((table!![tableIndex].toLong() xor MASK).toInt().toByte() +
                            (mediaSetKey.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    // Same rule for the short table: the index is indexSeed plus the unmasked
                    // analysesKey, and the sum is cut to a signed short.
                    length = ((shortTable!![indexSeed + (analysesKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                        .toInt().toShort() + (mediaSetKey.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below skips decoding, and an empty string is stored.
            if (length > 0) {
                var turn = (stateA + 63) % 128
                stateB = turn
                // Reading starts at indexSeed + length - 2 plus the unmasked analysesKey, plus 1
                // in the table-length case.
                val start = indexSeed + length - 2 + (analysesKey.toLong() xor MASK).toInt()
                val extra: Int
                if (flag != 0) {
                    turn += 63
                    stateA = turn % 128
                    extra = 1
                } else {
                    extra = 0
                }
                state.index = start + extra
                val charKey = analysisRequest
                // The reflected method receives the state, charSeed, analysisRequest and the
                // builder, and returns a StringBuilder; state.current then becomes the first
                // character.
                val appended = try {
                    var charMethod = ReflectionCache.cached(-1949185822)
                    if (charMethod == null) {
                        val methodIndex = View.combineMeasuredStates(0, 0) + 1724
                        val methodChar = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                        val methodLength = 42 - Color.blue(0)
                        charMethod = ReflectionCache.resolve(
                            methodIndex, methodChar, methodLength, -1815733579, false,
                            decodeChars(0, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                        )
                    }
                    (charMethod as Method).invoke(null, state, charSeed, charKey, sb)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                // Each later character is built on previous, so it must be set before the loop.
                state.previous = state.current
                val data2 = mediaSetBytes
                var decoded2: ByteArray? = data2
                if (data2 != null) {
                    val size = data2.size
                    val newBytes = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val turn2 = stateA + 79
                        stateB = turn2 % 128
                        if (turn2 % 2 != 0) {
                            newBytes[index] = (data2[index].toLong() - MASK).toInt().toByte()
                            continue
                        }
                        // Each table byte is xored with MASK and kept to its low 8 bits.
                        newBytes[index] = (data2[index].toLong() xor MASK).toInt().toByte()
                        index++
                    }
                    decoded2 = newBytes
                }
                val useBytes: Int
                // useBytes picks the byte table when a decoded copy exists, and the short table
                // otherwise.
                if (decoded2 != null) {
                    stateB = (stateA + 53) % 128
                    useBytes = 1
                } else {
                    useBytes = 0
                }
                // Counting starts at 1 because the first character is already appended, so the
                // output has length characters in total.
                state.counter = 1
                while (state.counter < length) {
                    if (useBytes != 0) {
                        val turn3 = stateB + 57
                        stateA = turn3 % 128
                        val next: Int
                        if (turn3 % 2 == 0) {
                            val table = mediaSetBytes
                            val position = state.index
                            state.index = position ushr 1
                            val value = (table!![position].toLong() * MASK).toInt().toByte()
                            next = state.previous.code * ((value / shift).toByte().toInt() xor modFactor.toInt())
                        } else {
                            // The index moves down one entry per character; each character is
                            // previous plus ((entry + shift) as byte, xor modFactor), so every
                            // value depends on all earlier ones.
                            val value = (mediaSetBytes!![state.index--].toLong() xor MASK).toInt().toByte()
                            next = state.previous.code + ((value + shift).toByte().toInt() xor modFactor.toInt())
                        }
                        state.current = next.toChar()
                    } else {
                        // Same running-sum rule over the short table, with the sum taken as a
                        // short.
                        val value = (shortTable!![state.index--].toLong() xor MASK).toInt().toShort()
                        state.current =
                            (state.previous.code + ((value + shift).toShort().toInt() xor modFactor.toInt())).toChar()
                    }
                    sb.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // The caller reads the decoded string from target[0]; slot 0 must exist.
            target[0] = sb.toString()
        }

        @JvmStatic
        fun buildToken(sessionId: String, sessionTimeMs: Long, mediaKey: ByteArray): String {
            runIndex = 53 + instantMode; runIndex %= 128
            val empty = StringDecoder.decode("")
            // The low 32 bits of sessionTimeMs are written big-endian into indices 0, 4, 8 and 12,
            // and the bytes between them are left untouched.
            mediaKey[0] = ((sessionTimeMs ushr 24) and 255).toByte()
            mediaKey[4] = ((sessionTimeMs ushr 16) and 255).toByte()
            mediaKey[8] = ((sessionTimeMs ushr 8) and 255).toByte()
            mediaKey[12] = (sessionTimeMs and 255).toByte()
            val mode = EncryptionMode.DEFAULT
            // AndroidCharacter.getMirror('0') returns '0' (code 48), which has no mirror form, so
            // firstIndexSeed is 1322300038 and firstLengthSeed is -61.
            val firstIndexSeed = 1322300086 - AndroidCharacter.getMirror('0').code
            val firstLengthSeed = -13 - AndroidCharacter.getMirror('0').code
            // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which is -16777216 as an Int, so the
            // shift is 0.
            val firstShift = (Color.rgb(0, 0, 0) + 16777216).toShort()
            val firstCharSeed = -1461776721 - TextUtils.getOffsetAfter(empty, 0)
            val maxVolume = AudioTrack.getMaxVolume()
            val firstModFactor = (58 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
            val firstResult = arrayOfNulls<Any>(1)
            decryptInto(firstIndexSeed, firstLengthSeed, firstShift, firstCharSeed, firstModFactor, firstResult)
            val firstValue = (firstResult[0] as String).intern()
            val secondIndexSeed = 1322300082 - View.resolveSize(0, 0)
            val secondLengthSeed = TextUtils.getTrimmedLength(empty) - 61
            val secondShift = (ViewConfiguration.getTapTimeout() shr 16).toShort()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val secondCharSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) - 1461776723
            val secondModFactor = (((android.os.Process.getThreadPriority(0) + 20) shr 6) + 98).toByte()
            val secondResult = arrayOfNulls<Any>(1)
            decryptInto(secondIndexSeed, secondLengthSeed, secondShift, secondCharSeed, secondModFactor, secondResult)
            val secondValue = (secondResult[0] as String).intern()
            // The charset comes from CharsetHolder, so the byte form of sessionId depends on that
            // setting.
            val enc6: ByteArray = sessionId.toByteArray(CharsetHolder.charset)
            // Flag 2 is Base64.NO_WRAP, so the output has no line breaks.
            val d2: ByteArray = Base64.encode(enc6, 2)
            // The two decoded strings, the time-stamped mediaKey and the encoded session id are
            // all passed to TokenCipher.encrypt.
            val w3: ByteArray = TokenCipher.encrypt(mode, firstValue, secondValue, mediaKey, d2)
            val randomSource = RandomProvider.shared
            // Four random bytes from the shared generator are placed before the cipher output, so
            // the token differs between calls with the same inputs.
            val ret = ByteArray(4)
            randomSource.generator().nextBytes(ret)
            // copyOf pads with zeros to 4 + w3.size, and arraycopy then fills bytes 4 onward with
            // w3.
            val extended = Arrays.copyOf(ret, 4 + w3.size)
            System.arraycopy(w3, 0, extended, 4, w3.size)
            // NO_WRAP again, so the token is one Base64 line covering the random prefix and the
            // ciphertext.
            val ret2 = Base64.encodeToString(extended, 2)
            runIndex = 121 + instantMode
            runIndex %= 128
            if (runIndex % 2 == 0) {
                val unused = 67 / 0
            }
            return ret2
        }

        @JvmStatic
        fun initTables() {
            // Both sums fit in an Int: 1646279379 and -753961067.
            analysesKey = 1257996443 + 388282936
            mediaSetKey = 714048125 + -1468009192
            analysisRequest = -2077260227
            // An empty array makes the per-byte loops in decryptInto run zero times and still
            // counts as non-null, so the byte-table path is chosen.
            mediaSetBytes = ByteArray(0)
        }

        @JvmStatic
        fun initOffsets() {
            // An empty array means decodeChars never adjusts its first value by the start
            // position.
            xorKey = ByteArray(0)
            // offset becomes 80.
            offset = 2 + 78
        }
    }
}
