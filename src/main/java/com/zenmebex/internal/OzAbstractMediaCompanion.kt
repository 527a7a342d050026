/*
 * Keeps a small set of values in a KeyValueStorage under keys that are computed at run time rather
 * than written as literals. Most values are turned into Gson JSON, Base64-encoded, passed through
 * ConnectionCrypto.encryptConnection, Base64-encoded again and written by invoke. The getters
 * reverse those steps and turn a missing entry or any thrown error into null. One plain value is
 * written unencrypted through dispatch, which also handles clearing. Key strings come from the
 * companion's decodeStream and decodePairs, which read tables that initNameTable and initKeys must
 * fill first; the tick/tock counters are static fields shared by every instance and updated
 * without locking.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import cipher.IndexMath
import com.google.gson.Gson
import com.zenmebex.liveness.sdk.network.NetworkData
import java.lang.reflect.Method
import java.util.Random
import protect.strings.core.StringDecoder
import seed.SeedSource

/**
 * All instances share the companion's tables and counters. Only crypto and storage are per
 * instance: every accessor uses storage, and the encrypted ones also use crypto.
 */
internal class OzAbstractMediaCompanion(
        private val crypto: ConnectionCrypto,
        private val storage: KeyValueStorage
) {
    /**
     * Holds the decoding tables and keys, the counters, and the key strings computed once at class
     * load. All of it is static, so every thread and instance sees the same values.
     */
    companion object {
        /**
         * Byte deltas that decodeName adds one by one to build a method name.
         */
        private var nameTable: ByteArray? = null
        private var nameTableKey = 0
        private var tableKey = '\u0000'
        /**
         * Character grid that decodePairs remaps and then indexes as row * keyCode + col.
         */
        private var substitutionTable: CharArray? = null
        /**
         * Mixed into every value decodeStream produces, after an XOR with a fixed constant.
         */
        private var streamKey = 0L
        /**
         * Three tick/tock pairs, each advanced modulo 128 and so kept in 0..127. They are read
         * only to compute the next counter value or a parity test.
         */
        private var decodeTick = 0
        private var decodeTock = 0
        private var initTick = 0
        private var initTock = 0
        private var callTick = 0
        private var callTock = 0
        /**
         * Key strings computed once in init and interned.
         */
        private val secondValueKey: String
        private val firstValueKey: String
        private val otherSlotKey: String
        private val primarySlotKey: String
        private val plainValueKey: String

        init {
            // This must run before any decode call, together with initKeys below. decodeName,
            // decodePairs and decodeStream read nameTable, substitutionTable, tableKey and
            // streamKey, and would otherwise see null or zero.
            initNameTable()
            decodeTick = 0
            decodeTock = 1
            initTick = 0
            initTock = 1
            callTick = 0
            callTock = 1
            initKeys()
            val decoded = StringDecoder.decode("")
            // The shift is a platform query plus a fixed offset. decodeStream uses it only to seed
            // state.key, and its result comes back in slot 0 of a one-slot array.
            val secondShift = MotionEvent.axisFromString(decoded) + 7994
            val secondOut = arrayOfNulls<Any>(1)
            decodeStream("", secondShift, secondOut)
            secondValueKey = (secondOut[0] as String).intern()
            val firstShift = (ViewConfiguration.getJumpTapTimeout() shr 16) + 29251
            val firstOut = arrayOfNulls<Any>(1)
            decodeStream("", firstShift, firstOut)
            firstValueKey = (firstOut[0] as String).intern()
            val complexToFloat = TypedValue.complexToFloat(0)
            val otherShift = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 44741
            val otherOut = arrayOfNulls<Any>(1)
            decodeStream("", otherShift, otherOut)
            otherSlotKey = (otherOut[0] as String).intern()
            val primaryShift = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 347
            val primaryOut = arrayOfNulls<Any>(1)
            decodeStream("", primaryShift, primaryOut)
            primarySlotKey = (primaryOut[0] as String).intern()
            // decodePairs needs a key byte, which is subtracted from chars, and the number of
            // output chars; both are derived here from the decoded string.
            val plainByte = (36 - TextUtils.lastIndexOf(decoded, '0')).toByte()
            val plainLength = TextUtils.indexOf(decoded, '0', 0) + 19
            val plainOut = arrayOfNulls<Any>(1)
            decodePairs("", plainByte, plainLength, plainOut)
            plainValueKey = (plainOut[0] as String).intern()
            val step = initTock + 17
            initTick = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        // Builds a reflective method name from the byte table; each byte maps to the char with the same low byte.
        private fun decodeName(halfLength: Short, base: Byte, offset: Byte): String {
            // The output has halfLength * 2 + 1 bytes, because index starts at -1 and the loop
            // returns after writing position lastIndex. For halfLength 1 and offset 0, bytes 0, 1
            // and 2 are written. table[4] and table[5] are added between them, because tableIndex
            // starts at 3 and is incremented before each read.
            val lastIndex = halfLength * 2
            val table = nameTable
            var tableIndex = 3 - offset * 2
            var value = 118 - base
            val bytes = ByteArray(lastIndex + 1)
            var index = -1
            // Every caller here passes halfLength 0. The loop then returns after the first byte,
            // so the table is never dereferenced and the single char depends on base alone.
            if (table == null) {
                value = lastIndex + value
            }
            while (true) {
                index++
                tableIndex++
                bytes[index] = value.toByte()
                if (index == lastIndex) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte is the previous value plus a signed table delta. toByte keeps
                // only the low 8 bits, so overflow wraps.
                value += table!![tableIndex]
            }
        }

        // Decodes an obfuscated string by substituting character pairs through the remapped table.
        private fun decodePairs(s: String?, key: Byte, length: Int, out: Array<Any?>) {
            // A null input leaves chars null, and any later chars!! then throws. So a null input
            // only gets through when length is 0.
            val chars: CharArray?
            if (s != null) {
                val step = decodeTick + 89
                decodeTock = step % 128
                if (step % 2 == 0) {
                    s.toCharArray()
                    throw NullPointerException()
                }
                chars = s.toCharArray()
            } else {
                chars = null
            }
            // Carries the running index, the current pair, and the row and column values read
            // during the pair loop.
            val state = PairCipherState()
            var table: CharArray? = substitutionTable
            val intClass = Integer.TYPE
            val decoded = StringDecoder.decode("")
            // When a table exists, each char goes through the same cached reflective method. The
            // remapped copy replaces only the local reference; the static substitutionTable is not
            // changed.
            if (table != null) {
                val size = table.size
                val remapped = CharArray(size)
                for (i in 0 until size) {
                    decodeTick = (decodeTock + 123) % 128
                    val c = table[i]
                    val mapped: Char = try {
                        val args = arrayOf<Any?>(c.code)
                        // MethodLoader.getCached is asked first. The load arguments are built and
                        // MethodLoader.load is called only when it returns null, so these platform
                        // calls run only on a cache miss.
                        var method: Any? = MethodLoader.getCached(1378506639)
                        if (method == null) {
                            val loadId = TextUtils.getOffsetBefore(decoded, 0) + 1075
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            val loadChar = (packed.compareTo(0L) + 57599).toChar()
                            val loadLength = 39 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            val zero: Byte = 0
                            method = MethodLoader.load(loadId, loadChar, loadLength, 1245545944, false,
                                    decodeName(zero.toShort(), (zero.toInt() or 0xe).toByte(), zero), arrayOf<Class<*>>(intClass))
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target in
                        // InvocationTargetException. Rethrowing the cause hands callers the
                        // target's own exception.
                        throw e.cause ?: e
                    }
                    remapped[i] = mapped
                }
                table = remapped
            }
            // The key char is remapped the same way. Its code becomes the grid width used in every
            // row * keyCode + col index below.
            val currentTableKey = tableKey
            val keyChar: Char = try {
                val args = arrayOf<Any?>(currentTableKey.code)
                var method: Any? = MethodLoader.getCached(1378506639)
                if (method == null) {
                    val loadId = Gravity.getAbsoluteGravity(0, 0) + 1075
                    val loadChar = (57597 - TextUtils.indexOf(decoded, '0')).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    val loadLength = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 38
                    val zero: Byte = 0
                    method = MethodLoader.load(loadId, loadChar, loadLength, 1245545944, false,
                            decodeName(zero.toShort(), (zero.toInt() or 0xe).toByte(), zero), arrayOf<Class<*>>(intClass))
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val keyCode = keyChar.code
            val result = CharArray(length)
            val pairEnd: Int
            // An odd length leaves a last char with no partner, which is only shifted down by key.
            // Example: length 5 gives pairEnd 4 and result[4] = chars[4] - key, and the loop then
            // handles the pairs at 0–1 and 2–3.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - key).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                val step = decodeTock + 97
                decodeTick = step % 128
                if (step % 2 != 0) {
                    state.index = 1
                } else {
                    state.index = 0
                }
                // Walks the pairs by adding 2 to state.index at the end of each pass, stopping
                // once it reaches pairEnd.
                while (true) {
                    var index = state.index
                    if (index >= pairEnd) {
                        break
                    }
                    val pairStep = decodeTock + 125
                    decodeTick = pairStep % 128
                    val samePair = if (pairStep % 2 != 0) {
                        state.current = chars!![index]
                        state.next = chars[index - 1]
                        state.current == state.next
                    } else {
                        state.current = chars!![index]
                        state.next = chars[index + 1]
                        state.current == state.next
                    }
                    // Two equal chars skip the grid; each is simply shifted down by key.
                    if (samePair) {
                        result[index] = (state.current.code - key).toChar()
                        index++
                        result[index] = (state.next.code - key).toChar()
                    } else {
                        // For a distinct pair, this helper's result and the state fields read just
                        // after it decide which of three grid rules applies.
                        val found: Int = try {
                            val args = arrayOf<Any?>(state, state, keyCode, state, state, keyCode, state, state,
                                    keyCode, state, state, keyCode, state)
                            var method: Any? = MethodLoader.getCached(368793849)
                            if (method == null) {
                                val loadId = 2511 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                val loadChar = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                                val loadLength = 41 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val zero: Byte = 0
                                val name = decodeName(zero.toShort(), (zero.toInt() or 0xf).toByte(), zero)
                                val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, intClass,
                                        Any::class.java, Any::class.java, intClass, Any::class.java, Any::class.java,
                                        intClass, Any::class.java, Any::class.java, intClass, Any::class.java)
                                method = MethodLoader.load(loadId, loadChar, loadLength, 233605806, false, name, types)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val col1 = state.col1
                        // When the result equals col1, a second helper supplies the first index.
                        // The second index comes from row2 and col1.
                        if (found == col1) {
                            val firstIndex: Int = try {
                                val args = arrayOf<Any?>(state, state, keyCode, keyCode, state, state, keyCode,
                                        keyCode, state, keyCode, state)
                                var method: Any? = MethodLoader.getCached(-1224004659)
                                if (method == null) {
                                    val loadId = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 2911
                                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                    val loadChar = (zoomControlsTimeout.compareTo(0L) + 56840).toChar()
                                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val loadLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 41
                                    val zero: Byte = 0
                                    val name = decodeName(zero.toShort(), (zero.toInt() or 0xd).toByte(), zero)
                                    val types = arrayOf<Class<*>>(Any::class.java, Any::class.java, intClass,
                                            intClass, Any::class.java, Any::class.java, intClass, intClass,
                                            Any::class.java, intClass, Any::class.java)
                                    method = MethodLoader.load(loadId, loadChar, loadLength, -1357055590, false, name, types)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.row2 * keyCode + state.col1
                            val at = state.index
                            result[at] = table!![firstIndex]
                            result[at + 1] = table[secondIndex]
                        } else {
                            val row1 = state.row1
                            val row2 = state.row2
                            // Same row: both columns go through IndexMath.shift with keyCode and 1
                            // before indexing, and the shifted columns are written back into
                            // state.
                            if (row1 == row2) {
                                state.col2 = IndexMath.shift(state.col2, keyCode, 1, keyCode)
                                val col2 = state.col2
                                state.col1 = IndexMath.shift(col1, keyCode, 1, keyCode)
                                val shiftedCol1 = state.col1
                                val at = state.index
                                result[at] = table!![row1 * keyCode + col2]
                                result[at + 1] = table[row2 * keyCode + shiftedCol1]
                                decodeTick = (decodeTock + 79) % 128
                            } else {
                                // Different rows: the first char comes from (row1, col1) and the
                                // second from (row2, col2), each indexed as row * keyCode + col.
                                // An index past the table end throws
                                // ArrayIndexOutOfBoundsException.
                                val secondIndex = row2 * keyCode + state.col2
                                val at = state.index
                                result[at] = table!![row1 * keyCode + col1]
                                result[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // Every output char is XORed with 0x359a, including the odd tail and equal pairs, so
            // the values written above are not yet the final chars.
            for (i in 0 until length) {
                decodeTock = (decodeTick + 47) % 128
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The result goes to out[0]; callers cast it to String and intern it.
            out[0] = String(result)
        }

        // Decodes an obfuscated string character by character with a running stream key.
        private fun decodeStream(s: String?, key: Int, out: Array<Any?>) {
            // A null input throws NullPointerException at chars!!. Decoding makes two passes over
            // the same values array.
            decodeTock = (decodeTick + 63) % 128
            val chars = s?.toCharArray()
            val state = StreamCipherState()
            state.key = key
            val length = chars!!.size
            val values = LongArray(length)
            state.index = 0
            // The loop ends only when state.index reaches the length, and nothing in this method
            // increments it. So the second reflective call, which gets state, must advance the
            // index.
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val c = chars[index]
                // The first helper receives the char code and state, and returns a long for this
                // position.
                val decodedValue: Long = try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    var method: Any? = MethodLoader.getCached(-494588736)
                    if (method == null) {
                        val loadId = Color.rgb(0, 0, 0) + 16777275
                        val loadChar = (View.resolveSizeAndState(0, 0, 0) + 56300).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = MethodLoader.load(loadId, loadChar, elapsedRealtimeNanos.compareTo(0L) + 43,
                                -91029865, false, StringDecoder.decode(""),
                                arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // streamKey is XORed with a fixed constant before it is applied, so changing
                // either one changes every decoded key.
                values[index] = decodedValue xor (streamKey xor 0xed6b163c1ba8eb6L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodLoader.getCached(-314945608)
                    if (method == null) {
                        val loadId = 2510 - TextUtils.lastIndexOf(StringDecoder.decode(""), '0', 0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val loadChar = (currentThreadTimeMillis.compareTo(-1L) - 1).toChar()
                        val loadLength = KeyEvent.getModifierMetaStateMask().toByte() + 42
                        val zero: Byte = 0
                        val same: Byte = zero
                        method = MethodLoader.load(loadId, loadChar, loadLength, -181559825, false,
                                decodeName(zero.toShort(), same, same), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeTock = (decodeTick + 21) % 128
            }
            // The second pass keeps only the low 16 bits of each long, since toInt().toChar()
            // drops the rest. Example: 0x10041L becomes the char with code 0x41.
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    out[0] = String(result)
                    return
                }
                // state.index was reset to 0 above and is moved by the same advancing helper. Both
                // passes therefore step through the positions the same way.
                result[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = MethodLoader.getCached(-314945608)
                    if (method == null) {
                        val loadId = (ViewConfiguration.getLongPressTimeout() shr 16) + 2511
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val loadChar = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                        val loadLength = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 41
                        val zero: Byte = 0
                        val same: Byte = zero
                        method = MethodLoader.load(loadId, loadChar, loadLength, -181559825, false,
                                decodeName(zero.toShort(), same, same), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        // Chooses between storing the plain value and clearing the stored values, depending on the selector arguments.
        @JvmStatic
        fun dispatch(args: Array<Any?>, noise: Int, mask: Int, selector: Int, complement: Int, spread: Int, offset: Int): Any? {
            // By De Morgan, term1 is (complement and not selector) or offset, and term2 is
            // (selector and offset) or complement. term3 ORs three three-way bit mixes of
            // selector, complement and offset.
            val notComplement = complement.inv()
            val term1 = (notComplement or selector).inv() or offset
            val notSelector = selector.inv()
            val notOffset = offset.inv()
            val term2 = (notSelector or notOffset).inv() or complement
            val term3 = (offset or (notSelector or complement)).inv() or (notComplement or notSelector or notOffset).inv() or
                    (notOffset or selector or complement).inv()
            // Every product uses Int arithmetic and wraps modulo 2^32 without error. The outcome
            // therefore depends on the exact bit patterns of all six numeric arguments.
            val linear = -453318476 * noise + (-104759182 * spread + (selector + complement + mask))
            val square = linear * linear
            val mixed = square * 297664512 + (noise * -1618605404 + (spread * 722567050 + (mask * -1431886867
                    + (term3 * 122 + (term2 * 244 + (term1 * -122 + (complement * -1431886989 + (selector * -1431886989 - 1507491630))))))))
            // Any result other than 1 stores the plain value; a result of exactly 1 falls through
            // to removeValues.
            if (mixed * mixed * -277217280 + (1022754816 * square + (1180696576 * noise + (711983104 * spread + (1324875776 * mask
                            + (-179255518 * term3
                            + (-358511036 * term2 + (179255518 * term1 + (1504131295 * complement + (selector * 1504131295 + 1805123584))))))))) != 1) {
                // This branch reads args[1], so it needs a two-element array holding the owning
                // instance and then the value, as setPlainValue passes. clearValues passes only
                // the instance.
                val companion = args[0] as OzAbstractMediaCompanion
                val value = args[1] as String?
                callTick = (callTock + 75) % 128
                val storage = companion.storage
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val keyByte = (currentThreadTimeMillis.compareTo(-1L) + 36).toByte()
                val keyLength = 18 - TextUtils.getTrimmedLength(StringDecoder.decode(""))
                val keyOut = arrayOfNulls<Any>(1)
                decodePairs("", keyByte, keyLength, keyOut)
                val key = (keyOut[0] as String).intern()
                // The value is written as given, with no encryption or Base64. A null value is
                // passed to storage.put unchanged.
                storage.put(Pair(key, value))
                callTock = (callTick + 63) % 128
                return null
            }
            removeValues(args)
            return null
        }

        @JvmStatic
        fun initNameTable() {
            // Must run before the first decodeName call; the companion init does this first.
            nameTable = byteArrayOf()
            nameTableKey = 101
        }

        /**
         * Removes two entries whose keys decodeStream builds from the base offsets 29251 and 7993,
         * the same bases the first-value and second-value accessors use. Slot data and the plain
         * value are left in storage.
         */
        private fun removeValues(args: Array<Any?>): Any? {
            val companion = args[0] as OzAbstractMediaCompanion
            callTock = (callTick + 7) % 128
            val storage = companion.storage
            val firstShift = (ViewConfiguration.getWindowTouchSlop() shr 8) + 29251
            val firstOut = arrayOfNulls<Any>(1)
            decodeStream("", firstShift, firstOut)
            storage.remove((firstOut[0] as String).intern())
            val secondShift = 7993 - TextUtils.getOffsetAfter(StringDecoder.decode(""), 0)
            val secondOut = arrayOfNulls<Any>(1)
            decodeStream("", secondShift, secondOut)
            storage.remove((secondOut[0] as String).intern())
            val step = callTick + 113
            callTock = step % 128
            if (step % 2 == 0) {
                val quotient = 33 / 0
            }
            return null
        }

        @JvmStatic
        fun initKeys() {
            // Sets the table, table key and stream key that decodePairs and decodeStream read.
            // Changing any of them changes every computed storage key, so entries already stored
            // would no longer be found.
            substitutionTable = charArrayOf()
            tableKey = '\u2376'
            streamKey = 7297964209920223265L
        }
    }

    /**
     * Reads a raw string with no decryption; a missing key gives null.
     */
    fun getPlainValue(): String? {
        callTick = (callTock + 125) % 128
        val storage = this.storage
        val keyByte = (TextUtils.getTrimmedLength(StringDecoder.decode("")) + 37).toByte()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val keyLength = packedPositionForGroup.compareTo(0L) + 18
        val keyOut = arrayOfNulls<Any>(1)
        decodePairs("", keyByte, keyLength, keyOut)
        val value = storage.getString((keyOut[0] as String).intern(), null)
        val step = callTock + 53
        callTick = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Gson writes the string as a JSON string literal: abc is stored as abc wrapped in quotes,
     * with escapes where needed, and getSecondValue parses it back.
     */
    fun setSecondValue(url: String) {
        val step = callTick + 7
        callTock = step % 128
        val key: Any?
        if (step % 2 == 0) {
            val keyShift = (ViewConfiguration.getMinimumFlingVelocity() - 97) * 15219
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = keyOut[0]
        } else {
            val keyShift = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 7993
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = keyOut[0]
        }
        // Thread id, memory size and uid are only passed to GsonFactory.create. Its result is cast
        // to Gson and used once.
        val threadId = Thread.currentThread().id.toInt()
        val uid = Process.myUid()
        val json = (GsonFactory.create(arrayOfNulls<Any>(0), Runtime.getRuntime().totalMemory().toInt(), threadId,
                SeedSource.next(), uid, -657823907, 657823907) as Gson).toJson(url)
        // The decoder's output slot is cast to String and interned before invoke stores the
        // encrypted JSON.
        invoke((key as String).intern(), json)
    }

    // Stores the value Base64-encoded, encrypted and Base64-encoded again.
    private operator fun invoke(key: String, url: String): Unit? {
        // runCatching catches any exception from encoding, encryption or put, so a failed write is
        // silent. The caller only gets null back, and every setter here ignores that result.
        val result = runCatching<Unit> {
            val charset = Charsets.UTF_8
            val bytes = url.toByteArray(charset)
            // Base64.DEFAULT inserts line breaks in long output. The readers decode with the same
            // flag, which accepts them.
            val encoded = Base64.encode(bytes, Base64.DEFAULT)
            // The encrypted bytes are Base64-encoded again so the stored value is text. Readers
            // must undo these steps in reverse: Base64 decode, decrypt, Base64 decode, then UTF-8.
            val encrypted = Base64.encode(crypto.encryptConnection(encoded), Base64.DEFAULT)
            val stored = String(encrypted, charset)
            storage.put(Pair(key, stored))
        }
        if (result.isSuccess) {
            callTock = (callTick + 111) % 128
        }
        if (result.isFailure) {
            callTock = (callTick + 55) % 128
        }
        return result.getOrNull()
    }

    fun getSlotData(getVal: DataSlot): NetworkData? {
        val key: String
        // Any slot other than DataSlot.PRIMARY uses the second key, so a newly added slot would
        // share that entry.
        if (getVal == DataSlot.PRIMARY) {
            val keyShift = 347 - Drawable.resolveOpacity(0, 0)
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = (keyOut[0] as String).intern()
            callTock = (callTick + 11) % 128
        } else {
            val keyShift = 44741 - Gravity.getAbsoluteGravity(0, 0)
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = (keyOut[0] as String).intern()
            callTick = (callTock + 113) % 128
        }
        try {
            val stored = storage.getString(key, null)
            if (stored != null) {
                // Reverses invoke. A stored JSON text of null makes fromJson return null, as do a
                // missing entry and any error during decoding, decryption or parsing.
                val decrypted = crypto.decryptConnection(Base64.decode(stored, Base64.DEFAULT))
                val threadId = Thread.currentThread().id.toInt()
                val uid = Process.myUid()
                val gson = GsonFactory.create(arrayOfNulls<Any>(0), Runtime.getRuntime().totalMemory().toInt(), threadId,
                        Random().nextInt(), uid, -657823907, 657823907) as Gson
                val json = String(Base64.decode(decrypted, Base64.DEFAULT), Charsets.UTF_8)
                return gson.fromJson(json, NetworkData::class.java)
            }
        } catch (e: Throwable) {
            return null
        }
        callTick = (callTock + 3) % 128
        return null
    }

    /**
     * Passes only this, so dispatch must take its removal branch. Slot data and the plain value
     * are not touched.
     */
    fun clearValues() {
        val args = arrayOf<Any?>(this)
        val seed = SeedSource.derive(1077745572)
        val freeMemory = Runtime.getRuntime().freeMemory().toInt()
        val uid = Process.myUid()
        // The selector and complement passed here add up to 1. The remaining arguments change from
        // call to call.
        dispatch(args, Thread.activeCount(), freeMemory, 1690050071, -1690050070, uid, seed)
    }

    /**
     * Follows the same reverse steps as getSlotData but parses a String. Errors and missing
     * entries both give null.
     */
    fun getFirstValue(): String? {
        val keyShift = (Process.myPid() shr 22) + 29251
        val keyOut = arrayOfNulls<Any>(1)
        decodeStream("", keyShift, keyOut)
        val key = (keyOut[0] as String).intern()
        try {
            val stored = storage.getString(key, null)
            if (stored != null) {
                val decrypted = crypto.decryptConnection(Base64.decode(stored, Base64.DEFAULT))
                val threadId = Thread.currentThread().id.toInt()
                val uid = Process.myUid()
                val gson = GsonFactory.create(arrayOfNulls<Any>(0), Runtime.getRuntime().totalMemory().toInt(), threadId,
                        Random().nextInt(), uid, -657823907, 657823907) as Gson
                val json = String(Base64.decode(decrypted, Base64.DEFAULT), Charsets.UTF_8)
                return gson.fromJson(json, String::class.java)
            }
        } catch (e: Throwable) {
            return null
        }
        callTock = (callTick + 47) % 128
        return null
    }

    fun getSecondValue(): String? {
        val step = callTick + 75
        callTock = step % 128
        val key: String
        if (step % 2 == 0) {
            val keyShift = 28971 % View.MeasureSpec.getSize(1)
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = (keyOut[0] as String).intern()
        } else {
            val keyShift = 7993 - View.MeasureSpec.getSize(0)
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = (keyOut[0] as String).intern()
        }
        val value: String? = try {
            // The elvis return exits the whole function with null for a missing entry, before any
            // decryption.
            val stored = storage.getString(key, null) ?: return null
            val decrypted = crypto.decryptConnection(Base64.decode(stored, Base64.DEFAULT))
            val threadId = Thread.currentThread().id.toInt()
            val uid = Process.myUid()
            val gson = GsonFactory.create(arrayOfNulls<Any>(0), Runtime.getRuntime().totalMemory().toInt(), threadId,
                    Random().nextInt(), uid, -657823907, 657823907) as Gson
            val json = String(Base64.decode(decrypted, Base64.DEFAULT), Charsets.UTF_8)
            gson.fromJson(json, String::class.java)
        } catch (e: Throwable) {
            return null
        }
        callTick = (callTock + 115) % 128
        return value
    }

    /**
     * A null url is serialized by Gson as the text null, which getSlotData later turns back into
     * null.
     */
    fun setSlotData(getVal: DataSlot, url: NetworkData?) {
        callTick = (callTock + 71) % 128
        val key: String
        if (getVal == DataSlot.PRIMARY) {
            val step = callTock + 97
            callTick = step % 128
            if (step % 2 != 0) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val keyShift = 24348 / uptimeMillis.compareTo(1L)
                val keyOut = arrayOfNulls<Any>(1)
                decodeStream("", keyShift, keyOut)
                key = (keyOut[0] as String).intern()
            } else {
                val uptimeMillis = SystemClock.uptimeMillis()
                val keyShift = uptimeMillis.compareTo(0L) + 346
                val keyOut = arrayOfNulls<Any>(1)
                decodeStream("", keyShift, keyOut)
                key = (keyOut[0] as String).intern()
            }
        } else {
            // Non-primary slots use the base 44741, the same base getSlotData uses for them.
            val keyShift = Color.blue(0) + 44741
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = (keyOut[0] as String).intern()
        }
        val threadId = Thread.currentThread().id.toInt()
        val uid = Process.myUid()
        // Each call to GsonFactory.create is given a new seed from SeedSource.next. The JSON text
        // is then handed to invoke, which encrypts and stores it.
        val json = (GsonFactory.create(arrayOfNulls<Any>(0), Runtime.getRuntime().totalMemory().toInt(), threadId,
                SeedSource.next(), uid, -657823907, 657823907) as Gson).toJson(url)
        invoke(key, json)
    }

    /**
     * The parameter named key is the value to store. dispatch receives this and that value, and
     * its arithmetic picks the store branch.
     */
    fun setPlainValue(key: String?) {
        val args = arrayOf<Any?>(this, key)
        val maxMemory = Runtime.getRuntime().maxMemory().toInt()
        val myTid = Process.myTid()
        val threadId = Thread.currentThread().id.toInt()
        // Selector -1077693449 and complement 1077693449 are exact negatives of each other, unlike
        // the pair clearValues passes. The remaining arguments vary from call to call.
        dispatch(args, SystemClock.elapsedRealtime().toInt(), myTid, -1077693449, 1077693449, threadId, maxMemory)
    }

    /**
     * Same flow as setSecondValue, but with the base offset 29251 that getFirstValue and
     * removeValues also use.
     */
    fun setFirstValue(url: String) {
        val step = callTick + 45
        callTock = step % 128
        val key: Any?
        if (step % 2 == 0) {
            val keyShift = 11015 shl (ViewConfiguration.getScrollBarFadeDuration() / 125)
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = keyOut[0]
        } else {
            val keyShift = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 29251
            val keyOut = arrayOfNulls<Any>(1)
            decodeStream("", keyShift, keyOut)
            key = keyOut[0]
        }
        val threadId = Thread.currentThread().id.toInt()
        val uid = Process.myUid()
        val json = (GsonFactory.create(arrayOfNulls<Any>(0), Runtime.getRuntime().totalMemory().toInt(), threadId,
                SeedSource.next(), uid, -657823907, 657823907) as Gson).toJson(url)
        invoke((key as String).intern(), json)
        val endStep = callTock + 99
        callTick = endStep % 128
        if (endStep % 2 != 0) {
            throw NullPointerException()
        }
    }
}
