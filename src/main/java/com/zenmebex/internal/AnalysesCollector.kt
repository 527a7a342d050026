@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.zenmebex.internal

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import strings.protection.runtime.StringDecoder

internal class AnalysesCollector(
    private val context: Context,
    continuation: Continuation<AnalysesCollector>?
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val collector = AnalysesCollector(context, completion as Continuation<AnalysesCollector>)
        val step = flowSeed + 17
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return collector
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        flowState = (flowSeed + 49) % 128
        val result = startInScope(coroutineScope, continuation)
        flowSeed = (flowState + 39) % 128
        return result
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = flowSeed + 99
        flowState = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        if (label == 0) {
            result.getOrThrow()
            MediaSet(context).sendAnalyses()
            EventManager(AnalysisLog.MEDIA, context).analysisRequest()
            MediaLoader.analyses.loadMedia(context)
            val done = Unit
            flowState = (flowSeed + 25) % 128
            return done
        }
        // Any other label is invalid; the message is rebuilt from the encoded tables
        val minVolume = AudioTrack.getMinVolume()
        val offset = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) - 1078633556
        val cpuTime = Process.getElapsedCpuTime()
        val lengthKey = -58 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val shift = ((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 7).toShort()
        val friction = ViewConfiguration.getScrollFriction()
        val seed = -981048423 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1)
        val mask = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte()
        val out = arrayOfNulls<Any>(1)
        decode(offset, lengthKey, shift, seed, mask, out)
        val message = (out[0] as String).intern()
        throw IllegalStateException(message)
    }

    private fun startInScope(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val step = flowSeed + 81
        flowState = step % 128
        val parity = step % 2
        val result = (create(coroutineScope, continuation) as AnalysesCollector).invokeSuspend(Result.success(Unit))
        if (parity != 0) {
            val unused = 88 / 0
        }
        return result
    }

    companion object {
        // Encoded tables and keys used to rebuild strings at runtime
        private var nameTable: ByteArray? = null
        private var nameBase = 0
        private var encodedShorts: ShortArray? = null
        private var decodeState = 0
        private var decodeSeed = 0
        private var flowState = 0
        private var flowSeed = 0
        private var indexKey = 0
        private var charKey = 0
        private var chunkKey = 0
        private var encodedBytes: ByteArray? = null

        init {
            initTables()
            decodeState = 0
            decodeSeed = 1
            flowState = 0
            flowSeed = 1
            indexKey = -1824140291
            charKey = -753961069
            chunkKey = -378082462
            encodedBytes = byteArrayOf()
        }

        @JvmStatic
        fun initTables() {
            nameTable = byteArrayOf()
            nameBase = 34
        }

        // Builds a method name from nameTable, one byte per step
        private fun decodeName(start: Byte, lengthKey: Short, seed: Int): String {
            val last = lengthKey * 3
            var value = seed + 66
            var position = start + 4
            val table = nameTable
            val result = ByteArray(1 - last)
            val end = 0 - last
            var index = -1
            if (table == null) {
                value = position + -value
            }
            while (true) {
                index++
                position++
                result[index] = value.toByte()
                if (index == end) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -table!![position]
            }
        }

        // Rebuilds an encoded string into out[0]; helper methods are looked up through ReflectionCache
        private fun decode(offset: Int, lengthKey: Int, shift: Short, seed: Int, mask: Byte, out: Array<Any?>) {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            val key = charKey
            val intType = Int::class.javaPrimitiveType!!
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = key
                args[0] = lengthKey
                var method = ReflectionCache.lookup(1767298343)
                if (method == null) {
                    val id = (Process.myPid() shr 22) + 2175
                    val tag = ExpandableListView.getPackedPositionType(0L).toChar()
                    val size = 43 - Color.blue(0)
                    val first = (nameTable!![2] + 1).toByte()
                    val second = (first + 1).toByte()
                    method = ReflectionCache.resolve(id, tag, size, 1900087152, false,
                        decodeName(first, second.toShort(), (second + 1).toByte().toInt()),
                        arrayOf<Class<*>>(intType, intType))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val flag = if (length == -1) 1 else 0
            if (flag != 0) {
                var bytes = encodedBytes
                val probe = StringDecoder.decode("")
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        val value = bytes[index]
                        val decodedValue: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = ReflectionCache.lookup(-1856334906)
                            if (method == null) {
                                val id = 680 - TextUtils.indexOf(probe, '0', 0, 0)
                                val tag = (30269 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                                val nameSize = 41 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                val first = (nameTable!![2] + 1).toByte()
                                val second = (first + 1).toByte()
                                method = ReflectionCache.resolve(id, tag, nameSize, -1991425647, false,
                                    decodeName(first, second.toShort(), second.toInt()),
                                    arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = decodedValue
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val step = decodeSeed + 19
                    decodeState = step % 128
                    val result: Int
                    if (step % 2 != 0) {
                        val table = encodedBytes
                        val indexKeyValue = indexKey
                        val position: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = indexKeyValue
                            args[0] = offset
                            var method = ReflectionCache.lookup(1767298343)
                            if (method == null) {
                                val id = KeyEvent.normalizeMetaState(0) + 2175
                                val tag = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                val size = -16777173 - Color.rgb(0, 0, 0)
                                val first = (nameTable!![2] + 1).toByte()
                                val second = (first + 1).toByte()
                                method = ReflectionCache.resolve(id, tag, size, 1900087152, false,
                                    decodeName(first, second.toShort(), (second + 1).toByte().toInt()),
                                    arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result = (table!![position] * 6781732593463162793L).toInt().toByte().toInt() ushr
                                (charKey / 6781732593463162793L).toInt()
                    } else {
                        val table = encodedBytes
                        val indexKeyValue = indexKey
                        val position: Int = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = indexKeyValue
                            args[0] = offset
                            var method = ReflectionCache.lookup(1767298343)
                            if (method == null) {
                                val id = 2175 - KeyEvent.normalizeMetaState(0)
                                val tag = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                                val size = 42 - TextUtils.indexOf(probe, '0')
                                val first = (nameTable!![2] + 1).toByte()
                                val second = (first + 1).toByte()
                                method = ReflectionCache.resolve(id, tag, size, 1900087152, false,
                                    decodeName(first, second.toShort(), (second + 1).toByte().toInt()),
                                    arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        result = (table!![position].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte() +
                                (charKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()
                    }
                    length = result.toByte().toInt()
                } else {
                    length = ((encodedShorts!![offset + (indexKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()].toLong()
                            xor 0x5e1d8ddcd30f77a9L).toInt().toShort() +
                            (charKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                cursor.index = offset + length - 2 + (indexKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt() + flag
                val chunkKeyValue = chunkKey
                val appended: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = chunkKeyValue
                    args[1] = seed
                    args[0] = cursor
                    var method = ReflectionCache.lookup(-1949185822)
                    if (method == null) {
                        val id = 1724 - Color.blue(0)
                        val tag = ExpandableListView.getPackedPositionType(0L).toChar()
                        val size = KeyEvent.getModifierMetaStateMask().toByte() + 43
                        val first = nameTable!![2]
                        val second = (first + 1).toByte()
                        method = ReflectionCache.resolve(id, tag, size, -1815733579, false,
                            decodeName(second, (second + 1).toByte().toShort(), (-first).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(cursor.current)
                cursor.previous = cursor.current
                var table = encodedBytes
                if (table != null) {
                    decodeSeed = (decodeState + 3) % 128
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                    }
                    table = decoded
                }
                var count: Int
                val useBytes: Int
                if (table != null) {
                    decodeState = (decodeSeed + 75) % 128
                    count = 1
                    useBytes = 1
                } else {
                    count = 1
                    useBytes = 0
                }
                while (true) {
                    cursor.count = count
                    if (cursor.count >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        decodeState = (decodeSeed + 37) % 128
                        val value = (encodedBytes!![cursor.index--].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                        cursor.current = (cursor.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![cursor.index--].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    count = cursor.count + 1
                }
            }
            out[0] = builder.toString()
        }
    }

}
