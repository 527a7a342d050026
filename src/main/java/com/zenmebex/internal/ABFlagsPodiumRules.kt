/*
 * Manages files in the app's private directories. It creates a cache file that is removed at
 * process exit, compresses bitmaps to JPEG and either stores one with its hash and keyed hash or
 * packs several into a zip archive, returns a data file that is dropped past a size limit, and
 * deletes the image and cache directories. Directory names, suffixes and the hash key come from
 * decodeBlocks or decodeChars, which write into a one-element array and reach helper methods
 * through invokeStatic. Matching decoder arguments pair saveBitmap with clearImages and
 * createCacheFile with clearCache.
 */
package com.zenmebex.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat.JPEG
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.zenmebex.liveness.sdk.core.ContextHolder
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Method
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import xb.bw.vg.ntt74gt95lni2c5cecir8k3r9d

/**
 * Holds only read-only tables, and every decoder call builds its own cursors and buffers, so the
 * shown calls share no mutable state.
 */
object ABFlagsPodiumRules {
    // tables used by the string decoders
    private val nameTable = byteArrayOf()
    /**
     * Source of decodeBlocks' round keys: each entry passes through a reflected single-int method,
     * and the results are copied in order into the key array the rounds read.
     */
    private val blockKeys = intArrayOf()
    /**
     * In decodeChars this is XORed with a second constant, and the combined value is XORed into
     * every per-character result.
     */
    private val charKey: Long = 5290886980981102784L

    // creates a file in the cache dir that is deleted when the process exits
    @JvmStatic
    @Throws(IOException::class)
    fun createCacheFile(context: Context, prefix: String): File {
        val dirName = arrayOfNulls<Any>(1)
        // Color.blue(0) masks the low byte of 0, so the decoded name is cut to 8 chars; clearCache
        // passes the same empty block data and length, so it targets this directory.
        decodeBlocks(intArrayOf(), 8 - Color.blue(0), dirName)
        // create cache dir
        val cacheDir = context.getDir((dirName[0] as String).intern(), Context.MODE_PRIVATE)
        // create directory
        if (cacheDir.exists().not()) cacheDir.mkdir()
        // create file
        val file = File(cacheDir, prefix)
        // The prefix is used as the whole file name, so a second call with the same prefix returns
        // the existing file with its contents intact.
        if (file.exists().not()) file.createNewFile()
        // mark the file to delete after the process exit
        file.deleteOnExit()
        // deleteOnExit acts only when the VM shuts down normally; until then the file persists
        // across calls.
        return file
    }

    @JvmStatic
    internal fun packBitmaps(context: Context, images: List<Bitmap>, zipFileName: String? = null): File? {
        // Only feeds TextUtils.indexOf below; any string is found in itself at index 0, so the
        // entry suffix seed evaluates to 36073.
        val text = ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6("")
        return try {
            // create cache dir
            val dirName = arrayOfNulls<Any>(1)
            // A packed position of 0 is a group position, whose type is 0, so the directory name
            // length is 5.
            decodeBlocks(intArrayOf(), 5 - ExpandableListView.getPackedPositionType(0L), dirName)
            val cacheDir = context.getDir((dirName[0] as String).intern(), Context.MODE_PRIVATE)
            // create archive
            val fileName = zipFileName ?: UUID.randomUUID().toString()
            val archiveSuffix = arrayOfNulls<Any>(1)
            // makeMeasureSpec(0, 0) is 0, giving seed 62801 for the archive suffix.
            decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0) + 62801, archiveSuffix)
            val archive = File(cacheDir, "$fileName${(archiveSuffix[0] as String).intern()}")
            // prepare output stream
            ZipOutputStream(BufferedOutputStream(FileOutputStream(archive))).use { zipOutputStream ->
                val buffer = ByteArray(8192)
                // go through images
                images.forEach { image ->
                    // get output stream
                    ByteArrayOutputStream().use { stream ->
                        // compress image
                        image.compress(JPEG, 100, stream)
                        // generate file name
                        val entrySuffix = arrayOfNulls<Any>(1)
                        // saveBitmap uses the same seed 36073 for its file suffix, so archive
                        // entries and saved images end in the same decoded suffix.
                        decodeChars("", TextUtils.indexOf(text, text) + 36073, entrySuffix)
                        // A fresh UUID per image keeps identical bitmaps as distinct entries whose
                        // names do not collide.
                        val imageFileName = "${UUID.randomUUID()}${(entrySuffix[0] as String).intern()}"
                        // write name to stream
                        zipOutputStream.putNextEntry(ZipEntry(imageFileName))
                        // write data
                        BufferedInputStream(ByteArrayInputStream(stream.toByteArray())).use { input ->
                            while (true) {
                                // read returns -1 at end of data, which ends the loop; only the
                                // read count is written, so a short final chunk adds no stale
                                // bytes from the 8 KB buffer.
                                val read = input.read(buffer)
                                if (read == -1) break
                                zipOutputStream.write(buffer, 0, read)
                            }
                        }
                    }
                }
            }
            // Returned after use has closed the zip stream, which finishes the archive, so the
            // file is complete here.
            archive
        } catch (e: Exception) {
            // Any exception from directory lookup, compression or writing becomes null instead of
            // reaching the caller.
            null
        }
    }

    @JvmStatic
    internal fun saveBitmap(
        context: Context,
        image: Bitmap,
        name: String? = ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6(""),
    ): SavedBitmap {
        // Only serves as the argument to TextUtils.indexOf in the hash key length below.
        val text = ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6("")
        // get output stream
        val stream = ByteArrayOutputStream()
        // compress image
        image.compress(JPEG, 100, stream)
        // write bytes to buffer
        val buffer = stream.toByteArray()
        // calculate image hash
        val hash = buffer.calculateHash()
        // calculate keyed image hash
        val hashKey = arrayOfNulls<Any>(1)
        decodeBlocks(intArrayOf(), 7 - TextUtils.indexOf(text, text, 0, 0), hashKey)
        // Both hashes cover the JPEG bytes written below, not the raw pixels, so they describe the
        // stored file byte for byte.
        val keyedHash = buffer.calculateKeyedHash((hashKey[0] as String).intern())
        // get internal image storage
        val dirName = arrayOfNulls<Any>(1)
        // getScrollDefaultDelay is far below 65536, so shifting right by 16 gives 0 and the seed
        // is 30529, the same seed clearImages uses.
        decodeChars("", 30529 - (ViewConfiguration.getScrollDefaultDelay() shr 16), dirName)
        val storage = context.getDir((dirName[0] as String).intern(), Context.MODE_PRIVATE)
        // generate file name
        val suffix = arrayOfNulls<Any>(1)
        // getMode(0) is 0, so the seed is 36073, matching the zip entry suffix in packBitmaps.
        decodeChars("", 36073 - View.MeasureSpec.getMode(0), suffix)
        // The name prefix plus a random UUID keeps repeated saves of one image from overwriting
        // each other.
        val fileName = "$name${UUID.randomUUID()}${(suffix[0] as String).intern()}"
        // save image
        val file = File(storage, fileName).apply { writeBytes(buffer) }
        // get path
        val path = if (file.length() > 0) file.absolutePath else null
        // path is null when the written file is empty, while both hashes are still returned, so
        // callers must check path on its own.
        return SavedBitmap(path, hash, keyedHash)
    }

    /**
     * Result of saveBitmap; all fields are nullable, but the shown code sets only path to null.
     */
    data class SavedBitmap(
        val path: String?,
        val hash: String?,
        val keyedHash: String?,
    )

    /**
     * Returns the data file, recreating it once it grows beyond the size limit.
     */
    @JvmStatic
    fun getDataFile(): File {
        // get context
        val context = ContextHolder.getContext()
        // create directory
        val dirName = arrayOfNulls<Any>(1)
        /**
         * The fade duration shifted right by 16 is 0, so the seed for the data directory name is
         * 863.
         */
        decodeChars("", 863 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), dirName)
        val directory = context.getDir((dirName[0] as String).intern(), Context.MODE_APPEND)
        if (directory.exists().not()) directory.mkdir()
        val fileName = arrayOfNulls<Any>(1)
        /**
         * makeMeasureSpec(0, 0) is 0, giving seed 41879 for the data file name.
         */
        decodeChars("", View.MeasureSpec.makeMeasureSpec(0, 0) + 41879, fileName)
        val dataFile = File(directory, (fileName[0] as String).intern())
        // drop the file once it gets too large
        if ((dataFile.length() > 20_000_000_000)) dataFile.delete()
        // create if needed
        if (dataFile.exists().not()) dataFile.createNewFile()
        /**
         * The file exists on return unless createNewFile threw, so callers need not handle a
         * missing file.
         */
        return dataFile
    }

    // deletes the saved images directory, if there is one
    fun clearImages(context: Context): Result<Boolean?> =
        runCatching {
            val dirName = arrayOfNulls<Any>(1)
            // getPressedStateDuration shifted right by 16 is 0, so the seed is 30529, the
            // directory saveBitmap writes images into.
            decodeChars("", (ViewConfiguration.getPressedStateDuration() shr 16) + 30529, dirName)
            // takeIf yields null for a missing or non-directory path; mapCatching then keeps null
            // and turns an exception from deleteRecursively into a failure Result.
            context.getDir((dirName[0] as String).intern(), Context.MODE_PRIVATE)
                .takeIf { it.exists() && it.isDirectory }
        }.mapCatching { it?.deleteRecursively() }

    // deletes the cache directory, if there is one
    fun clearCache(context: Context): Result<Boolean?> =
        runCatching {
            val dirName = arrayOfNulls<Any>(1)
            decodeBlocks(intArrayOf(), 8 - View.combineMeasuredStates(0, 0), dirName)
            // Here the delete runs inside the single runCatching, so success holds null when there
            // is nothing to delete and false when deletion stops partway.
            context.getDir((dirName[0] as String).intern(), Context.MODE_PRIVATE)
                .takeIf { it.exists() && it.isDirectory }
                ?.deleteRecursively()
        }

    // Resolves a reflected static method (loading it on first use) and invokes it,
    // rethrowing the underlying cause of a failed call.
    private fun invokeStatic(id: Int, load: () -> Any?, vararg args: Any?): Any? {
        try {
            // A registry hit skips the loader; on a miss, the loader's result is cast and invoked,
            // and whether it is kept for later lookups is up to MethodRegistry.load.
            val method = MethodRegistry.find(id) ?: load()
            // The receiver is null because the target is static, and args are spread into its
            // parameter list.
            return (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps the target's exceptions in InvocationTargetException, so
            // rethrowing the cause surfaces the target's own exception; failures without a cause
            // are rethrown as is.
            throw e.cause ?: e
        }
    }

    // Builds a reflected method name from the name table.
    private fun methodName(count: Byte, start: Short, offset: Int): String {
        // The first byte is 118 minus start, and each later byte adds the next nameTable entry,
        // read from offset * 3 + 4 onward, to the previous byte.
        var value = 118 - start
        var index = offset * 3 + 4
        // count * 4 + 1 bytes are produced, so with count 0 the loop returns after the first byte
        // without reading nameTable.
        val last = count * 4
        val bytes = ByteArray(last + 1)
        var position = 0
        while (true) {
            bytes[position] = value.toByte()
            // ISO-8859-1 maps each byte to the char of the same unsigned value, giving one char
            // per byte.
            if (position == last) return String(bytes, Charsets.ISO_8859_1)
            position++
            value += nameTable[index]
            index++
        }
    }

    // Decodes a block-encoded string of the given length into out[0].
    private fun decodeBlocks(data: IntArray, length: Int, out: Array<Any?>) {
        val cursor = BlockCursor()
        val block = CharArray(4)
        // Each input int contributes two 16-bit chars, so the buffer holds twice as many chars as
        // data has ints before trimming to length.
        val result = CharArray(data.size * 2)
        val intType = Int::class.java
        // the round key count is taken from a decoded copy of the key table
        val sizedKeys = blockKeys
        val sizedCopy = IntArray(sizedKeys.size)
        for (i in sizedKeys.indices) {
            sizedCopy[i] = invokeStatic(1848292517, {
                val complexToFloat = TypedValue.complexToFloat(0)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                MethodRegistry.load(
                    (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 2720,
                    ((if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 61385).toChar(),
                    52 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    1983735538, false, methodName(0, 5, 0), arrayOf<Class<*>>(intType)
                )
            }, sizedKeys[i]) as Int
        }
        val keyCount = sizedCopy.size
        val roundKeys = IntArray(keyCount)
        var keys = blockKeys
        val text = ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6("")
        val decodedKeys = IntArray(keys.size)
        for (i in keys.indices) {
            decodedKeys[i] = invokeStatic(1848292517, {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                MethodRegistry.load(
                    2721 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    (View.MeasureSpec.makeMeasureSpec(0, 0) + 61385).toChar(),
                    Drawable.resolveOpacity(0, 0) + 51,
                    1983735538, false, methodName(0, 5, 0), arrayOf<Class<*>>(intType)
                )
            }, keys[i]) as Int
        }
        keys = decodedKeys
        System.arraycopy(keys, 0, roundKeys, 0, keyCount)
        cursor.index = 0
        while (cursor.index < data.size) {
            var position = cursor.index
            val value = data[position]
            block[0] = (value shr 16).toChar()
            block[1] = value.toChar()
            block[2] = (data[position + 1] shr 16).toChar()
            position++
            block[3] = data[position].toChar()
            // Splitting an int into two chars and rejoining them restores it: 0x00010002 becomes
            // chars 1 and 2, then (1 shl 16) + 2 gives 0x00010002 again.
            cursor.left = (block[0].code shl 16) + block[1].code
            cursor.right = (block[2].code shl 16) + block[3].code
            // Called once before the rounds and once after the block, so the rounds see the order
            // produced by this call.
            BlockCursor.reverseKeys(roundKeys)
            // Each of the sixteen rounds XORs a key into left, passes it through feistel and a
            // reflected call, then moves right into left and the new value into right.
            for (round in 0 until 16) {
                cursor.left = cursor.left xor roundKeys[round]
                val mixed = BlockCursor.feistel(cursor.left)
                val next = invokeStatic(1402604013, {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val size = nameTable.size.toByte()
                    MethodRegistry.load(
                        2996 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                        (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 41,
                        1267588026, false, methodName(0, size.toShort(), (size - 4).toByte().toInt()),
                        arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                    )
                }, cursor, mixed, cursor, cursor) as Int
                cursor.left = cursor.right
                cursor.right = next
            }
            // The last round's swap is undone, then keys 16 and 17 are XORed into the halves, so
            // 18 keys are read per block.
            val previousLeft = cursor.left
            val swapped = cursor.right
            cursor.left = swapped
            cursor.right = previousLeft
            val right = previousLeft xor roundKeys[16]
            cursor.right = right
            val left = swapped xor roundKeys[17]
            cursor.left = left
            // ushr keeps the upper half free of sign extension, and toChar takes the low 16 bits
            // for the lower half.
            block[0] = (left ushr 16).toChar()
            block[1] = left.toChar()
            block[2] = (right ushr 16).toChar()
            block[3] = right.toChar()
            BlockCursor.reverseKeys(roundKeys)
            val index = cursor.index
            // Writing at index * 2 puts the block that starts at int i into chars 2i to 2i + 3, so
            // consecutive blocks tile the result when the cursor steps two ints at a time.
            result[index * 2] = block[0]
            result[index * 2 + 1] = block[1]
            result[index * 2 + 2] = block[2]
            result[index * 2 + 3] = block[3]
            // advance to the next block
            invokeStatic(990500625, {
                MethodRegistry.load(
                    436 - View.resolveSize(0, 0),
                    (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                    TextUtils.getOffsetAfter(text, 0) + 39,
                    589169990, false, ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6(""),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }, cursor, cursor)
        }
        // Only the first length chars are kept, which is how createCacheFile gets an 8-char name.
        out[0] = String(result, 0, length)
    }

    // Decodes a character-encoded string into out[0].
    private fun decodeChars(text: String, seed: Int, out: Array<Any?>) {
        val chars = text.toCharArray()
        val cursor = CharCursor()
        // The seed is stored on the cursor, which is handed to every reflected per-character call.
        cursor.seed = seed
        val length = chars.size
        val values = LongArray(length)
        val intType = Int::class.java
        cursor.index = 0
        while (cursor.index < chars.size) {
            val position = cursor.index
            val c = chars[position]
            // The reflected method receives the char code plus the cursor twice and returns a Long
            // for that position.
            val value = invokeStatic(-494588736, {
                val maxVolume = AudioTrack.getMaxVolume()
                MethodRegistry.load(
                    (ViewConfiguration.getTouchSlop() shr 8) + 59,
                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 56299).toChar(),
                    View.resolveSize(0, 0) + 44,
                    -91029865, false, ntt74gt95lni2c5cecir8k3r9d.o095i27nhac4edi1fm94bqe6p6(""),
                    arrayOf<Class<*>>(intType, Any::class.java, Any::class.java)
                )
            }, c.code, cursor, cursor) as Long
            // Only the low 16 bits survive the later toInt().toChar(), so the key's upper bits do
            // not reach the output.
            values[position] = value xor (charKey xor 0xed6b163c1ba8eb6L)
            // advance to the next character
            invokeStatic(-314945608, {
                MethodRegistry.load(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 2511,
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    AndroidCharacter.getMirror('0').code - 7,
                    -181559825, false, methodName(0, 0, 0),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }, cursor, cursor)
        }
        val result = CharArray(length)
        // Resetting the index lets the second pass start from the beginning; both passes advance
        // through the same reflected method id.
        cursor.index = 0
        while (cursor.index < chars.size) {
            val position = cursor.index
            result[position] = values[position].toInt().toChar()
            // advance to the next character
            invokeStatic(-314945608, {
                MethodRegistry.load(
                    2511 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 41,
                    -181559825, false, methodName(0, 0, 0),
                    arrayOf<Class<*>>(Any::class.java, Any::class.java)
                )
            }, cursor, cursor)
        }
        // The output is as long as the input text, unlike decodeBlocks, which trims to a given
        // length, and empty text yields an empty string.
        out[0] = String(result)
    }
}
