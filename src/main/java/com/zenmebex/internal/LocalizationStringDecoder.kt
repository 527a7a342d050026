/*
 * Builds a Flow by applying a map of localized values to a held code and the current value of a
 * held source, packaged as a two-argument suspend lambda. A call enters through invoke, which
 * casts its arguments and passes them to invokeWith; that uses create to make a fresh instance
 * carrying the map and runs invokeSuspend on it directly. invokeSuspend returns the result of
 * OzLocalizationCode.applyLocalizedValues when label is 0, and otherwise throws with a message
 * built by decodeString. The companion holds counters that each call reads and rewrites, plus the
 * tables decodeString reads, and decodeString reaches helper methods by reflection through
 * ReflectionCache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zenmebex.internal

import kotlin.jvm.functions.Function2

import kotlin.coroutines.jvm.internal.SuspendLambda

import android.graphics.Color
import android.graphics.PointF
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.Flow

import shield.text.decoder.StringTable

@Suppress("UNCHECKED_CAST")
internal class OzLocalizationCodeMapLambda(
    private val code: OzLocalizationCode,
    private val path: LocalizationSource,
    continuation: Continuation<in OzLocalizationCodeMapLambda>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Holds the first argument given to create, which invokeSuspend later casts back to the map of
     * localized values.
     */
    private var mapValue: Any? = null
    /**
     * Only its declaration assigns it, and it is private, so it stays 0 and invokeSuspend takes
     * the branch that returns the flow.
     */
    private var label: Int = 0

    /**
     * Shared by every instance. The callState pair is rewritten by each instance method and the
     * flowState pair by decodeString, always reduced modulo 128.
     */
    companion object {
        private var nameTable: ByteArray? = null
        private var nameSeed: Int = 0
        private var flowStateA: Int = 0
        private var flowStateB: Int = 0
        private var callStateA: Int = 0
        private var callStateB: Int = 0
        private var alphabet: CharArray? = null
        private var keySeed: Int = 0
        private var useCharSource: Boolean = false
        private var useByteSource: Boolean = false

        /**
         * initStatics runs first, so nameTable is set before the remaining fields are overwritten
         * here.
         */
        init {
            initStatics()
            flowStateA = 0
            flowStateB = 1
            callStateA = 0
            callStateB = 1
            alphabet = charArrayOf()
            // decodeString passes this value through a reflected method, and the int that comes
            // back is subtracted from every decoded char.
            keySeed = 1512724450
            useCharSource = true
            useByteSource = true
        }

        @JvmStatic
        fun initStatics() {
            nameTable = byteArrayOf()
            nameSeed = 121
        }

        // Builds a name from nameTable, each byte offset from the previous one
        @JvmStatic
        private fun decodeName(sizeSeed: Int, offset: Short, valueSeed: Int): String {
            // The first output byte is 119 minus twice valueSeed, so valueSeed 3 gives 113.
            var value = 119 - valueSeed * 2
            // A sizeSeed of 0 gives one byte, and -1 gives four.
            val size = 1 - sizeSeed * 3
            val table = nameTable
            // position is incremented before each read, so the first table byte read is at offset
            // + 5.
            var position = offset + 4
            val result = ByteArray(size)
            if (table == null) {
                value = -position + value
            }
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                // When size is 1 this returns before the table is read, so a null table is never
                // dereferenced in that case.
                if (next == size) {
                    // ISO-8859-1 turns each byte into exactly one char.
                    return String(result, Charsets.ISO_8859_1)
                }
                position++
                value = -table!![position] + value
                index = next
            }
        }

        // Writes the decoded string to out[0]; the cursor is advanced by a reflectively resolved method
        @JvmStatic
        private fun decodeString(indices: IntArray?, offset: Int, chars: String?, encoded: String?, out: Array<Any?>) {
            val entry = flowStateB + 103
            var state = entry % 128
            flowStateA = state
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            // The bytes use a charset whose name comes from StringTable.decode. With encoded null,
            // the byte path below cannot be used.
            val bytes: ByteArray? = if (encoded != null) {
                state += 47
                flowStateB = state % 128
                encoded.toByteArray(charset(StringTable.decode("")))
            } else {
                null
            }
            val charSource = chars?.toCharArray()
            // Its index and length fields are shared between the loops below and the reflected
            // method that moves the cursor forward.
            val cursor = DecodeCursor()
            // Each alphabet char is mapped through a reflected int method into a new array. The
            // mapped copy is local, and alphabet itself is left unchanged.
            var table = alphabet
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val source = table[i]
                    val mappedChar = try {
                        // The method is first looked up by id in ReflectionCache and resolved from
                        // the computed arguments only when that lookup returns null.
                        var method = ReflectionCache.lookup(-846999388)
                        if (method == null) {
                            val classId = 2771 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            val key = (3610 - TextUtils.lastIndexOf(StringTable.decode(""), '0', 0)).toChar()
                            // combineMeasuredStates(0, 0) is 0, so nameLength is 58.
                            val nameLength = 58 - View.combineMeasuredStates(0, 0)
                            val base = nameTable!![2]
                            method = ReflectionCache.resolve(
                                classId,
                                key,
                                nameLength,
                                -711720205,
                                false,
                                decodeName(base.toInt(), (base - 1).toByte().toShort(), base.toInt()),
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, source.code) as Char
                    } catch (throwable: Throwable) {
                        // Rethrows the cause so callers see the exception thrown inside the
                        // invoked method rather than its reflective wrapper. A throwable with no
                        // cause is rethrown as is.
                        throw throwable.cause ?: throwable
                    }
                    mapped[i] = mappedChar
                }
                table = mapped
            }
            // keyValue is the int the reflected method returns for keySeed. It is subtracted from
            // every table char in all three paths.
            val seed = keySeed
            val keyValue = try {
                var method = ReflectionCache.lookup(-27569825)
                if (method == null) {
                    val classId = ExpandableListView.getPackedPositionGroup(0L) + 3581
                    val key = (View.resolveSize(0, 0) + 35167).toChar()
                    // Color.rgb(0, 0, 0) is -16777216, so nameLength here is 36.
                    val nameLength = Color.rgb(0, 0, 0) + 16777252
                    val base = nameTable!![2]
                    val shifted = (base - 1).toByte()
                    method = ReflectionCache.resolve(
                        classId,
                        key,
                        nameLength,
                        -431193336,
                        false,
                        decodeName(base.toInt(), shifted.toShort(), (-shifted).toByte().toInt()),
                        arrayOf<Class<*>>(Integer.TYPE)
                    )
                }
                (method as Method).invoke(null, seed) as Int
            } catch (throwable: Throwable) {
                throw throwable.cause ?: throwable
            }
            // This path returns once its loop ends, so the char and index paths run only when
            // useByteSource is false.
            if (useByteSource) {
                cursor.length = bytes!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var length = cursor.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    length--
                    decoded[index] = (table!![bytes[length - index] + offset].code - keyValue).toChar()
                    try {
                        // index is not advanced in this loop, so it ends only when the reflected
                        // method, given the cursor twice, moves cursor.index up to length.
                        var method = ReflectionCache.lookup(-679834271)
                        if (method == null) {
                            val classId = 2383 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                            val key = (KeyEvent.normalizeMetaState(0) + 49445).toChar()
                            val nameLength = ExpandableListView.getPackedPositionGroup(0L) + 41
                            val base = nameTable!![2]
                            val shifted = (base - 1).toByte()
                            method = ReflectionCache.resolve(
                                classId,
                                key,
                                nameLength,
                                -814915786,
                                false,
                                decodeName(base.toInt(), shifted.toShort(), (shifted.toInt() and 0x1b).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
            }
            // This path runs only when useByteSource is false. It returns when its loop ends, so
            // the index path runs only when both flags are false.
            if (useCharSource) {
                val check = flowStateA + 63
                flowStateB = check % 128
                cursor.length = charSource!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    var length = cursor.length
                    if (index >= length) {
                        out[0] = String(decoded)
                        return
                    }
                    length--
                    decoded[index] = (table!![charSource[length - index].code - offset].code - keyValue).toChar()
                    try {
                        var method = ReflectionCache.lookup(-679834271)
                        if (method == null) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            // The sign of the scroll friction, as 1, 0 or -1, is added to 2382.
                            val classId = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 2382
                            val key = (49445 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                            val nameLength = View.MeasureSpec.getMode(0) + 41
                            val base = nameTable!![2]
                            val shifted = (base - 1).toByte()
                            method = ReflectionCache.resolve(
                                classId,
                                key,
                                nameLength,
                                -814915786,
                                false,
                                decodeName(base.toInt(), shifted.toShort(), (shifted.toInt() and 0x1b).toByte().toInt()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
            }
            // Each step chooses a branch from the parity of flowStateA + 47, and flowStateB is
            // rewritten with it.
            cursor.length = indices!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (true) {
                var index = cursor.index
                var length = cursor.length
                if (index >= length) {
                    break
                }
                val check = flowStateA + 47
                flowStateB = check % 128
                if (check % 2 == 0) {
                    decoded[index] = (table!![indices[length shl index] shl offset].code ushr keyValue).toChar()
                } else {
                    // This branch reads the indices in reverse, subtracts offset, and advances
                    // index itself without the reflected method.
                    length--
                    decoded[index] = (table!![indices[length - index] - offset].code - keyValue).toChar()
                    index++
                }
                cursor.index = index
            }
            out[0] = String(decoded)
        }
    }

    /**
     * Runs the whole body at once: create gives a fresh instance holding the map, and
     * invokeSuspend runs on it with a successful Unit result, so nothing suspends on this path.
     */
    private fun invokeWith(
        map: Map<String, LocalizedValue>?,
        continuation: Continuation<in Flow<*>>
    ): Any? {
        val step = callStateB + 119
        callStateA = step % 128
        val parity = step % 2
        val result = (create(map, continuation) as OzLocalizationCodeMapLambda).invokeSuspend(Result.success(Unit))
        if (parity != 0) {
            val unused = 3 / 0
        }
        return result
    }

    /**
     * Each call gets its own instance with the same code and path, so mapValue and label are never
     * shared between calls.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = OzLocalizationCodeMapLambda(code, path, completion as Continuation<in OzLocalizationCodeMapLambda>)
        lambda.mapValue = value
        val step = callStateB + 35
        callStateA = step % 128
        if (step % 2 != 0) {
            val unused = 57 / 0
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Entry point as a Function2. p1 is cast to a nullable map and p2 to the continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val step = callStateB + 55
        callStateA = step % 128
        val parity = step % 2
        val map = p1 as Map<String, LocalizedValue>?
        val continuation = p2 as Continuation<in Flow<*>>
        if (parity != 0) {
            invokeWith(map, continuation)
            throw NullPointerException()
        }
        val result = invokeWith(map, continuation)
        val next = callStateB + 9
        callStateA = next % 128
        if (next % 2 != 0) {
            val unused = 97 / 0
        }
        return result
    }

    /**
     * Dispatches on label. Only label 0 does the real work.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = callStateB + 81
        callStateA = step % 128
        val resumed: Boolean
        if (step % 2 != 0) {
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            val currentLabel = label
            val unused = 27 / 0
            resumed = currentLabel != 0
        } else {
            val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
            resumed = label != 0
        }
        if (!resumed) {
            // Rethrows the resumed failure, if any, before the map is used.
            result.throwOnFailure()
            val map = mapValue as Map<String, LocalizedValue>?
            val updated: Flow<*> = OzLocalizationCode.applyLocalizedValues(code, map, path.current())
            val next = callStateA + 123
            callStateB = next % 128
            if (next % 2 == 0) {
                val unused = 74 / 0
            }
            return updated
        }
        // A zero-length vector gives 0, so offset is 127.
        val length = PointF.length(0.0f, 0.0f)
        val offset = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 127
        val out = arrayOfNulls<Any>(1)
        decodeString(null, offset, null, "", out)
        // The decoded message is interned before it becomes the IllegalStateException text for any
        // nonzero label.
        val message = (out[0] as String).intern()
        throw IllegalStateException(message)
    }
}
