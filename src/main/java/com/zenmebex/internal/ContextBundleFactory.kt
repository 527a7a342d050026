/*
 * Builds a ContextBundle from an ABFlagsAttemptsCount owner when invoked as a zero-argument
 * function, and in its companion publishes a status record through reflection on StateRegistry,
 * StatusRecord and java.lang.Long. The companion's init block fills the key tables, counters and
 * round keys before any other companion code runs. decodeName and decodeString turn a key table
 * into a name, byte by byte. decipher runs pairs of chars through 16 rounds of reflectively
 * resolved static methods. publishStatus uses these names to find the methods it calls, and
 * rethrows the underlying cause of any reflective failure.
 */
package com.zenmebex.internal

import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

import kotlin.jvm.internal.Lambda

import functions.Producer

import guard.strings.runtime.StringDecoder

/**
 * Arity 0 makes invoke the entry point; the owner is passed unchanged to ABFlagsAttemptsCount's
 * static accessors.
 */
class ContextBundleFactory(private val owner: ABFlagsAttemptsCount) : Lambda<Any?>(0), Producer {

    private fun createBundle(): ContextBundle {
        // Both accessors run before the counters move, so every call rebuilds the bundle from the
        // owner's current state.
        val bundle = ContextBundle(
            ABFlagsAttemptsCount.onSuccess(owner),
            ABFlagsAttemptsCount.settingsOf(owner).getUiContext()
        )
        // Right after init flowCounterB is 1, so i is 114 and flowCounterA becomes 114.
        val i = flowCounterB + 113
        flowCounterA = i % 128
        if (i % 2 != 0) {
            val unused = 29 / 0
        }
        return bundle
    }

    override fun invoke(): Any? {
        val i = flowCounterB + 33
        flowCounterA = i % 128
        if (i % 2 != 0) {
            createBundle()
            throw NullPointerException()
        }
        val bundle = createBundle()
        // Continuing the trace: createBundle left flowCounterA at 114, so i1 = 135 and
        // flowCounterB becomes 7. 135 is odd, so the bundle is returned.
        val i1 = flowCounterA + 21
        flowCounterB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return bundle
    }

    companion object {
        /**
         * Read by decodeString. initKeyTableA replaces it and sets keyOffsetA.
         */
        private var keyTableA: ByteArray? = null
        private var keyOffsetA = 0
        private var keyTableB: ByteArray? = null
        private var keyOffsetB = 0
        /**
         * Updated only inside decipher, and always mod 128, so both stay in 0..127.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        /**
         * Shared by createBundle, invoke and publishStatus. Each update adds a constant to the
         * other counter and takes mod 128.
         */
        private var flowCounterA = 0
        private var flowCounterB = 0
        /**
         * Read in decipher: A and C are mixed into the shifted term of each half-round, while B
         * and D are passed unchanged as the last argument.
         */
        private var roundKeyC = '\u0000'
        private var roundKeyD = '\u0000'
        private var roundKeyA = '\u0000'
        private var roundKeyB = '\u0000'

        /**
         * The key tables are set before the counters and round keys. This runs once, on first use
         * of the companion, before any decode method can read these fields.
         */
        init {
            initKeyTableB()
            decodeCounterA = 0
            decodeCounterB = 1
            initKeyTableA()
            flowCounterA = 0
            flowCounterB = 1
            roundKeyC = '\u6841'
            roundKeyD = '\u2124'
            roundKeyA = '\u1b02'
            roundKeyB = '\u1e5c'
        }

        // Builds a name from the second key table; used to resolve the round and advance methods.
        private fun decodeName(base: Byte, start: Int, size: Byte): String {
            val bs = keyTableB
            // Output length is size*4+1 and reading starts at 4 - start*4. For example, size 1 and
            // start 0 give 5 bytes, read from index 4.
            val length = size * 4 + 1
            var index = 4 - start * 4
            var value = base * 8 + 108
            val bytes = ByteArray(length)
            var pos: Int
            if (bs == null) {
                val previous = index
                index++
                value = length + previous
                pos = 0
            } else {
                pos = 0
            }
            // Each byte is written before the length check. Every later byte is the running sum of
            // the previous value and the next table step.
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == length) {
                    // The String(bytes, hibyte) constructor with hibyte 0 maps each byte to one
                    // char in 0..255.
                    return java.lang.String(bytes, 0).toString()
                }
                val step = bs!![index]
                index++
                value += step
                pos = next
            }
        }

        // Builds a name from the first key table and stores it in result[0].
        private fun decodeString(base: Int, size: Int, start: Int, result: Array<Any?>) {
            val bs = keyTableA
            // The buffer holds size*4+11 bytes, and last is its final index. For example, size 1
            // gives 15 bytes with last 14.
            val scaled = size * 4
            var index = 17 - start * 14
            var value = 115 - base * 50
            val bytes = ByteArray(scaled + 11)
            val last = scaled + 10
            var pos: Int
            if (bs == null) {
                value = value + index - 3
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                // The index is advanced before it is read, so the first table read is at 18 -
                // start*14.
                index++
                bytes[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    result[0] = java.lang.String(bytes, 0).toString()
                    return
                }
                value = value + bs!![index] - 3
                pos = next
            }
        }

        // Decodes the text two chars at a time through reflectively resolved round functions
        // and stores the first `length` chars of the result in result[0].
        private fun decipher(text: String?, length: Int, result: Array<Any?>) {
            val source: Any?
            if (text != null) {
                // The parity of decodeCounterA+67 picks one of two branches. Both branches turn
                // the text into a char array.
                val i1 = decodeCounterA + 67
                decodeCounterB = i1 % 128
                if (i1 % 2 == 0) {
                    source = text.toCharArray()
                    val unused = 46 / 0
                } else {
                    source = text.toCharArray()
                }
            } else {
                source = text
            }
            val input = source as CharArray
            val cursor = CharCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val pair = CharArray(2)
            decodeCounterA = (decodeCounterB + 69) % 128
            outer@ while (true) {
                val position = cursor.position
                // Each pass reads position and position+1, so the input must have an even length.
                if (position >= input.size) {
                    break
                }
                decodeCounterB = (decodeCounterA + 87) % 128
                pair[0] = input[position]
                pair[1] = input[position + 1]
                // Starts at 58224 and drops by 40503 per round: 17721 after one round, and -589824
                // after all 16, which stays within Int range.
                var sum = 58224
                var round = 0
                lateinit var error: Throwable
                while (true) {
                    val empty = StringDecoder.decode("")
                    if (round < 16) {
                        val c = pair[1]
                        val c1 = pair[0]
                        // Mixes the current pair[0] with sum and a masked roundKeyA. Only the low
                        // 16 bits of the long constant survive the toInt().toChar() conversion.
                        val i3 = (c1.code + sum) xor
                                ((c1.code shl 4) + (roundKeyA.code.toLong() xor 0x76b1e987dd1e8951L).toInt().toChar().code)
                        val i4 = c1.code ushr 5
                        val keyB = roundKeyB
                        val args = arrayOfNulls<Any>(4)
                        args[3] = keyB.code
                        args[2] = i4
                        args[1] = i3
                        args[0] = c.code
                        // The cache is checked first. MethodCache.resolve is called only when
                        // lookup returns null, and both half-rounds use id -1476571571 with four
                        // int parameters.
                        var method: Any? = try {
                            MethodCache.lookup(-1476571571)
                        } catch (t: Throwable) {
                            error = t
                            break
                        }
                        val intType = java.lang.Integer.TYPE
                        val charValue: Char = try {
                            if (method == null) {
                                val i5 = 810 - ImageFormat.getBitsPerPixel(0)
                                val c3 = (ExpandableListView.getPackedPositionGroup(0L) + 13865).toChar()
                                val i6 = TextUtils.getOffsetAfter(empty, 0) + 41
                                val b: Byte = 0
                                val b1: Byte = b
                                method = MethodCache.resolve(
                                    i5, c3, i6, -1075143654, false, decodeName(b, b1.toInt(), b1),
                                    arrayOf<Class<*>>(intType, intType, intType, intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (t: Throwable) {
                            error = t
                            break
                        }
                        // The new pair[1] feeds the second half-round, which then replaces
                        // pair[0].
                        pair[1] = charValue
                        val c3 = pair[0]
                        val i5 = (charValue.code + sum) xor
                                ((charValue.code shl 4) + (roundKeyC.code.toLong() xor 0x76b1e987dd1e8951L).toInt().toChar().code)
                        val i6 = charValue.code ushr 5
                        val keyD = roundKeyD
                        val charValue1: Char = try {
                            val args2 = arrayOfNulls<Any>(4)
                            args2[3] = keyD.code
                            args2[2] = i6
                            args2[1] = i5
                            args2[0] = c3.code
                            var method2 = MethodCache.lookup(-1476571571)
                            if (method2 == null) {
                                val i7 = TextUtils.getOffsetBefore(empty, 0) + 811
                                val c4 = (KeyEvent.getModifierMetaStateMask().toByte() + 13866).toChar()
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                // Subtracts the sign of the elapsed CPU time (-1, 0 or 1) from 42.
                                val i8 = 42 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                val b: Byte = 0
                                val b1: Byte = b
                                method2 = MethodCache.resolve(
                                    i7, c4, i8, -1075143654, false, decodeName(b, b1.toInt(), b1),
                                    arrayOf<Class<*>>(intType, intType, intType, intType)
                                )
                            }
                            (method2 as Method).invoke(null, *args2) as Char
                        } catch (t: Throwable) {
                            error = t
                            break
                        }
                        pair[0] = charValue1
                        // Sum and round change only after both halves of a round succeed.
                        sum -= 40503
                        round++
                        continue
                    }
                    // After 16 rounds the transformed pair is stored at the same position it was
                    // read from.
                    val pos = cursor.position
                    output[pos] = pair[0]
                    output[pos + 1] = pair[1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        // The same cursor is passed as both arguments to the advance method.
                        args[1] = cursor
                        args[0] = cursor
                        var advance = MethodCache.lookup(425828588)
                        if (advance == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            // Subtracts the sign of the packed child position from 3879.
                            val i3 = 3879 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            val c = (TextUtils.indexOf(empty, '0', 0, 0) + 1).toChar()
                            val i4 = 42 - TextUtils.getOffsetBefore(empty, 0)
                            val b: Byte = 1
                            val b1 = (b - 1).toByte()
                            advance = MethodCache.resolve(
                                i3, c, i4, 24539835, false, decodeName(b, b1.toInt(), b1),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (advance as Method).invoke(null, *args)
                    } catch (t: Throwable) {
                        error = t
                        break
                    }
                    decodeCounterA = (decodeCounterB + 125) % 128
                    continue@outer
                }
                // Method.invoke wraps exceptions in InvocationTargetException, so the cause is
                // rethrown when present, and the error itself otherwise.
                val cause = error.cause
                if (cause != null) {
                    throw cause
                }
                throw error
            }
            // Keeps only the first length chars. A length larger than the input size throws.
            result[0] = String(output, 0, length)
        }

        /**
         * Runs three reflective steps on StateRegistry: a call with 900, storing a new
         * StatusRecord in a static field, and a call with the status code, the boxed value and
         * false. The first failure stops the sequence and is rethrown.
         */
        @JvmStatic
        fun publishStatus(low: Long, high: Long) {
            val empty = StringDecoder.decode("")
            val code: Int = 200
            flowCounterB = (flowCounterA + 9) % 128
            // Because low is sign-extended, a negative low also flips high's bits. For example,
            // low 5 and high 1 give 0x100000005, while low -1 gives the inverse of high in the
            // upper half.
            val combined = low xor (high shl 32)
            val registryClass = StateRegistry::class.java
            val fieldName = StringDecoder.decode("")
            // A null receiver reads the static field holding the registry instance.
            val registry = registryClass.getField(fieldName).get(null)
            flowCounterA = (flowCounterB + 105) % 128
            val intType = java.lang.Integer.TYPE
            val longType = java.lang.Long.TYPE
            lateinit var error: Throwable
            run failure@{
                try {
                    // The name comes from decodeString(1, 1, 1). getMethod only finds public
                    // methods, so the target must be public and take one int.
                    val args = arrayOf<Any?>(900)
                    val b: Byte = 1
                    val b1: Byte = b
                    val nameHolder = arrayOfNulls<Any>(1)
                    decodeString(b.toInt(), b1.toInt(), b1.toInt(), nameHolder)
                    val name = nameHolder[0] as String
                    val types = arrayOfNulls<Class<*>>(1)
                    types[0] = intType
                    val method = StateRegistry::class.java.getMethod(name, *types)
                    method.isAccessible = true
                    method.invoke(registry, *args)
                } catch (t: Throwable) {
                    error = t
                    return@failure
                }
                StateRegistry::class.java.getField(fieldName).get(null)
                val record: Any = try {
                    val args = arrayOf<Any?>(combined)
                    // For any scroll-bar fade duration below 65536 ms the shift gives 0, so length
                    // is 7.
                    val length = 7 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val nameHolder = arrayOfNulls<Any>(1)
                    decipher("", length, nameHolder)
                    val name = (nameHolder[0] as String).intern()
                    val types = arrayOf<Class<*>?>(longType)
                    // Invoked with a null receiver, so this must be a static method of
                    // java.lang.Long taking a long. Its boxed result becomes the record's second
                    // constructor argument.
                    val method = Long::class.javaObjectType.getMethod(name, *types)
                    method.isAccessible = true
                    val boxed = method.invoke(null, *args)
                    val ctorArgs = arrayOfNulls<Any>(2)
                    ctorArgs[1] = boxed
                    ctorArgs[0] = code
                    val ctorTypes = arrayOf<Class<*>?>(intType, Long::class.javaObjectType)
                    // getDeclaredConstructor together with isAccessible allows a non-public (int,
                    // Long) constructor.
                    val declaredConstructor = StatusRecord::class.java.getDeclaredConstructor(*ctorTypes)
                    declaredConstructor.isAccessible = true
                    declaredConstructor.newInstance(*ctorArgs)
                } catch (t: Throwable) {
                    error = t
                    return@failure
                }
                // Stores the new record in a static field of StateRegistry; set(null, ...)
                // requires the field to be static.
                StateRegistry::class.java
                    .getDeclaredField(StringDecoder.decode("")).set(null, record)
                // The registry field is read again after the record is stored, and that instance
                // receives the final call.
                val currentRegistry = StateRegistry::class.java.getField(fieldName).get(null)
                try {
                    val args = arrayOf<Any?>(combined)
                    val length = TextUtils.indexOf(empty, empty, 0, 0) + 7
                    val nameHolder = arrayOfNulls<Any>(1)
                    decipher("", length, nameHolder)
                    val name = (nameHolder[0] as String).intern()
                    val types = arrayOf<Class<*>?>(longType)
                    val method = Long::class.javaObjectType.getMethod(name, *types)
                    method.isAccessible = true
                    val boxed = method.invoke(null, *args)
                    val callArgs = arrayOfNulls<Any>(3)
                    callArgs[2] = false
                    callArgs[1] = boxed
                    callArgs[0] = code
                    val b: Byte = 0
                    val b1: Byte = b
                    val methodNameHolder = arrayOfNulls<Any>(1)
                    decodeString(b.toInt(), b1.toInt(), b1.toInt(), methodNameHolder)
                    val methodName = methodNameHolder[0] as String
                    val booleanType = java.lang.Boolean.TYPE
                    val callTypes = arrayOf<Class<*>?>(intType, Long::class.javaObjectType, booleanType)
                    val declaredMethod = StateRegistry::class.java.getDeclaredMethod(methodName, *callTypes)
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(currentRegistry, *callArgs)
                    return
                } catch (t: Throwable) {
                    error = t
                }
            }
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            throw error
        }

        @JvmStatic
        fun initKeyTableA() {
            // Replaces the table read by decodeString and sets keyOffsetA at the same time. Called
            // from the companion's init block.
            keyTableA = byteArrayOf()
            keyOffsetA = 52
        }

        @JvmStatic
        fun initKeyTableB() {
            // Replaces the table read by decodeName and sets keyOffsetB. It runs first in the
            // companion's init block.
            keyTableB = byteArrayOf()
            keyOffsetB = 42
        }
    }
}
