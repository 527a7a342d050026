/*
 * Checks the sizes of NV12 frames, paired-byte buffers and image planes, then passes the work to
 * ImageNative. If a size check fails or a native call returns false, the method throws an
 * exception whose message is built at runtime. Each public call advances two counters,
 * mediaSetIndex and stateC, and the parity of the new value picks the branch that runs. Because of
 * that, the same inputs can take different paths depending on earlier calls. Messages come from
 * decodeLongChars, which maps mediaSetChars through methods found via MethodCache, or from
 * reflectDecodeChars, which runs a keyed table over character arrays whose method names come from
 * decryptString.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Rect
import android.media.AudioTrack
import android.media.Image
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer

import protection.strings.runtime.StringDecryptor

/**
 * Every counter and key lives on this object as a plain var with no locking shown, so all callers
 * in the process share and update the same values.
 */
object OzAbstractMedia {
    /**
     * Checks that data holds a full frame and that output can hold the frame shrunk by downStep on
     * each axis, then has ImageNative.sampleNV12 fill output. A false native result becomes a
     * RuntimeException, and a failed size check becomes an IllegalArgumentException.
     */
    @JvmStatic
    fun convertNV12(
        data: ByteArray,
        output: ByteArray,
        width: Int,
        height: Int,
        downStep: Int
    ) {
        // Adds 69 to stateC and stores the sum modulo 128 in mediaSetIndex, while the unreduced
        // sum's parity drives the check below. For example, stateC 1 gives 70, so mediaSetIndex
        // becomes 70 and the parity is 0.
        val counter = stateC + 69
        mediaSetIndex = counter % 128
        val parity = counter % 2
        val decoded = StringDecryptor.decrypt("")
        // The parity of the call counter selects the bounds check.
        val dataTooSmall = if (parity != 0) {
            data.size < (width shl height) + 1
        } else {
            // Even parity requires width*height*3/2 bytes: one full luma plane plus half as many
            // chroma bytes, which is 460800 for a 640x480 frame.
            data.size < width * height * 3 / 2
        }
        if (!dataTooSmall) {
            // Each axis is shifted right by downStep before the 3/2 factor. For example, 640x480
            // with downStep 1 needs 320*240*3/2 = 115200 output bytes.
            if (output.size >= (width shr downStep) * (height shr downStep) * 3 / 2) {
                if (ImageNative.sampleNV12(output, data, width, height, downStep)) {
                    // Success moves stateC to mediaSetIndex plus 7, modulo 128, so 70 becomes 77
                    // and the next call starts from a new counter.
                    stateC = (mediaSetIndex + 7) % 128
                    return
                }
                // The native sampler reported failure. The message's seed comes from the sign of
                // the uptime, and its count and start come from fixed platform values.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val seed = ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 24815).toChar()
                val count = 9 - Color.red(0)
                val start = AndroidCharacter.getMirror('0').code - 48
                val result = arrayOfNulls<Any>(1)
                // decodeLongChars returns nothing and writes the finished string into result[0],
                // which is why a one-slot array is passed and read back.
                decodeLongChars(seed, count, start, result)
                val message = (result[0] as String).intern()
                throw RuntimeException(message)
            }
            // The output is smaller than the sampled frame, so the message comes from
            // reflectDecodeChars with a seed and shift taken from touch-slop and key-timeout
            // values.
            val seed = (ViewConfiguration.getTouchSlop() shr 8).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val shift = 1110241536 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
            val result = arrayOfNulls<Any>(1)
            reflectDecodeChars("", "", seed, "", shift, result)
            val message = (result[0] as String).intern()
            throw IllegalArgumentException(message)
        }
        // The input frame is shorter than the chosen bound. decodeLongChars reads count entries of
        // mediaSetChars beginning at start to build the message.
        val seed = TextUtils.indexOf(decoded, decoded, 0).toChar()
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val count = 25 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val start = 10 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
        val result = arrayOfNulls<Any>(1)
        decodeLongChars(seed, count, start, result)
        val message = (result[0] as String).intern()
        throw IllegalArgumentException(message)
    }

    /**
     * Copies length two-byte pairs from the direct buffer data, starting at its current position,
     * into output from offset using ImageNative.putPairsSwapped. On success it moves data's
     * position past the 2*length bytes it read.
     */
    @JvmStatic
    fun copyPairsSwapped(
        data: ByteBuffer,
        output: ByteArray,
        offset: Int,
        length: Int
    ) {
        // This reverses the counter step in convertNV12: mediaSetIndex plus 75 is stored modulo
        // 128 in stateC. For example, 70 gives 145, so stateC becomes 17 and the parity is 1.
        val counter = mediaSetIndex + 75
        stateC = counter % 128
        val parity = counter % 2
        val decoded = StringDecryptor.decrypt("")
        val outputTooSmall = if (parity == 0) {
            output.size < 5 / length + offset
        } else {
            // Odd parity needs offset plus two bytes per pair. For length 100 at offset 8, output
            // must hold at least 208 bytes.
            output.size < length * 2 + offset
        }
        if (!outputTooSmall) {
            // Only a direct buffer reaches the native copy; a heap buffer falls through to the
            // IllegalArgumentException further down.
            if (data.isDirect) {
                val position = data.position()
                val capacity = data.capacity()
                // end is where data's position lands after the copy, and capacity rather than
                // limit bounds it. For example, position 10 with length 50 needs capacity of at
                // least 110.
                val end = length * 2 + position
                if (capacity >= end) {
                    if (ImageNative.putPairsSwapped(data, position, output, offset, length)) {
                        (data as Buffer).position(end)
                        val next = stateC + 109
                        mediaSetIndex = next % 128
                        if (next % 2 != 0) {
                            throw NullPointerException()
                        }
                        return
                    }
                    // The native copy returned false, so this throws a RuntimeException with a
                    // message from decodeLongChars.
                    val seed = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 24816).toChar()
                    val count = 9 - (ViewConfiguration.getTouchSlop() shr 8)
                    val start = -1 - TextUtils.lastIndexOf(decoded, '0', 0)
                    val result = arrayOfNulls<Any>(1)
                    decodeLongChars(seed, count, start, result)
                    val message = (result[0] as String).intern()
                    throw RuntimeException(message)
                }
                // The buffer holds fewer than 2*length bytes past its position.
                val seed = (5197 - MotionEvent.axisFromString(decoded)).toChar()
                val count = 26 - (ViewConfiguration.getTouchSlop() shr 8)
                val start = 34 - View.MeasureSpec.makeMeasureSpec(0, 0)
                val result = arrayOfNulls<Any>(1)
                decodeLongChars(seed, count, start, result)
                val message = (result[0] as String).intern()
                throw IllegalArgumentException(message)
            }
            // Reached when data is not a direct buffer.
            val seed = TextUtils.getTrimmedLength(decoded).toChar()
            val absoluteGravity = Gravity.getAbsoluteGravity(0, 0)
            val result = arrayOfNulls<Any>(1)
            reflectDecodeChars("", "", seed, "", absoluteGravity, result)
            val message = (result[0] as String).intern()
            throw IllegalArgumentException(message)
        }
        // Reached when output cannot hold offset plus the pairs.
        val seed = View.resolveSizeAndState(0, 0, 0).toChar()
        val count = 25 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val start = 9 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val result = arrayOfNulls<Any>(1)
        decodeLongChars(seed, count, start, result)
        val message = (result[0] as String).intern()
        throw IllegalArgumentException(message)
    }

    /**
     * Copies the rect region of an image plane into output, shrinking each axis by downStep and
     * spacing the written samples stride bytes apart. It passes the plane's own row and pixel
     * strides to ImageNative.extractPlaneCropped.
     */
    @JvmStatic
    fun extractCroppedPlane(
        data: Image.Plane,
        output: ByteArray,
        offset: Int,
        stride: Int,
        downStep: Int,
        rect: Rect
    ) {
        // Adds 117 to stateC and stores the sum modulo 128 in mediaSetIndex. The parity of the
        // unreduced sum decides whether the extraction branch runs.
        val counter = stateC + 117
        mediaSetIndex = counter % 128
        val parity = counter % 2
        val decoded = StringDecryptor.decrypt("")
        // The extraction path makes its checks in a fixed order: a direct plane buffer first, then
        // output size, then the native result.
        if (parity == 0) {
            if (data.buffer.isDirect) {
                // The last sample is written at offset + (n-1)*stride, where n counts the shrunk
                // pixels. For example, a 100x50 rect with downStep 1, stride 2 and offset 0 has n
                // = 1250 and needs 2499 bytes.
                if (output.size >= ((rect.width() shr downStep) * (rect.height() shr downStep) - 1) * stride + offset + 1) {
                    val buffer: ByteBuffer = data.buffer
                    if (ImageNative.extractPlaneCropped(
                            buffer,
                            data.rowStride,
                            data.pixelStride,
                            rect.left,
                            rect.top,
                            rect.right,
                            rect.bottom,
                            output,
                            offset,
                            stride,
                            downStep,
                        )
                    ) {
                        // Success sets stateC to mediaSetIndex plus 107, modulo 128.
                        stateC = (mediaSetIndex + 107) % 128
                        return
                    }
                    // The native extraction failed. The seed, count and start come from signs of
                    // volume and thread-time values.
                    val maxVolume = AudioTrack.getMaxVolume()
                    val seed = (24817 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val count = 10 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                    val start = (android.os.Process.getThreadPriority(0) + 20) shr 6
                    val result = arrayOfNulls<Any>(1)
                    decodeLongChars(seed, count, start, result)
                    val message = (result[0] as String).intern()
                    throw RuntimeException(message)
                }
                // The output array is smaller than the shrunk region needs.
                val seed = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                val shift = android.os.Process.getGidForName(decoded) + 1110241536
                val result = arrayOfNulls<Any>(1)
                reflectDecodeChars("", "", seed, "", shift, result)
                val message = (result[0] as String).intern()
                throw IllegalArgumentException(message)
            }
            // The plane's buffer is not direct, so native code cannot address it.
            val seed = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
            val offsetAfter = TextUtils.getOffsetAfter(decoded, 0)
            val result = arrayOfNulls<Any>(1)
            reflectDecodeChars("", "", seed, "", offsetAfter, result)
            val message = (result[0] as String).intern()
            throw IllegalArgumentException(message)
        }
        data.buffer.isDirect
        throw NullPointerException()
    }

    /**
     * Writes a width-by-height plane from source into destination's direct buffer using
     * ImageNative.copyPlane. The source layout is given by offsetFromStart, rowStride and
     * pixelStride; the destination layout comes from the plane's own strides.
     */
    @JvmStatic
    fun copyPlaneToBuffer(
        source: ByteArray,
        offsetFromStart: Int,
        rowStride: Int,
        pixelStride: Int,
        destination: Image.Plane,
        width: Int,
        height: Int,
    ) {
        val counter = mediaSetIndex + 53
        stateC = counter % 128
        val parity = counter % 2
        val decoded = StringDecryptor.decrypt("")
        val sourceTooSmall: Boolean
        if (parity == 0) {
            val size = source.size
            val remainder = width % 0
            sourceTooSmall = size < 0
        } else {
            // The last source sample sits at offsetFromStart + (height-1)*rowStride +
            // (width-1)*pixelStride, so source needs one byte more than that index. For example,
            // 4x2 with rowStride 8, pixelStride 2 and offset 0 needs 0+8+6+1 = 15 bytes.
            sourceTooSmall = source.size < (width - 1) * pixelStride + ((height - 1) * rowStride + offsetFromStart) + 1
        }
        if (!sourceTooSmall) {
            // Only a direct destination buffer reaches the native copy; otherwise the
            // IllegalArgumentException below is thrown.
            if (destination.buffer.isDirect) {
                val buffer: ByteBuffer = destination.buffer
                if (ImageNative.copyPlane(
                        source,
                        offsetFromStart,
                        rowStride,
                        pixelStride,
                        buffer,
                        destination.rowStride,
                        destination.pixelStride,
                        width,
                        height,
                    )
                ) {
                    val next = mediaSetIndex + 91
                    stateC = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    return
                }
                // copyPlane returned false, so this throws a RuntimeException with a message from
                // decodeLongChars.
                val seed = (24815 - TextUtils.lastIndexOf(decoded, '0')).toChar()
                val pointLength = PointF.length(0.0f, 0.0f)
                val count = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 9
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val start = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1
                val result = arrayOfNulls<Any>(1)
                decodeLongChars(seed, count, start, result)
                val message = (result[0] as String).intern()
                throw RuntimeException(message)
            }
            // Reached when destination's buffer is not direct.
            val seed = Color.alpha(0).toChar()
            val shift = ViewConfiguration.getMaximumDrawingCacheSize() shr 24
            val result = arrayOfNulls<Any>(1)
            reflectDecodeChars("", "", seed, "", shift, result)
            val message = (result[0] as String).intern()
            throw IllegalArgumentException(message)
        }
        // Reached when source is shorter than the strided plane it must describe.
        val seed = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
        val count = (ViewConfiguration.getTapTimeout() shr 16) + 25
        val start = 9 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val result = arrayOfNulls<Any>(1)
        decodeLongChars(seed, count, start, result)
        val message = (result[0] as String).intern()
        throw IllegalArgumentException(message)
    }

    /**
     * Holds the source characters for decodeLongChars, which reads entries start through
     * start+count-1 and needs all of them in range.
     */
    private var mediaSetChars: CharArray = run { charArrayOf() }
    /**
     * stateA and stateB are stepped modulo 128 only by the two decoders, each computed from the
     * other.
     */
    private var stateA = 0
    /**
     * Passed unchanged as the third argument of the per-character mixing call in decodeLongChars.
     */
    private var analysisRequestLong = -668304288829189895L

    private var stateB = 1
    /**
     * mediaSetIndex and stateC are the call counters that the public methods advance alternately,
     * each kept in 0..127.
     */
    private var mediaSetIndex = 0
    private var stateC = 1
    /**
     * Holds the byte source for decryptString. reflectDecodeChars also uses its size as a name
     * index.
     */
    private var keyBytes: ByteArray? = null
    private var keyMask = 0

    /**
     * Replaces keyBytes and keyMask on the shared object, so calling it again changes the key that
     * every later lookup uses.
     */
    @JvmStatic
    fun initKeys() {
        val encBytes = byteArrayOf()
        keyBytes = encBytes
        keyMask = 0xF0
    }

    /**
     * Runs once, when the object is first accessed and after the properties above it are set, so
     * keyBytes is ready before any method name is built.
     */
    init {
        initKeys()
    }

    // Builds a string from the bytes of keyBytes.
    private fun decryptString(idx: Int, offset: Byte, shift: Byte): String {
        val bytes = keyBytes
        // offset fixes the result length at 1 - 3*offset bytes, and the loop stops once index
        // reaches last. An offset of 0 therefore returns after writing only the first byte.
        val offsetTimes3 = offset * 3
        var index2 = 3 - shift * 3
        // The first byte is idx + 97, and each later byte subtracts the next keyBytes entry,
        // starting from index 3 - 3*shift plus one.
        var context = idx + 97
        val result = ByteArray(1 - offsetTimes3)
        val last = 0 - offsetTimes3
        var index: Int
        // When keyBytes is null, context is reset from last and index2 instead of idx.
        if (bytes == null) {
            context = last + -index2
            index = 0
        } else {
            index = 0
        }
        while (true) {
            result[index] = context.toByte()
            if (index == last)
                // The hibyte constructor turns each byte b into the char with code b & 0xFF,
                // because the high byte is 0.
                return java.lang.String(result, 0).toString()
            index2++
            index++
            context += -bytes!![index2]
        }
    }

    private fun decodeLongChars(
        longType: Char,
        longLength: Int,
        doubleLength: Int,
        longString: Array<Any?>
    ) {
        // The loop body never changes listener.index directly. The only step after storing a value
        // is the reflected call that receives listener twice.
        val listener = LongCipherState()
        // Holds one mixed Long per output character; the second loop narrows these into chars.
        val values = LongArray(longLength)
        listener.index = 0
        while (true) {
            val current = listener.index
            if (current >= longLength) {
                break
            }
            stateB = (stateA + 83) % 128
            // doubleLength is the starting offset into mediaSetChars, and current counts up from
            // it.
            val sourceChar = mediaSetChars[doubleLength + current]
            val intClass = Int::class.javaPrimitiveType!!
            val decodedLong = try {
                val args = arrayOf<Any?>(sourceChar.code)
                // MethodCache.resolve is reached only when find returns null, so the
                // platform-derived class arguments are computed only on a miss.
                var method: Any? = MethodCache.find(1847453021)
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val classOffset = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 1397
                    val classKey = TextUtils.getOffsetAfter(StringDecryptor.decrypt(""), 0).toChar()
                    val classLength = (ViewConfiguration.getTouchSlop() shr 8) + 76
                    val nameIndex: Byte = 1
                    val nameShift = (nameIndex - 1).toByte()
                    method = MethodCache.resolve(classOffset, classKey, classLength, 1980380938, false,
                        decryptString(nameIndex.toInt(), nameShift, nameShift), arrayOf<Class<*>>(intClass))
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                // Method.invoke wraps the target's exception in InvocationTargetException.
                // Rethrowing its cause passes the original exception up, and an exception without
                // a cause is rethrown as is.
                throw e.cause ?: e
            }
            val currentLong = current.toLong()
            val requestLong = analysisRequestLong
            val mixed = try {
                // The mixing call combines the looked-up value, the position, analysisRequestLong
                // and the seed char's code.
                val args = arrayOf<Any?>(decodedLong, currentLong, requestLong, longType.code)
                var method: Any? = MethodCache.find(-1880922990)
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val classOffset = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 3485
                    val classKey = (View.getDefaultSize(0, 0) + 14996).toChar()
                    val classLength = View.combineMeasuredStates(0, 0) + 50
                    val nameIndex: Byte = 2
                    val nameShift = (nameIndex - 2).toByte()
                    val name = decryptString(nameIndex.toInt(), nameShift, nameShift)
                    val longClass = Long::class.javaPrimitiveType!!
                    val parameterTypes = arrayOf<Class<*>>(longClass, longClass, longClass, intClass)
                    method = MethodCache.resolve(classOffset, classKey, classLength, -1745570107, false, name, parameterTypes)
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            values[current] = mixed
            try {
                val args = arrayOf<Any?>(listener, listener)
                var method: Any? = MethodCache.find(-425826183)
                if (method == null) {
                    val classOffset = (ViewConfiguration.getTouchSlop() shr 8) + 2674
                    val classKey = (45170 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                    val classLength = 46 - (ViewConfiguration.getEdgeSlop() shr 16)
                    val nameIndex: Byte = 0
                    val nameShift = nameIndex
                    method = MethodCache.resolve(classOffset, classKey, classLength, -24528338, false,
                        decryptString(nameIndex.toInt(), nameShift, nameShift), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The second pass restarts the index, keeps the low 16 bits of each Long as a char, and
        // stores the joined string in longString[0].
        val chars = CharArray(longLength)
        listener.index = 0
        stateA = (stateB + 59) % 128
        while (true) {
            val current = listener.index
            if (current >= longLength) {
                longString[0] = String(chars)
                return
            }
            stateA = (stateB + 57) % 128
            chars[current] = values[current].toInt().toChar()
            try {
                val args = arrayOf<Any?>(listener, listener)
                var method: Any? = MethodCache.find(-425826183)
                if (method == null) {
                    val classOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 2674
                    val classKey = (Color.red(0) + 45170).toChar()
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val classLength = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 45
                    val nameIndex: Byte = 0
                    val nameShift = nameIndex
                    method = MethodCache.resolve(classOffset, classKey, classLength, -24528338, false,
                        decryptString(nameIndex.toInt(), nameShift, nameShift), arrayOf<Class<*>>(Any::class.java, Any::class.java))
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    private fun reflectDecodeChars(
        h: String?,
        k: String?,
        op1: Char,
        kt: String?,
        op2: Int,
        address: Array<Any?>
    ) {
        stateA = (stateB + 111) % 128
        // k, kt and h must all be non-null: k and kt are forced with !! below, and h is forced
        // with !! before the loop.
        val ktChars = kt?.toCharArray()
        val kChars = k?.toCharArray()
        val hChars: CharArray?
        if (h != null) {
            val next = stateA + 19
            stateB = next % 128
            if (next % 2 == 0) {
                h.toCharArray()
                throw NullPointerException()
            }
            hChars = h.toCharArray()
        } else {
            hChars = null
        }
        val state = CipherState()
        val keyLength = kChars!!.size
        val key = CharArray(keyLength)
        val tableLength = ktChars!!.size
        val table = CharArray(tableLength)
        // key and table are edited below, so they are copies that leave kChars and ktChars
        // untouched.
        System.arraycopy(kChars, 0, key, 0, keyLength)
        System.arraycopy(ktChars, 0, table, 0, tableLength)
        // op1 is XORed into key[0] and the low 16 bits of op2 are added to table[2]. The table
        // therefore needs at least three entries.
        key[0] = (key[0].code xor op1.code).toChar()
        table[2] = (table[2].code + op2.toChar().code).toChar()
        val outLength = hChars!!.size
        val out = CharArray(outLength)
        state.index = 0
        stateB = (stateA + 13) % 128
        // Runs once for each char of h, and state.index names the char being produced.
        while (state.index < outLength) {
            val first = try {
                val args = arrayOf<Any?>(state)
                var method: Any? = MethodCache.find(557946287)
                if (method == null) {
                    val classOffset = (ViewConfiguration.getWindowTouchSlop() shr 8) + 3773
                    val pointLength = PointF.length(0.0f, 0.0f)
                    val classKey = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                    val classLength = 57 - TextUtils.getOffsetBefore(StringDecryptor.decrypt(""), 0)
                    val nameIndex: Byte = 3
                    val nameShift = (nameIndex - 3).toByte()
                    method = MethodCache.resolve(classOffset, classKey, classLength, 961955832, false,
                        decryptString(nameIndex.toInt(), nameShift, nameShift), arrayOf<Class<*>>(Any::class.java))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val second = try {
                val args = arrayOf<Any?>(state)
                var method: Any? = MethodCache.find(-491044003)
                if (method == null) {
                    val classOffset = 1154 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val classKey = (ImageFormat.getBitsPerPixel(0) + 1).toChar()
                    val classLength = KeyEvent.getDeadChar(0, 0) + 38
                    val nameIndex = keyBytes!!.size.toByte()
                    val nameShift = (nameIndex - 4).toByte()
                    method = MethodCache.resolve(classOffset, classKey, classLength, -89353974, false,
                        decryptString(nameIndex.toInt(), nameShift, nameShift), arrayOf<Class<*>>(Any::class.java))
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // key is indexed modulo 4 here, so it needs four entries once h is four chars or
            // longer.
            val keyProduct = key[state.index % 4].code * 32718
            val tableChar = table[first]
            val intClass = Int::class.javaPrimitiveType!!
            try {
                val args = arrayOf<Any?>(state, keyProduct, tableChar.code)
                var method: Any? = MethodCache.find(1798227334)
                if (method == null) {
                    val classOffset = 960 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val minVolume = AudioTrack.getMinVolume()
                    val classKey = (31112 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar()
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val classLength = (if (convertQuartSecToDecDegrees > 0.0) 1
                    else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 42
                    val nameShift: Byte = 0
                    method = MethodCache.resolve(classOffset, classKey, classLength, 1933121489, false,
                        decryptString(9, nameShift, nameShift), arrayOf<Class<*>>(Any::class.java, intClass, intClass))
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The reflected result replaces table[second], and state.value replaces key[second],
            // so later steps see the updated key and table.
            val nextProduct = key[second].code * 32718
            val nextTableChar = table[first]
            val swapped = try {
                val args = arrayOf<Any?>(nextProduct, nextTableChar.code)
                var method: Any? = MethodCache.find(140119719)
                if (method == null) {
                    val classOffset = 811 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    val classKey = (13864 - ImageFormat.getBitsPerPixel(0)).toChar()
                    val classLength = KeyEvent.normalizeMetaState(0) + 41
                    val nameIndex: Byte = 5
                    val nameShift = (nameIndex - 5).toByte()
                    method = MethodCache.resolve(classOffset, classKey, classLength, 273538288, false,
                        decryptString(nameIndex.toInt(), nameShift, nameShift), arrayOf<Class<*>>(intClass, intClass))
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            table[second] = swapped
            val currentChar = state.value
            key[second] = currentChar
            val position = state.index
            // The output char is the low 16 bits of state.value XOR the matching char of h XOR
            // three fixed masks built from xorKeyLong, analysesInt and analysesChar, each first
            // XORed with the same 64-bit constant.
            out[position] = (currentChar.code.toLong() xor hChars[position].code.toLong() xor
                    (xorKeyLong xor 0x451176e3fb276e15L) xor
                    (analysesInt.toLong() xor 0x451176e3fb276e15L).toInt().toLong() xor
                    (analysesChar.code.toLong() xor 0x451176e3fb276e15L).toInt().toChar().code.toLong()).toInt().toChar()
            // Unlike decodeLongChars, this loop advances its own index and ends once every char of
            // h has been produced.
            state.index = position + 1
            stateB = (stateA + 49) % 128
        }
        address[0] = String(out)
    }

    /**
     * These three values are read only by the output step of reflectDecodeChars.
     */
    private val analysesChar: Char = '\u6E15'
    private val analysesInt: Int = -81301995
    private val xorKeyLong: Long = 8681985420666869038

}
