/*
 * Holds one A/B flag configuration that Gson fills from the JSON keys "union_operation", "actions"
 * and "rules", with a custom adapter for the union operation. Each accessor, equals, hashCode,
 * copy and create also moves two shared counters, counterA and counterB, through modulo-128 steps,
 * and some of them throw NullPointerException when a step comes out with a given parity. toString
 * builds its text from three labels produced by the companion's decode routine. That routine turns
 * codes, chars or bytes into text through a shifted alphabet and a key value, and reaches helper
 * methods reflectively through MethodCache. The companion's init block must run initKeys before
 * decode or decodeName read the key fields.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method
import outline.HashMixer
import secure.strings.runtime.StringDecryptor

/**
 * The constructor is private, so instances come from Gson or from create, which the copy helper
 * also uses.
 */
class ABFlags private constructor(
    @field:JsonAdapter(UnionOperationAdapter::class)
    @field:SerializedName("union_operation")
    private val unionOperation: UnionOperation,
    @field:SerializedName("actions")
    private val actions: FlagActions,
    @field:SerializedName("rules")
    private val rules: List<FlagRule>
) {

    fun getActions(): FlagActions {
        // With counterA in 0..127 the step is 5..132; an even step throws before actions is
        // returned, and an odd one updates counterA from counterB's new value.
        val step = counterA + 5
        var next = step % 128
        counterB = next
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val result = actions
        next += 9
        counterA = next % 128
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            counterB = (counterA + 57) % 128
            return true
        }
        if (other !is ABFlags) {
            counterB = (counterA + 115) % 128
            return false
        }
        // The union operation is compared by identity, while actions and rules are compared with
        // equals.
        if (unionOperation !== other.unionOperation) {
            return false
        }
        if (actions != other.actions) {
            counterA = (counterB + 7) % 128
            return false
        }
        if (rules != other.rules) {
            val step = counterA + 57
            counterB = step % 128
            return step % 2 == 0
        }
        return true
    }

    fun getUnionOperation(): UnionOperation {
        val current = counterA
        val result = unionOperation
        counterB = (current + 89) % 128
        return result
    }

    override fun hashCode(): Int {
        // Counters are moved before and after the hash, but the result itself depends only on the
        // three fields.
        counterA = (counterB + 111) % 128
        // Standard 31-multiplier combination: ((hash(unionOperation) * 31) + hash(actions)) * 31 +
        // hash(rules).
        val first = unionOperation.hashCode() * 31
        val second = (actions.hashCode() + first) * 31
        val result = rules.hashCode() + second
        counterB = (counterA + 33) % 128
        return result
    }

    fun getRules(): List<FlagRule> {
        // An even step throws NullPointerException; otherwise the rules list is returned as held,
        // not copied.
        val step = counterA + 105
        counterB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return rules
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // getThreadPriority gives -20..19, so priority + 20 is 0..39, the shift by 6 yields 0 and
        // the shift is 127.
        val firstShift = 127 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        val firstPart = arrayOfNulls<Any>(1)
        decode(null, firstShift, null, "", firstPart)
        val builder1 = builder.append((firstPart[0] as String).intern()).append(unionOperation)
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so the shift comes out as
        // -16777089 + 16777216 = 127.
        val secondShift = -16777089 - Color.rgb(0, 0, 0)
        val secondPart = arrayOfNulls<Any>(1)
        decode(null, secondShift, null, "", secondPart)
        val builder2 = builder1.append((secondPart[0] as String).intern()).append(actions)
        // Any key repeat timeout below 65536 ms shifts down to 0, giving a shift of 127 like the
        // other two labels.
        val thirdShift = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 127
        val thirdPart = arrayOfNulls<Any>(1)
        decode(null, thirdShift, null, "", thirdPart)
        // HashMixer.finish receives the builder with the third label appended, the rules list and
        // a closing ')' and returns the finished text.
        val text = HashMixer.finish(builder2.append((thirdPart[0] as String).intern()), rules, ')')
        counterA = (counterB + 77) % 128
        return text
    }

    companion object {
        /**
         * keyBytes feeds decodeName; it is set by initKeys, which the init block calls first.
         */
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        /**
         * Every counter update takes % 128 of a non-negative sum, so counterA and counterB stay in
         * 0..127.
         */
        private var counterA = 0
        private var counterB = 0
        private var alphabet: CharArray? = null
        private var alphabetKey = 0
        /**
         * Both flags are set true in init, so decode takes the byte branch whenever it runs after
         * init.
         */
        private var decodeFromChars = false
        private var decodeFromBytes = false

        init {
            initKeys()
            decodeCounterA = 0
            decodeCounterB = 1
            counterA = 0
            counterB = 1
            alphabet = charArrayOf()
            alphabetKey = 1512724290
            decodeFromChars = true
            decodeFromBytes = true
        }

        // Rebuilds a reflective member name from the key bytes.
        private fun decodeName(index: Int, offset: Short, shift: Short): String {
            // The output length is 1 - 2 * index, so with index 0 one byte is written and the loop
            // returns on its first pass without reading source.
            var position = 3 - shift * 2
            var value = offset * 2 + 65
            val source = keyBytes
            val doubled = index * 2
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var current: Int
            if (source == null) {
                // With no key bytes the starting value is negated and offset by the starting
                // position.
                value = -value + position
                current = 0
            } else {
                current = 0
            }
            while (true) {
                position++
                out[current] = value.toByte()
                val next = current + 1
                if (current == last) {
                    // Each byte becomes the char with the same low eight bits.
                    return String(out, Charsets.ISO_8859_1)
                }
                // For longer outputs each further byte is the previous value minus the next key
                // byte, so source must hold enough bytes past position.
                value = -source!![position] + value
                current = next
            }
        }

        // Decodes the given codes through the shifted alphabet and stores the text in result[0].
        private fun decode(codes: IntArray?, shift: Int, chars: String?, bytes: String?, result: Array<Any?>) {
            // An odd entry step throws NullPointerException before any decoding work happens.
            val entry = decodeCounterB + 19
            decodeCounterA = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val byteData = bytes?.toByteArray(charset(StringDecryptor.decrypt("")))
            val charData = chars?.toCharArray()
            val cursor = DecodeCursor()
            var table = alphabet
            val intType = Int::class.javaPrimitiveType!!
            val probe = StringDecryptor.decrypt("")
            if (table != null) {
                val step = decodeCounterA + 7
                decodeCounterB = step % 128
                val length = table.size
                val mapped = CharArray(length)
                var index = if (step % 2 == 0) 1 else 0
                while (index < length) {
                    val code = table[index]
                    val charValue = try {
                        val args = arrayOf<Any?>(code.code)
                        // The cached Method is used when lookup finds one; otherwise it is
                        // resolved from three computed values, a fixed id and a name from
                        // decodeName, taking one int.
                        var method = MethodCache.lookup(-846999388)
                        if (method == null) {
                            val first = 2770 - TextUtils.lastIndexOf(probe, '0', 0, 0)
                            val second = (KeyEvent.getModifierMetaStateMask().toByte() + 3612).toChar()
                            val third = TextUtils.getCapsMode(probe, 0, 0) + 58
                            val zero: Byte = 0
                            method = MethodCache.resolve(
                                first, second, third, -711720205, false,
                                decodeName(zero.toInt(), (zero.toInt() or 0x1b).toByte().toShort(), zero.toShort()),
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflective failures are rethrown as their cause, so callers see the
                        // invoked method's own exception rather than the invocation wrapper.
                        throw e.cause ?: e
                    }
                    mapped[index] = charValue
                    index++
                }
                table = mapped
            }
            val key = alphabetKey
            // keyValue comes from passing alphabetKey to another reflectively resolved int method
            // and is subtracted from each table char below.
            val keyValue = try {
                val args = arrayOf<Any?>(key)
                var method = MethodCache.lookup(-27569825)
                if (method == null) {
                    val first = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3581
                    val minVolume = AudioTrack.getMinVolume()
                    val second = (35167 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                    val third = View.MeasureSpec.getSize(0) + 36
                    val zero: Byte = 0
                    method = MethodCache.resolve(
                        first, second, third, -431193336, false,
                        decodeName(zero.toInt(), (zero.toInt() or 0x1a).toByte().toShort(), zero.toShort()),
                        arrayOf<Class<*>>(intType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (decodeFromBytes) {
                // The byte branch requires non-null bytes. Positions are filled from the input
                // read back to front: out[p] uses byteData[length - 1 - p] plus shift as the table
                // index.
                cursor.length = byteData!!.size
                val out = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    var remaining = cursor.length
                    // The loop ends once cursor.index reaches the length; an empty input stores an
                    // empty string at once.
                    if (position >= remaining) {
                        result[0] = String(out)
                        return
                    }
                    decodeCounterA = (decodeCounterB + 83) % 128
                    remaining--
                    out[position] = (table!![byteData[remaining - position] + shift].code - keyValue).toChar()
                    // The cursor is not advanced here; the reflective call receives the cursor in
                    // both argument slots and must move cursor.index, or the loop never ends.
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = MethodCache.lookup(-679834271)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val first = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 2382
                            val second = (Color.blue(0) + 49445).toChar()
                            val third = (ViewConfiguration.getTouchSlop() shr 8) + 41
                            val zero: Byte = 0
                            method = MethodCache.resolve(
                                first, second, third, -814915786, false,
                                decodeName(zero.toInt(), zero.toShort(), zero.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            if (decodeFromChars) {
                // The char branch mirrors the byte branch but subtracts shift from each char code
                // to get the table index.
                cursor.length = charData!!.size
                val out = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val position = cursor.index
                    var remaining = cursor.length
                    if (position >= remaining) {
                        result[0] = String(out)
                        return
                    }
                    decodeCounterA = (decodeCounterB + 69) % 128
                    remaining--
                    out[position] = (table!![charData[remaining - position].code - shift].code - keyValue).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method = MethodCache.lookup(-679834271)
                        if (method == null) {
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val first = 2384 -
                                (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                            val second = (TextUtils.getTrimmedLength(probe) + 49445).toChar()
                            val third = View.combineMeasuredStates(0, 0) + 41
                            val zero: Byte = 0
                            method = MethodCache.resolve(
                                first, second, third, -814915786, false,
                                decodeName(zero.toInt(), zero.toShort(), zero.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The codes branch needs non-null codes and advances the cursor itself. For example,
            // with codes of length 3, out[0] comes from codes[2], out[1] from codes[1] and out[2]
            // from codes[0].
            cursor.length = codes!!.size
            val out = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                var position = cursor.index
                var remaining = cursor.length
                if (position >= remaining) {
                    break
                }
                decodeCounterB = (decodeCounterA + 125) % 128
                remaining--
                out[position] = (table!![codes[remaining - position] - shift].code - keyValue).toChar()
                position++
                cursor.index = position
            }
            val text = String(out)
            val exit = decodeCounterB + 105
            decodeCounterA = exit % 128
            // An odd exit step throws after decoding, so result[0] is only set when the step is
            // even.
            if (exit % 2 != 0) {
                throw NullPointerException()
            }
            result[0] = text
        }

        // Bit 1, 2 and 4 of the mask take the union operation, actions and rules from the given flags.
        @JvmStatic
        fun `copy$default`(
            flags: ABFlags,
            unionOperation: UnionOperation?,
            actions: FlagActions?,
            rules: List<*>?,
            mask: Int,
            unused: Any?
        ): ABFlags {
            // A null argument is only accepted when its mask bit is set; otherwise the non-null
            // assertions below throw NullPointerException.
            var operation = unionOperation
            var flagActions = actions
            var flagRules = rules
            if ((mask and 1) != 0) {
                operation = flags.unionOperation
            }
            if ((mask and 2) != 0) {
                counterB = (counterA + 59) % 128
                flagActions = flags.actions
            }
            if ((mask and 4) != 0) {
                // With the rules bit set, an even step throws NullPointerException before the
                // rules are taken from flags.
                val step = counterA + 79
                counterB = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                flagRules = flags.rules
            }
            @Suppress("UNCHECKED_CAST")
            return create(operation!!, flagActions!!, flagRules as List<FlagRule>)
        }

        private fun create(unionOperation: UnionOperation, actions: FlagActions, rules: List<FlagRule>): ABFlags {
            // The instance is built first, then dropped if the step check throws
            // NullPointerException.
            val flags = ABFlags(unionOperation, actions, rules)
            val step = counterA + 111
            counterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return flags
        }

        @JvmStatic
        fun initKeys() {
            // Resets the key bytes and offset that decodeName depends on; the companion's init
            // block calls this before setting the counters.
            keyBytes = byteArrayOf()
            keyOffset = 106
        }
    }
}
