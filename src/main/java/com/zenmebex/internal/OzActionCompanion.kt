/*
 * Holds a Gson-mapped record of key, value, id and two timestamps, and builds the labels for its
 * text form at run time from encoded data. The key and value getters, equals and hashCode read the
 * raw fields and also rewrite the shared companion counters counterA and counterB. toString gets
 * four labels from decodeInto and one from decodeChars. Each decoder writes its result into the
 * first slot of a one-element array. The decoders depend on companion state that is set when the
 * companion loads (encodedBytes through initTables, plus mask, table and tail), and on methods
 * fetched from MethodLookup by numeric id. Both decoders rethrow the underlying cause of any
 * reflective failure.
 */
package com.zenmebex.internal

import C.x_2
import W.m0_2
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import xb.bw.vg.ntt74gt95lni2c5cecir8k3r9d
import java.lang.reflect.Method

/**
 * Only rawKey and rawValue are exposed, through key and value. id, createdAt and updatedAt are
 * read only by equals, hashCode and toString.
 */
data class OzActionCompanion private constructor(
    @field:SerializedName("key") private val rawKey: String,
    @field:SerializedName("value") private val rawValue: String,
    @field:SerializedName("id") private val id: String,
    @field:SerializedName("createdAt") private val createdAt: String,
    @field:SerializedName("updatedAt") private val updatedAt: String
) {

    /**
     * The write to counterB does not affect the returned value, which is always rawKey.
     */
    val key: String
        get() {
            counterB = (counterA + 113) % 128
            return rawKey
        }

    val value: String
        get() {
            val i = counterA + 39
            counterB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return rawValue
        }

    /**
     * Fields are compared in declaration order, and the first mismatch decides the result. Each
     * exit path also rewrites one of the shared counters.
     */
    override fun equals(other: Any?): Boolean {
        // A same-reference match returns before any counter is touched.
        if (this === other) {
            return true
        }
        // Anything that is not an OzActionCompanion, including null, is unequal, and no counter is
        // updated.
        if (other !is OzActionCompanion) {
            return false
        }
        // rawKey is checked first. A mismatch updates counterA from counterB and returns false.
        if (rawKey != other.rawKey) {
            counterA = (counterB + 25) % 128
            return false
        }
        if (rawValue != other.rawValue) {
            val i = counterB + 63
            counterA = i % 128
            return i % 2 != 0
        }
        // An id mismatch returns false without touching either counter.
        if (id != other.id) {
            return false
        }
        // createdAt and updatedAt mismatches both return false after writing counterB from
        // counterA, each with its own offset.
        if (createdAt != other.createdAt) {
            counterB = (counterA + 15) % 128
            return false
        }
        if (updatedAt != other.updatedAt) {
            counterB = (counterA + 29) % 128
            return false
        }
        // Reached only when all five fields match. counterA is updated, then the method returns
        // true.
        counterA = (counterB + 63) % 128
        return true
    }

    /**
     * Neither counter write feeds into the returned value. The hash depends only on the five
     * fields and the results of m0_2.e.
     */
    override fun hashCode(): Int {
        counterA = (counterB + 103) % 128
        // Starts from rawKey.hashCode() * 31, then passes the running value, 31 and each of
        // rawValue, id and createdAt in turn to m0_2.e. updatedAt's hash is added last, with no
        // multiplier.
        val plus = m0_2.e(m0_2.e(m0_2.e(rawKey.hashCode() * 31, 31, rawValue), 31, id), 31, createdAt)
        val hashCode = updatedAt.hashCode() + plus
        counterA = (counterB + 109) % 128
        return hashCode
    }

    /**
     * Each field is appended after a label, and each label is decoded into a one-slot array and
     * interned. The decoder argument for each label is computed from an Android call.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        val keyLabel = arrayOfNulls<Any>(1)
        // View.resolveSize(0, 0) returns the size 0 under an unspecified measure spec, so the
        // index passed here is 1.
        decodeInto("", 1 - View.resolveSize(0, 0), keyLabel)
        sb.append((keyLabel[0] as String).intern()).append(rawKey)
        // convertQuartSecToDecDegrees(0) is 0.0. The sign term on the next decode call is
        // therefore 0, and the index is 0 + 1 = 1.
        val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val valueLabel = arrayOfNulls<Any>(1)
        decodeInto("", (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1) + 1, valueLabel)
        sb.append((valueLabel[0] as String).intern()).append(rawValue)
        val idLabel = arrayOfNulls<Any>(1)
        decodeInto(
            "",
            1 - TextUtils.getCapsMode(ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6(""), 0, 0),
            idLabel
        )
        sb.append((idLabel[0] as String).intern()).append(id)
        // Thread CPU time is not negative, so compareTo(-1L) yields 1 and the index for the
        // createdAt label is 1.
        val threadTime = SystemClock.currentThreadTimeMillis()
        val createdLabel = arrayOfNulls<Any>(1)
        decodeInto("", threadTime.compareTo(-1L), createdLabel)
        sb.append((createdLabel[0] as String).intern()).append(createdAt)
        // resolveOpacity returns its first argument when both are equal, so length is 0 + 12 = 12.
        // With a positive scroll friction the sign term is 1, so shift becomes 61.
        val length = Drawable.resolveOpacity(0, 0) + 12
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val shift = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 60).toByte()
        val updatedLabel = arrayOfNulls<Any>(1)
        // The updatedAt label is the only one produced by decodeChars rather than decodeInto,
        // using length 12 and shift 61 as the pair-decoding arguments.
        decodeChars(length, shift, "", updatedLabel)
        // The final label, updatedAt and ')' are handed to m0_2.l, and its String result is what
        // toString returns.
        val result = m0_2.l(sb.append((updatedLabel[0] as String).intern()), updatedAt, ')')
        counterA = (counterB + 41) % 128
        return result
    }

    companion object {
        // Opaque counters updated by the instance members
        private var counterA: Int = 0
        private var counterB: Int = 1
        /**
         * Source bytes for decodeString. initTables replaces this when the companion is
         * initialized.
         */
        private var encodedBytes: ByteArray? = null
        private var encodedOffset: Int = 0
        // Opaque counters updated by the decoders
        private var rotorIndexA: Int = 0
        private var rotorIndexB: Int = 1
        /**
         * Key material for decodeInto. It is XORed with a constant to seed DecodeIndex.scramble,
         * and also passed unchanged as the third argument of every per-char call.
         */
        private var mask: Long = 6655165476236538890L
        /**
         * Source table for decodeChars. Each entry is mapped into a fresh array, so this stored
         * array is never modified by the decoder.
         */
        private var table: CharArray? = charArrayOf()
        /**
         * Mapped through the same method as the table entries. The mapped char's code becomes the
         * row width used for every table index in decodeChars.
         */
        private var tail: Char = '\u2376'

        /**
         * Runs when the companion is first loaded, so encodedBytes is assigned before any decoder
         * can read it.
         */
        init {
            initTables()
        }

        /**
         * Exposed as a static method for Java callers. It reassigns encodedBytes and encodedOffset
         * and nothing else.
         */
        @JvmStatic
        fun initTables() {
            encodedBytes = byteArrayOf()
            encodedOffset = 46
        }

        // Builds a lookup name from the encoded byte table.
        private fun decodeString(i: Int, b: Short, s: Short): String {
            // Every call in this class passes 0 for s, so the length is 1. The offset also starts
            // at 4, because every call passes 0 for i.
            val length = 1 - s * 4
            val bs = encodedBytes
            var value = 121 - b
            var offset = 4 - i * 4
            val bArr = ByteArray(length)
            // Without encodedBytes, the start value is recomputed from offset and length, and
            // offset moves one byte forward.
            if (bs == null) {
                value = -offset + length
                offset++
            }
            var index = 0
            // Each pass stores the current value and stops once length bytes are written.
            // Otherwise it subtracts the next source byte from the value. For length 1, it returns
            // after the first store and never reads bs.
            while (true) {
                val next = index + 1
                bArr[index] = value.toByte()
                if (next == length) {
                    // Each byte becomes the char with the same low byte and a zero high byte
                    return String(bArr, Charsets.ISO_8859_1)
                }
                val b1 = bs!![offset]
                offset++
                value = -b1 + value
                index = next
            }
        }

        // Decodes str with a key stream derived from mask and stores the result in out[0].
        private fun decodeInto(str: String?, i: Int, out: Array<Any?>) {
            val charArray: CharArray?
            if (str != null) {
                val i1 = rotorIndexB + 107
                rotorIndexA = i1 % 128
                if (i1 % 2 != 0) {
                    charArray = str.toCharArray()
                    94 / 0
                } else {
                    charArray = str.toCharArray()
                }
                rotorIndexA = (rotorIndexB + 73) % 128
            } else {
                // A null str leaves charArray null, and that null is passed straight to scramble.
                charArray = null
            }
            val decodeIndex = DecodeIndex()
            // The first four entries of the scrambled array act as a repeating key. Decoding
            // starts at index 4, and the final string drops those four entries.
            val decoded = DecodeIndex.scramble(mask xor 0x6fea9bdc00b8c71fL, charArray, i)
            decodeIndex.position = 4
            while (true) {
                val i2 = decodeIndex.position
                // This loop never advances position itself. It reads decodeIndex.position again on
                // each pass, after decodeIndex has been handed to the second looked-up method.
                if (i2 >= decoded.size) {
                    break
                }
                val previous = i2 - 4
                decodeIndex.previous = previous
                // Example: at position 6, previous is 2 and the key slot is 6 % 4 = 2. So
                // decoded[6] XOR decoded[2] is sent along with 2 and mask.
                val mixed = (decoded[i2].code xor decoded[i2 % 4].code).toLong()
                val key = mask
                val charValue = try {
                    // The Method comes from the MethodLookup cache by id, or is resolved by lookup
                    // with a three-long signature when the cache has none. It is invoked with a
                    // null receiver and its result is cast to Char.
                    val msg = MethodLookup.cached(14162608) ?: MethodLookup.lookup(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2829,
                        (1745 - TextUtils.indexOf(
                            ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6(""), '0', 0, 0
                        )).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 42,
                        416270567,
                        false,
                        decodeString(0, 0x9.toShort(), 0.toShort()),
                        arrayOf<Class<*>?>(
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                    )
                    (msg as Method).invoke(null, mixed, previous.toLong(), key) as Char
                } catch (th: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target, so the cause is
                    // rethrown to surface the original error. A failure with no cause is rethrown
                    // as it is.
                    throw th.cause ?: th
                }
                // The decoded char overwrites its own slot, so later positions still read the key
                // from the untouched slots 0 to 3.
                decoded[i2] = charValue
                try {
                    // The second call passes decodeIndex as both arguments. Color.red(0) is 0, so
                    // the first lookup argument is 2323.
                    val msg2 = MethodLookup.cached(-1271129833) ?: MethodLookup.lookup(
                        2323 - Color.red(0),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                        60 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        -1406416064,
                        false,
                        decodeString(0, 0.toShort(), 0.toShort()),
                        arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                    )
                    (msg2 as Method).invoke(null, decodeIndex, decodeIndex)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            // The first four key chars are skipped, so the output has decoded.size - 4 characters.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes str in char pairs through the lookup table and stores the result in out[0].
        private fun decodeChars(i: Int, b: Byte, str: String?, out: Array<Any?>) {
            rotorIndexB = (rotorIndexA + 63) % 128
            val charArray = str?.toCharArray()
            val decodeState = DecodeState()
            var charTable = table
            val intType = Int::class.javaPrimitiveType
            val empty = ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6("")
            // When table is set, each entry is mapped through the method cached under 1378506639
            // into a new array, and charTable then refers to that copy.
            if (charTable != null) {
                val length = charTable.size
                val newCharArray = CharArray(length)
                for (i1 in 0 until length) {
                    val i2 = rotorIndexB + 19
                    rotorIndexA = i2 % 128
                    // Both parity branches use the same cached id, signature and argument. They
                    // differ only in the expressions passed to lookup when the cache has no entry.
                    if (i2 % 2 != 0) {
                        val c1 = charTable[i1]
                        newCharArray[i1] = try {
                            val msg = MethodLookup.cached(1378506639) ?: MethodLookup.lookup(
                                TextUtils.lastIndexOf(empty, '0') + 1076,
                                (TextUtils.indexOf(empty, empty, 0, 0) + 57598).toChar(),
                                39 - TextUtils.getOffsetAfter(empty, 0),
                                1245545944,
                                false,
                                decodeString(0, 0x11.toShort(), 0.toShort()),
                                arrayOf<Class<*>?>(intType)
                            )
                            (msg as Method).invoke(null, c1.code) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                    } else {
                        val c1 = charTable[i1]
                        newCharArray[i1] = try {
                            val msg = MethodLookup.cached(1378506639) ?: MethodLookup.lookup(
                                1075 - Color.red(0),
                                (57598 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                39 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                1245545944,
                                false,
                                decodeString(0, 0x11.toShort(), 0.toShort()),
                                arrayOf<Class<*>?>(intType)
                            )
                            (msg as Method).invoke(null, c1.code) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                    }
                }
                charTable = newCharArray
            }
            // tail goes through the same mapping. Its code is the width w, so the table index for
            // row r and column c is r * w + c.
            val tailChar = tail
            val charValue = try {
                var msg = MethodLookup.cached(1378506639)
                if (msg == null) {
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    msg = MethodLookup.lookup(
                        1076 - elapsedRealtime.compareTo(0L),
                        (TextUtils.getTrimmedLength(empty) + 57598).toChar(),
                        View.MeasureSpec.getSize(0) + 39,
                        1245545944,
                        false,
                        decodeString(0, 0x11.toShort(), 0.toShort()),
                        arrayOf<Class<*>?>(intType)
                    )
                }
                (msg as Method).invoke(null, tailChar.code) as Char
            } catch (th: Throwable) {
                throw th.cause ?: th
            }
            // The output has i chars. For an odd i, the last char is str[i-1] minus b and is kept
            // out of the pair loop. For example, i = 5 gives i3 = 4, so pairs (0,1) and (2,3) are
            // decoded and index 4 is only shifted.
            val newCharArray2 = CharArray(i)
            val i3: Int
            if (i % 2 != 0) {
                i3 = i - 1
                newCharArray2[i3] = (charArray!![i3].code - b).toChar()
            } else {
                i3 = i
            }
            // Pairs are read at pos and pos + 1, with pos stepping by 2 until it reaches i3. For
            // i3 of 1 or less, no pairs are decoded.
            if (i3 > 1) {
                decodeState.pos = 0
                while (true) {
                    val pos = decodeState.pos
                    if (pos >= i3) {
                        break
                    }
                    val char1 = charArray!![pos]
                    decodeState.char1 = char1
                    val char2 = charArray[pos + 1]
                    decodeState.char2 = char2
                    // A pair of identical chars bypasses the table. On the odd branch, each char
                    // is simply reduced by b.
                    if (char1 == char2) {
                        val i4 = rotorIndexA + 81
                        rotorIndexB = i4 % 128
                        if (i4 % 2 == 0) {
                            newCharArray2[pos] = (char1.code shl b.toInt()).toChar()
                            newCharArray2[pos] = (char2.code shl b.toInt()).toChar()
                        } else {
                            newCharArray2[pos] = (char1.code - b).toChar()
                            newCharArray2[pos + 1] = (char2.code - b).toChar()
                        }
                    } else {
                        // The helper takes decodeState and the width in a fixed 13-argument
                        // pattern and returns an int that is compared with colA. rowA, rowB, colA
                        // and colB are read from decodeState after this call, and nothing in this
                        // method assigns them beforehand.
                        val invoke = try {
                            val args = arrayOf<Any?>(
                                decodeState,
                                decodeState,
                                charValue.code,
                                decodeState,
                                decodeState,
                                charValue.code,
                                decodeState,
                                decodeState,
                                charValue.code,
                                decodeState,
                                decodeState,
                                charValue.code,
                                decodeState
                            )
                            var msg2 = MethodLookup.cached(368793849)
                            if (msg2 == null) {
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                msg2 = MethodLookup.lookup(
                                    elapsedCpuTime.compareTo(0L) + 2510,
                                    (-1 - TextUtils.indexOf(empty, '0')).toChar(),
                                    41 - Color.blue(0),
                                    233605806,
                                    false,
                                    decodeString(0, 0x12.toShort(), 0.toShort()),
                                    arrayOf<Class<*>?>(
                                        Any::class.java,
                                        Any::class.java,
                                        intType,
                                        Any::class.java,
                                        Any::class.java,
                                        intType,
                                        Any::class.java,
                                        Any::class.java,
                                        intType,
                                        Any::class.java,
                                        Any::class.java,
                                        intType,
                                        Any::class.java
                                    )
                                )
                            }
                            (msg2 as Method).invoke(null, *args) as Int
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        val colA = decodeState.colA
                        // On a match, the first char comes from the index returned by a second
                        // helper, and the second char from row rowB, column colA. For example,
                        // width 5, rowB 2 and colA 3 give index 13.
                        if (invoke == colA) {
                            val invoke2 = try {
                                val args = arrayOf<Any?>(
                                    decodeState,
                                    decodeState,
                                    charValue.code,
                                    charValue.code,
                                    decodeState,
                                    decodeState,
                                    charValue.code,
                                    charValue.code,
                                    decodeState,
                                    charValue.code,
                                    decodeState
                                )
                                val msg3 = MethodLookup.cached(-1224004659) ?: MethodLookup.lookup(
                                    2911 - (ViewConfiguration.getTouchSlop() shr 8),
                                    (ExpandableListView.getPackedPositionType(0L) + 56841).toChar(),
                                    Drawable.resolveOpacity(0, 0) + 41,
                                    -1357055590,
                                    false,
                                    decodeString(0, 0x10.toShort(), 0.toShort()),
                                    arrayOf<Class<*>?>(
                                        Any::class.java,
                                        Any::class.java,
                                        intType,
                                        intType,
                                        Any::class.java,
                                        Any::class.java,
                                        intType,
                                        intType,
                                        Any::class.java,
                                        intType,
                                        Any::class.java
                                    )
                                )
                                (msg3 as Method).invoke(null, *args) as Int
                            } catch (th: Throwable) {
                                throw th.cause ?: th
                            }
                            val i7 = decodeState.rowB * charValue.code + decodeState.colA
                            val current = decodeState.pos
                            newCharArray2[current] = charTable!![invoke2]
                            newCharArray2[current + 1] = charTable[i7]
                            // Each outcome of the pair branch writes a different offset into
                            // rotorIndexB, and that value feeds the parity tests on later passes.
                            rotorIndexB = (rotorIndexA + 39) % 128
                        } else {
                            val i8 = decodeState.rowA
                            val i9 = decodeState.rowB
                            // When both chars share a row, both columns are replaced by x_2.c
                            // results built from the old column and the width. The new columns are
                            // stored back into decodeState and combined with the shared row.
                            if (i8 == i9) {
                                rotorIndexB = (rotorIndexA + 13) % 128
                                val colB = x_2.c(decodeState.colB, charValue.code, 1, charValue.code)
                                decodeState.colB = colB
                                val i10 = x_2.c(colA, charValue.code, 1, charValue.code)
                                decodeState.colA = i10
                                val current = decodeState.pos
                                newCharArray2[current] = charTable!![i8 * charValue.code + colB]
                                newCharArray2[current + 1] = charTable[i9 * charValue.code + i10]
                            } else {
                                val i11 = i9 * charValue.code + decodeState.colB
                                val current = decodeState.pos
                                newCharArray2[current] = charTable!![i8 * charValue.code + colA]
                                newCharArray2[current + 1] = charTable[i11]
                            }
                        }
                    }
                    // The cursor lives in decodeState and is read again at the top of the loop.
                    decodeState.pos += 2
                }
            }
            rotorIndexB = (rotorIndexA + 107) % 128
            // As the last step, every output char, including an odd trailing one, is XORed with
            // 0x359a.
            for (i12 in 0 until i) {
                rotorIndexA = (rotorIndexB + 93) % 128
                newCharArray2[i12] = (newCharArray2[i12].code xor 0x359a).toChar()
            }
            // The result string is exactly i characters long, matching the length passed in by
            // toString.
            out[0] = String(newCharArray2)
        }
    }
}
