/*
 * Rebuilds method names from byte tables and a character cipher, and uses them to call methods on
 * InternalService through reflection; it also builds status listeners. invokeEncoded packs two
 * longs into one key, reads a static service field, and builds a 15-byte method name from
 * methodNameTable, which it invokes. It then resolves a boxing method and a six-argument static
 * call by name through decodeString. decodeString resolves its per-character helpers through
 * MethodCache and creates and caches them on first use, naming them through decodeBytes; both of
 * these index into stringTable. Every reflective failure is rethrown as its cause when it has one.
 */
@file:JvmName("StatusListenerKt")

package com.zenmebex.liveness.sdk.core

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import com.zenmebex.internal.CipherState
import com.zenmebex.internal.InternalService
import com.zenmebex.internal.MethodCache
import guard.text.codec.StringDecoder
import java.lang.reflect.Method

// Key mixed into the seed of the string cipher.
const val CIPHER_KEY = -2349221249731160093L

// Byte table from which reflective method names are rebuilt.
@JvmField
var methodNameTable: ByteArray? = byteArrayOf()

// Byte table read by decodeBytes.
@JvmField
var stringTable: ByteArray? = byteArrayOf()

/**
 * Combines both values into one key, then calls the internal service reflectively:
 * first an instance method with 903, then a static method with 203 and the boxed key.
 */
fun invokeEncoded(low: Long, high: Long) {
    // low fills the lower half and high is shifted into the upper half. For example, low 5 and
    // high 1 give 4294967301.
    val key = low xor (high shl 32)
    val fieldName = StringDecoder.decode("")
    val service = InternalService::class.java.getField(fieldName).get(null)
    try {
        val table = methodNameTable
        // Each byte after the first is the previous value minus the next table byte plus 6. The
        // first byte is 65, and table indices 4 through 17 are read, so 15 name bytes use 14 table
        // bytes.
        val nameBytes = ByteArray(15)
        var value = 65
        var position = 3
        if (table == null) {
            value = position - value + 6
        }
        var i = 0
        while (true) {
            nameBytes[i] = value.toByte()
            position++
            if (i == 14) {
                break
            }
            i++
            value = value - table!![position] + 6
        }
        val methodName = String(nameBytes, Charsets.ISO_8859_1)
        val method = InternalService::class.java.getMethod(methodName, Int::class.javaPrimitiveType)
        method.isAccessible = true
        method.invoke(service, 903)
    } catch (e: Throwable) {
        // Reflection wraps a callee's exception in InvocationTargetException. Rethrowing the cause
        // surfaces the real error, or the original one if there is no cause.
        throw e.cause ?: e
    }
    val serviceInstance = InternalService::class.java.getField(fieldName).get(null)
    try {
        val boxNameHolder = arrayOfNulls<Any>(1)
        // shr 16 yields 0 for any pressed-state duration below 65536 ms.
        decodeString("", ViewConfiguration.getPressedStateDuration() shr 16, boxNameHolder)
        val boxName = (boxNameHolder[0] as String).intern()
        val boxMethod = Long::class.javaObjectType.getMethod(boxName, java.lang.Long.TYPE)
        boxMethod.isAccessible = true
        val boxedKey = boxMethod.invoke(null, key)
        val args = arrayOf<Any?>(serviceInstance, 203, boxedKey, false, 4, null)
        val threadTime = SystemClock.currentThreadTimeMillis()
        // This is the sign of threadTime minus one. It gives 0 for any non-negative time, -1 for
        // exactly -1, and -2 below that.
        val seed = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1
        val callNameHolder = arrayOfNulls<Any>(1)
        decodeString("", seed, callNameHolder)
        val callName = (callNameHolder[0] as String).intern()
        val call = InternalService::class.java.getMethod(
            callName,
            InternalService::class.java,
            Int::class.javaPrimitiveType,
            Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Any::class.java
        )
        call.isAccessible = true
        call.invoke(null, *args)
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
}

// Rebuilds a string of length * 4 + 1 characters from the string table.
fun decodeBytes(offset: Int, length: Int, seed: Int): String {
    // The output has last + 1 bytes. For example, length 1 gives 5 characters.
    val last = length * 4
    var value = 121 - seed * 9
    // Reads start at offset*4+4 and advance one per byte. For example, offset 1 and length 1 read
    // table indices 8 through 11.
    var position = offset * 4 + 4
    val bytes = ByteArray(last + 1)
    val table = stringTable
    if (table == null) {
        value = -value + last
        position++
    }
    var i = 0
    while (true) {
        bytes[i] = value.toByte()
        if (i == last) {
            return String(bytes, Charsets.ISO_8859_1)
        }
        i++
        value = -table!![position] + value
        position++
    }
}

// Deciphers the input character by character through reflectively resolved helpers; the result goes to out[0].
fun decodeString(input: String, seed: Int, out: Array<Any?>) {
    val source = input.toCharArray()
    val state = CipherState()
    val key = CIPHER_KEY
    // The prepared array starts with four leading characters. These act as a repeating mask and
    // are not part of the result.
    val chars = CipherState.prepare(0x6fea9bdc00b8c71fL xor key, source, seed)
    state.position = 4
    // The loop ends only when state.position reaches chars.size, so it depends on the advance call
    // below moving the position forward.
    while (true) {
        val position = state.position
        if (position >= chars.size) {
            break
        }
        val index = position - 4
        state.index = index
        val current = chars[position]
        // The mask cycles through chars[0..3] by position modulo 4.
        val mask = chars[position % 4]
        val charArgs: Array<Any?>
        var decodeMethod: Any?
        try {
            charArgs = arrayOf((current.code xor mask.code).toLong(), index.toLong(), key)
            decodeMethod = MethodCache.lookup(14162608)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val table = stringTable
        val decoded: Char
        try {
            if (decodeMethod == null) {
                // This branch is reached only on a cache miss. The method name comes from
                // decodeBytes, with table byte 1 minus one as both offset and length.
                val lookupId = 2829 - (ViewConfiguration.getTouchSlop() shr 8)
                val lookupChar = (-16775470 - Color.rgb(0, 0, 0)).toChar()
                val lookupOffset = java.lang.Long.signum(SystemClock.elapsedRealtime()) + 41
                val seedByte = table!![1]
                val lengthByte = (seedByte - 1).toByte()
                val name = decodeBytes(lengthByte.toInt(), lengthByte.toInt(), seedByte.toInt())
                decodeMethod = MethodCache.create(
                    lookupId, lookupChar, lookupOffset, 416270567, false, name,
                    arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                )
            }
            decoded = (decodeMethod as Method).invoke(null, *charArgs) as Char
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The decoded character overwrites the ciphertext in place, so the same array becomes the
        // output.
        chars[position] = decoded
        try {
            val stateArgs = arrayOf<Any?>(state, state)
            var advanceMethod = MethodCache.lookup(-1271129833)
            if (advanceMethod == null) {
                val lookupId = java.lang.Long.signum(Process.getElapsedCpuTime()) + 2322
                val lookupChar = Color.green(0).toChar()
                val lookupOffset = View.MeasureSpec.getMode(0) + 60
                val lengthByte = (table!![1] - 1).toByte()
                advanceMethod = MethodCache.create(
                    lookupId, lookupChar, lookupOffset, -1406416064, false,
                    decodeBytes(lengthByte.toInt(), lengthByte.toInt(), lengthByte.toInt()),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }
            (advanceMethod as Method).invoke(null, *stateArgs)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // The four leading mask characters are dropped.
    out[0] = String(chars, 4, chars.size - 4)
}

fun initMethodNameTable() {
    methodNameTable = byteArrayOf()
}

fun initStringTable() {
    stringTable = byteArrayOf()
}

// Only the first two callbacks are kept by the created listener.
fun statusListener(
    onStatus: (Any?) -> Unit,
    onResult: (Any?) -> Unit,
    onError: (String) -> Unit = NoopListener
): StatusListener {
    // The implementation receives only the status and result callbacks before it is returned.
    val listener = StatusListenerImpl()
    listener.onStatus = onStatus
    listener.onResult = onResult
    return listener
}
