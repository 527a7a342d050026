package com.zenmebex.internal

import android.content.Context
import android.util.TypedValue
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** dp to pixels. */
object Dimensions {
    @JvmStatic
    fun toPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

/** The text style of the SDK's screens, for one context. */
internal class setTextStyle(val context: Context)

/** SHA-256 of the bytes, in hex. */
internal fun ByteArray.calculateHash(): String =
    MessageDigest.getInstance("SHA-256").digest(this).toHex()

/** HMAC-SHA256 of the bytes under [key], in hex. */
internal fun ByteArray.calculateKeyedHash(key: String): String {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
    return mac.doFinal(this).toHex()
}

private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

enum class EncryptionMode(val cipherMode: Int) { DEFAULT(Cipher.ENCRYPT_MODE) }

/** Encrypts [data] with [transformation] under [key] used as an [algorithm] key. */
object TokenCipher {
    @JvmStatic
    fun encrypt(mode: EncryptionMode, algorithm: String, transformation: String, key: ByteArray, data: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(transformation)
        cipher.init(mode.cipherMode, SecretKeySpec(key, algorithm))
        return cipher.doFinal(data)
    }
}

/** Which of the two stored connection slots. */
enum class DataSlot { PRIMARY, SECONDARY }

/** Encrypts and decrypts the stored connection settings. */
interface ConnectionCrypto {
    fun encryptConnection(data: ByteArray): ByteArray
    fun decryptConnection(data: ByteArray): ByteArray
}

/** The key/value store behind the connection settings. */
interface KeyValueStorage {
    fun put(entry: Pair<String, String?>)
    fun remove(key: String)
    fun getString(key: String, default: String?): String?
}

/** The Gson instance of the settings store; the arguments are the injected dispatch's noise. */
object GsonFactory {
    private val gson = Gson()

    @JvmStatic
    fun create(args: Array<Any?>, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int): Any? = gson
}

/** The image-plane work, done on the JVM. */
object ImageNative {

    // Keeps every 2^downStep-th luma sample and every 2^downStep-th chroma pair of an NV12 frame.
    @JvmStatic
    fun sampleNV12(output: ByteArray, data: ByteArray, width: Int, height: Int, downStep: Int): Boolean {
        val outWidth = width shr downStep
        val outHeight = height shr downStep
        for (row in 0 until outHeight) {
            for (col in 0 until outWidth) {
                output[row * outWidth + col] = data[(row shl downStep) * width + (col shl downStep)]
            }
        }
        val outChroma = outWidth * outHeight
        val chroma = width * height
        for (row in 0 until outHeight / 2) {
            for (pair in 0 until outWidth / 2) {
                val source = chroma + (row shl downStep) * width + (pair shl downStep) * 2
                val target = outChroma + row * outWidth + pair * 2
                output[target] = data[source]
                output[target + 1] = data[source + 1]
            }
        }
        return true
    }

    // Copies length byte pairs from data at position into output at offset, each pair's bytes swapped.
    @JvmStatic
    fun putPairsSwapped(data: ByteBuffer, position: Int, output: ByteArray, offset: Int, length: Int): Boolean {
        for (i in 0 until length) {
            output[offset + i * 2] = data.get(position + i * 2 + 1)
            output[offset + i * 2 + 1] = data.get(position + i * 2)
        }
        return true
    }

    // Copies every 2^downStep-th sample of the rectangle into output, stride bytes apart from offset on.
    @JvmStatic
    fun extractPlaneCropped(
        buffer: ByteBuffer, rowStride: Int, pixelStride: Int, left: Int, top: Int, right: Int, bottom: Int,
        output: ByteArray, offset: Int, stride: Int, downStep: Int
    ): Boolean {
        var index = offset
        for (row in 0 until ((bottom - top) shr downStep)) {
            for (col in 0 until ((right - left) shr downStep)) {
                output[index] = buffer.get((top + (row shl downStep)) * rowStride + (left + (col shl downStep)) * pixelStride)
                index += stride
            }
        }
        return true
    }

    // Copies a width x height plane from source into the buffer, each side with its own strides.
    @JvmStatic
    fun copyPlane(
        source: ByteArray, offset: Int, rowStride: Int, pixelStride: Int,
        buffer: ByteBuffer, targetRowStride: Int, targetPixelStride: Int, width: Int, height: Int
    ): Boolean {
        for (row in 0 until height) {
            for (col in 0 until width) {
                buffer.put(row * targetRowStride + col * targetPixelStride, source[offset + row * rowStride + col * pixelStride])
            }
        }
        return true
    }
}
