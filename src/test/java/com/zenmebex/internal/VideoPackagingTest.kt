package com.zenmebex.internal

import android.graphics.Bitmap
import com.zenmebex.liveness.sdk.core.model.ProcessingMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.IllegalCharsetNameException

/** Packaging a session's recorded video into its result (ABFlagsAttemptsCountOnStatusChange). */
@RunWith(RobolectricTestRunner::class)
class VideoPackagingTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun session(): ABFlagsAttemptsCount {
        val code = OzLocalizationCode()
        OzLocalizationCode.storeFrame(code, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        return ABFlagsAttemptsCount(SessionSettings(context, VideoPackaging(mode = ProcessingMode.c, folderId = "folder")), {}, code)
    }

    private fun packageVideo(video: File): Throwable? =
        runBlocking { runCatching { ABFlagsAttemptsCountOnStatusChange(session(), video)(this) }.exceptionOrNull() }

    @Test
    fun recordedVideoIsProcessedUpToItsHiddenIdName() {
        val video = File(context.filesDir, "video.mp4").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The best frame's file name is hidden, so the frame is left out; the video is validated, processed
        // and its mode mapped, then the job stops at the hidden prefix of the video's id.
        assertEquals(IllegalCharsetNameException::class.java, packageVideo(video)?.javaClass)
        assertTrue(video.isFile)
    }

    @Test
    fun aMissingOrEmptyVideoIsRejectedBeforeProcessing() {
        assertTrue(packageVideo(File(context.filesDir, "missing.mp4")) is FileNotFoundException)
        val empty = File(context.filesDir, "empty.mp4").apply { writeBytes(ByteArray(0)) }
        assertEquals(IOException::class.java, packageVideo(empty)?.javaClass)
    }
}
