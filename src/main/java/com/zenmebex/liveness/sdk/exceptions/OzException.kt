/*
 * Defines the base exception of the SDK, which carries a message, a cause and an optional integer
 * error code, and builds its text form from them. buildMessage, which toString calls, wraps the
 * code and the message in text that decryptString restores at run time. The companion holds the
 * shared counters, key values and byte tables that decryptString, decryptTable and the name
 * decoders read, and its init block must fill them before any of these run. Both decoders turn
 * each character through methods found by MethodResolver: the cached method when there is one,
 * otherwise one resolved by a decoded name and parameter types. The accessors and the decoders
 * also advance shared parity counters that pick their branches.
 */
package com.zenmebex.liveness.sdk.exceptions

import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zenmebex.internal.CipherCursor
import com.zenmebex.internal.InternalRegistry
import com.zenmebex.internal.MethodResolver
import com.zenmebex.internal.PairCursor
import common.IndexMath
import java.lang.reflect.Method
import protect.strings.codec.StringDecoder

/**
 * Base exception of SDK
 * @constructor Creates exception with optional parameters
 * @param message custom error message, that describes what happened
 * @param cause throwable that caused the exception
 * @param errorCode code of error
 */
open class OzException(
    message: String? = null,
    cause: Throwable? = null,
    errorCode: Int? = null
) : Exception(message, cause) {

    /**
     * Set once from the constructor and returned by the errorCode getter; buildMessage reads it
     * directly, so building text does not pass through that getter's counter checks.
     */
    private val errorCodeValue: Int? = errorCode

    /**
     * Each read advances both shared counters. Starting from the init values flowState 0 and
     * flowStep 1: flowState becomes (1 + 41) % 128 = 42, next is 42 + 81 = 123, flowStep becomes
     * 123, and because 123 is odd the stored message is returned.
     */
    final override val message: String? = message
        get() {
            flowState = (flowStep + 41) % 128
            val next = flowState + 81
            flowStep = next % 128
            val value = field
            if (next % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

    /**
     * Only flowState is updated here, from flowStep + 11, and the throw depends on that sum being
     * odd. After the message read traced above (flowStep 123), next is 134, so flowState becomes 6
     * and the stored cause is returned.
     */
    final override val cause: Throwable? = cause
        get() {
            val next = flowStep + 11
            flowState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return field
        }

    /**
     * 33 and 77 are both odd, so flowStep + 33 and flowStep + 77 always have the same parity. The
     * getter returns the stored code only when flowStep itself is odd, and either way flowState
     * ends as (flowStep + 77) % 128.
     */
    val errorCode: Int?
        get() {
            var step = flowStep
            val next = step + 33
            flowState = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            step += 77
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return errorCodeValue
        }

    /**
     * Takes the code first and always leaves cause null.
     */
    constructor(errorCode: Int?, message: String?) : this(message, null, errorCode)

    /**
     * Returns an empty string when there is neither an error code nor any message. Reading message
     * and cause here goes through the overridden getters, so building the text advances the shared
     * counters.
     */
    fun buildMessage(addCauseIfNoDescription: Boolean): String {
        val sb = StringBuilder()
        errorCodeValue?.let {
            val prefix = arrayOfNulls<Any>(1)
            // The seed is a platform pressed-state duration shifted right by 16, which is 0 for
            // any duration under 65536.
            decryptString("", ViewConfiguration.getPressedStateDuration() shr 16, prefix)
            sb.append((prefix[0] as String).intern() + it)
            val complexToFloat = TypedValue.complexToFloat(0)
            // complexToFloat(0) yields 0.0f, so the sign test sets the suffix seed to 0.
            val suffixSeed = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
            val suffix = arrayOfNulls<Any>(1)
            decryptString("", suffixSeed, suffix)
            sb.append((suffix[0] as String).intern())
        }

        // Falls back to the cause's message when no message was given; if both are null, only the
        // error-code part is written.
        var msg = message
        if (msg == null)
            msg = cause?.message
        if (msg != null) {
            // The parity of the step also updates flowStep. Both branches append the message first
            // and differ only in how the touch slop is folded into the suffix seed.
            val step = flowState + 71
            flowStep = step % 128
            val suffix = arrayOfNulls<Any>(1)
            if (step % 2 == 0) {
                sb.append(msg)
                decryptString("", ViewConfiguration.getTouchSlop() / 65, suffix)
            } else {
                sb.append(msg)
                decryptString("", ViewConfiguration.getTouchSlop() shr 8, suffix)
            }
            sb.append((suffix[0] as String).intern())
        }

        return sb.toString()
    }

    /**
     * The flag passed on follows the parity of flowState + 41, and flowStep is updated as a side
     * effect.
     */
    final override fun toString(): String {
        val step = flowState + 41
        flowStep = step % 128
        return buildMessage(step % 2 == 0)
    }

    /**
     * Shared state and helpers that restore protected strings and resolve
     * their decoding methods reflectively on first use.
     */
    companion object ErrorCodes {
        /**
         * Byte table read by decodeMethodName, and its entry at index 1 supplies the name
         * arguments in decryptString; initKeyBytes assigns it in the init block.
         */
        @JvmField
        var keyBytes: ByteArray? = null

        /**
         * XORed with a fixed mask to seed CipherCursor.expand, and also passed unchanged to the
         * per-character method in decryptString.
         */
        @JvmField
        var cipherKey: Long = 0L

        // Counters that drive the branches of the accessors above.
        @JvmField
        var flowState: Int = 0

        /**
         * Starts at 1 after init; the parity checks in the accessors depend on this value.
         */
        @JvmField
        var flowStep: Int = 0

        /**
         * Table of deltas from which invokeWithCombinedKey builds the name of the registry method
         * it calls.
         */
        @JvmField
        var methodNameBytes: ByteArray? = null

        /**
         * Table of deltas that decodeLookupName subtracts to build lookup method names.
         */
        @JvmField
        var lookupNameBytes: ByteArray? = null

        /**
         * Masked with 5 or 0xe in decryptTable to build decodeLookupName arguments; after init it
         * is 19, so the masks give 1 and 2.
         */
        @JvmField
        var lookupSeed: Int = 0

        /**
         * Parity counter for decryptTable; each round sets it or tableState from the other.
         */
        @JvmField
        var tableStep: Int = 0

        @JvmField
        var tableState: Int = 0

        /**
         * Source table that decryptTable copies on every call, passing each entry through a lookup
         * method before using the copy.
         */
        @JvmField
        val substitutionTable: CharArray = charArrayOf()

        /**
         * Passed to the lookup method, and the char it returns becomes the table width used for
         * row and column indexing.
         */
        const val TABLE_WIDTH_KEY: Char = '\u2376'

        /**
         * Order matters: initLookupNameBytes runs after lookupSeed is zeroed, so the seed ends at
         * 19. All tables and keys are set here, before any decode method can read them.
         */
        init {
            initKeyBytes()
            flowState = 0
            flowStep = 1
            initCipherKey()
            lookupSeed = 0
            initLookupNameBytes()
            tableStep = 0
            tableState = 1
            initMethodNameBytes()
        }

        /**
         * Output length is 1 - length * 2, so length must be 0 or negative; for example, length -3
         * gives 7 bytes. With a table, the first byte is 121 - seed * 9, and each later byte is
         * the previous value minus the next table byte, read from index 4 - start * 2 onward. The
         * bytes are read as ISO-8859-1.
         */
        @JvmStatic
        fun decodeMethodName(length: Int, start: Short, seed: Short): String {
            var index = 4 - start * 2
            val size = 1 - length * 2
            val out = ByteArray(size)
            val table = keyBytes
            var delta = 121 - seed * 9
            var filled: Int
            var value: Int
            if (table == null) {
                filled = 0
                value = index
            } else {
                value = delta
                out[0] = value.toByte()
                filled = 1
                // A length of 0 gives a one-byte name, and the table is never indexed.
                if (filled == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                delta = table[index].toInt()
            }
            while (true) {
                index++
                value -= delta
                out[filled++] = value.toByte()
                if (filled == size) {
                    break
                }
                delta = table!![index].toInt()
            }
            return String(out, Charsets.ISO_8859_1)
        }

        @JvmStatic
        fun decryptString(source: String, seed: Int, out: Array<Any?>) {
            val chars = source.toCharArray()
            val cursor = CipherCursor()
            val decoded = CipherCursor.expand(cipherKey xor 0x6fea9bdc00b8c71fL, chars, seed)
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= decoded.size) {
                    break
                }
                val offset = position - 4
                cursor.offset = offset
                // The mixed value, the offset from the header and the current key are the three
                // long arguments the decode method expects.
                val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                val index = offset.toLong()
                val currentKey = cipherKey
                val args = arrayOf<Any?>(mixed, index, currentKey)
                // cached returns null when no method is stored under the id yet, which triggers
                // resolution below. Rethrowing the cause surfaces the real error instead of a
                // reflection wrapper.
                var decodeMethod: Any? = try {
                    MethodResolver.cached(14162608)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val nameBytes = keyBytes
                val decodedChar = try {
                    if (decodeMethod == null) {
                        // The start, key and count passed to resolve come from platform calls
                        // folded into constants. The name comes from decodeMethodName using
                        // keyBytes[1], and the three long types match args.
                        val start = (Process.myTid() shr 22) + 2829
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val key = (1747 - elapsedRealtimeNanos.compareTo(0L)).toChar()
                        val count = ExpandableListView.getPackedPositionType(0L) + 42
                        val nameByte = nameBytes!![1]
                        val name = decodeMethodName(
                            (nameByte - 1).toByte().toInt(),
                            (nameByte - 1).toByte().toShort(),
                            nameByte.toShort()
                        )
                        val types = arrayOf<Class<*>?>(
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        decodeMethod = MethodResolver.resolve(start, key, count, 416270567, false, name, types)
                    }
                    (decodeMethod as Method).invoke(null, *args) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                // Only the current position is overwritten, so header chars used for later
                // positions stay untouched.
                decoded[position] = decodedChar
                try {
                    val advanceArgs = arrayOf<Any?>(cursor, cursor)
                    // Nothing else in this loop moves cursor.position, so the loop ends only when
                    // this advance method, invoked with the cursor, moves it to decoded.size.
                    var advanceMethod: Any? = MethodResolver.cached(-1271129833)
                    if (advanceMethod == null) {
                        val start = ExpandableListView.getPackedPositionGroup(0L) + 2323
                        val key = View.resolveSizeAndState(0, 0, 0).toChar()
                        val count = (KeyEvent.getMaxKeyCode() shr 16) + 60
                        val nameByte = (nameBytes!![1] - 1).toByte()
                        advanceMethod = MethodResolver.resolve(
                            start, key, count, -1406416064, false,
                            decodeMethodName(nameByte.toInt(), nameByte.toShort(), nameByte.toShort()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, *advanceArgs)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
            }
            // Drops the four header chars; a decoded array of exactly four chars yields an empty
            // string.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        @JvmStatic
        fun initKeyBytes() {
            keyBytes = byteArrayOf()
        }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = -4261166141649393217L
        }

        /**
         * Output length is 1 - length * 4 and the loop stops when filled reaches -length * 4. The
         * first byte is seed + 103, and each later byte subtracts the next table entry, read from
         * index start + 4 onward. With length 0, as every caller here derives it, the name is one
         * byte taken from seed alone.
         */
        @JvmStatic
        fun decodeLookupName(start: Byte, length: Byte, seed: Short): String {
            var index = start + 4
            var value = seed + 103
            val span = length * 4
            val out = ByteArray(1 - span)
            val last = 0 - span
            val table = lookupNameBytes
            var filled = 0
            if (table == null) {
                value = -index + last
            }
            while (true) {
                out[filled] = value.toByte()
                index++
                if (filled == last) {
                    break
                }
                filled++
                value = -table!![index] + value
            }
            return String(out, Charsets.ISO_8859_1)
        }

        /**
         * Restores a copy of substitutionTable and gets the table width. It then decodes source
         * two chars at a time by their rows and columns in that table, XORs every output char with
         * a fixed mask, and stores the string in out[0]. length sets the output size and must not
         * exceed source's length.
         */
        @JvmStatic
        fun decryptTable(source: String, shift: Byte, length: Int, out: Array<Any?>) {
            val chars = source.toCharArray()
            val pair = PairCursor()
            val intType = Int::class.javaPrimitiveType
            val seed = lookupSeed
            val probe = StringDecoder.decode("")
            var table: CharArray = substitutionTable
            if (table != null) {
                val tableSize = table.size
                val copy = CharArray(tableSize)
                var k = 0
                while (k < tableSize) {
                    // The step parity picks between two resolutions of the same cached lookup (id
                    // 1378506639); both map the entry's code to the restored char.
                    val step = tableStep + 117
                    tableState = step % 128
                    if (step % 2 == 0) {
                        val entry = table[k]
                        val restored = try {
                            val args = arrayOf<Any?>(entry.code)
                            var lookup: Any? = MethodResolver.cached(1378506639)
                            if (lookup == null) {
                                val start = 1074 - MotionEvent.axisFromString(probe)
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val key = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 57598).toChar()
                                val count = 39 - TextUtils.getOffsetAfter(probe, 0)
                                val low = (seed and 5).toByte()
                                val negated = (-low).toByte()
                                lookup = MethodResolver.resolve(
                                    start, key, count, 1245545944, false,
                                    decodeLookupName(negated, (negated + 1).toByte(), low.toShort()),
                                    arrayOf<Class<*>?>(intType)
                                )
                            }
                            (lookup as Method).invoke(null, *args) as Char
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        copy[k] = restored
                        k = k shr 1
                        continue
                    }
                    val entry = table[k]
                    val restored = try {
                        val args = arrayOf<Any?>(entry.code)
                        var lookup: Any? = MethodResolver.cached(1378506639)
                        if (lookup == null) {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val start = 1076 - elapsedCpuTime.compareTo(0L)
                            val key = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 57598).toChar()
                            val count = 39 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            val low = (seed and 5).toByte()
                            val negated = (-low).toByte()
                            lookup = MethodResolver.resolve(
                                start, key, count, 1245545944, false,
                                decodeLookupName(negated, (negated + 1).toByte(), low.toShort()),
                                arrayOf<Class<*>?>(intType)
                            )
                        }
                        (lookup as Method).invoke(null, *args) as Char
                    } catch (t: Throwable) {
                        throw t.cause ?: t
                    }
                    copy[k] = restored
                    k++
                }
                table = copy
            }
            // The width comes from the same lookup method as the table entries, applied to
            // TABLE_WIDTH_KEY.
            val widthKey = TABLE_WIDTH_KEY
            val width = try {
                val args = arrayOf<Any?>(widthKey.code)
                var lookup: Any? = MethodResolver.cached(1378506639)
                if (lookup == null) {
                    val start = 1075 - ((Process.getThreadPriority(0) + 20) shr 6)
                    val key = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 57598).toChar()
                    val count = (ViewConfiguration.getWindowTouchSlop() shr 8) + 39
                    val low = (seed and 5).toByte()
                    val negated = (-low).toByte()
                    lookup = MethodResolver.resolve(
                        start, key, count, 1245545944, false,
                        decodeLookupName(negated, (negated + 1).toByte(), low.toShort()),
                        arrayOf<Class<*>?>(intType)
                    )
                }
                ((lookup as Method).invoke(null, *args) as Char).code
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            val output = CharArray(length)
            val limit: Int
            // An odd length leaves the last char unpaired, so it is only shifted down. For
            // example, length 7 gives limit 6, output[6] = chars[6] - shift, and pairs 0–1, 2–3
            // and 4–5.
            if (length % 2 != 0) {
                limit = length - 1
                output[limit] = (chars[limit].code - shift).toChar()
            } else {
                limit = length
            }
            // With fewer than two paired chars there is nothing to look up, and only the final XOR
            // pass runs.
            if (limit > 1) {
                val step = tableState + 109
                tableStep = step % 128
                if (step % 2 != 0) {
                    pair.index = 1
                } else {
                    pair.index = 0
                }
                while (true) {
                    var index = pair.index
                    if (index >= limit) {
                        break
                    }
                    val round = tableStep + 125
                    var roundState = round % 128
                    tableState = roundState
                    val samePair = if (round % 2 == 0) {
                        pair.first = chars[index]
                        pair.second = chars[index - 1]
                        pair.first == pair.second
                    } else {
                        pair.first = chars[index]
                        pair.second = chars[index + 1]
                        pair.first == pair.second
                    }
                    // In the even branch, two identical chars are not looked up; each is just
                    // shifted down by shift.
                    if (samePair) {
                        roundState += 109
                        tableStep = roundState % 128
                        if (roundState % 2 != 0) {
                            output[index] = (pair.first.code % shift).toChar()
                            output[index % 1] = (pair.second.code / shift).toChar()
                        } else {
                            output[index] = (pair.first.code - shift).toChar()
                            index++
                            output[index] = (pair.second.code - shift).toChar()
                        }
                    } else {
                        // Locates both characters of the pair in the table.
                        val locatedColumn = try {
                            // The pair object is passed repeatedly with the width; its row and
                            // column fields are read right after this call, and the returned
                            // column is compared with secondColumn.
                            val args = arrayOf<Any?>(
                                pair, pair, width, pair, pair, width, pair, pair, width, pair, pair, width, pair
                            )
                            var lookup: Any? = MethodResolver.cached(368793849)
                            if (lookup == null) {
                                val start = TextUtils.getOffsetAfter(probe, 0) + 2511
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val key = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                                val count = 41 - View.resolveSizeAndState(0, 0, 0)
                                val low: Byte = 0
                                val shifted = (low - 1).toByte()
                                val name = decodeLookupName(shifted, (shifted + 1).toByte(), low.toShort())
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java, Any::class.java, intType,
                                    Any::class.java
                                )
                                lookup = MethodResolver.resolve(start, key, count, 233605806, false, name, types)
                            }
                            (lookup as Method).invoke(null, *args) as Int
                        } catch (t: Throwable) {
                            throw t.cause ?: t
                        }
                        val secondColumn = pair.secondColumn
                        // When the columns match, the first output comes from a second resolved
                        // method's index, and the second comes straight from secondRow * width +
                        // secondColumn.
                        if (locatedColumn == secondColumn) {
                            // Both characters share a column.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    pair, pair, width, width, pair, pair, width, width, pair, width, pair
                                )
                                var lookup: Any? = MethodResolver.cached(-1224004659)
                                if (lookup == null) {
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val start = 2911 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                                    val key = (TextUtils.indexOf(probe, '0', 0) + 56842).toChar()
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val count = 42 - zoomControlsTimeout.compareTo(0L)
                                    val low = (seed and 0xe).toByte()
                                    val shifted = (low - 3).toByte()
                                    val name = decodeLookupName(shifted, (shifted + 1).toByte(), low.toShort())
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    lookup = MethodResolver.resolve(start, key, count, -1357055590, false, name, types)
                                }
                                (lookup as Method).invoke(null, *args) as Int
                            } catch (t: Throwable) {
                                throw t.cause ?: t
                            }
                            val secondIndex = pair.secondRow * width + pair.secondColumn
                            val at = pair.index
                            output[at] = table[firstIndex]
                            output[at + 1] = table[secondIndex]
                        } else {
                            val firstRow = pair.firstRow
                            val secondRow = pair.secondRow
                            if (firstRow == secondRow) {
                                // Both characters share a row.
                                pair.firstColumn = IndexMath.wrap(pair.firstColumn, width, 1, width)
                                val shiftedFirst = pair.firstColumn
                                pair.secondColumn = IndexMath.wrap(secondColumn, width, 1, width)
                                val shiftedSecond = pair.secondColumn
                                val at = pair.index
                                output[at] = table[firstRow * width + shiftedFirst]
                                output[at + 1] = table[secondRow * width + shiftedSecond]
                                tableStep = (tableState + 25) % 128
                            } else {
                                // Different row and column: each char takes the other's column in
                                // its own row. With width 5, first at row 1 column 2 and second at
                                // row 3 column 4, the outputs are table[1 * 5 + 4] = table[9] and
                                // table[3 * 5 + 2] = table[17].
                                val secondIndex = secondRow * width + pair.firstColumn
                                val at = pair.index
                                output[at] = table[firstRow * width + secondColumn]
                                output[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Advances one pair at a time; the loop exits once index reaches limit, so an
                    // unpaired tail is not visited here.
                    pair.index += 2
                }
            }
            var k = 0
            while (k < length) {
                // The mask applies to every char, including the unpaired tail set before the loop.
                output[k] = (output[k].code xor 0x359a).toChar()
                k++
                tableState = (tableStep + 99) % 128
            }
            out[0] = String(output)
        }

        @JvmStatic
        fun initMethodNameBytes() {
            methodNameBytes = byteArrayOf()
        }

        /**
         * Also sets lookupSeed, which is why the init block calls this after zeroing the seed.
         */
        @JvmStatic
        fun initLookupNameBytes() {
            lookupNameBytes = byteArrayOf()
            lookupSeed = 19
        }

        @JvmStatic
        private fun invokeWithCombinedKey(low: Long, high: Long) {
            val combined = low xor (high shl 32)
            val registryClass = InternalRegistry::class.java
            val fieldName = StringDecoder.decode("")
            // The registry instance is read from a static field, so get takes null as its
            // receiver.
            val registry = registryClass.getField(fieldName).get(null)
            try {
                val args = arrayOf<Any?>(903)
                val zero: Byte = 0
                // With the zero byte folded in, reading starts at index 4, the name is 15 bytes
                // long and each byte after the first adds the next table byte plus 6.
                var index = 4 - zero * 3
                val nameBytes = methodNameBytes
                val span = zero * 4
                var value = zero * 3 + 65
                val name = ByteArray(span + 15)
                val last = span + 14
                var filled = 0
                if (nameBytes == null) {
                    value = index + value + 6
                    index++
                }
                while (true) {
                    name[filled] = value.toByte()
                    if (filled == last) {
                        val method = InternalRegistry::class.java.getMethod(
                            String(name, Charsets.ISO_8859_1),
                            Int::class.javaPrimitiveType
                        )
                        method.isAccessible = true
                        method.invoke(registry, *args)
                        break
                    }
                    filled++
                    value = value + nameBytes!![index] + 6
                    index++
                }
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
            // The static field is read again after the first call instead of reusing registry, so
            // the second call gets whatever instance the field holds at that point.
            val currentRegistry = InternalRegistry::class.java.getField(fieldName).get(null)
            try {
                val args = arrayOf<Any?>(combined)
                val nameShift = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 107).toByte()
                val nameLength = ExpandableListView.getPackedPositionGroup(0L) + 7
                val nameOut = arrayOfNulls<Any>(1)
                decryptTable("", nameShift, nameLength, nameOut)
                val boxName = (nameOut[0] as String).intern()
                // A static method on the boxed Long class that takes a primitive long, found by a
                // name restored through decryptTable, boxes combined for the call below.
                val boxMethod = Long::class.javaObjectType.getMethod(boxName, Long::class.javaPrimitiveType)
                boxMethod.isAccessible = true
                val boxed = boxMethod.invoke(null, *args)
                val callArgs = arrayOf<Any?>(currentRegistry, 203, boxed, false, 4, null)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val callShift = (3 - globalActionKeyTimeout.compareTo(0L)).toByte()
                val callLength = MotionEvent.axisFromString(StringDecoder.decode("")) + 25
                val callNameOut = arrayOfNulls<Any>(1)
                decryptTable("", callShift, callLength, callNameOut)
                val callName = (callNameOut[0] as String).intern()
                // The parameter types must match callArgs in order: registry, int, boxed Long,
                // boolean, int and an object, here null.
                val callMethod = InternalRegistry::class.java.getMethod(
                    callName,
                    InternalRegistry::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Any::class.java
                )
                callMethod.isAccessible = true
                callMethod.invoke(null, *callArgs)
            } catch (t: Throwable) {
                throw t.cause ?: t
            }
        }
    }
}
