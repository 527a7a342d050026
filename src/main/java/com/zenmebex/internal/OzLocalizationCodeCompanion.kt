/*
 * Holds one JSON-mapped record of output text, a length, an insert policy and Transformation
 * values, with equality and hash over all four fields. toString puts a label from the companion's
 * decryptInto before each field. decryptInto runs its input through DecodeState.unscramble, then
 * rewrites the chars from index 4 on through two methods from MethodCache. On a cache miss, the
 * method names come from decryptString over keyBytes.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * The constructor is private, so in the shown code only copy creates instances. The SerializedName
 * values are the JSON keys, and transformation is read through TransformationTypeAdapter.
 */
class OzLocalizationCodeCompanion private constructor(
@SerializedName(value="output")
val output: String,
@SerializedName(value="length")
val length: Int,
@SerializedName(value="insert_policy")
private val insertPolicy: String,
@SerializedName(value="transformation")
@JsonAdapter(value=TransformationTypeAdapter::class)
val transformations: List<Transformation>) {
    /**
     * Each field follows a label taken from out[0], and the seeds are 0 in the plain case:
     * getPackedPositionType(0L) and PointF.length(0, 0) both give 0. A priority in -20..19 plus
     * 20, shifted right by 6, also gives 0, as does any fling velocity below 65536 shifted right
     * by 16.
     */
    @Override
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        val first = arrayOfNulls<Any>(1)
        OzLocalizationCodeCompanion.decryptInto("", ExpandableListView.getPackedPositionType(0L), first)
        stringBuilder.append((first[0] as String).intern()).append(output)
        val distance = PointF.length(0.0f, 0.0f)
        val second = arrayOfNulls<Any>(1)
        OzLocalizationCodeCompanion.decryptInto("", if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1, second)
        stringBuilder.append((second[0] as String).intern()).append(this.length)
        val third = arrayOfNulls<Any>(1)
        OzLocalizationCodeCompanion.decryptInto("", (android.os.Process.getThreadPriority(0) + 20) shr 6, third)
        stringBuilder.append((third[0] as String).intern()).append(insertPolicy)
        val fourth = arrayOfNulls<Any>(1)
        OzLocalizationCodeCompanion.decryptInto("", ViewConfiguration.getMaximumFlingVelocity() shr 16, fourth)
        stringBuilder.append((fourth[0] as String).intern()).append(transformations).append(')')
        return stringBuilder.toString()
    }
    /**
     * Mixes the same four fields as equals with the multiplier 31, so equal records hash alike.
     */
    @Override
    override fun hashCode(): Int {
        var result = output.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + insertPolicy.hashCode()
        result = 31 * result + transformations.hashCode()
        return result
    }
    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OzLocalizationCodeCompanion) return false
        if (output != other.output) return false
        if (length != other.length) return false
        if (insertPolicy != other.insertPolicy) return false
        if (transformations != other.transformations) return false

        return true
    }

    /**
     * Each argument defaults to this record's field, so callers name only the fields they change.
     */
    private fun copy(
        output: String = this.output,
        length: Int = this.length,
        insertPolicy: String = this.insertPolicy,
        transformations: List<Transformation> = this.transformations
    ): OzLocalizationCodeCompanion {
        return OzLocalizationCodeCompanion(output, length, insertPolicy, transformations)
    }

    private companion object {
        // Builds a method name from keyBytes for the reflective decoder lookup.
        private fun decryptString(seed: Byte, length: Short, offset: Int): String {
            val data = keyBytes
            // The result holds 1 - 3 * offset bytes and stops at index -3 * offset, so offset must
            // be zero or below; for example, -1 gives 4 bytes.
            val count = offset * 3
            var index = length * 2 + 4
            var accumulator = seed * 9 + 112
            val result = ByteArray(1 - count)
            val last = 0 - count
            if (data == null) {
                accumulator = index + last
                index++
            }
            var i = 0

            // Each pass stores the low byte of the running sum, then adds the next key byte. For
            // example, seed 1, length 0 and offset 0 start at index 4 with sum 121 and return one
            // byte before any data is read.
            while (true) {
                result[i] = accumulator.toByte()
                if (i == last) {
                    return result.toString(Charsets.ISO_8859_1)
                }
                accumulator += data!![index]
                index++
                i++
            }
        }
        // Decodes an encoded string with the given key and stores the result in out[0].
        private fun decryptInto(encoded: String?, seed: Int, out: Array<Any?>) {
            val chars = encoded?.toCharArray()
            val keyFactory = DecodeState()
            val encryptedArray = DecodeState.unscramble(seedMask xor 0x6fea9bdc00b8c71fL, chars, seed)

            // The first four chars act as a key prefix: the loop starts past them and the final
            // String leaves them out.
            keyFactory.offset = 4

            while (true) {
                // offset changes only through the advance call below, which receives keyFactory,
                // so that call must move it forward for the loop to end.
                val offset = keyFactory.offset
                if (offset >= encryptedArray.size) {
                    break
                }
                val position = offset - 4
                keyFactory.position = position
                // Xors the char with the prefix char at offset % 4, so offset 6 uses prefix char
                // 2.
                val xorKeyCharacter = (encryptedArray[offset].code xor encryptedArray[offset % 4].code).toLong()
                try {
                    var charMethod = MethodCache.find(14162608)
                    if (charMethod == null) {
                        // Color.alpha(0) is 0, so methodId is 2829. A zero fraction gives tag char
                        // 1746, and any priority in -20..19 gives depth 42.
                        val methodId = Color.alpha(0) + 2829
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val tag = (1746 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar()
                        val depth = 42 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val nameSeed = keyBytes!![3]
                        charMethod = MethodCache.load(
                            methodId,
                            tag,
                            depth,
                            416270567,
                            false,
                            decryptString(nameSeed, nameSeed.toShort(), nameSeed.toInt()),
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        )
                    }
                    // A static call that takes the xored value, the output position and seedMask
                    // as longs; its Char result replaces the slot in place.
                    encryptedArray[offset] = (charMethod as Method).invoke(null, xorKeyCharacter, position.toLong(), seedMask) as Char

                    var advanceMethod = MethodCache.find(-1271129833)
                    if (advanceMethod == null) {
                        // A max key code below 65536 gives methodId 2323, and zero gravity gives
                        // tag 0. A thread time of zero or more compares above -1, which gives
                        // depth 60.
                        val methodId = (KeyEvent.getMaxKeyCode() shr 16) + 2323
                        val tag = Gravity.getAbsoluteGravity(0, 0).toChar()
                        val depth = SystemClock.currentThreadTimeMillis().compareTo(-1L) + 59
                        val nameSeed = keyBytes!![3]
                        advanceMethod = MethodCache.load(
                            methodId,
                            tag,
                            depth,
                            -1406416064,
                            false,
                            decryptString((nameSeed + 1).toByte(), nameSeed.toShort(), nameSeed.toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (advanceMethod as Method).invoke(null, keyFactory, keyFactory)
                } catch (e: Throwable) {
                    // Method.invoke wraps thrown errors, so the cause is rethrown to surface the
                    // original error.
                    throw e.cause ?: e
                }
            }
            out[0] = String(encryptedArray, 4, encryptedArray.size - 4)
        }
        private var keyBytes: ByteArray? = null
        private var keyOffset: Int = 0
        private fun initKeys() {
            keyBytes = byteArrayOf()
            keyOffset = 14
        }
        /**
         * Runs when the companion is first loaded, so keyBytes is set before any decode.
         */
        init {
            initKeys()
        }
        /**
         * A fixed value that is xored for unscramble and passed to every char-method call.
         */
        private val seedMask: Long
            get() = -3118036044070297429L

    }
}
