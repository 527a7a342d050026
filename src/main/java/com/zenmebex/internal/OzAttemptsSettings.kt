/*
 * Holds a name, an optional description and an optional numeric value as an immutable record, with
 * equality, hashing and a text form built from those three fields. The companion keeps a byte
 * table, a key char table and four counters that all instances share, and every public method
 * updates at least one of them as it runs. toString builds its text from three pieces made by
 * decryptString. decryptString copies a slice of the key chars and passes each char through
 * methods that MethodCache looks up and that are then invoked reflectively. It can then rotate,
 * reverse and shift the slice. decodeMethodName supplies names for those lookups from the table
 * that initTables fills when the companion is first initialized.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import stringguard.core.decoder.StringDecoder

/**
 * The three fields are private, and only name and description have accessors, so value is read
 * only by equals, hashCode and toString.
 */
internal data class OzAttemptsSettings(
    private val name: String,
    private val description: String? = null,
    private val value: Long? = null
) {
    companion object {
        /**
         * decodeMethodName reads its byte deltas from this table, which initTables assigns when
         * the companion is initialized.
         */
        private var methodNameBytes: ByteArray? = null
        private var methodNameOffset: Int = 0

        init {
            initTables()
        }

        /**
         * These counters live in the companion, so a call on any instance changes the parity
         * checks seen by every other instance. Each assignment takes the result modulo 128, so
         * after the first update each counter stays within 0 to 127.
         */
        private var decryptStepCounter: Int = 0
        private var decryptRoundCounter: Int = 1
        private var mediaSetCounter: Int = 0
        private var useInstantModeCounter: Int = 1
        /**
         * decryptString copies its working slice from these chars, after mapping each one through
         * a reflective method.
         */
        private var keyChars: CharArray? = charArrayOf()

        @JvmStatic
        fun initTables() {
            methodNameBytes = byteArrayOf()
            methodNameOffset = 190
        }

        // Builds a reflective method name from the byte table.
        private fun decodeMethodName(offset: Int, seed: Short, lengthKey: Byte): String {
            // Each output byte is the previous one plus the next table byte. The first byte is 111
            // minus seed, and reading starts at table index 4 minus three times offset. The size
            // is 1 minus three times lengthKey, so a lengthKey of 0 gives one byte, which is
            // returned before the table is read. A positive lengthKey gives a negative size, and
            // ByteArray then throws.
            val source = methodNameBytes
            var current = 111 - seed
            var index = 4 - offset * 3
            val size = 1 - lengthKey * 3
            val result = ByteArray(size)
            var position = 0
            if (source == null) {
                val step = index
                index++
                current += step
            }
            while (true) {
                val next = position + 1
                result[position] = current.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string's length always
                    // equals size.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = source!![index]
                index++
                current += delta
                position = next
            }
        }

        // Decodes an obfuscated string and stores it in out[0].
        private fun decryptString(params: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            // With decryptRoundCounter at its starting value of 1 the sum is 118, which is even,
            // so the call goes on and decryptStepCounter becomes 118. An odd sum ends the call
            // here with NullPointerException.
            val step = decryptRoundCounter + 117
            decryptStepCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // When a mask is given, its bytes choose the reflective transform for each char by
            // index: the byte value 1 selects one method and any other value selects a second one.
            // A null mask skips that whole stage.
            val maskBytes = mask?.toByteArray(charset(StringDecoder.decode("")))
            // One cursor object serves the mask, reverse and shift loops, and each loop resets it
            // to 0 before it starts.
            val position = IndexHolder()
            // The params layout is slice start, slice length, a char shift and a left rotation, in
            // that order.
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var source = keyChars
            val intType = Int::class.java
            if (source != null) {
                val sourceLength = source.size
                val decoded = CharArray(sourceLength)
                for (sourceIndex in 0 until sourceLength) {
                    val sourceChar = source[sourceIndex]
                    val charValue = try {
                        val args = arrayOf<Any?>(sourceChar.code)
                        // A cache miss loads the method by id, with three values computed from
                        // platform calls, a decoded name and the parameter types, and later calls
                        // reuse the cached Method.
                        var method = MethodCache.getCachedMethod(-566781101)
                        if (method == null) {
                            val first = 639 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val second = (36998 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
                            val third = 42 - Color.blue(0)
                            val base: Byte = 0
                            val seed = (base + 1).toByte()
                            method = MethodCache.loadMethod(
                                first, second, third, -970962684, false,
                                decodeMethodName(base.toInt(), seed.toShort(), (seed - 1).toByte()),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a failure of the invoked method in
                        // InvocationTargetException, so the cause is rethrown to surface that
                        // method's own exception.
                        throw e.cause ?: e
                    }
                    decoded[sourceIndex] = charValue
                }
                decryptStepCounter = (decryptRoundCounter + 9) % 128
                source = decoded
            }
            var chars = CharArray(length)
            // Only the slice starting at params[0] is kept, and start plus length must fit inside
            // the source or arraycopy throws.
            System.arraycopy(source, start, chars, 0, length)
            if (maskBytes != null) {
                val result = CharArray(length)
                position.index = 0
                // Each transform also receives the previous output char, starting from the zero
                // char, so every result depends on all the results before it.
                var previous = '\u0000'
                while (true) {
                    val index = position.index
                    if (index >= length) {
                        chars = result
                        break
                    }
                    if (maskBytes[index].toInt() == 1) {
                        val current = chars[index]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = MethodCache.getCachedMethod(2057678190)
                            if (method == null) {
                                val first = 811 - ExpandableListView.getPackedPositionType(0L)
                                val second = (13864 - TextUtils.indexOf(StringDecoder.decode(""), '0', 0)).toChar()
                                val third = 41 - (android.os.Process.myTid() shr 22)
                                val base: Byte = 0
                                val seed = (base + 2).toByte()
                                method = MethodCache.loadMethod(
                                    first, second, third, 1655865145, false,
                                    decodeMethodName(base.toInt(), seed.toShort(), (seed - 2).toByte()),
                                    arrayOf<Class<*>>(intType, intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[index] = charValue
                    } else {
                        val current = chars[index]
                        val charValue = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method = MethodCache.getCachedMethod(1501810157)
                            if (method == null) {
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                method = MethodCache.loadMethod(
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 269,
                                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                    33 - (ViewConfiguration.getDoubleTapTimeout() shr 16), 1100226490, false,
                                    StringDecoder.decode(""),
                                    arrayOf<Class<*>>(intType, intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result[index] = charValue
                    }
                    // The previous char is read before the cursor moves. Nothing else in this loop
                    // changes position.index, so the loop relies on the reflective call below,
                    // which receives the cursor, to advance it.
                    previous = result[position.index]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = position
                        args[0] = position
                        var method = MethodCache.getCachedMethod(-1387387101)
                        if (method == null) {
                            val first = Color.argb(0, 0, 0, 0) + 1896
                            val second = (12158 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                            val third = 51 - (ViewConfiguration.getTouchSlop() shr 8)
                            val base: Byte = 0
                            val seed = base
                            method = MethodCache.loadMethod(
                                first, second, third, -1252395660, false,
                                decodeMethodName(base.toInt(), seed.toShort(), seed),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // This rotates the slice left by rotation. For example, with length 5 and rotation 2,
            // split is 3, so "abcde" becomes "cdeab". A rotation larger than length makes split
            // negative, and arraycopy then throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal writes into a new array, so that "abc" becomes "cba" without overwriting
            // chars it has yet to read.
            if (reverse) {
                val reversed = CharArray(length)
                position.index = 0
                while (true) {
                    var index = position.index
                    if (index >= length) {
                        break
                    }
                    decryptRoundCounter = (decryptStepCounter + 119) % 128
                    reversed[index] = chars[length - index - 1]
                    index++
                    position.index = index
                }
                chars = reversed
            }
            // The shift lowers every char code by params[2], so 'd' with a shift of 3 becomes 'a'.
            if (shift > 0) {
                position.index = 0
                while (true) {
                    var index = position.index
                    if (index >= length) {
                        break
                    }
                    decryptStepCounter = (decryptRoundCounter + 97) % 128
                    chars[index] = chars[index] - params[2]
                    index++
                    position.index = index
                }
            }
            // The caller reads the string from out[0], which is filled only after every stage has
            // finished.
            out[0] = String(chars)
        }
    }

    /**
     * With mediaSetCounter at 0 the step is 87, which is odd, so the name is returned and
     * useInstantModeCounter becomes 87. An even step makes the integer division throw
     * ArithmeticException.
     */
    fun name(): String {
        val counter = mediaSetCounter
        val result = name
        val step = counter + 87
        useInstantModeCounter = step % 128
        if (step % 2 == 0) {
            92 / 0
        }
        return result
    }

    /**
     * Returns the stored description as is, null included, and only updates useInstantModeCounter.
     */
    fun description(): String? {
        val counter = mediaSetCounter
        val result = description
        useInstantModeCounter = (counter + 3) % 128
        return result
    }

    /**
     * Equality compares name, then description, then value, and returns at the first difference.
     * With mediaSetCounter at 0 the first step is 85, which is odd, so the comparison goes ahead.
     */
    override fun equals(other: Any?): Boolean {
        val step = mediaSetCounter + 85
        var counter = step % 128
        useInstantModeCounter = counter
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (this === other) {
            counter += 77
            mediaSetCounter = counter % 128
            return true
        }
        if (other !is OzAttemptsSettings) return false
        if (name != other.name) {
            mediaSetCounter = (useInstantModeCounter + 107) % 128
            return false
        }
        if (description != other.description) return false
        if (value != other.value) return false
        useInstantModeCounter = (mediaSetCounter + 5) % 128
        return true
    }

    /**
     * With useInstantModeCounter at 1 the step is 114, which is even, so the even branch gives
     * (name hash times 31 plus description hash) times 31 plus value hash. The final step is then
     * 8, also even, so that sum is returned. A null description or null value adds 0.
     */
    override fun hashCode(): Int {
        val step = useInstantModeCounter + 113
        mediaSetCounter = step % 128
        val base: Int
        val descriptionHash: Int
        if (step % 2 != 0) {
            // Int shifts use only the low five bits of the distance, so shl 127 shifts by 31 and
            // leaves only the lowest bit of the name hash, in the sign position.
            base = name.hashCode() shl 127
            descriptionHash = description?.hashCode() ?: 0
        } else {
            base = name.hashCode() * 31
            descriptionHash = description?.hashCode() ?: 0
        }
        val partial = (base + descriptionHash) * 31
        var valueHash = 0
        val value = this.value
        if (value == null) {
            mediaSetCounter = (useInstantModeCounter + 67) % 128
        } else {
            valueHash = value.hashCode()
        }
        val result = partial + valueHash
        val finalStep = useInstantModeCounter + 7
        mediaSetCounter = finalStep % 128
        if (finalStep % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * The text is a prefix, the name, a separator, the description, a suffix and the value, joined
     * in that order. The prefix is decoded with reversal on and the other two pieces with it off.
     * Each piece is interned. A null description or null value is written as "null" by string
     * concatenation.
     */
    override fun toString(): String {
        val prefixParams = intArrayOf()
        val prefixOut = arrayOfNulls<Any>(1)
        decryptString(prefixParams, true, "", prefixOut)
        val prefix = (prefixOut[0] as String).intern()
        val name = this.name
        val separatorParams = intArrayOf()
        val separatorOut = arrayOfNulls<Any>(1)
        decryptString(separatorParams, false, "", separatorOut)
        val separator = (separatorOut[0] as String).intern()
        val description = this.description
        val suffixParams = intArrayOf()
        val suffixOut = arrayOfNulls<Any>(1)
        decryptString(suffixParams, false, "", suffixOut)
        val result = prefix + name + separator + description + (suffixOut[0] as String).intern() + value + ""
        useInstantModeCounter = (mediaSetCounter + 21) % 128
        return result
    }
}
