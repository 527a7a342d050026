/*
 * Models the media section of a JSON response. An Info holds four optional nested records, and
 * every field of every record is bound to a JSON key through JsonKey. Each of the five types has
 * value-based equals and hashCode, a bit-masked copy$default, and a toString that puts a label
 * before each field. The labels are computed at runtime by the companion's decodeText, which reads
 * byte, int or char tables and calls helpers that MethodRegistry finds by numeric id or loads by a
 * name, usually one built by decodeName. Each companion also keeps static counters stepped modulo
 * 128 by many methods, so all instances of a type share them.
 */
package com.zenmebex.liveness.sdk.network.model

import util.HashMixer

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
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
import android.widget.ExpandableListView

import com.zenmebex.internal.MethodRegistry
import com.zenmebex.internal.SharedState
import com.zenmebex.internal.BlockState
import com.zenmebex.internal.StateRecord
import com.zenmebex.internal.TextDecodeState
import com.zenmebex.internal.CharDecodeState
import com.zenmebex.internal.XorDecodeState

import java.lang.reflect.Constructor
import java.lang.reflect.Method

import json.JsonKey

import protect.strings.runtime.StringDecoder

/**
 * Top-level record with four nullable parts, keyed thumb, original, preview and video in JSON.
 * Equality and hashing combine all four by value in that order, and any part may be absent.
 */
class Info(
    @field:JsonKey("thumb")
    private val thumb: ThumbnailInfo?,
    @field:JsonKey("original")
    private val original: OriginalInfo?,
    @field:JsonKey("preview")
    private val preview: PreviewInfo?,
    @field:JsonKey("video")
    private val video: VideoResponse?
) {

    /**
     * Builds the text as four label-and-value pairs in the order thumb, original, preview, video.
     * Each label comes from one decodeText call whose five numeric arguments are fixed offsets
     * adjusted by platform calls. The label is returned in slot 0 of a one-element array and then
     * interned.
     */
    override fun toString(): String {
        // Every label uses the same steps: an offset, a length seed, a shift, an output seed and a
        // mask, then a fresh one-element array, then decodeText.
        val thumbOffset = (ViewConfiguration.getTapTimeout() shr 16) - 158415070
        val pointLength = PointF.length(0.0f, 0.0f)
        val thumbLengthSeed = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) - 32
        val thumbShift = (KeyEvent.getDeadChar(0, 0) + 30).toShort()
        val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val thumbOutputSeed = -1901357710 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)
        val thumbMask = (ViewConfiguration.getPressedStateDuration() shr 16).toByte()
        // decodeText reports through this array, not a return value, so slot 0 must hold a String
        // afterwards or the cast two lines down fails with ClassCastException.
        val thumbOut = arrayOfNulls<Any>(1)
        decodeText(thumbOffset, thumbLengthSeed, thumbShift, thumbOutputSeed, thumbMask, thumbOut)
        // intern returns the pooled instance, so equal labels from repeated calls are the same
        // String object.
        val thumbLabel = (thumbOut[0] as String).intern()
        // thumb is nullable, so this calls Kotlin's Any?.toString extension: a missing thumbnail
        // prints the text null instead of throwing.
        val thumbText = thumb.toString()
        val originalOffset = -158415060 - Color.alpha(0)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val originalLengthSeed = -31 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
        val originalShift = (120 - View.MeasureSpec.getMode(0)).toShort()
        val emptyText = StringDecoder.decode("")
        val originalOutputSeed = -1901357739 - MotionEvent.axisFromString(emptyText)
        val originalMask = TextUtils.getTrimmedLength(emptyText).toByte()
        val originalOut = arrayOfNulls<Any>(1)
        decodeText(originalOffset, originalLengthSeed, originalShift, originalOutputSeed, originalMask, originalOut)
        val originalLabel = (originalOut[0] as String).intern()
        val originalText = original.toString()
        val previewOffset = -158415051 - TextUtils.lastIndexOf(emptyText, '0', 0, 0)
        val previewLengthSeed = (ViewConfiguration.getEdgeSlop() shr 16) - 33
        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val previewShift = ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 126).toShort()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val previewOutputSeed = -1901357737 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val previewMask = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte()
        val previewOut = arrayOfNulls<Any>(1)
        decodeText(previewOffset, previewLengthSeed, previewShift, previewOutputSeed, previewMask, previewOut)
        val previewLabel = (previewOut[0] as String).intern()
        val previewText = preview.toString()
        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
        val videoOffset = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) - 158415041
        val videoLengthSeed = (ViewConfiguration.getTouchSlop() shr 8) - 35
        val videoShift = (25 - TextUtils.getCapsMode(emptyText, 0, 0)).toShort()
        val videoOutputSeed = -1901357739 - TextUtils.indexOf(emptyText, '0', 0)
        val videoMask = Color.alpha(0).toByte()
        val videoOut = arrayOfNulls<Any>(1)
        decodeText(videoOffset, videoLengthSeed, videoShift, videoOutputSeed, videoMask, videoOut)
        // String concatenation renders the nullable video field with String.valueOf semantics, so
        // a missing video also appears as null.
        val text = thumbLabel + thumbText + originalLabel + originalText + previewLabel + previewText +
                (videoOut[0] as String).intern() + video + ""
        val step = objectGuardNext + 99
        objectGuard = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return text
    }

    /**
     * Combines the four part hashes with the usual multiply-by-31 chain, counting a missing part
     * as 0, so equal Info values hash equally. Example: all four null gives 0. A thumb with hash 1
     * and the rest null gives 1*31=31, then 31*31=961, then 961*31=29791, plus 0 for video. The
     * counter writes on the null branches only change companion state and never enter the result.
     */
    override fun hashCode(): Int {
        val thumb = this.thumb
        val fallback = 0
        val thumbHash: Int
        if (thumb == null) {
            objectGuardNext = (objectGuard + 113) % 128
            thumbHash = 0
        } else {
            thumbHash = thumb.hashCode()
        }
        // Int multiplication wraps on overflow, which the hash chain accepts: large part hashes
        // still give a well-defined result.
        val afterThumb = thumbHash * 31
        val original = this.original
        val originalHash: Int
        if (original == null) {
            objectGuard = (objectGuardNext + 33) % 128
            originalHash = 0
        } else {
            originalHash = original.hashCode()
        }
        val afterOriginal = (afterThumb + originalHash) * 31
        val preview = this.preview
        val previewHash: Int
        if (preview == null) {
            objectGuard = (objectGuardNext + 107) % 128
            previewHash = 0
        } else {
            previewHash = preview.hashCode()
        }
        val afterPreview = (afterOriginal + previewHash) * 31
        val video = this.video
        return afterPreview + (if (video != null) video.hashCode() else fallback)
    }

    /**
     * Compares the four parts with Kotlin ==, which is null-safe and delegates to each part's
     * equals, and stops at the first mismatch. The same reference returns true at once, and any
     * object that is not an Info, including null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Info) {
            objectGuardNext = (objectGuard + 49) % 128
            return false
        }
        if (thumb != other.thumb) {
            return false
        }
        if (original != other.original) {
            return false
        }
        if (preview != other.preview) {
            return false
        }
        if (video != other.video) {
            objectGuard = (objectGuardNext + 101) % 128
            return false
        }
        return true
    }

    /**
     * Static state for Info: the byte tables and integer keys read by decodeText and decodeName,
     * plus two pairs of counters. Property initializers and init blocks run once, in source order,
     * when the class is first used.
     */
    companion object {
        @JvmField
        var nameTable: ByteArray? = null

        /**
         * This block must stay below the nameTable declaration. Kotlin runs companion initializers
         * from top to bottom, so if the block came first, the null initializer would overwrite the
         * table that initNameTable stores.
         */
        init {
            initNameTable()
        }

        // Guard counters for the opaque branch predicates.
        @JvmField
        var decodeGuard = 0

        @JvmField
        var decodeGuardNext = 1

        @JvmField
        var objectGuard = 0

        @JvmField
        var objectGuardNext = 1

        /**
         * In decodeText this is passed with offset to the helper that picks a cipherTable index.
         * Xored with the fixed 64-bit constant, it also shifts the start position.
         */
        @JvmField
        val offsetKey = -629256329

        /**
         * Second argument of the length helper in decodeText. On the table path it is xored with
         * the same constant and added to the chosen table byte.
         */
        @JvmField
        val lengthKey = -753961086

        /**
         * Passed unchanged as the third argument of the helper that produces the first decoded
         * character.
         */
        @JvmField
        val outputKey = -1571086977

        /**
         * Source bytes that decodeText walks backward. Each byte is xored with the fixed constant
         * before use. The reference is a val, so only the array's contents could ever change.
         */
        @JvmField
        val cipherTable: ByteArray? = byteArrayOf()

        // Builds a member name from the name table.
        @JvmStatic
        fun decodeName(count: Int, start: Short, base: Short): String {
            // The output is count*4+1 bytes. Every call in this class passes count 0, so size is 1
            // and the loop returns right after writing the first byte, without indexing nameTable.
            // For larger counts, each later byte is the previous value minus nameTable[position],
            // with position starting at 4-start*4 and rising by one per byte.
            val size = count * 4 + 1
            var value = 68 - base
            var position = 4 - start * 4
            val bytes = ByteArray(size)
            val table = nameTable
            var index: Int
            // With no table, the start value becomes size minus the original value, and position
            // moves one ahead before the loop.
            if (table == null) {
                value = -value + size
                position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the returned string is
                    // exactly size chars long.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = -table!![position] + value
                position++
                index = next
            }
        }

        // Decodes an obfuscated label through reflectively resolved helpers.
        @JvmStatic
        fun decodeText(offset: Int, lengthSeed: Int, shift: Short, outputSeed: Int, mask: Byte, result: Array<Any?>) {
            // Runs in up to three stages. First it resolves a character count. If that count is
            // -1, it rebuilds the count from cipherTable. Then, for a positive count, it produces
            // the first character through a helper and derives every further character from the
            // previous one, walking cipherTable backward. The text is delivered in result[0].
            val state = TextDecodeState()
            val builder = StringBuilder()
            val seedKey = lengthKey
            val lengthArgs = arrayOf<Any?>(lengthSeed, seedKey)
            // The helper with this id is looked up once here and reused below for the length. If
            // the lookup returns null, the helper is loaded on demand.
            var lengthMethod = try {
                MethodRegistry.find(1767298343)
            } catch (e: Throwable) {
                // Every reflective step rethrows the exception's cause when there is one. This
                // unwraps InvocationTargetException, so callers see the helper's own exception
                // rather than the reflection wrapper.
                throw e.cause ?: e
            }
            val intType = Int::class.java
            val emptyText = StringDecoder.decode("")
            // If the registry had no method for this id, it is loaded with a name from decodeName
            // and two int parameter types. It is then invoked statically with (lengthSeed,
            // lengthKey), and its Int result is the number of characters to produce.
            var length = try {
                if (lengthMethod == null) {
                    val id = 2175 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val marker = TextUtils.indexOf(emptyText, emptyText).toChar()
                    val span = 43 - Gravity.getAbsoluteGravity(0, 0)
                    val low: Byte = 0
                    val high: Byte = low
                    lengthMethod = MethodRegistry.load(id, marker, span, 1900087152, false,
                        decodeName(low.toInt(), high.toShort(), (high + 1).toByte().toShort()),
                        arrayOf<Class<*>>(intType, intType))
                }
                (lengthMethod as Method).invoke(null, *lengthArgs) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val flag: Int
            // A length of exactly -1 selects the table path. flag becomes 1, the length is
            // recomputed from cipherTable below, and flag also adds one to the start position
            // later.
            if (length == -1) {
                decodeGuard = (decodeGuardNext + 23) % 128
                flag = 1
            } else {
                flag = 0
            }
            val offsetValue = offsetKey
            val table = cipherTable
            if (flag != 0) {
                decodeGuard = (decodeGuardNext + 3) % 128
                val copy: ByteArray?
                if (table != null) {
                    val size = table.size
                    copy = ByteArray(size)
                    for (index in 0 until size) {
                        val item = table[index]
                        val value = try {
                            val args = arrayOf<Any?>(item.toInt())
                            var method = MethodRegistry.find(-1856334906)
                            if (method == null) {
                                val id = KeyEvent.keyCodeFromString(emptyText) + 681
                                val marker = ((android.os.Process.myTid() shr 22) + 30269).toChar()
                                val span = 41 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val low: Byte = 0
                                val high: Byte = low
                                method = MethodRegistry.load(id, marker, span, -1991425647, false,
                                    decodeName(low.toInt(), high.toShort(), (high + 2).toByte().toShort()),
                                    arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        copy[index] = value
                    }
                } else {
                    copy = table
                }
                copy!!
                // The cipherTable index comes from the same helper id as the length, now called
                // with (offset, offsetKey). It must fall inside the table or the read below throws
                // ArrayIndexOutOfBoundsException.
                val tableIndex = try {
                    val args = arrayOf<Any?>(offset, offsetValue)
                    var method = MethodRegistry.find(1767298343)
                    if (method == null) {
                        val id = 2175 - TextUtils.getTrimmedLength(emptyText)
                        val marker = ExpandableListView.getPackedPositionGroup(0L).toChar()
                        val span = 42 - TextUtils.lastIndexOf(emptyText, '0', 0, 0)
                        val low: Byte = 0
                        val high: Byte = low
                        method = MethodRegistry.load(id, marker, span, 1900087152, false,
                            decodeName(low.toInt(), high.toShort(), (high + 1).toByte().toShort()),
                            arrayOf<Class<*>>(intType, intType))
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // New length: the chosen table byte xored with the constant and cut to a byte,
                // plus lengthKey xored with the constant, cut to a byte again. It therefore lies
                // in -128..127, and a zero or negative value skips decoding entirely.
                length = ((table!![tableIndex].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte() +
                        (seedKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()).toByte().toInt()
            }
            // Only a positive length produces text. Otherwise result[0] receives the string of the
            // untouched builder.
            if (length > 0) {
                // Start of the backward walk: offset + length - 2, plus offsetKey xored with the
                // constant, plus flag. Example with offset 10, length 5, a xored key of 0 and flag
                // 1: 10+5-2+0+1 = 14.
                state.position = offset + length - 2 + (offsetValue.toLong() xor 0x5e1d8ddcd30f77a9L).toInt() + flag
                val outputValue = outputKey
                // The first character comes from a helper given the state, outputSeed, outputKey
                // and the builder. After it returns, state.current is appended to the builder it
                // returned and copied into state.previous, which seeds the chain in the loop
                // below.
                val appended = try {
                    val args = arrayOf<Any?>(state, outputSeed, outputValue, builder)
                    var method = MethodRegistry.find(-1949185822)
                    if (method == null) {
                        val id = 1724 - TextUtils.getOffsetAfter(emptyText, 0)
                        val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val marker = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1).toChar()
                        val span = ExpandableListView.getPackedPositionChild(0L) + 43
                        val low: Byte = 0
                        val high: Byte = low
                        method = MethodRegistry.load(id, marker, span, -1815733579, false,
                            decodeName(low.toInt(), high.toShort(), high.toShort()),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                val decoded: ByteArray?
                if (table != null) {
                    val size = table.size
                    decoded = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val step = decodeGuard + 17
                        decodeGuardNext = step % 128
                        if (step % 2 == 0) {
                            decoded[index] = (table[index].toLong() and 0x5e1d8ddcd30f77a9L).toInt().toByte()
                            continue
                        }
                        decoded[index] = (table[index].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                        index++
                    }
                } else {
                    decoded = table
                }
                var count: Int
                val ready: Int
                // count starts at 1 because one character is already in the builder. ready records
                // whether a byte table exists for the loop.
                if (decoded != null) {
                    decodeGuard = (decodeGuardNext + 55) % 128
                    count = 1
                    ready = 1
                } else {
                    count = 1
                    ready = 0
                }
                // Produces characters 2 through length. state.count mirrors the loop counter, and
                // the loop ends once it reaches length, so length 1 yields only the helper's
                // character.
                while (true) {
                    state.count = count
                    if (state.count >= length) {
                        break
                    }
                    if (ready == 0) {
                        state.position--
                        throw NullPointerException()
                    }
                    // Reads cipherTable at the current position and then moves one back, so the
                    // bytes are consumed from high index to low. Each byte is xored with the
                    // constant and cut to a byte.
                    val item = (table!![state.position--].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                    // Each character is the previous code plus ((byte + shift) cut to a byte, then
                    // xored with mask). Example: previous code 65, byte 3, shift 2, mask 1 gives
                    // 3+2=5, 5 xor 1 = 4, so code 69. The byte cut wraps, so byte 120 with shift
                    // 10 gives -126, and toChar keeps only the low 16 bits of the sum.
                    state.current = (state.previous.code + ((item + shift).toByte().toInt() xor mask.toInt())).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    count = state.count + 1
                }
            }
            // The caller reads the label from slot 0 and interns it.
            result[0] = builder.toString()
        }

        @JvmStatic
        fun initNameTable() {
            // Installs the table that decodeName reads. It is called from the companion init so
            // the table is set before any decode runs.
            nameTable = byteArrayOf()
        }

        // Copies [info], taking each value from it whose bit is set in [mask].
        @JvmStatic
        fun `copy$default`(
            info: Info,
            thumb: ThumbnailInfo?,
            original: OriginalInfo?,
            preview: PreviewInfo?,
            video: VideoResponse?,
            mask: Int,
            marker: Any?
        ): Info {
            // Bits: 1 thumb, 2 original, 4 preview, 8 video. A clear bit keeps the argument passed
            // in. Example: mask 6 takes original and preview from info and keeps the thumb and
            // video arguments.
            var newThumb = thumb
            var newOriginal = original
            var newPreview = preview
            var newVideo = video
            var guard = objectGuard
            val step = guard + 117
            objectGuardNext = step % 128
            if (step % 2 != 0 && (mask and 1) != 0) {
                newThumb = info.thumb
            }
            if ((mask and 2) != 0) {
                newOriginal = info.original
            }
            if ((mask and 4) != 0) {
                newPreview = info.preview
                objectGuardNext = (guard + 125) % 128
            }
            if ((mask and 8) != 0) {
                guard += 111
                objectGuardNext = guard % 128
                if (guard % 2 == 0) {
                    val currentVideo = info.video
                    throw NullPointerException()
                }
                newVideo = info.video
            }
            // The new Info stores the chosen part objects by reference, so the copy and the source
            // share any part taken from info.
            val copy = Info(newThumb, newOriginal, newPreview, newVideo)
            val check = objectGuard + 19
            objectGuardNext = check % 128
            if (check % 2 == 0) {
                val quotient = 25 / 0
            }
            return copy
        }
    }

    /**
     * Video metadata with six nullable fields keyed FPS, md5, size, width, height and duration.
     * FPS and duration are Float and size is Long, unlike the Double and Int used by the other
     * records.
     */
    class VideoResponse(
        @field:JsonKey("FPS")
        private val FPS: Float?,
        @field:JsonKey("md5")
        private val md5: String?,
        @field:JsonKey("size")
        private val size: Long?,
        @field:JsonKey("width")
        private val width: Int?,
        @field:JsonKey("height")
        private val height: Int?,
        @field:JsonKey("duration")
        private val duration: Float?
    ) {

        /**
         * Joins six labels and values in declaration order. Each label comes from decodeText given
         * a key array and a character count adjusted by platform calls. FPS, size, width and
         * height use the null-safe toString, and md5 and duration are concatenated, so missing
         * values appear as null.
         */
        override fun toString(): String {
            val fpsKeys = intArrayOf()
            val fpsCount = ExpandableListView.getPackedPositionType(0L) + 18
            val fpsOut = arrayOfNulls<Any>(1)
            decodeText(fpsKeys, fpsCount, fpsOut)
            val fpsLabel = (fpsOut[0] as String).intern()
            val fpsText = FPS.toString()
            val md5Keys = intArrayOf()
            val md5Count = TextUtils.lastIndexOf(StringDecoder.decode(""), '0', 0, 0) + 7
            val md5Out = arrayOfNulls<Any>(1)
            decodeText(md5Keys, md5Count, md5Out)
            val md5Label = (md5Out[0] as String).intern()
            val md5 = this.md5
            val sizeKeys = intArrayOf()
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val sizeCount = (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 7
            val sizeOut = arrayOfNulls<Any>(1)
            decodeText(sizeKeys, sizeCount, sizeOut)
            val sizeLabel = (sizeOut[0] as String).intern()
            val sizeText = size.toString()
            val widthKeys = intArrayOf()
            val uptime = SystemClock.uptimeMillis()
            val widthCount = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 7
            val widthOut = arrayOfNulls<Any>(1)
            decodeText(widthKeys, widthCount, widthOut)
            val widthLabel = (widthOut[0] as String).intern()
            val widthText = width.toString()
            val heightKeys = intArrayOf()
            val nanos = SystemClock.elapsedRealtimeNanos()
            val heightCount = 10 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)
            val heightOut = arrayOfNulls<Any>(1)
            decodeText(heightKeys, heightCount, heightOut)
            val heightLabel = (heightOut[0] as String).intern()
            val heightText = height.toString()
            val durationKeys = intArrayOf()
            val durationCount = 11 - (KeyEvent.getMaxKeyCode() shr 16)
            val durationOut = arrayOfNulls<Any>(1)
            decodeText(durationKeys, durationCount, durationOut)
            val text = fpsLabel + fpsText + md5Label + md5 + sizeLabel + sizeText + widthLabel + widthText +
                    heightLabel + heightText + (durationOut[0] as String).intern() + duration + ""
            objectGuard = (objectGuardNext + 89) % 128
            return text
        }

        /**
         * Uses the same 31-based chain over six fields in declaration order, with 0 for each
         * missing field, and Float and Long use their boxed hashCode. Example with only width set
         * to 2: the chain stays 0 through size, then (0+2)*31=62, then 62*31=1922, plus 0 for
         * duration gives 1922. The counter writes do not enter the result.
         */
        override fun hashCode(): Int {
            val fps = FPS
            val fallback = 0
            val afterFps = (if (fps == null) 0 else fps.hashCode()) * 31
            val md5 = this.md5
            val md5Hash: Int
            if (md5 == null) {
                objectGuard = (objectGuardNext + 125) % 128
                md5Hash = 0
            } else {
                md5Hash = md5.hashCode()
            }
            val afterMd5 = (afterFps + md5Hash) * 31
            val size = this.size
            val afterSize = (afterMd5 + (if (size == null) 0 else size.hashCode())) * 31
            val width = this.width
            val afterWidth = (afterSize + (if (width == null) 0 else width.hashCode())) * 31
            val height = this.height
            val heightHash: Int
            if (height == null) {
                objectGuardNext = (objectGuard + 49) % 128
                heightHash = 0
            } else {
                heightHash = height.hashCode()
            }
            val afterHeight = (afterWidth + heightHash) * 31
            val duration = this.duration
            val hash = afterHeight + (if (duration != null) duration.hashCode() else fallback)
            objectGuard = (objectGuardNext + 67) % 128
            return hash
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                objectGuardNext = (objectGuard + 7) % 128
                return true
            }
            if (other !is VideoResponse) {
                val step = objectGuard + 87
                objectGuardNext = step % 128
                return step % 2 == 0
            }
            // The cast to Any? makes Kotlin compare the boxed values with Float.equals instead of
            // IEEE comparison. Two NaN FPS values therefore count as equal and 0.0 differs from
            // -0.0, which matches the values hashCode produces for them.
            if (FPS as Any? != other.FPS) {
                return false
            }
            if (md5 != other.md5) {
                return false
            }
            val step: Int
            // The size-mismatch and height-mismatch exits both fall through to the shared counter
            // update and then return false.
            if (size != other.size) {
                objectGuard = (objectGuardNext + 111) % 128
                step = objectGuard + 43
            } else {
                if (width != other.width) {
                    return false
                }
                // Returning true needs width, height and duration all equal, after FPS, md5 and
                // size have already matched.
                if (height == other.height) {
                    if (duration as Any? != other.duration) {
                        return false
                    }
                    return true
                }
                step = objectGuard + 91
            }
            objectGuardNext = step % 128
            return false
        }

        /**
         * Static state for VideoResponse: valueTable read by decodeMember, nameTable read by
         * decodeName, and roundKeys, which supplies the key schedule of decodeText, plus two
         * counter pairs.
         */
        companion object {
            @JvmField
            var valueTable: ByteArray? = null

            @JvmField
            var nameTable: ByteArray? = null

            init {
                initNameTable()
            }

            // Guard counters for the opaque branch predicates.
            @JvmField
            var decodeGuard = 0

            @JvmField
            var decodeGuardNext = 1

            /**
             * A second init block, kept below the valueTable declaration for the same source-order
             * reason as the nameTable block above it.
             */
            init {
                initValueTable()
            }

            @JvmField
            var objectGuard = 0

            @JvmField
            var objectGuardNext = 1

            /**
             * Source of the key schedule in decodeText. The rounds use entries 0 to 15 and the
             * final step uses 16 and 17, so at least 18 keys are needed once any block is
             * processed.
             */
            @JvmField
            val roundKeys: IntArray? = intArrayOf()

            // Builds a member name from the name table.
            @JvmStatic
            fun decodeName(count: Short, start: Int, base: Short): String {
                // The output is 1-count*4 bytes, so count must be 0 or negative. Every caller here
                // passes 0, which writes one byte and returns without touching the table.
                // Otherwise each later byte adds nameTable[position] to the running value, with
                // position starting at 4-start*4. Example: count -1 gives 5 bytes, with last index
                // 4.
                var value = base + 113
                val scaled = count * 4
                var position = 4 - start * 4
                val bytes = ByteArray(1 - scaled)
                val last = 0 - scaled
                val table = nameTable
                var index: Int
                if (table == null) {
                    index = 0
                    value = last + value
                    position++
                } else {
                    index = 0
                }
                while (true) {
                    bytes[index] = value.toByte()
                    if (index == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    index++
                    value += table!![position]
                    position++
                }
            }

            // Decodes an obfuscated label block by block with the round keys.
            @JvmStatic
            fun decodeText(data: IntArray, length: Int, result: Array<Any?>) {
                // Turns each pair of ints into four 16-bit chars through a 16-round Feistel
                // structure. The schedule comes from roundKeys passed through an int-to-int
                // helper, every round mixes the left half with one schedule entry, and the last
                // two entries are xored into the halves. data needs an even size, and length must
                // not exceed data.size*2.
                val state = BlockState()
                val block = CharArray(4)
                val output = CharArray(data.size * 2)
                val intType = Int::class.java
                var keys = roundKeys
                val resolved: IntArray?
                if (keys != null) {
                    val keyCount = keys.size
                    resolved = IntArray(keyCount)
                    var index = 0
                    while (index < keyCount) {
                        val step = decodeGuardNext + 117
                        decodeGuard = step % 128
                        if (step % 2 != 0) {
                            val item = keys[index]
                            val value = try {
                                val args = arrayOf<Any?>(item)
                                var method = MethodRegistry.find(1848292517)
                                if (method == null) {
                                    val id = 2719 - KeyEvent.getModifierMetaStateMask().toByte()
                                    val marker = (61384 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                    val span = View.getDefaultSize(0, 0) + 51
                                    val low: Byte = 0
                                    val high: Byte = low
                                    method = MethodRegistry.load(id, marker, span, 1983735538, false,
                                        decodeName(low.toShort(), high.toInt(), high.toShort()),
                                        arrayOf<Class<*>>(intType))
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            resolved[index] = value
                            continue
                        }
                        val item = keys[index]
                        val value = try {
                            val args = arrayOf<Any?>(item)
                            var method = MethodRegistry.find(1848292517)
                            if (method == null) {
                                val cpuTime = android.os.Process.getElapsedCpuTime()
                                val id = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 2719
                                val marker = (61385 - Color.blue(0)).toChar()
                                val span = 51 - (ViewConfiguration.getScrollBarSize() shr 8)
                                val low: Byte = 0
                                val high: Byte = low
                                method = MethodRegistry.load(id, marker, span, 1983735538, false,
                                    decodeName(low.toShort(), high.toInt(), high.toShort()),
                                    arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        resolved[index] = value
                        index++
                    }
                } else {
                    resolved = keys
                }
                // Only the size of resolved is used from here on: it fixes the schedule length.
                // The arraycopy below needs keys to have at least that many entries, which holds
                // because both arrays come from roundKeys.
                val scheduleSize = resolved!!.size
                val schedule = IntArray(scheduleSize)
                val emptyText = StringDecoder.decode("")
                // Second pass: the keys go through the same helper again into a fresh array, which
                // becomes the working key list. The schedule is copied from this result, not from
                // resolved.
                if (keys != null) {
                    val mappedCount = keys.size
                    val mapped = IntArray(mappedCount)
                    var index = 0
                    while (index < mappedCount) {
                        decodeGuard = (decodeGuardNext + 121) % 128
                        val item = keys[index]
                        val value = try {
                            val args = arrayOf<Any?>(item)
                            var method = MethodRegistry.find(1848292517)
                            if (method == null) {
                                val id = 2720 - TextUtils.indexOf(emptyText, emptyText)
                                val marker = (61384 - TextUtils.lastIndexOf(emptyText, '0', 0)).toChar()
                                val realtime = SystemClock.elapsedRealtime()
                                val span = 52 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)
                                val low: Byte = 0
                                val high: Byte = low
                                method = MethodRegistry.load(id, marker, span, 1983735538, false,
                                    decodeName(low.toShort(), high.toInt(), high.toShort()),
                                    arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = value
                        index++
                        decodeGuardNext = (decodeGuard + 13) % 128
                    }
                    keys = mapped
                }
                System.arraycopy(keys, 0, schedule, 0, scheduleSize)
                state.index = 0
                while (true) {
                    var position = state.index
                    // Each iteration consumes data[position] and data[position+1]. Their high and
                    // low 16-bit halves become the four block chars, which recombine into the left
                    // and right 32-bit halves. Example: 0x00410042 splits into chars 0x0041 and
                    // 0x0042.
                    if (position < data.size) {
                        val first = data[position]
                        block[0] = (first shr 16).toChar()
                        val leftHigh = block[0]
                        block[1] = first.toChar()
                        val leftLow = block[1]
                        position++
                        val second = data[position]
                        block[2] = (second shr 16).toChar()
                        val rightHigh = block[2]
                        block[3] = second.toChar()
                        val rightLow = block[3]
                        state.left = (leftHigh.code shl 16) + leftLow.code
                        state.right = (rightHigh.code shl 16) + rightLow.code
                        // prepareKeys is called on the schedule once before the rounds and once
                        // after the output chars are formed, so the two calls stay paired around
                        // every block.
                        BlockState.prepareKeys(schedule)
                        // Each round xors the left half with schedule[round], mixes it with
                        // BlockState.roundValue, and passes the result to the four-argument
                        // helper, whose Int output becomes the new right half while the old right
                        // half moves to the left.
                        for (round in 0 until 16) {
                            state.left = state.left xor schedule[round]
                            val mixed = BlockState.roundValue(state.left)
                            val value = try {
                                val args = arrayOf<Any?>(state, mixed, state, state)
                                var method = MethodRegistry.find(1402604013)
                                if (method == null) {
                                    val id = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2996
                                    val marker = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                                    val span = ExpandableListView.getPackedPositionChild(0L) + 42
                                    val low: Byte = 0
                                    val high: Byte = low
                                    method = MethodRegistry.load(id, marker, span, 1267588026, false,
                                        decodeName(low.toShort(), high.toInt(), (high + 1).toByte().toShort()),
                                        arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            state.left = state.right
                            state.right = value
                        }
                        // Undoes the swap left by the last round, then xors the right half with
                        // schedule[16] and the left with schedule[17]. The new halves are split
                        // back into high and low chars, left half first.
                        val previousLeft = state.left
                        state.left = state.right
                        val swapped = state.left
                        state.right = previousLeft
                        val newRight = previousLeft xor schedule[16]
                        state.right = newRight
                        val newLeft = swapped xor schedule[17]
                        state.left = newLeft
                        block[0] = (newLeft ushr 16).toChar()
                        block[1] = newLeft.toChar()
                        block[2] = (newRight ushr 16).toChar()
                        block[3] = newRight.toChar()
                        BlockState.prepareKeys(schedule)
                        // The output slot is state.index*2, so each block's four chars land next
                        // to the previous block's only if state.index moves forward by 2 per
                        // block. Nothing in this loop changes state.index; that is left to the
                        // two-argument helper called below.
                        val target = state.index * 2
                        output[target] = block[0]
                        output[target + 1] = block[1]
                        output[target + 2] = block[2]
                        output[target + 3] = block[3]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            var method = MethodRegistry.find(990500625)
                            if (method == null) {
                                val id = TextUtils.getTrimmedLength(emptyText) + 436
                                val marker = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                method = MethodRegistry.load(id, marker,
                                    (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 38,
                                    589169990, false, StringDecoder.decode(""),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        continue
                    }
                    // Once state.index passes the data, the first length chars of output become
                    // the result, and any chars beyond length are dropped.
                    val text = String(output, 0, length)
                    val step = decodeGuard + 83
                    decodeGuardNext = step % 128
                    if (step % 2 == 0) {
                        val quotient = 9 / 0
                        result[0] = text
                        return
                    }
                    result[0] = text
                    return
                }
            }

            // Builds a member name from the value table.
            @JvmStatic
            fun decodeMember(start: Int, count: Byte, offset: Short, result: Array<Any?>) {
                // Writes count*4+11 bytes. The first is start*50+65, and each later byte subtracts
                // the current valueTable entry plus 3 from the previous one, reading from
                // offset*14+4 upward. Example: count 1 with offset 0 gives 15 bytes from entries 4
                // to 17, and count 0 with offset 1 gives 11 bytes from entries 18 to 27.
                var value = start * 50 + 65
                var position = offset * 14 + 4
                val size = count * 4 + 11
                val bytes = ByteArray(size)
                val table = valueTable
                var delta: Int
                var index: Int
                // With no table, value becomes size and delta becomes the start position, so the
                // first byte is size minus that position minus 3, not a value derived from start.
                if (table == null) {
                    value = size
                    delta = position
                    index = 0
                } else {
                    val first = 0
                    index = first + 1
                    bytes[first] = value.toByte()
                    if (index == size) {
                        result[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    delta = table[position].toInt()
                }
                while (true) {
                    position++
                    value = value + -delta - 3
                    val current = index
                    index = current + 1
                    bytes[current] = value.toByte()
                    if (index == size) {
                        break
                    }
                    delta = table!![position].toInt()
                }
                result[0] = String(bytes, Charsets.ISO_8859_1)
            }

            // Copies [response], taking each value from it whose bit is set in [mask].
            @JvmStatic
            fun `copy$default`(
                response: VideoResponse,
                fps: Float?,
                md5: String?,
                size: Long?,
                width: Int?,
                height: Int?,
                duration: Float?,
                mask: Int,
                marker: Any?
            ): VideoResponse {
                // Bits: 1 FPS, 2 md5, 4 size, 8 width, 0x10 height, 0x20 duration. A set bit takes
                // the value from response and a clear bit keeps the argument. Example: mask 0x21
                // copies FPS and duration from response and uses the other four arguments. The
                // counter updates never change which values are picked.
                var step = (objectGuardNext + 37) % 128
                objectGuard = step
                val newFps = if ((mask and 1) != 0) response.FPS else fps
                val newMd5 = if ((mask and 2) != 0) response.md5 else md5
                val newSize = if ((mask and 4) != 0) response.size else size
                var newWidth = width
                if ((mask and 8) != 0) {
                    step += 43
                    objectGuardNext = step % 128
                    val guard = objectGuardNext
                    newWidth = response.width
                    objectGuard = (guard + 77) % 128
                }
                val widthValue = newWidth
                var newHeight = height
                if ((mask and 0x10) != 0) {
                    newHeight = response.height
                    objectGuardNext = (objectGuard + 95) % 128
                }
                val newDuration = if ((mask and 0x20) != 0) response.duration else duration
                val copy = VideoResponse(newFps, newMd5, newSize, widthValue, newHeight, newDuration)
                objectGuard = (objectGuardNext + 123) % 128
                return copy
            }

            @JvmStatic
            fun initValueTable() {
                valueTable = byteArrayOf()
            }

            @JvmStatic
            fun initNameTable() {
                nameTable = byteArrayOf()
            }

            // Stores a record built from the combined value in the shared state.
            @JvmStatic
            fun recordValue(value: Long, upper: Long) {
                // Runs three reflective steps on SharedState in a fixed order: call a one-int
                // method, store a new StateRecord, then call a three-argument method. Each step
                // looks up its member by a name computed at runtime, and code 200 is shared by the
                // record and the final call.
                val code: Int = 200
                objectGuardNext = (objectGuard + 67) % 128
                // Combines the two longs as value xor (upper shl 32). The low 32 bits of upper
                // land in the high half and are xored with whatever value already has there.
                // Example: value 5 and upper 1 give 0x100000005.
                val combined = value xor (upper shl 32)
                val stateType = SharedState::class.java
                val fieldName = StringDecoder.decode("")
                // Reads a static field of SharedState named through StringDecoder. The object it
                // holds is the receiver of the first reflective call below.
                val instance = stateType.getField(fieldName).get(null)
                objectGuard = (objectGuardNext + 55) % 128
                objectGuardNext = (objectGuard + 69) % 128
                val intType = Int::class.java
                val longType = Long::class.java
                // First step: finds a public SharedState method with one int parameter, named by
                // decodeMember with start 0, count 1 and offset 0, and calls it on that object
                // with 900. It must run before the record is built and stored.
                try {
                    val args = arrayOf<Any?>(900)
                    val first: Byte = 0
                    val second = (first + 1).toByte()
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeMember((second - 1).toByte().toInt(), second, first.toShort(), nameOut)
                    val methodName = nameOut[0] as String
                    val method = SharedState::class.java.getMethod(methodName, intType)
                    method.isAccessible = true
                    method.invoke(instance, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                SharedState::class.java.getField(fieldName).get(null)
                // Builds the record. A static java.lang.Long method taking a primitive long, named
                // by decodeText, converts the combined value. The declared (Int, Long) constructor
                // of StateRecord is then made accessible and called with code 200 and that result.
                val record = try {
                    val args = arrayOf<Any?>(combined)
                    val keys = intArrayOf()
                    val count = 7 - (ViewConfiguration.getPressedStateDuration() shr 16)
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeText(keys, count, nameOut)
                    val methodName = (nameOut[0] as String).intern()
                    val method = Long::class.javaObjectType.getMethod(methodName, longType)
                    method.isAccessible = true
                    val boxed = method.invoke(null, *args)
                    val recordArgs = arrayOf<Any?>(code, boxed)
                    val constructor: Constructor<StateRecord> = StateRecord::class.java
                        .getDeclaredConstructor(intType, Long::class.javaObjectType)
                    constructor.isAccessible = true
                    constructor.newInstance(*recordArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Stores the record in a declared static field of SharedState. The first field is
                // read again afterwards, so the final call uses the object present after this
                // write.
                SharedState::class.java
                    .getDeclaredField(StringDecoder.decode(""))
                    .set(null, record)
                val current = SharedState::class.java.getField(fieldName).get(null)
                // Final step: converts the combined value the same way, then calls a declared
                // SharedState method taking (Int, Long, Boolean) on the current object with 200,
                // the converted value and false. Its name comes from decodeMember with start 1,
                // count 0 and offset 1.
                try {
                    val args = arrayOf<Any?>(combined)
                    val keys = intArrayOf()
                    val count = 7 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeText(keys, count, nameOut)
                    val methodName = (nameOut[0] as String).intern()
                    val method = Long::class.javaObjectType.getMethod(methodName, longType)
                    method.isAccessible = true
                    val boxed = method.invoke(null, *args)
                    val callArgs = arrayOf<Any?>(code, boxed, false)
                    val first: Byte = 1
                    val second = (first - 1).toByte()
                    val memberOut = arrayOfNulls<Any>(1)
                    decodeMember((second + 1).toByte().toInt(), second, first.toShort(), memberOut)
                    val memberName = memberOut[0] as String
                    val booleanType = Boolean::class.java
                    val declaredMethod = SharedState::class.java
                        .getDeclaredMethod(memberName, intType, Long::class.javaObjectType, booleanType)
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(current, *callArgs)
                    return
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }

    /**
     * Thumbnail metadata with seven nullable fields: the six of VideoResponse, here with Double
     * FPS and duration and Int size, plus mimeType keyed mime-type.
     */
    class ThumbnailInfo(
        @field:JsonKey("FPS")
        private val FPS: Double?,
        @field:JsonKey("md5")
        private val md5: String?,
        @field:JsonKey("size")
        private val size: Int?,
        @field:JsonKey("width")
        private val width: Int?,
        @field:JsonKey("height")
        private val height: Int?,
        @field:JsonKey("duration")
        private val duration: Double?,
        @field:JsonKey("mime-type")
        private val mimeType: String?
    ) {

        /**
         * Appends a label and a value for each of the seven fields to one StringBuilder, in
         * declaration order. Each label is decodeText's result for a shift adjusted by platform
         * calls. StringBuilder.append writes null for a missing field, and the last label, the
         * mime type and a closing parenthesis go through HashMixer.appendAndClose, whose result is
         * returned.
         */
        override fun toString(): String {
            val builder = StringBuilder()
            val emptyText = StringDecoder.decode("")
            val fpsShift = TextUtils.getOffsetBefore(emptyText, 0) + 127
            val fpsOut = arrayOfNulls<Any>(1)
            decodeText("", fpsShift, fpsOut)
            val withFps = builder.append((fpsOut[0] as String).intern()).append(FPS)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val md5Shift = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127
            val md5Out = arrayOfNulls<Any>(1)
            decodeText("", md5Shift, md5Out)
            val withMd5 = withFps.append((md5Out[0] as String).intern()).append(md5)
            val sizeShift = View.MeasureSpec.getSize(0) + 127
            val sizeOut = arrayOfNulls<Any>(1)
            decodeText("", sizeShift, sizeOut)
            val withSize = withMd5.append((sizeOut[0] as String).intern()).append(size)
            val widthShift = View.MeasureSpec.getSize(0) + 127
            val widthOut = arrayOfNulls<Any>(1)
            decodeText("", widthShift, widthOut)
            val withWidth = withSize.append((widthOut[0] as String).intern()).append(width)
            val heightShift = KeyEvent.getDeadChar(0, 0) + 127
            val heightOut = arrayOfNulls<Any>(1)
            decodeText("", heightShift, heightOut)
            val withHeight = withWidth.append((heightOut[0] as String).intern()).append(height)
            val durationShift = 126 - ImageFormat.getBitsPerPixel(0)
            val durationOut = arrayOfNulls<Any>(1)
            decodeText("", durationShift, durationOut)
            val withDuration = withHeight.append((durationOut[0] as String).intern()).append(duration)
            val mimeShift = 126 - MotionEvent.axisFromString(emptyText)
            val mimeOut = arrayOfNulls<Any>(1)
            decodeText("", mimeShift, mimeOut)
            val text = HashMixer.appendAndClose(withDuration.append((mimeOut[0] as String).intern()), mimeType, ')')
            objectGuardNext = (objectGuard + 21) % 128
            return text
        }

        /**
         * Uses the 31-based chain over seven fields in declaration order, with 0 for a missing
         * md5, size, width, height, duration or mimeType. Example: FPS 0.0 hashes to 0, so FPS 0.0
         * with size 1 and the rest null gives (0+1)*31=31, then 961, 29791, 923521, plus 0 for
         * mimeType.
         */
        override fun hashCode(): Int {
            val fps = FPS
            val fallback = 0
            var fpsHash: Int
            if (fps == null) {
                val guard = objectGuardNext
                fpsHash = 1
                val step = guard + 1
                var next = step % 128
                objectGuard = next
                if (step % 2 == 0) {
                    fpsHash = 0
                }
                next += 7
                objectGuardNext = next % 128
            } else {
                fpsHash = fps.hashCode()
            }
            val afterFps = fpsHash * 31
            val md5 = this.md5
            val afterMd5 = (afterFps + (if (md5 == null) 0 else md5.hashCode())) * 31
            val size = this.size
            val sizeHash: Int
            if (size == null) {
                objectGuard = (objectGuardNext + 7) % 128
                sizeHash = 0
            } else {
                sizeHash = size.hashCode()
            }
            val afterSize = (afterMd5 + sizeHash) * 31
            val width = this.width
            val afterWidth = (afterSize + (if (width == null) 0 else width.hashCode())) * 31
            val height = this.height
            val afterHeight = (afterWidth + (if (height == null) 0 else height.hashCode())) * 31
            val duration = this.duration
            val afterDuration = (afterHeight + (if (duration == null) 0 else duration.hashCode())) * 31
            val mimeType = this.mimeType
            return afterDuration + (if (mimeType != null) mimeType.hashCode() else fallback)
        }

        /**
         * Compares fields in declaration order and stops at the first difference. FPS and duration
         * are cast to Any?, so Double.equals decides: NaN equals NaN and 0.0 differs from -0.0,
         * consistent with Double.hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ThumbnailInfo) {
                return false
            }
            if (FPS as Any? != other.FPS) {
                return false
            }
            if (md5 != other.md5) {
                return false
            }
            if (size != other.size) {
                return false
            }
            if (width != other.width) {
                return false
            }
            if (height != other.height) {
                objectGuardNext = (objectGuard + 27) % 128
                return false
            }
            if (duration as Any? != other.duration) {
                val step = objectGuard + 39
                objectGuardNext = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return false
            }
            if (mimeType != other.mimeType) {
                return false
            }
            return true
        }

        /**
         * Static state for ThumbnailInfo.decodeText. nameTable feeds decodeName and also supplies
         * nameTable[1] for the helper name arguments, alphabet is mapped through a helper, and
         * modulusKey resolves to the divisor used on each char.
         */
        companion object {
            @JvmField
            var nameTable: ByteArray? = null

            init {
                initNameTable()
            }

            // Guard counters for the opaque branch predicates.
            @JvmField
            var decodeGuard = 0

            @JvmField
            var decodeGuardNext = 1

            @JvmField
            var objectGuard = 0

            @JvmField
            var objectGuardNext = 1

            @JvmField
            val alphabet: CharArray? = charArrayOf()

            @JvmField
            val modulusKey = 1512724256

            @JvmField
            val fallbackFlag = true

            /**
             * Held constant at true, so decodeText always continues on its direct path once the
             * modulus has been resolved.
             */
            @JvmField
            val directMode = true

            // Builds a member name from the name table.
            @JvmStatic
            fun decodeName(count: Int, start: Short, base: Byte): String {
                // The output is 1-count*4 bytes, and count 0 writes one byte and returns.
                // Otherwise position starts at 3-start*2 and rises before each byte, so the first
                // entry read is at 4-start*2, and each later byte adds that entry to the previous
                // value.
                val scaled = count * 4
                var position = 3 - start * 2
                var value = 119 - base * 2
                val bytes = ByteArray(1 - scaled)
                val last = 0 - scaled
                val table = nameTable
                var index: Int
                // With no table, the start value also absorbs the initial position before the
                // loop.
                if (table == null) {
                    index = 0
                    value = position + value
                } else {
                    index = 0
                }
                while (true) {
                    position++
                    bytes[index] = value.toByte()
                    if (index == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    index++
                    value += table!![position]
                }
            }

            // Decodes an obfuscated label by mapping its bytes through the alphabet.
            @JvmStatic
            fun decodeText(encoded: String, shift: Int, result: Array<Any?>) {
                // Encodes the source into bytes with a charset named through StringDecoder, maps
                // the alphabet through a one-int helper into chars, and resolves the modulus from
                // modulusKey. It then fills one output char per byte: state.length is the byte
                // count, and the loop ends when state.index reaches it, an index this method never
                // increments.
                val emptyText = StringDecoder.decode("")
                val bytes = (encoded as java.lang.String).getBytes(StringDecoder.decode(""))
                val state = CharDecodeState()
                val intType = Int::class.java
                val table = nameTable
                var chars = alphabet
                if (chars != null) {
                    val size = chars.size
                    val mapped = CharArray(size)
                    for (index in 0 until size) {
                        val item = chars[index]
                        val value = try {
                            val args = arrayOf<Any?>(item.code)
                            var method = MethodRegistry.find(-846999388)
                            if (method == null) {
                                val id = 2771 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                                val marker = ((ViewConfiguration.getPressedStateDuration() shr 16) + 3611).toChar()
                                val span = 58 - Color.red(0)
                                // The name arguments for this helper come from nameTable[1] minus
                                // 1, so this path needs nameTable to hold at least two entries.
                                val low = (table!![1] - 1).toByte()
                                val high: Byte = low
                                method = MethodRegistry.load(id, marker, span, -711720205, false,
                                    decodeName(low.toInt(), high.toShort(), high),
                                    arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[index] = value
                    }
                    chars = mapped
                }
                val key = modulusKey
                val modulus = try {
                    val args = arrayOf<Any?>(key)
                    var method = MethodRegistry.find(-27569825)
                    if (method == null) {
                        val id = 3581 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val marker = (TextUtils.getTrimmedLength(emptyText) + 35167).toChar()
                        val span = KeyEvent.getDeadChar(0, 0) + 36
                        // The same nameTable[1] lookup supplies both arguments of the modulus
                        // helper's name, with the same two-entry requirement.
                        val high = table!![1]
                        val low = (high - 1).toByte()
                        method = MethodRegistry.load(id, marker, span, -431193336, false,
                            decodeName(low.toInt(), low.toShort(), high),
                            arrayOf<Class<*>>(intType))
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (!directMode) {
                    if (fallbackFlag) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                }
                decodeGuardNext = (decodeGuard + 97) % 128
                state.length = bytes.size
                val output = CharArray(state.length)
                state.index = 0
                // Progress through the bytes depends on the (state, state) helper with id
                // -679834271, which runs after every output char in both branches.
                while (true) {
                    val index = state.index
                    var count = state.length
                    if (index >= count) {
                        result[0] = String(output)
                        return
                    }
                    val step = decodeGuardNext + 3
                    decodeGuard = step % 128
                    if (step % 2 != 0) {
                        output[index] = (chars!![bytes[count + index].toInt() shr shift].code % modulus).toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            var method = MethodRegistry.find(-679834271)
                            if (method == null) {
                                val id = 2383 - Gravity.getAbsoluteGravity(0, 0)
                                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val marker = (49444 -
                                        (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar()
                                val span = 41 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                val low = (table!![1] - 1).toByte()
                                val high: Byte = low
                                method = MethodRegistry.load(id, marker, span, -814915786, false,
                                    decodeName(low.toInt(), high.toShort(), (high.toInt() or 0x1b).toByte()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        count--
                        output[index] = (chars!![bytes[count - index] + shift].code - modulus).toChar()
                        try {
                            val args = arrayOf<Any?>(state, state)
                            var method = MethodRegistry.find(-679834271)
                            if (method == null) {
                                val id = (android.os.Process.myPid() shr 22) + 2383
                                val complex = TypedValue.complexToFloat(0)
                                val marker = (49445 -
                                        (if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1)).toChar()
                                val span = 41 - ExpandableListView.getPackedPositionType(0L)
                                val low = (table!![1] - 1).toByte()
                                val high: Byte = low
                                method = MethodRegistry.load(id, marker, span, -814915786, false,
                                    decodeName(low.toInt(), high.toShort(), (high.toInt() or 0x1b).toByte()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
            }

            @JvmStatic
            fun initNameTable() {
                nameTable = byteArrayOf()
            }

            // Copies [thumbnail], taking each value from it whose bit is set in [mask].
            @JvmStatic
            fun `copy$default`(
                thumbnail: ThumbnailInfo,
                fps: Double?,
                md5: String?,
                size: Int?,
                width: Int?,
                height: Int?,
                duration: Double?,
                mimeType: String?,
                mask: Int,
                marker: Any?
            ): ThumbnailInfo {
                // Bits 1 through 0x40 select FPS, md5, size, width, height, duration and mimeType,
                // in that order, and a set bit takes the field from thumbnail. Example: mask 0x7F
                // copies all seven, mask 0 uses only the arguments, and mask 0x44 takes size and
                // mimeType from thumbnail.
                var newFps = fps
                var newMd5 = md5
                var newSize = size
                if ((mask and 1) != 0) {
                    val guard = objectGuard
                    objectGuardNext = (guard + 27) % 128
                    val current = thumbnail.FPS
                    objectGuardNext = (guard + 77) % 128
                    newFps = current
                }
                if ((mask and 2) != 0) {
                    newMd5 = thumbnail.md5
                }
                if ((mask and 4) != 0) {
                    objectGuard = (objectGuardNext + 63) % 128
                    newSize = thumbnail.size
                }
                val newWidth = if ((mask and 8) != 0) thumbnail.width else width
                val newHeight = if ((mask and 0x10) != 0) thumbnail.height else height
                val newDuration = if ((mask and 0x20) != 0) thumbnail.duration else duration
                val newMimeType = if ((mask and 0x40) != 0) thumbnail.mimeType else mimeType
                // The new record shares the chosen field values with the source; no field is
                // transformed on the way.
                val copy = ThumbnailInfo(newFps, newMd5, newSize, newWidth, newHeight, newDuration, newMimeType)
                val step = objectGuardNext + 33
                objectGuard = step % 128
                if (step % 2 != 0) {
                    val quotient = 69 / 0
                }
                return copy
            }
        }
    }

    /**
     * Preview metadata with the same seven fields, types and JSON keys as ThumbnailInfo.
     */
    class PreviewInfo(
        @field:JsonKey("FPS")
        private val FPS: Double?,
        @field:JsonKey("md5")
        private val md5: String?,
        @field:JsonKey("size")
        private val size: Int?,
        @field:JsonKey("width")
        private val width: Int?,
        @field:JsonKey("height")
        private val height: Int?,
        @field:JsonKey("duration")
        private val duration: Double?,
        @field:JsonKey("mime-type")
        private val mimeType: String?
    ) {

        /**
         * Uses the same label-and-value layout as ThumbnailInfo.toString, but each label comes
         * from this class's decodeText with an integer seed adjusted by platform calls, and that
         * seed is stored in the decode state.
         */
        override fun toString(): String {
            val builder = StringBuilder()
            val fpsSeed = 39408 - TextUtils.indexOf(StringDecoder.decode(""), '0', 0)
            val fpsOut = arrayOfNulls<Any>(1)
            decodeText("", fpsSeed, fpsOut)
            val withFps = builder.append((fpsOut[0] as String).intern()).append(FPS)
            val md5Seed = 6421 - (ViewConfiguration.getTapTimeout() shr 16)
            val md5Out = arrayOfNulls<Any>(1)
            decodeText("", md5Seed, md5Out)
            val withMd5 = withFps.append((md5Out[0] as String).intern()).append(md5)
            val sizeSeed = 11938 - KeyEvent.getModifierMetaStateMask().toByte()
            val sizeOut = arrayOfNulls<Any>(1)
            decodeText("", sizeSeed, sizeOut)
            val withSize = withMd5.append((sizeOut[0] as String).intern()).append(size)
            val widthSeed = 64433 - (android.os.Process.myTid() shr 22)
            val widthOut = arrayOfNulls<Any>(1)
            decodeText("", widthSeed, widthOut)
            val withWidth = withSize.append((widthOut[0] as String).intern()).append(width)
            val heightSeed = 59509 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            val heightOut = arrayOfNulls<Any>(1)
            decodeText("", heightSeed, heightOut)
            val withHeight = withWidth.append((heightOut[0] as String).intern()).append(height)
            val durationSeed = KeyEvent.normalizeMetaState(0) + 36857
            val durationOut = arrayOfNulls<Any>(1)
            decodeText("", durationSeed, durationOut)
            val withDuration = withHeight.append((durationOut[0] as String).intern()).append(duration)
            val mimeSeed = 4327 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val mimeOut = arrayOfNulls<Any>(1)
            decodeText("", mimeSeed, mimeOut)
            val text = HashMixer.appendAndClose(withDuration.append((mimeOut[0] as String).intern()), mimeType, ')')
            val step = objectGuardNext + 101
            objectGuard = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }

        /**
         * Uses the 31-based chain over seven fields in declaration order, with 0 for a missing
         * FPS, md5, size, width, duration or mimeType. Example: width 1 and height 0 with the rest
         * null gives 1*31=31, then (31+0)*31=961, then 29791, plus 0 for mimeType.
         */
        override fun hashCode(): Int {
            val fps = FPS
            val fallback = 0
            val fpsHash: Int
            if (fps == null) {
                fpsHash = 0
            } else {
                fpsHash = fps.hashCode()
                objectGuardNext = (objectGuard + 95) % 128
            }
            val afterFps = fpsHash * 31
            val md5 = this.md5
            val afterMd5 = (afterFps + (if (md5 == null) 0 else md5.hashCode())) * 31
            val size = this.size
            val sizeHash: Int
            if (size == null) {
                objectGuardNext = (objectGuard + 29) % 128
                sizeHash = 0
            } else {
                sizeHash = size.hashCode()
            }
            val afterSize = (afterMd5 + sizeHash) * 31
            val width = this.width
            val afterWidth = (afterSize + (if (width == null) 0 else width.hashCode())) * 31
            val height = this.height
            val heightHash: Int
            if (height == null) {
                val step = objectGuardNext + 17
                objectGuard = step % 128
                heightHash = if (step % 2 != 0) 1 else 0
            } else {
                heightHash = height.hashCode()
                objectGuard = (objectGuardNext + 47) % 128
            }
            val afterHeight = (afterWidth + heightHash) * 31
            val duration = this.duration
            val afterDuration = (afterHeight + (if (duration == null) 0 else duration.hashCode())) * 31
            val mimeType = this.mimeType
            return afterDuration + (if (mimeType != null) mimeType.hashCode() else fallback)
        }

        /**
         * Compares fields in declaration order and stops at the first difference, with FPS and
         * duration compared through boxed Double.equals via the Any? cast. The counter writes on
         * some exits do not change the returned value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                objectGuard = (objectGuardNext + 1) % 128
                return true
            }
            if (other !is PreviewInfo) {
                return false
            }
            if (FPS as Any? != other.FPS) {
                return false
            }
            if (md5 != other.md5) {
                objectGuard = (objectGuardNext + 71) % 128
                return false
            }
            if (size != other.size) {
                objectGuard = (objectGuardNext + 125) % 128
                return false
            }
            if (width != other.width) {
                return false
            }
            if (height != other.height) {
                objectGuardNext = (objectGuard + 63) % 128
                return false
            }
            if (duration as Any? != other.duration) {
                return false
            }
            if (mimeType != other.mimeType) {
                objectGuard = (objectGuardNext + 101) % 128
                return false
            }
            return true
        }

        /**
         * Static state for PreviewInfo: nameTable for decodeName, and xorKey, which decodeText
         * combines with a fixed constant into the mask applied to every char value.
         */
        companion object {
            @JvmField
            var nameTable: ByteArray? = null

            init {
                initNameTable()
            }

            // Guard counters for the opaque branch predicates.
            @JvmField
            var objectGuard = 0

            @JvmField
            var objectGuardNext = 1

            @JvmField
            val xorKey = -4026588554620003288L

            // Builds a member name from the name table.
            @JvmStatic
            fun decodeName(start: Int, offset: Short, count: Short): String {
                // The output is count*3+1 bytes. The first byte is offset*3+118, and each later
                // byte subtracts nameTable[position] from the previous one, with position starting
                // at 4-start*3. With count 0, as in the calls here, it returns after the first
                // byte. Example: count 2 gives 7 bytes from six table entries.
                val size = count * 3 + 1
                val base = offset * 3 + 118
                var cursor = 4 - start * 3
                val bytes = ByteArray(size)
                val table = nameTable
                var position: Int
                var delta: Int
                var index: Int
                // With no table, the first byte also comes from the loop: the running value starts
                // at the cursor and delta at size.
                if (table == null) {
                    position = cursor
                    delta = size
                    index = 0
                } else {
                    val first = 0
                    index = first + 1
                    bytes[first] = base.toByte()
                    if (index == size) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    delta = table[cursor].toInt()
                    position = cursor
                    cursor = base
                }
                while (true) {
                    position++
                    cursor += -delta
                    val current = index
                    index = current + 1
                    bytes[current] = cursor.toByte()
                    if (index == size) {
                        break
                    }
                    delta = table!![position].toInt()
                }
                return String(bytes, Charsets.ISO_8859_1)
            }

            // Decodes an obfuscated label by xoring each resolved character value.
            @JvmStatic
            fun decodeText(encoded: String, seed: Int, result: Array<Any?>) {
                // Makes two passes over the chars of encoded. The first maps each char code, with
                // the shared state, through a helper returning a long, and stores it xored with
                // the combined mask. The second keeps the low 16 bits of each stored value as the
                // output char. Neither loop increments state.index: the (state, state) helper
                // after each item must advance it.
                val chars = encoded.toCharArray()
                val state = XorDecodeState()
                state.seed = seed
                val length = chars.size
                val values = LongArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index >= chars.size) {
                        val output = CharArray(length)
                        // The index is reset to 0 so the second pass starts at the first stored
                        // value again.
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= chars.size) {
                                result[0] = String(output)
                                return
                            }
                            // toInt().toChar() keeps only the low 16 bits. Example: a stored value
                            // of 0x10041 yields char code 0x41.
                            output[position] = values[position].toInt().toChar()
                            try {
                                val args = arrayOf<Any?>(state, state)
                                var method = MethodRegistry.find(-314945608)
                                if (method == null) {
                                    val pointLength = PointF.length(0.0f, 0.0f)
                                    val id = 2511 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                                    val marker = (-1 - TextUtils.indexOf(StringDecoder.decode(""), '0', 0, 0)).toChar()
                                    val span = 41 - Drawable.resolveOpacity(0, 0)
                                    val low: Byte = 0
                                    val high: Byte = low
                                    method = MethodRegistry.load(id, marker, span, -181559825, false,
                                        decodeName(low.toInt(), high.toShort(), high.toShort()),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java))
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    val item = chars[index]
                    val value = try {
                        val args = arrayOf<Any?>(item.code, state, state)
                        var method = MethodRegistry.find(-494588736)
                        if (method == null) {
                            method = MethodRegistry.load((ViewConfiguration.getLongPressTimeout() shr 16) + 59,
                                (56300 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                44 - (ViewConfiguration.getDoubleTapTimeout() shr 16), -91029865, false,
                                StringDecoder.decode(""),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // xorKey xor the constant is the same for every char, so every stored value
                    // carries the same mask.
                    values[index] = value xor (xorKey xor 0xed6b163c1ba8eb6L)
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = MethodRegistry.find(-314945608)
                        if (method == null) {
                            val id = View.MeasureSpec.getSize(0) + 2511
                            val marker = Drawable.resolveOpacity(0, 0).toChar()
                            val span = 41 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            val low: Byte = 0
                            val high: Byte = low
                            method = MethodRegistry.load(id, marker, span, -181559825, false,
                                decodeName(low.toInt(), high.toShort(), high.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            @JvmStatic
            fun initNameTable() {
                nameTable = byteArrayOf()
            }

            // Copies [preview], taking each value from it whose bit is set in [mask].
            @JvmStatic
            fun `copy$default`(
                preview: PreviewInfo,
                fps: Double?,
                md5: String?,
                size: Int?,
                width: Int?,
                height: Int?,
                duration: Double?,
                mimeType: String?,
                mask: Int,
                marker: Any?
            ): PreviewInfo {
                // Uses the same bit layout as the ThumbnailInfo copy: 1 FPS, 2 md5, 4 size, 8
                // width, 0x10 height, 0x20 duration, 0x40 mimeType. Example: mask 0x0C takes size
                // and width from preview and keeps the other five arguments.
                var newFps = fps
                var newMd5 = md5
                var newSize = size
                var newWidth = width
                var newHeight = height
                var newDuration = duration
                if ((mask and 1) != 0) {
                    newFps = preview.FPS
                    objectGuardNext = (objectGuard + 53) % 128
                }
                if ((mask and 2) != 0) {
                    newMd5 = preview.md5
                }
                if ((mask and 4) != 0) {
                    newSize = preview.size
                }
                if ((mask and 8) != 0) {
                    newWidth = preview.width
                }
                if ((mask and 0x10) != 0) {
                    val step = objectGuardNext + 67
                    objectGuard = step % 128
                    if (step % 2 != 0) {
                        val currentHeight = preview.height
                        throw NullPointerException()
                    }
                    newHeight = preview.height
                }
                if ((mask and 0x20) != 0) {
                    newDuration = preview.duration
                    objectGuardNext = (objectGuard + 113) % 128
                }
                val newMimeType = if ((mask and 0x40) != 0) preview.mimeType else mimeType
                // The new PreviewInfo stores the chosen values directly, so fields taken from
                // preview are the same objects as in the source.
                val copy = PreviewInfo(newFps, newMd5, newSize, newWidth, newHeight, newDuration, newMimeType)
                objectGuardNext = (objectGuard + 41) % 128
                return copy
            }
        }
    }

    /**
     * Original-media metadata with the same seven keys. md5 alone is non-nullable, so construction
     * and copying both need a real value for it.
     */
    class OriginalInfo(
        @field:JsonKey("FPS")
        private val FPS: Double?,
        @field:JsonKey("md5")
        private val md5: String,
        @field:JsonKey("size")
        private val size: Int?,
        @field:JsonKey("width")
        private val width: Int?,
        @field:JsonKey("height")
        private val height: Int?,
        @field:JsonKey("duration")
        private val duration: Double?,
        @field:JsonKey("mime-type")
        private val mimeType: String?
    ) {

        /**
         * Uses the same label-and-value layout as the other seven-field records. Each label comes
         * from this class's decodeText, which takes the six-argument form of Info.decodeText, with
         * offsets, length seeds, shifts, output seeds and masks adjusted by platform calls.
         */
        override fun toString(): String {
            val builder = StringBuilder()
            val fpsOffset = (android.os.Process.myPid() shr 22) + 489796800
            val fpsLengthSeed = -6 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            val realtime = SystemClock.elapsedRealtime()
            val fpsShift = (35 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1)).toShort()
            val fpsOutputSeed = -1696105873 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val emptyText = StringDecoder.decode("")
            val fpsMask = (-1 - TextUtils.lastIndexOf(emptyText, '0', 0)).toByte()
            val fpsOut = arrayOfNulls<Any>(1)
            decodeText(fpsOffset, fpsLengthSeed, fpsShift, fpsOutputSeed, fpsMask, fpsOut)
            val withFps = builder.append((fpsOut[0] as String).intern()).append(FPS)
            val cpuTime = android.os.Process.getElapsedCpuTime()
            val md5Offset = (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 489796819
            val md5LengthSeed = 27 - AndroidCharacter.getMirror('0').code
            val minVolume = AudioTrack.getMinVolume()
            val md5Shift = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) - 79).toShort()
            val md5OutputSeed = (ViewConfiguration.getTapTimeout() shr 16) - 1696105908
            val md5Mask = (TextUtils.lastIndexOf(emptyText, '0', 0) + 1).toByte()
            val md5Out = arrayOfNulls<Any>(1)
            decodeText(md5Offset, md5LengthSeed, md5Shift, md5OutputSeed, md5Mask, md5Out)
            val withMd5 = withFps.append((md5Out[0] as String).intern()).append(md5)
            val sizeOffset = 489796825 - View.MeasureSpec.getSize(0)
            val sizeLengthSeed = -20 - Gravity.getAbsoluteGravity(0, 0)
            val sizeShift = ((android.os.Process.myTid() shr 22) - 98).toShort()
            val sizeOutputSeed = -1696105909 - ExpandableListView.getPackedPositionChild(0L)
            val sizeMask = (ViewConfiguration.getPressedStateDuration() shr 16).toByte()
            val sizeOut = arrayOfNulls<Any>(1)
            decodeText(sizeOffset, sizeLengthSeed, sizeShift, sizeOutputSeed, sizeMask, sizeOut)
            val withSize = withMd5.append((sizeOut[0] as String).intern()).append(size)
            val widthOffset = 489796831 - TextUtils.getOffsetBefore(emptyText, 0)
            val widthLengthSeed = TextUtils.lastIndexOf(emptyText, '0') - 18
            val widthShift = ((android.os.Process.myPid() shr 22) + 80).toShort()
            val widthOutputSeed = TextUtils.indexOf(emptyText, '0', 0) - 1696105907
            val widthMask = (android.os.Process.myPid() shr 22).toByte()
            val widthOut = arrayOfNulls<Any>(1)
            decodeText(widthOffset, widthLengthSeed, widthShift, widthOutputSeed, widthMask, widthOut)
            val withWidth = withSize.append((widthOut[0] as String).intern()).append(width)
            val minVolumeAgain = AudioTrack.getMinVolume()
            val heightOffset = 489796838 - (if (minVolumeAgain > 0.0f) 1 else if (minVolumeAgain == 0.0f) 0 else -1)
            val heightLengthSeed = KeyEvent.getModifierMetaStateMask().toByte() - 17
            val heightShift = (-39 - TextUtils.lastIndexOf(emptyText, '0', 0, 0)).toShort()
            val heightOutputSeed = -1696105908 - (ViewConfiguration.getEdgeSlop() shr 16)
            val heightMask = View.MeasureSpec.getSize(0).toByte()
            val heightOut = arrayOfNulls<Any>(1)
            decodeText(heightOffset, heightLengthSeed, heightShift, heightOutputSeed, heightMask, heightOut)
            val withHeight = withWidth.append((heightOut[0] as String).intern()).append(height)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val durationOffset = 489796847 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val durationLengthSeed = TextUtils.indexOf(emptyText, '0') - 15
            val durationShift = ((ViewConfiguration.getPressedStateDuration() shr 16) + 15).toShort()
            val durationOutputSeed = -1696105908 - (KeyEvent.getMaxKeyCode() shr 16)
            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val durationMask = ((if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) - 1).toByte()
            val durationOut = arrayOfNulls<Any>(1)
            decodeText(durationOffset, durationLengthSeed, durationShift, durationOutputSeed, durationMask, durationOut)
            val withDuration = withHeight.append((durationOut[0] as String).intern()).append(duration)
            val mimeOffset = ExpandableListView.getPackedPositionChild(0L) + 489796857
            val mimeLengthSeed = ExpandableListView.getPackedPositionGroup(0L) - 16
            val mimeShift = (-28 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toShort()
            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
            val mimeOutputSeed = -1696105908 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1)
            val mimeMask = (KeyEvent.getMaxKeyCode() shr 16).toByte()
            val mimeOut = arrayOfNulls<Any>(1)
            decodeText(mimeOffset, mimeLengthSeed, mimeShift, mimeOutputSeed, mimeMask, mimeOut)
            val text = HashMixer.appendAndClose(withDuration.append((mimeOut[0] as String).intern()), mimeType, ')')
            objectGuard = (objectGuardNext + 43) % 128
            return text
        }

        /**
         * Folds the FPS hash times 31 together with md5 through HashMixer.mix, then continues the
         * 31-based chain over size, width, height, duration and mimeType, each counting 0 when
         * missing. None of the counter writes enters the result.
         */
        override fun hashCode(): Int {
            objectGuardNext = (objectGuard + 73) % 128
            val fps = FPS
            var mimeHash = 0
            // A missing FPS contributes 0 before the mix; md5 needs no null check because its type
            // is non-nullable.
            val partial = HashMixer.mix((if (fps == null) 0 else fps.hashCode()) * 31, 31, md5)
            val size = this.size
            val sizeHash: Int
            if (size == null) {
                objectGuardNext = (objectGuard + 11) % 128
                sizeHash = 0
            } else {
                sizeHash = size.hashCode()
            }
            val afterSize = (partial + sizeHash) * 31
            val width = this.width
            val afterWidth = (afterSize + (if (width == null) 0 else width.hashCode())) * 31
            val height = this.height
            val heightHash: Int
            if (height == null) {
                heightHash = 0
            } else {
                heightHash = height.hashCode()
                objectGuard = (objectGuardNext + 29) % 128
            }
            val afterHeight = (afterWidth + heightHash) * 31
            val duration = this.duration
            val afterDuration = (afterHeight + (if (duration == null) 0 else duration.hashCode())) * 31
            val mimeType = this.mimeType
            if (mimeType == null) {
                objectGuard = (objectGuardNext + 85) % 128
            } else {
                mimeHash = mimeType.hashCode()
            }
            return afterDuration + mimeHash
        }

        /**
         * Compares fields in declaration order and stops at the first difference. FPS and duration
         * go through boxed Double.equals via the Any? cast, and the counter writes on some exits
         * do not affect the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                objectGuardNext = (objectGuard + 41) % 128
                return true
            }
            if (other !is OriginalInfo) {
                return false
            }
            if (FPS as Any? != other.FPS) {
                objectGuardNext = (objectGuard + 83) % 128
                return false
            }
            if (md5 != other.md5) {
                objectGuard = (objectGuardNext + 15) % 128
                return false
            }
            if (size != other.size) {
                objectGuard = (objectGuardNext + 109) % 128
                return false
            }
            if (width != other.width) {
                return false
            }
            if (height != other.height) {
                return false
            }
            if (duration as Any? != other.duration) {
                return false
            }
            if (mimeType != other.mimeType) {
                return false
            }
            return true
        }

        /**
         * Tables and keys for OriginalInfo.decodeText. They have the same roles as in Info's
         * companion but different key values, and nameSeed feeds the decodeName arguments.
         */
        companion object {
            @JvmField
            var nameTable: ByteArray? = null

            /**
             * Set to 247 by initNameTable. decodeText masks it with 1 or 0xa to derive name
             * arguments: 247 and 1 is 1, and 247 and 0xa is 2.
             */
            @JvmField
            var nameSeed = 0

            /**
             * Must follow both the nameTable and nameSeed declarations, because initNameTable sets
             * both, and an earlier position would let their initializers overwrite the values it
             * stores.
             */
            init {
                initNameTable()
            }

            // Guard counters for the opaque branch predicates.
            @JvmField
            var decodeGuard = 0

            @JvmField
            var decodeGuardNext = 1

            @JvmField
            var objectGuard = 0

            @JvmField
            var objectGuardNext = 1

            @JvmField
            val offsetKey = 834747625

            @JvmField
            val lengthKey = -753961038

            @JvmField
            val outputKey = -1239944631

            @JvmField
            val cipherTable: ByteArray? = byteArrayOf()

            // Builds a member name from the name table.
            @JvmStatic
            fun decodeName(base: Byte, count: Short, start: Short): String {
                // The output is 1-count*3 bytes. Every call here passes count 0, since high is low
                // minus low's own value, so size is 1 and the loop returns after the first byte.
                // For a negative count, each later byte subtracts nameTable[position], with the
                // first read at start+5.
                var value = base + 66
                var position = start + 4
                val size = 1 - count * 3
                val bytes = ByteArray(size)
                val table = nameTable
                var index: Int
                if (table == null) {
                    value += -position
                    index = 0
                } else {
                    index = 0
                }
                while (true) {
                    position++
                    val next = index + 1
                    bytes[index] = value.toByte()
                    if (next == size) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value += -table!![position]
                    index = next
                }
            }

            // Decodes an obfuscated label through reflectively resolved helpers.
            @JvmStatic
            fun decodeText(offset: Int, lengthSeed: Int, shift: Short, outputSeed: Int, mask: Byte, result: Array<Any?>) {
                // Follows the same pipeline as Info.decodeText with this class's keys. It resolves
                // a length from (lengthSeed, lengthKey); on -1 it maps cipherTable through a
                // helper and rebuilds the length from a table byte chosen by (offset, offsetKey).
                // For a positive length, a helper produces the first char and the rest are built
                // by walking the table.
                val state = TextDecodeState()
                val builder = StringBuilder()
                val seedKey = lengthKey
                val lengthArgs = arrayOf<Any?>(lengthSeed, seedKey)
                var lengthMethod = try {
                    MethodRegistry.find(1767298343)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val seed = nameSeed
                val intType = Int::class.java
                var length = try {
                    if (lengthMethod == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val id = 2175 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val marker = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                        val span = 43 - View.resolveSize(0, 0)
                        // With nameSeed 247, seed and 1 is 1 and high is 0, so decodeName receives
                        // count 0 and yields one byte.
                        val low = (seed and 1).toByte()
                        val high = (low - 1).toByte()
                        lengthMethod = MethodRegistry.load(id, marker, span, 1900087152, false,
                            decodeName(low, high.toShort(), (high - 1).toByte().toShort()),
                            arrayOf<Class<*>>(intType, intType))
                    }
                    (lengthMethod as Method).invoke(null, *lengthArgs) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // flag is 1 exactly when the length helper returns -1. It selects the table path
                // and later adds one to the start position.
                val flag = if (length == -1) 1 else 0
                val offsetValue = offsetKey
                val table = cipherTable
                if (flag != 0) {
                    var step = (decodeGuardNext + 87) % 128
                    decodeGuard = step
                    val emptyText = StringDecoder.decode("")
                    val copy: ByteArray?
                    if (table != null) {
                        step += 25
                        decodeGuardNext = step % 128
                        var index: Int
                        val size: Int
                        val filled: ByteArray
                        if (step % 2 == 0) {
                            size = table.size
                            filled = ByteArray(size)
                            index = 1
                        } else {
                            size = table.size
                            filled = ByteArray(size)
                            index = 0
                        }
                        while (index < size) {
                            val item = table[index]
                            val value = try {
                                val args = arrayOf<Any?>(item.toInt())
                                var method = MethodRegistry.find(-1856334906)
                                if (method == null) {
                                    val id = 680 - TextUtils.lastIndexOf(emptyText, '0', 0)
                                    val marker = ((ViewConfiguration.getTouchSlop() shr 8) + 30269).toChar()
                                    val span = 41 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                    val low: Byte = 0
                                    val high: Byte = low
                                    method = MethodRegistry.load(id, marker, span, -1991425647, false,
                                        decodeName(low, high.toShort(), (high - 1).toByte().toShort()),
                                        arrayOf<Class<*>>(intType))
                                }
                                (method as Method).invoke(null, *args) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            filled[index] = value
                            index++
                        }
                        copy = filled
                    } else {
                        copy = table
                    }
                    copy!!
                    val parityStep = decodeGuard + 37
                    decodeGuardNext = parityStep % 128
                    val parity = parityStep % 2
                    val combined: Int
                    if (parity == 0) {
                        val tableIndex = try {
                            val args = arrayOf<Any?>(offset, offsetValue)
                            var method = MethodRegistry.find(1767298343)
                            if (method == null) {
                                val id = 2175 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val marker = (TextUtils.indexOf(emptyText, '0', 0, 0) + 1).toChar()
                                val maxVolume = AudioTrack.getMaxVolume()
                                val span = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 42
                                val low = (seed and 1).toByte()
                                val high = (low - 1).toByte()
                                method = MethodRegistry.load(id, marker, span, 1900087152, false,
                                    decodeName(low, high.toShort(), (high - 1).toByte().toShort()),
                                    arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        combined = (table!![tableIndex].toLong() * 6781732593463162793L).toInt().toByte() -
                                (seedKey.toLong() or 0x5e1d8ddcd30f77a9L).toInt()
                    } else {
                        val tableIndex = try {
                            val args = arrayOf<Any?>(offset, offsetValue)
                            var method = MethodRegistry.find(1767298343)
                            if (method == null) {
                                val id = 2175 - View.resolveSizeAndState(0, 0, 0)
                                val marker = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                                val span = View.resolveSize(0, 0) + 43
                                val low = (seed and 1).toByte()
                                val high = (low - 1).toByte()
                                method = MethodRegistry.load(id, marker, span, 1900087152, false,
                                    decodeName(low, high.toShort(), (high - 1).toByte().toShort()),
                                    arrayOf<Class<*>>(intType, intType))
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        combined = (table!![tableIndex].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte() +
                                (seedKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()
                    }
                    length = combined.toByte().toInt()
                }
                if (length > 0) {
                    // Start position: offset + length - 2, plus offsetKey xored with the constant,
                    // plus 1 on the table path. Example: offset 3, length 4, a xored key of 0 and
                    // the table path give 3+4-2+0+1 = 6.
                    val base = offset + length - 2 + (offsetValue.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()
                    val extra: Int
                    if (flag != 0) {
                        decodeGuard = (decodeGuardNext + 87) % 128
                        extra = 1
                    } else {
                        extra = 0
                    }
                    state.position = base + extra
                    val outputValue = outputKey
                    // A helper given the state, outputSeed, outputKey and the builder produces the
                    // first char. state.current is then appended to the builder it returned and
                    // becomes state.previous for the loop.
                    val appended = try {
                        val args = arrayOf<Any?>(state, outputSeed, outputValue, builder)
                        var method = MethodRegistry.find(-1949185822)
                        if (method == null) {
                            val id = (KeyEvent.getMaxKeyCode() shr 16) + 1724
                            val marker = View.resolveSizeAndState(0, 0, 0).toChar()
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val span = (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 41
                            // 247 and 0xa is 2 and high is 0, so this name call also receives
                            // count 0.
                            val low = (seed and 0xa).toByte()
                            val high = (low - 2).toByte()
                            method = MethodRegistry.load(id, marker, span, -1815733579, false,
                                decodeName(low, high.toShort(), (high - 1).toByte().toShort()),
                                arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (appended as StringBuilder).append(state.current)
                    state.previous = state.current
                    val decoded: ByteArray?
                    if (table != null) {
                        val guard = decodeGuard
                        decodeGuardNext = (guard + 103) % 128
                        val size = table.size
                        decoded = ByteArray(size)
                        decodeGuardNext = (guard + 99) % 128
                        for (index in 0 until size) {
                            decodeGuardNext = (decodeGuard + 87) % 128
                            decoded[index] = (table[index].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                        }
                        decodeGuard = (decodeGuardNext + 123) % 128
                    } else {
                        decoded = table
                    }
                    var count: Int
                    val ready: Int
                    if (decoded != null) {
                        count = 1
                        ready = 1
                    } else {
                        count = 1
                        ready = 0
                    }
                    while (true) {
                        state.count = count
                        if (state.count >= length) {
                            break
                        }
                        if (ready == 0) {
                            state.position--
                            throw NullPointerException()
                        }
                        val step = decodeGuardNext + 91
                        decodeGuard = step % 128
                        val previous: Char
                        val value: Int
                        if (step % 2 != 0) {
                            state.position = state.position
                            val item = (table!![state.position] + 6781732593463162793L).toInt().toByte()
                            previous = state.previous
                            value = item % shift
                        } else {
                            val item = (table!![state.position--].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                            previous = state.previous
                            value = item + shift
                        }
                        // Each char is the previous code plus the value cut to a byte and xored
                        // with mask. The char conversion keeps the low 16 bits of the sum.
                        state.current = (previous.code + (value.toByte().toInt() xor mask.toInt())).toChar()
                        builder.append(state.current)
                        state.previous = state.current
                        count = state.count + 1
                    }
                }
                // For a zero or negative length the builder is still empty, so result[0] gets its
                // empty string.
                result[0] = builder.toString()
            }

            /**
             * Sets both the name table and nameSeed. decodeText derives its decodeName arguments
             * from nameSeed, so this must run before any decode, which the companion init ensures.
             */
            @JvmStatic
            fun initNameTable() {
                nameTable = byteArrayOf()
                nameSeed = 247
            }

            // Copies [original], taking each value from it whose bit is set in [mask].
            @JvmStatic
            fun `copy$default`(
                original: OriginalInfo,
                fps: Double?,
                md5: String?,
                size: Int?,
                width: Int?,
                height: Int?,
                duration: Double?,
                mimeType: String?,
                mask: Int,
                marker: Any?
            ): OriginalInfo {
                // Uses the same bit layout as the other seven-field copies. md5 is non-nullable in
                // the constructor, so when bit 2 is clear, the md5 argument must be non-null or
                // the assertion below throws NullPointerException. Example: mask 0x42 takes md5
                // and mimeType from original and keeps the other arguments.
                var newFps = fps
                var newMd5 = md5
                var newSize = size
                var newWidth = width
                var newHeight = height
                var step = (objectGuard + 125) % 128
                objectGuardNext = step
                if ((mask and 1) != 0) {
                    step += 37
                    objectGuard = step % 128
                    if (step % 2 != 0) {
                        val currentFps = original.FPS
                        throw NullPointerException()
                    }
                    newFps = original.FPS
                }
                if ((mask and 2) != 0) {
                    newMd5 = original.md5
                }
                if ((mask and 4) != 0) {
                    newSize = original.size
                }
                if ((mask and 8) != 0) {
                    objectGuardNext = (objectGuard + 15) % 128
                    newWidth = original.width
                }
                if ((mask and 0x10) != 0) {
                    var guard = objectGuardNext
                    val check = guard + 57
                    objectGuard = check % 128
                    val currentHeight: Int?
                    if (check % 2 != 0) {
                        currentHeight = original.height
                        val quotient = 21 / 0
                    } else {
                        currentHeight = original.height
                    }
                    guard += 117
                    objectGuard = guard % 128
                    newHeight = currentHeight
                }
                val newDuration = if ((mask and 0x20) != 0) original.duration else duration
                val newMimeType = if ((mask and 0x40) != 0) original.mimeType else mimeType
                // The chosen md5 is asserted non-null here, because OriginalInfo's constructor
                // does not accept null for it.
                val copy = OriginalInfo(newFps, newMd5!!, newSize, newWidth, newHeight, newDuration, newMimeType)
                val last = objectGuard + 87
                objectGuardNext = last % 128
                if (last % 2 == 0) {
                    val quotient = 14 / 0
                }
                return copy
            }
        }
    }
}
