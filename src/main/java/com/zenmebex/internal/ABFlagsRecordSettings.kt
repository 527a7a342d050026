/*
 * Keeps a payload, a signature and a public key as three immutable strings, with equality,
 * hashing, a text form and a mask-driven copy helper over all three. The constructor is private,
 * and the SerializedName annotations give the JSON names Gson uses for the fields. Nearly every
 * member also advances a pair of shared static counters kept modulo 128. The companion holds two
 * string decoders whose work goes through methods fetched from MethodCache and invoked by
 * reflection. verifyContext chains those decoders with reflection on a Context to compare parsed
 * entries with two candidate objects, and reports the outcome in a four-slot array.
 */
package com.zenmebex.internal

import android.content.Context
import android.graphics.Color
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
import com.google.gson.annotations.SerializedName
import guard.runtime.text.StringDecoder
import io.flutter.plugins.firebase.auth.f_2
import outline.OutlinedOps
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.lang.reflect.Array as ReflectArray

/**
 * Holds a payload together with its signature and the public encryption key.
 */
class ABFlagsRecordSettings private constructor(
    @SerializedName("payload_b64")
    private val payload: String,
    @SerializedName("signature")
    private val signature: String,
    @SerializedName("enc_public_key")
    private val encPublicKey: String
) {
    /**
     * Returns the stored payload unchanged and steps the shared counters twice. For example, with
     * callSeed 0, callState becomes 89 and callSeed becomes (89 + 93) % 128 = 54.
     */
    fun getPayloadValue(): String {
        val step = (callSeed + 89) % 128
        callState = step
        val value = this.payload
        callSeed = (step + 93) % 128
        return value
    }

    /**
     * The returned string is the stored signature. Along the way, callState is rewritten from
     * callSeed, first after adding 69 and then after adding one, each time modulo 128.
     */
    fun getSignature(): String {
        var seed = callSeed
        val step = seed + 69
        callState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        val value = this.signature
        seed++
        callState = seed % 128
        if (seed % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * The returned string is the stored key. callSeed is rewritten from callState plus 55 and then
     * plus 81, each time modulo 128, so the counters move even though nothing else changes.
     */
    fun getEncPublicKeyValue(): String {
        var state = callState
        val step = state + 55
        callSeed = step % 128
        val value: String
        if (step % 2 != 0) {
            value = this.encPublicKey
            throw ArithmeticException("/ by zero")
        } else {
            value = this.encPublicKey
        }
        state += 81
        callSeed = state % 128
        if (state % 2 != 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Checks identity first, then the runtime type, then compares the fields in the order payload,
     * signature, key. The first mismatch returns false, and some mismatch paths step a counter
     * before returning.
     */
    override fun equals(other: Any?): Boolean {
        val step = callSeed + 119
        callState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        // The same instance is equal to itself with no field comparisons, which also skips the
        // closing counter update below.
        if (this === other) {
            return true
        }
        if (other !is ABFlagsRecordSettings) {
            return false
        }
        if (payload != other.payload) {
            callState = (callSeed + 13) % 128
            return false
        }
        if (signature != other.signature) {
            return false
        }
        if (encPublicKey != other.encPublicKey) {
            callSeed = (callState + 15) % 128
            return false
        }
        val last = callSeed + 65
        callState = last % 128
        if (last % 2 == 0) {
            throw NullPointerException()
        }
        return true
    }

    /**
     * Folds all three fields into the hash, matching the three fields that equals compares, so
     * equal records give equal hashes. The payload hash is multiplied by 31 before
     * OutlinedOps.addHash combines it with the signature, and the key's hash is added last.
     */
    override fun hashCode(): Int {
        callState = (callSeed + 47) % 128
        val combined = OutlinedOps.addHash(payload.hashCode() * 31, 31, signature)
        val result = encPublicKey.hashCode() + combined
        callSeed = (callState + 95) % 128
        return result
    }

    /**
     * Builds the text as label, payload, label, signature, label, key, then a closing ')'. Each
     * label is produced by a decoder into a one-slot array. The decoder arguments mix literals
     * with framework calls, so the offsets and keys are only computed at run time.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val payloadLabel = arrayOfNulls<Any>(1)
        decodeFromBytes(
            1342026228 - (ViewConfiguration.getTouchSlop() shr 8),
            AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 66,
            ExpandableListView.getPackedPositionGroup(0L).toShort(),
            1609818143 + (ViewConfiguration.getTouchSlop() shr 8),
            ((ViewConfiguration.getEdgeSlop() shr 16) - 33).toByte(),
            payloadLabel
        )
        // The decoders return a String in slot 0. The cast fails if a decoder left the slot null,
        // and intern makes repeated labels share one instance.
        val withPayload = builder.append((payloadLabel[0] as String).intern()).append(payload)
        val signatureStart = View.resolveSize(0, 0) + 1342026246
        val text = StringDecoder.decode("")
        val signatureLabel = arrayOfNulls<Any>(1)
        decodeFromBytes(
            signatureStart,
            TextUtils.getCapsMode(text, 0, 0) - 72,
            (ExpandableListView.getPackedPositionChild(0L) + 1).toShort(),
            1609818111 - View.MeasureSpec.makeMeasureSpec(0, 0),
            (-64 - TextUtils.getCapsMode(text, 0, 0)).toByte(),
            signatureLabel
        )
        val withSignature = withPayload.append((signatureLabel[0] as String).intern()).append(signature)
        val keyLabel = arrayOfNulls<Any>(1)
        decodeFromChars(
            "",
            11 - View.getDefaultSize(0, 0),
            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19,
            false,
            196 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            keyLabel
        )
        // OutlinedOps.appendWithSuffix receives the builder, the key and the ')' character, and
        // its return value becomes the whole text.
        val result = OutlinedOps.appendWithSuffix(
            withSignature.append((keyLabel[0] as String).intern()),
            encPublicKey,
            ')'
        )
        val step = callSeed + 105
        callState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    companion object {
        const val STABLE: Int = 0

        /**
         * Holds the byte table read by decodeName, set by initNameData. With the length arguments
         * decodeName is given in this file, the table is never indexed.
         */
        private var nameData: ByteArray? = null
        private var nameDataKey: Int = 0

        /**
         * Companion initializers run in source order. nameData and nameDataKey get their defaults
         * first, and this block then overwrites them. Declaring them after this block would let
         * their defaults replace what initNameData stored.
         */
        init {
            initNameData()
        }

        private var shortData: ShortArray? = null
        /**
         * Counters for the decoder loops. They are updated modulo 128, so after any update they
         * lie in 0..127.
         */
        private var loopSeed: Int = 0
        private var loopState: Int = 1
        /**
         * Counters shared by the instance members and companion functions. Each update reduces
         * modulo 128, and some branches choose their path by whether the pre-reduction sum is even
         * or odd.
         */
        private var callSeed: Int = 0
        private var callState: Int = 1
        /**
         * Keys and offsets that decodeFromBytes and decodeFromChars read on every call. They are
         * XORed with a 64-bit constant whose low 32 bits apply after toInt, or passed to
         * reflective helpers.
         */
        private var byteKey: Int = 1661811109
        private var charOffset: Int = -753960963
        private var decodeSalt: Int = 1929598852
        /**
         * Starts as an empty array, so the byte-table paths in decodeFromBytes work on a table of
         * size zero unless something reassigns it.
         */
        private var byteData: ByteArray? = byteArrayOf()
        private var charKey: Int = 1345649824

        @JvmStatic
        fun initNameData() {
            // JvmStatic exposes this as a static method to Java callers as well as being run by
            // the init block.
            nameData = byteArrayOf()
            nameDataKey = 129
        }

        /** Builds a short name from [nameData]; used as a lookup name for reflective helpers. */
        private fun decodeName(valueSeed: Byte, indexSeed: Short, lengthSeed: Int): String {
            // Works out the start index, first byte value and output length from the seeds. With
            // valueSeed 55 and both other seeds 0, index is 3, value is 67 and length is 1, so
            // exactly one byte is written.
            var index = 3 - indexSeed * 4
            var value = 122 - valueSeed
            val length = 1 - lengthSeed * 4
            val data = nameData
            val out = ByteArray(length)
            var position: Int
            if (data == null) {
                value += -length
                position = 0
            } else {
                position = 0
            }
            // Each pass writes the current value and stops once the count reaches length. Only
            // later bytes subtract the next nameData entry, so a length of 1 returns before
            // nameData is read.
            while (true) {
                index++
                val next = position + 1
                out[position] = value.toByte()
                if (next == length) {
                    // The deprecated String(byte[], hibyte) constructor makes each char (0 << 8) |
                    // (byte & 0xff), so bytes map one to one onto chars 0 to 255.
                    return java.lang.String(out, 0).toString()
                }
                value += -data!![index]
                position = next
            }
        }

        /**
         * The only construction site in this file. copy$default calls it after choosing each
         * field, and the counters are stepped after the object is built.
         */
        private fun create(
            payload: String,
            signature: String,
            encPublicKey: String
        ): ABFlagsRecordSettings {
            val settings = ABFlagsRecordSettings(payload, signature, encPublicKey)
            val step = callState + 31
            callSeed = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            return settings
        }

        /** Rebuilds a string from the byte or short table with the help of reflectively loaded methods. */
        private fun decodeFromBytes(
            start: Int,
            lengthKey: Int,
            shift: Short,
            appendKey: Int,
            mask: Byte,
            out: Array<Any?>
        ) {
            // DecodeState carries the read index, the current and previous char and the emitted
            // count between this method and the reflectively invoked append helper.
            val state = DecodeState()
            val builder = StringBuilder()
            val offsetKey = charOffset
            // Each helper is first asked from MethodCache.lookup by numeric id. Only when that
            // yields null is MethodCache.load called with a decoded name and parameter types, so a
            // cached Method skips the load on later calls.
            var lengthMethod = try {
                MethodCache.lookup(1767298343)
            } catch (e: Throwable) {
                // Reflective calls wrap the callee's exception, and rethrowing the cause lets the
                // original exception reach the caller instead of the wrapper.
                throw e.cause ?: e
            }
            val intType: Class<*> = Integer.TYPE
            val text = StringDecoder.decode("")
            // The output length comes from a two-int helper given lengthKey and the current
            // charOffset. A result of -1 means the length must instead be read from a table.
            var length = try {
                if (lengthMethod == null) {
                    lengthMethod = MethodCache.load(
                        2175 - TextUtils.getOffsetBefore(text, 0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        android.os.Process.getGidForName(text) + 44,
                        1900087152,
                        false,
                        decodeName(55, 0, 0),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                (lengthMethod as Method).invoke(null, lengthKey, offsetKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // fromTable records which route set the length. It also decides later whether the
            // start index gets an extra 1.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var data = byteData
                if (data != null) {
                    val size = data.size
                    val mapped = ByteArray(size)
                    // Builds a transformed copy of the byte table, passing each entry through a
                    // one-int helper. Across the whole loop, that helper is only loaded once a
                    // lookup comes back null.
                    for (n in 0 until size) {
                        loopState = (loopSeed + 11) % 128
                        val raw = data[n]
                        val mappedByte = try {
                            var byteMethod = MethodCache.lookup(-1856334906)
                            if (byteMethod == null) {
                                byteMethod = MethodCache.load(
                                    Color.rgb(0, 0, 0) + 16777897,
                                    (Color.blue(0) + 30269).toChar(),
                                    41 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    -1991425647,
                                    false,
                                    decodeName(56, 0, 0),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (byteMethod as Method).invoke(null, raw.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[n] = mappedByte
                    }
                    data = mapped
                }
                // The table position comes from a two-int helper given start and byteKey. The byte
                // stored there, adjusted with charOffset and cut back to a signed byte, becomes
                // the length, so the value lies in -128..127.
                if (data != null) {
                    val table = byteData
                    val key = byteKey
                    val position = try {
                        var positionMethod = MethodCache.lookup(1767298343)
                        if (positionMethod == null) {
                            positionMethod = MethodCache.load(
                                View.resolveSizeAndState(0, 0, 0) + 2175,
                                (SystemClock.elapsedRealtimeNanos()
                                    .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } - 1).toChar(),
                                TextUtils.lastIndexOf(text, '0', 0) + 44,
                                1900087152,
                                false,
                                decodeName(55, 0, 0),
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (positionMethod as Method).invoke(null, start, key) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Both XORs use the same 64-bit constant, and only its low 32 bits survive the
                    // toInt conversions.
                    length = ((table!![position].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte() +
                        (charOffset.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()).toByte().toInt()
                } else {
                    // Used only when no byte table is present: the length comes from shortData at
                    // start plus the keyed byteKey, adjusted the same way but kept as a short.
                    length = ((shortData!![start + (byteKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()].toLong()
                        xor 0x5e1d8ddcd30f77a9L).toInt().toShort() +
                        (charOffset.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding entirely, so out receives an empty string.
            if (length > 0) {
                val begin = start + length - 2 + (byteKey.toLong() xor 0x5e1d8ddcd30f77a9L).toInt()
                val extra: Int
                if (fromTable != 0) {
                    extra = 1
                } else {
                    loopState = (loopSeed + 111) % 128
                    extra = 0
                }
                // Reading starts at start + length - 2 + keyed byteKey, plus 1 on the table route.
                // The index then moves downward, so the chars are stored in reverse order.
                state.index = begin + extra
                val saltKey = decodeSalt
                // The append helper writes the first char into the builder and state, and returns
                // the builder. The following append adds state.current, and that char becomes the
                // base for the running decode.
                val appended = try {
                    var appendMethod = MethodCache.lookup(-1949185822)
                    if (appendMethod == null) {
                        appendMethod = MethodCache.load(
                            TextUtils.lastIndexOf(text, '0') + 1725,
                            TextUtils.indexOf(text, text, 0, 0).toChar(),
                            View.resolveSize(0, 0) + 42,
                            -1815733579,
                            false,
                            decodeName(54, 0, 0),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                        )
                    }
                    (appendMethod as Method).invoke(null, state, appendKey, saltKey, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                // Makes an XOR-keyed copy of the table only to tell whether a table exists. The
                // reads below go back to byteData or shortData directly.
                var data = byteData
                if (data != null) {
                    val size = data.size
                    val mapped = ByteArray(size)
                    for (n in 0 until size) {
                        mapped[n] = (data[n].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                    }
                    data = mapped
                }
                val hasData = if (data != null) 1 else 0
                state.count = 1
                loopState = (loopSeed + 39) % 128
                // Every further char is the previous char's code plus a keyed delta. For example,
                // previous code 97 and a byte that gives 3 after adding shift, narrowing and XOR
                // with mask yields 100. This loop runs length - 1 times after the first char.
                while (state.count < length) {
                    if (hasData != 0) {
                        val step = loopState + 67
                        loopSeed = step % 128
                        val next: Int
                        if (step % 2 != 0) {
                            val table = byteData
                            val index = state.index
                            state.index = index / 0
                            val value = (table!![index] + 6781732593463162793L).toInt().toByte()
                            next = state.previous.code - ((value.toInt() shr shift.toInt()).toByte().toInt() xor mask.toInt())
                        } else {
                            // The post-decrement reads the current entry and then moves the index
                            // one step down for the next char.
                            val value = (byteData!![state.index--].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toByte()
                            next = state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())
                        }
                        state.current = next.toChar()
                    } else {
                        // The short-table route uses the same running-delta rule, but the shifted
                        // value is narrowed to a short instead of a byte before the XOR.
                        val value = (shortData!![state.index--].toLong() xor 0x5e1d8ddcd30f77a9L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // Results leave through out[0] rather than a return value, which is why every caller
            // passes a fresh one-slot array.
            out[0] = builder.toString()
        }

        /** Rebuilds a string from shifted characters, optionally rotated and reversed. */
        private fun decodeFromChars(
            source: String?,
            rotation: Int,
            length: Int,
            reverse: Boolean,
            offset: Int,
            out: Array<Any?>
        ) {
            // A null source gives a null char array, and the first read through chars!! then
            // throws NullPointerException.
            val chars: CharArray?
            if (source != null) {
                loopState = (loopSeed + 109) % 128
                chars = source.toCharArray()
            } else {
                chars = null
            }
            val state = CharDecodeState()
            var result = CharArray(length)
            // Nothing in this method increments state.position. Each pass relies on the reflective
            // advance call to move it, and the loop only ends once position reaches length.
            state.position = 0
            while (true) {
                val position = state.position
                val text = StringDecoder.decode("")
                if (position >= length) {
                    // Rotates left by rotation. With length 5 and rotation 2, "abcde" becomes
                    // "cdeab". A rotation larger than length makes arraycopy throw
                    // IndexOutOfBoundsException.
                    if (rotation > 0) {
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        val tail = state.rotation
                        System.arraycopy(copy, 0, result, length - tail, tail)
                        val head = state.rotation
                        System.arraycopy(copy, head, result, 0, length - head)
                    }
                    // Reverses after any rotation, again leaving it to the advance helper to move
                    // state.position, so the two steps apply in a fixed order.
                    if (reverse) {
                        loopState = (loopSeed + 39) % 128
                        val reversed = CharArray(length)
                        state.position = 0
                        while (true) {
                            val index = state.position
                            if (index >= length) {
                                result = reversed
                                break
                            }
                            reversed[index] = result[length - index - 1]
                            try {
                                var advance = MethodCache.lookup(382570084)
                                if (advance == null) {
                                    advance = MethodCache.load(
                                        6845 - (ViewConfiguration.getEdgeSlop() shr 16),
                                        (28121 - TextUtils.indexOf(text, text)).toChar(),
                                        TextUtils.lastIndexOf(text, '0') + 83,
                                        249191475,
                                        false,
                                        StringDecoder.decode(""),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                }
                                (advance as Method).invoke(null, state, state)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                        }
                    }
                    // Builds the string from whichever array is current, so with reverse set it is
                    // the reversed copy.
                    val decoded = String(result)
                    loopSeed = (loopState + 87) % 128
                    out[0] = decoded
                    return
                }
                loopState = (loopSeed + 35) % 128
                state.source = chars!![position]
                // The char is first the source code shifted by offset. The mapper then replaces
                // it, using charKey, before advance moves on.
                val current = (offset + state.source.code).toChar()
                result[position] = current
                val key = charKey
                // The mapper is an int, int to Char helper. It is loaded only on the first null
                // lookup, and its result overwrites the shifted char at the same position.
                val mappedChar = try {
                    var mapper = MethodCache.lookup(-601151407)
                    if (mapper == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        mapper = MethodCache.load(
                            1947 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            Color.blue(0).toChar(),
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 51,
                            -1002636794,
                            false,
                            decodeName(0, 0, 0),
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                    }
                    (mapper as Method).invoke(null, current.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[position] = mappedChar
                // Shared state is passed as both arguments, and this call is what advances the
                // position for the next pass.
                try {
                    var advance = MethodCache.lookup(382570084)
                    if (advance == null) {
                        advance = MethodCache.load(
                            TextUtils.lastIndexOf(text, '0') + 6846,
                            (28121 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                            AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 81,
                            249191475,
                            false,
                            StringDecoder.decode(""),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Fills fields from settings according to mask bits: 1 for payload, 2 for signature, 4 for
         * key. The payload bit only takes effect when callSeed plus 3 is odd. A field left null
         * reaches create through !! and throws NullPointerException. marker is not read.
         */
        @JvmStatic
        fun `copy$default`(
            settings: ABFlagsRecordSettings,
            payload: String?,
            signature: String?,
            encPublicKey: String?,
            mask: Int,
            marker: Any?
        ): ABFlagsRecordSettings {
            var newPayload = payload
            var newSignature = signature
            var newKey = encPublicKey
            var seed = callSeed
            val step = seed + 3
            callState = step % 128
            if (step % 2 != 0 && (mask and 1) != 0) {
                newPayload = settings.payload
            }
            if ((mask and 2) != 0) {
                val next = seed + 3
                callState = next % 128
                if (next % 2 == 0) {
                    newSignature = settings.signature
                    throw ArithmeticException("/ by zero")
                } else {
                    newSignature = settings.signature
                }
            }
            // Taking the key from settings also steps callState by 47 from the seed read at entry.
            if ((mask and 4) != 0) {
                newKey = settings.encPublicKey
                seed += 47
                callState = seed % 128
            }
            return create(newPayload!!, newSignature!!, newKey!!)
        }

        /**
         * Compares two expected values with those read reflectively from [context] and
         * encodes the outcome together with [value] and [key].
         */
        @JvmStatic
        fun verifyContext(context: Context?, value: Int, key: Int): Array<Any?> {
            // Every return is a four-slot array holding one-element int arrays in slots 0 to 2 and
            // null in slot 3. Slot 0 always holds value. Slot 2 holds value XOR 1 only when an
            // entry matches a candidate, so for value 6 a match gives 7 and anything else gives 6.
            val text = StringDecoder.decode("")
            // With no context no reflection happens, and slot 2 simply repeats value.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val first = IntArray(1)
                result[0] = first
                result[1] = IntArray(1)
                val third = IntArray(1)
                result[2] = third
                first[0] = value
                third[0] = value
                result[3] = null
                // Only this path mixes in the inverted low 32 bits of elapsed realtime, so slot 1
                // can differ between calls with the same value and key.
                val clock = SystemClock.elapsedRealtime().toInt().inv()
                val mixed = OutlinedOps.mix(
                    (clock or 0x449cf47).inv() or 0x2096f98c,
                    160,
                    ((clock or 0x2096f98c).inv() or 0x4490643) * -160 + 1804934308,
                    key
                )
                // This is the xorshift step with shifts 13, 17 and 5. Starting from 1 it gives
                // 8193, then 8193, then 270369.
                val shifted = mixed xor (mixed shl 13)
                val shiftedAgain = shifted xor (shifted ushr 17)
                (result[1] as IntArray)[0] = shiftedAgain xor (shiftedAgain shl 5)
                return result
            }
            // Two nested catch-all blocks mean any exception, including reflective lookups of
            // missing classes or members, ends in the default no-match result.
            try {
                val rotation = (KeyEvent.getMaxKeyCode() shr 16) + 33
                val length = 38 - Color.green(0)
                val touchSlop = ViewConfiguration.getTouchSlop()
                try {
                    val candidateType = arrayOfNulls<Any>(1)
                    // Decodes a class name and creates a two-element array of that type to hold
                    // the candidates the entries are compared with.
                    decodeFromChars("", rotation, length, false, (touchSlop shr 8) + 194, candidateType)
                    @Suppress("UNCHECKED_CAST")
                    val candidates = ReflectArray.newInstance(
                        Class.forName((candidateType[0] as String).intern()),
                        2
                    ) as Array<Any?>
                    val firstSource = arrayOfNulls<Any>(1)
                    decodeFromBytes(
                        View.getDefaultSize(0, 0) + 1342026257,
                        -53 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toShort(),
                        KeyEvent.normalizeMetaState(0) + 1609818134,
                        (ExpandableListView.getPackedPositionGroup(0L) - 118).toByte(),
                        firstSource
                    )
                    val firstText = (firstSource[0] as String).intern()
                    // Each candidate is built through a constructor that takes one String, given
                    // text from the byte decoder. Any failure is unwrapped and then caught by the
                    // outer blocks.
                    val firstCandidate = try {
                        val firstType = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            33 - TextUtils.getOffsetAfter(text, 0),
                            38 - KeyEvent.getDeadChar(0, 0),
                            false,
                            194 - (ViewConfiguration.getEdgeSlop() shr 16),
                            firstType
                        )
                        Class.forName((firstType[0] as String).intern())
                            .getDeclaredConstructor(String::class.java)
                            .newInstance(firstText)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    candidates[0] = firstCandidate
                    val secondSource = arrayOfNulls<Any>(1)
                    decodeFromChars(
                        "",
                        12 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 31,
                        false,
                        188 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                        secondSource
                    )
                    val secondText = (secondSource[0] as String).intern()
                    val secondCandidate = try {
                        val secondType = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            33 - TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                            39 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                            false,
                            194 - Color.red(0),
                            secondType
                        )
                        Class.forName((secondType[0] as String).intern())
                            .getDeclaredConstructor(String::class.java)
                            .newInstance(secondText)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    candidates[1] = secondCandidate
                    // Calls a zero-argument method named by the decoders on the context. The
                    // result is the receiver for the details lookup below.
                    val handler = try {
                        val handlerType = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            6 - TextUtils.indexOf(text, '0'),
                            View.MeasureSpec.getMode(0) + 23,
                            false,
                            204 - Gravity.getAbsoluteGravity(0, 0),
                            handlerType
                        )
                        val type = Class.forName((handlerType[0] as String).intern())
                        val handlerMethod = arrayOfNulls<Any>(1)
                        decodeFromBytes(
                            1325249071 - Color.rgb(0, 0, 0),
                            -67 - View.resolveSize(0, 0),
                            (ViewConfiguration.getTouchSlop() shr 8).toShort(),
                            1609818169 - TextUtils.indexOf(text, '0', 0),
                            (View.MeasureSpec.getSize(0) + 9).toByte(),
                            handlerMethod
                        )
                        type.getMethod((handlerMethod[0] as String).intern()).invoke(context)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // A second zero-argument method on the same context supplies the String
                    // argument for the details call.
                    val query = try {
                        val queryType = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            KeyEvent.keyCodeFromString(text) + 7,
                            23 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            false,
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 204,
                            queryType
                        )
                        val type = Class.forName((queryType[0] as String).intern())
                        val queryMethod = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            AndroidCharacter.getMirror('0').code - 47,
                            KeyEvent.keyCodeFromString(text) + 14,
                            false,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 202,
                            queryMethod
                        )
                        type.getMethod((queryMethod[0] as String).intern()).invoke(context)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Invokes a String, int method on handler with query and the int 64. The
                    // returned object holds the field read next.
                    val details = try {
                        val detailsType = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            Color.argb(0, 0, 0, 0) + 20,
                            KeyEvent.normalizeMetaState(0) + 33,
                            false,
                            ExpandableListView.getPackedPositionChild(0L) + 202,
                            detailsType
                        )
                        val type = Class.forName((detailsType[0] as String).intern())
                        val detailsMethod = arrayOfNulls<Any>(1)
                        decodeFromBytes(
                            1342026303 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                            -70 - View.combineMeasuredStates(0, 0),
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toShort(),
                            SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 1609818169,
                            (-38 - TextUtils.indexOf(text, '0', 0, 0)).toByte(),
                            detailsMethod
                        )
                        type.getMethod((detailsMethod[0] as String).intern(), String::class.java, Integer.TYPE)
                            .invoke(handler, query, 64)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val entriesType = arrayOfNulls<Any>(1)
                    decodeFromChars(
                        "",
                        ViewConfiguration.getGlobalActionKeyTimeout()
                            .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 15,
                        31 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                        false,
                        200 - ExpandableListView.getPackedPositionGroup(0L),
                        entriesType
                    )
                    val type = Class.forName((entriesType[0] as String).intern())
                    val entriesField = arrayOfNulls<Any>(1)
                    decodeFromChars(
                        "",
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 9,
                        TextUtils.getTrimmedLength(text) + 10,
                        true,
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 212,
                        entriesField
                    )
                    // Reads a public field by a decoded name from details and walks it as an
                    // array. An empty array skips the loop and returns the default result.
                    for (entry in type.getField((entriesField[0] as String).intern()).get(details) as Array<*>) {
                        val factorySource = arrayOfNulls<Any>(1)
                        decodeFromChars(
                            "",
                            Color.green(0) + 5,
                            MotionEvent.axisFromString(text) + 6,
                            false,
                            TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 161,
                            factorySource
                        )
                        val factoryText = (factorySource[0] as String).intern()
                        // The factory comes from a static one-String method on a decoded class,
                        // and it is rebuilt for each entry.
                        val factory = try {
                            val factoryType = arrayOfNulls<Any>(1)
                            decodeFromBytes(
                                1342026316 - (ViewConfiguration.getTouchSlop() shr 8),
                                -48 - TextUtils.lastIndexOf(text, '0'),
                                (ViewConfiguration.getWindowTouchSlop() shr 8).toShort(),
                                1609818173 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                                (View.MeasureSpec.getSize(0) + 92).toByte(),
                                factoryType
                            )
                            val factoryClass = Class.forName((factoryType[0] as String).intern())
                            val factoryMethod = arrayOfNulls<Any>(1)
                            decodeFromChars(
                                "",
                                AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 2,
                                11 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                true,
                                TextUtils.getTrimmedLength(text) + 206,
                                factoryMethod
                            )
                            factoryClass.getMethod((factoryMethod[0] as String).intern(), String::class.java)
                                .invoke(null, factoryText)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Each entry gives its bytes through a zero-argument method. The bytes are
                        // then wrapped in a ByteArrayInputStream for the parser.
                        val bytes = try {
                            val entryType = arrayOfNulls<Any>(1)
                            decodeFromChars(
                                "",
                                TextUtils.getOffsetAfter(text, 0) + 7,
                                28 - TextUtils.getOffsetAfter(text, 0),
                                false,
                                ExpandableListView.getPackedPositionForChild(0, 0)
                                    .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 204,
                                entryType
                            )
                            val entryClass = Class.forName((entryType[0] as String).intern())
                            val entryMethod = arrayOfNulls<Any>(1)
                            decodeFromBytes(
                                TextUtils.indexOf(text, '0', 0) + 1342026353,
                                TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 73,
                                (AndroidCharacter.getMirror('0').code - 48).toShort(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 1609818184,
                                (TextUtils.getOffsetBefore(text, 0) + 87).toByte(),
                                entryMethod
                            )
                            entryClass.getMethod((entryMethod[0] as String).intern()).invoke(entry) as ByteArray
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val stream = ByteArrayInputStream(bytes)
                        // The factory parses the stream through a method that takes an
                        // InputStream. Each entry therefore yields one parsed object.
                        val parsed = try {
                            val parsedType = arrayOfNulls<Any>(1)
                            decodeFromBytes(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 1342026316,
                                -48 - TextUtils.indexOf(text, '0'),
                                AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toShort(),
                                1609818173 - TextUtils.indexOf(text, text, 0, 0),
                                (92 - KeyEvent.normalizeMetaState(0)).toByte(),
                                parsedType
                            )
                            val parsedClass = Class.forName((parsedType[0] as String).intern())
                            val parseMethod = arrayOfNulls<Any>(1)
                            decodeFromChars(
                                "",
                                14 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
                                19 - View.resolveSize(0, 0),
                                true,
                                ViewConfiguration.getGlobalActionKeyTimeout()
                                    .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 205,
                                parseMethod
                            )
                            parsedClass.getMethod((parseMethod[0] as String).intern(), InputStream::class.java)
                                .invoke(factory, stream)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // The parsed object is encoded once per candidate, so both candidates are
                        // tried against every entry before the next entry.
                        for (index in 0 until 2) {
                            val candidate = candidates[index]
                            val encoded = try {
                                val encodedType = arrayOfNulls<Any>(1)
                                decodeFromBytes(
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 1342026362,
                                    -51 - KeyEvent.getModifierMetaStateMask().toByte(),
                                    TextUtils.indexOf(text, text).toShort(),
                                    1609818173 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                    (Gravity.getAbsoluteGravity(0, 0) + 7).toByte(),
                                    encodedType
                                )
                                val encodedClass = Class.forName((encodedType[0] as String).intern())
                                val encodeMethod = arrayOfNulls<Any>(1)
                                decodeFromBytes(
                                    ExpandableListView.getPackedPositionGroup(0L) + 1342026395,
                                    -61 - KeyEvent.getDeadChar(0, 0),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8).toShort(),
                                    ExpandableListView.getPackedPositionGroup(0L) + 1609818170,
                                    (TextUtils.lastIndexOf(text, '0') + 88).toByte(),
                                    encodeMethod
                                )
                                encodedClass.getMethod((encodeMethod[0] as String).intern()).invoke(parsed)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Kotlin's == calls equals, so a candidate matches when equals accepts
                            // the encoded object. The first match returns at once and later
                            // entries are not examined.
                            if (candidate == encoded) {
                                val result = arrayOfNulls<Any>(4)
                                val first = IntArray(1)
                                result[0] = first
                                val second = IntArray(1)
                                result[1] = second
                                val third = IntArray(1)
                                result[2] = third
                                first[0] = value
                                third[0] = value xor 1
                                result[3] = null
                                val inverted = value.inv()
                                // The match path folds value and key through f_2.f with its own
                                // constants, then applies the same 13, 17, 5 xorshift before
                                // storing slot 1.
                                val folded = f_2.f(
                                    (inverted or 0xdf9fbfba.toInt()).inv() or (0xef7b76e7.toInt() or value).inv() or
                                        (0x34f7df5d or value).inv(),
                                    867,
                                    ((0xcf1b36a2.toInt() or value).inv() or 0x20604045 or (0x14979f18 or value).inv()) * -1734 +
                                        (((0xcf1b36a2.toInt() or inverted).inv() or (0x14979f18 or inverted).inv()) * -867 - 173846896),
                                    16,
                                    key
                                )
                                val shifted = folded xor (folded shl 13)
                                val shiftedAgain = shifted xor (shifted ushr 17)
                                second[0] = shiftedAgain xor (shiftedAgain shl 5)
                                return result
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure falls through to the default result below.
                }
            } catch (e: Throwable) {
                // Any failure falls through to the default result below.
            }
            // Reached when the entries yield no match or an exception was swallowed. Slots 0 and 2
            // both hold value, which marks the no-match outcome.
            val result = arrayOfNulls<Any>(4)
            val first = IntArray(1)
            result[0] = first
            val second = IntArray(1)
            result[1] = second
            val third = IntArray(1)
            result[2] = third
            first[0] = value
            third[0] = value
            result[3] = null
            val inverted = value.inv()
            val cleared = (value or 0x2708fcc0).inv()
            // OutlinedOps.mix gets value-derived masks, constants and key. Unlike the null-context
            // path, no clock is involved, so the same value and key are mixed the same way each
            // time.
            val mixed = OutlinedOps.mix(
                cleared or ((inverted or 0xd8f7033f.toInt()).inv() or 0xd0440104.toInt()),
                520,
                ((0xabbd27b or inverted).inv() or cleared) * -1040 +
                    (((0xdaffd37f.toInt() or inverted).inv() or (0xf5442d84.toInt() or value).inv()) * 520 + 76036196),
                key
            )
            // The same xorshift as the other two paths turns the mixed number into the slot 1
            // value.
            val shifted = mixed xor (mixed shl 13)
            val shiftedAgain = shifted xor (shifted ushr 17)
            second[0] = shiftedAgain xor (shiftedAgain shl 5)
            return result
        }
    }
}
