/*
 * Runs as a suspend function that takes an owner and a recorded video file and produces an
 * AnalysisResult. invoke calls startSuspend, which calls buildResult. buildResult first tries to
 * save the owner's best frame as a bitmap, keeping its path, hash and keyed hash. It then
 * validates the video and hands it, with the UI context and an analysis request, to a suspending
 * processing call. Last, it maps the owner's ProcessingMode to a ResultType and collects an id, a
 * hash and a timestamp for the processed file. The companion object holds counters shared by all
 * instances and decryptString, which rebuilds strings from a char table.
 */
package com.zenmebex.internal

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import com.zenmebex.liveness.sdk.core.model.AnalysisResult
import com.zenmebex.liveness.sdk.core.model.ProcessingMode
import com.zenmebex.liveness.sdk.core.model.ResultType

import guard.text.codec.StringDecoder

import java.io.File
import java.lang.reflect.Method
import java.util.Date

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope

// Processes the recorded video and builds the analysis result for it.
internal class ABFlagsAttemptsCountOnStatusChange(private val owner: ABFlagsAttemptsCount, private val file: File) : suspend (CoroutineScope) -> AnalysisResult {

    override suspend fun invoke(scope: CoroutineScope): AnalysisResult {
        // The counters keep their parity, so the throwing branches are never taken.
        val entry = stateIndex + 31
        // Every counter update is taken modulo 128, so stored values stay in 0..127. For example,
        // with the starting stateIndex of 1, entry is 32 and stateFlag becomes 32.
        stateFlag = entry % 128
        if (entry % 2 != 0) {
            startSuspend()
            throw NullPointerException()
        }
        val result = startSuspend()
        val exit = stateIndex + 27
        stateFlag = exit % 128
        if (exit % 2 != 0) {
            throw ArithmeticException()
        }
        return result
    }

    private suspend fun startSuspend(): AnalysisResult {
        // With stateFlag at 32, entry is 135, which is odd, so buildResult is returned. stateIndex
        // ends as (32 + 69) % 128 = 101, because the assignment below replaces the value just
        // stored.
        val entry = stateFlag + 103
        stateIndex = entry % 128
        stateIndex = (stateFlag + 69) % 128
        if (entry % 2 == 0) {
            buildResult()
            throw NullPointerException()
        }
        return buildResult()
    }

    /**
     * Collects the parts of the result in a fixed order: saved frame, processed video, result
     * type, then metadata of the processed file. Any exception in the frame step is caught, so the
     * later steps still run.
     */
    private suspend fun buildResult(): AnalysisResult {
        // These are set only after the bitmap is saved. They stay null when the localization code
        // or the best frame is missing, or when any step in the block throws.
        var frameData: Any? = null
        var frameLabel: Any? = null
        // runCatching turns any thrown exception into a failure, while return@runCatching null
        // records the missing-input cases as a success that holds null.
        val attempt = runCatching {
            val localization = owner.localizationCode ?: return@runCatching null
            stateFlag = (stateIndex + 7) % 128
            val bitmap = OzLocalizationCode.getBestFrame(localization) ?: return@runCatching null
            ABFlagsAttemptsCount.onError(owner)
            val context = ABFlagsAttemptsCount.settingsOf(owner).getUiContext()
            val decoded = arrayOfNulls<Any>(1)
            // decryptString returns nothing and writes its string into decoded[0]. The cast below
            // depends on that slot being filled.
            decryptString(intArrayOf(), false, "", decoded)
            val rules = ABFlagsPodiumRules.saveBitmap(context, bitmap, (decoded[0] as String).intern())
            frameData = rules.hash
            frameLabel = rules.keyedHash
            stateIndex = (stateFlag + 17) % 128
            // The saved path is the value of the block and becomes selectedVideo.
            rules.path
        }
        // A failure and a null success both leave selectedVideo null. Only the failure path also
        // steps stateIndex.
        val selectedVideo = if (attempt.isFailure) {
            stateIndex = (stateFlag + 87) % 128
            null
        } else {
            attempt.getOrNull() as String?
        }
        // The value returned by validation, not file itself, is what the processing call receives
        // in args[2].
        val videoFrame = ABFlagsAttemptsCount.setAnalyses(owner).validateAndProcessVideo(file)
        // The processing call takes its arguments and the continuation as one array.
        val processed = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val args = arrayOfNulls<Any>(5)
            args[0] = getIgnoreCryptlexUnknownErrors.getMediaSet
            args[1] = ABFlagsAttemptsCount.settingsOf(owner).getUiContext()
            args[2] = videoFrame
            args[3] = getFlashColor.getAnalyses(ABFlagsAttemptsCount.settingsOf(owner).setAnalyses().AnalysisRequest())
            args[4] = continuation
            val uptime = SystemClock.elapsedRealtime().toInt()
            val activeCount = Thread.activeCount()
            // The call receives elapsed time and thread counts, max memory truncated to Int, two
            // fixed numbers and the argument array. It either returns the result directly or
            // returns COROUTINE_SUSPENDED and later resumes through the continuation in args[4].
            val outcome = getIgnoreCryptlexUnknownErrors.setAnalyses(uptime, Thread.activeCount(), activeCount, args,
                -1715193365, 1715193367, Runtime.getRuntime().maxMemory().toInt())
            // Returning the marker unchanged tells the coroutine machinery to wait for that
            // resumption. Only this case steps stateFlag.
            if (outcome === COROUTINE_SUSPENDED) {
                stateFlag = (stateIndex + 75) % 128
            }
            outcome
        }
        // The processed value is cast without a check, so a result that is not a File throws
        // ClassCastException here.
        val processedFile = processed as File
        // A null mode from setMediaSet falls back to ResultType.g0, which is also the type that
        // ProcessingMode.b maps to.
        val resultType = ABFlagsAttemptsCount.setMediaSet(owner)?.let { mode ->
            val step = ProcessingMode.branchCounter + 75
            ProcessingMode.branchState = step % 128
            if (step % 2 != 0) {
                mode.ordinal
                throw NullPointerException()
            }
            // This when is used as a value and has no else branch, so it must name every
            // ProcessingMode entry. Adding an entry therefore needs a branch here.
            when (mode) {
                ProcessingMode.b -> {
                    ProcessingMode.branchCounter = (ProcessingMode.branchState + 59) % 128
                    ResultType.g0
                }
                ProcessingMode.Z -> ResultType.Y
                ProcessingMode.d -> ResultType.d
                ProcessingMode.e -> ResultType.X
                ProcessingMode.f -> ResultType.b
                ProcessingMode.X -> ResultType.c
                ProcessingMode.Y -> ResultType.e
                ProcessingMode.c0 -> ResultType.f
                ProcessingMode.c -> ResultType.Z
            }
        } ?: ResultType.g0
        // The path, id, hash and timestamp all describe processedFile, not the original input
        // file.
        val absolutePath = processedFile.absolutePath
        val folderId = ABFlagsAttemptsCount.getFolderId(owner)
        val decoded = arrayOfNulls<Any>(1)
        // The string decoded here uses reverse = true. setAnalyses combines it with the processed
        // file to derive videoId.
        decryptString(intArrayOf(), true, "", decoded)
        val videoId = getFlashColor.setAnalyses(processedFile, (decoded[0] as String).intern())
        val videoHash = getFlashColor.calculateHash(processedFile)
        val timestamp = getFlashColor.getAnalyses(Date())
        val folderMeta = ABFlagsAttemptsCount.getFolderMeta(owner)
        val listener = ABFlagsAttemptsCount.AnalysisRequestAnalysisListener(owner)
        // The frame's hash and keyed hash go in as strings, or as null when no frame was saved.
        // The other null slots are always null on this path.
        return AnalysisResult(resultType, absolutePath, selectedVideo, null, folderId, null, videoId, videoHash,
            timestamp, null, frameData as String?, frameLabel as String?, folderMeta, listener)
    }

    companion object {
        /**
         * decryptString maps each char of this table through a reflective call and then copies a
         * slice from the mapped result.
         */
        private var folderChars: CharArray? = charArrayOf()
        /**
         * decodeName reads this table as running deltas, and decryptString takes the seed for its
         * method names from index 2.
         */
        private var encodedBytes: ByteArray? = byteArrayOf()
        /**
         * stateIndex and stateFlag, like counterA and counterB, are stepped modulo 128 and shared
         * by every instance.
         */
        private var stateIndex = 1
        private var counterA = 0
        private var stateFlag = 0
        private var counterB = 1
        private const val cipherSeed = 166

        // Builds a name from the encoded byte table; each byte becomes one char with a zero high byte.
        @JvmStatic
        private
        /**
         * value starts at 111 - seed. Each later byte adds the next table entry, starting at index
         * offset * 3 + 4. The result has count * 4 + 1 bytes. For example, count 1, offset 0 and
         * seed 0 give 111, then 111 + t[4], then 111 + t[4] + t[5], and so on, five bytes in all.
         */
        fun decodeName(count: Int, offset: Short, seed: Byte): String {
            var index = offset * 3 + 4
            val source = encodedBytes
            val last = count * 4
            var value = 111 - seed
            val decoded = ByteArray(last + 1)
            var position = -1
            // When count is 0, last is 0, and the loop returns a one-char string before reading
            // the table.
            if (source == null) {
                index++
                value = last + value
            }
            while (true) {
                position++
                decoded[position] = value.toByte()
                if (position == last) {
                    return String(decoded, Charsets.ISO_8859_1)
                }
                val delta = source!![index]
                index++
                value += delta
            }
        }

        // Decodes an obfuscated string into key1[0]; the character transforms are looked up reflectively.
        @JvmStatic
        private
        fun decryptString(seed: IntArray, reverse: Boolean, ciphertext: String?, key1: Array<Any?>) {
            var step = counterA
            counterB = (step + 109) % 128
            var seedBytes: ByteArray? = null
            // When ciphertext is given, its bytes choose a transform for each position: byte value
            // 1 takes the first, and any other value takes the second. When it is null, the mixing
            // pass is skipped.
            if (ciphertext != null) {
                step += 41
                counterB = step % 128
                seedBytes = ciphertext.toByteArray(charset(StringDecoder.decode("")))
            }
            val state = AnalysisRequestAnalysisStatusUploadingMedia()
            // seed[0] and seed[1] pick the slice of the table to copy. seed[3] rotates it, and
            // seed[2] turns on the final shift loop. Both values are also used as amounts inside
            // that loop.
            val offset = seed[0]
            val length = seed[1]
            val shift = seed[2]
            val rotation = seed[3]
            var table: CharArray? = folderChars
            val intType = Int::class.javaPrimitiveType
            val emptyName = StringDecoder.decode("")
            // The whole table is mapped char by char on every call, before the slice is taken.
            // Each method is first looked up in the cache by a fixed id.
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                for (i in 0 until size) {
                    counterB = (counterA + 27) % 128
                    val current = table[i]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(current.code)
                        var method: Any? = component1.cachedMethod(-566781101)
                        if (method == null) {
                            val first = View.MeasureSpec.getSize(0) + 639
                            val key = (android.os.Process.getGidForName(emptyName) + 36999).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val count = 43 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            val nameByte = encodedBytes!![2]
                            method = component1.setAnalyses(first, key, count, -970962684, false,
                                decodeName(nameByte.toInt(), nameByte.toShort(), (nameByte + 1).toByte()),
                                arrayOf<Class<*>?>(intType))
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        // This rethrows the cause of the reflective call's exception, so the
                        // caller sees the exception thrown by the invoked method.
                        throw th.cause ?: th
                    }
                    decoded[i] = charValue
                }
                counterB = (counterA + 65) % 128
                table = decoded
            }
            var chars = CharArray(length)
            // offset + length must not exceed the table size, or arraycopy throws.
            System.arraycopy(table, offset, chars, 0, length)
            if (seedBytes != null) {
                val mixed = CharArray(length)
                state.setAnalyses = 0
                var previous = '\u0000'
                while (true) {
                    val position = state.setAnalyses
                    if (position >= length) {
                        chars = mixed
                        break
                    }
                    if (seedBytes[position].toInt() == 1) {
                        val current = chars[position]
                        val charValue: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = component1.cachedMethod(2057678190)
                            if (method == null) {
                                val first = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 811
                                val key = (Color.red(0) + 13865).toChar()
                                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                val count = 42 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                                val nameByte = encodedBytes!![2]
                                method = component1.setAnalyses(first, key, count, 1655865145, false,
                                    decodeName(nameByte.toInt(), nameByte.toShort(), (nameByte + 2).toByte()),
                                    arrayOf<Class<*>?>(intType, intType))
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        mixed[position] = charValue
                    } else {
                        val current = chars[position]
                        val charValue: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = component1.cachedMethod(1501810157)
                            if (method == null) {
                                method = component1.setAnalyses(268 - TextUtils.indexOf(emptyName, '0'),
                                    (-1 - MotionEvent.axisFromString(emptyName)).toChar(),
                                    View.getDefaultSize(0, 0) + 33, 1100226490, false,
                                    StringDecoder.decode(""),
                                    arrayOf<Class<*>?>(intType, intType))
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        mixed[position] = charValue
                    }
                    // The loop index is kept in state.setAnalyses and is not incremented in this
                    // loop. The reflective call below receives state twice, and the loop ends once
                    // that field reaches length.
                    previous = mixed[state.setAnalyses]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method: Any? = component1.cachedMethod(-1387387101)
                        if (method == null) {
                            val first = 1895 - TextUtils.indexOf(emptyName, '0', 0)
                            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val key = ((if (globalActionKeyTimeout < 0L) -1
                                else if (globalActionKeyTimeout == 0L) 0 else 1) + 12157).toChar()
                            val count = View.combineMeasuredStates(0, 0) + 51
                            val nameByte = encodedBytes!![2]
                            method = component1.setAnalyses(first, key, count, -1252395660, false,
                                decodeName(nameByte.toInt(), nameByte.toShort(), nameByte),
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
            }
            // Rotates left by rotation. For example, "abcde" with rotation 2 gives split 3, so the
            // result is "cdeab".
            if (rotation > 0) {
                counterA = (counterB + 47) % 128
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Builds a reversed copy. For example, with length 3, positions 0, 1 and 2 take the
            // chars at 2, 1 and 0.
            if (reverse) {
                counterB = (counterA + 73) % 128
                val reversed = CharArray(length)
                state.setAnalyses = 0
                while (true) {
                    var position = state.setAnalyses
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    position++
                    state.setAnalyses = position
                }
                chars = reversed
            }
            // The parity of counterA + 73 chooses the branch on each pass. An even value adds
            // seed[3] and stays at the same position; an odd value subtracts seed[2] and moves on.
            // A char can therefore receive several additions before its subtraction.
            if (shift > 0) {
                state.setAnalyses = 0
                while (true) {
                    var position = state.setAnalyses
                    if (position >= length) {
                        break
                    }
                    val round = counterA + 73
                    var next = round % 128
                    counterB = next
                    if (round % 2 == 0) {
                        chars[position] = chars[position] + seed[3]
                    } else {
                        chars[position] = chars[position] - seed[2]
                        position++
                    }
                    state.setAnalyses = position
                    next += 113
                    counterA = next % 128
                }
            }
            // The result leaves only through key1[0], which the caller reads and casts.
            key1[0] = String(chars)
        }
    }
}
