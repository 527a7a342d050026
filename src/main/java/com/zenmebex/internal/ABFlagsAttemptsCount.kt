package com.zenmebex.internal

import android.content.Context
import com.zenmebex.liveness.sdk.core.StatusListener
import com.zenmebex.liveness.sdk.core.model.ProcessingMode
import hints.Hint
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/** One chunk of recorded media on its way into a session. */
class MediaChunk(val data: ByteArray)

/** A chunk as the localization code's media flow carries it: the same thing. */
typealias LocalizationEvent = MediaChunk

/** The session's UI context and the callback that receives its result. */
class ContextBundle(val onSuccess: (Any?) -> Unit, val uiContext: Context)

/** A session's settings. */
class SessionSettings(private val uiContext: Context, private val packaging: VideoPackaging = VideoPackaging()) {
    fun getUiContext(): Context = uiContext

    fun setAnalyses(): VideoPackaging = packaging
}

/** How a session's recorded video is processed and packaged into its result. */
class VideoPackaging(
    val mode: ProcessingMode? = null,
    val folderId: String? = null,
    val folderMeta: Map<String, String>? = null,
    private val engineOptions: String? = null,
    val listener: StatusListener? = null
) {
    // The processing engine's options text.
    fun AnalysisRequest(): String? = engineOptions

    // A recorded video is a file that holds data; it is processed as it is.
    fun validateAndProcessVideo(video: File): File {
        if (!video.isFile) throw FileNotFoundException(video.path)
        if (video.length() == 0L) throw IOException("Empty video: " + video.path)
        return video
    }
}

object AnalysisSession {
    /** Stops a session and sets its capture level; keeps the code, analyses and message it was stopped with. */
    class AnalysisRequest {
        val level = MutableStateFlow<Float?>(null)

        @Volatile
        var shutDownCode: Int? = null
            private set
        var analyses: Any? = null
            private set
        var message: String? = null
            private set

        @Synchronized
        fun shutDown(code: Int, analyses: Any? = null, message: String? = null) {
            if (shutDownCode != null) return
            this.analyses = analyses
            this.message = message
            shutDownCode = code
        }

        suspend fun applyLevel(value: Float) {
            level.emit(value)
        }
    }
}

/**
 * A liveness session: its controller, its localization code, the hint shown, the media it has
 * received and the analysis that runs for it.
 */
class ABFlagsAttemptsCount internal constructor(
    private val settings: SessionSettings,
    private val onSuccess: (Any?) -> Unit,
    internal val localizationCode: OzLocalizationCode? = null
) {
    val controller = AnalysisSession.AnalysisRequest()
    private val hint = Hint()
    private val chunks = ArrayList<MediaChunk>()

    // Once an analysis runs, the session waits for it and stops with its outcome.
    @Suppress("UNCHECKED_CAST")
    var analysis: Deferred<Result<Any?>>? = null
        set(value) {
            field = value
            if (value != null) CoroutineScope(Dispatchers.Default)
                .launch(block = AnalysisShutdownCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        }

    val receivedChunks: List<MediaChunk>
        get() = synchronized(chunks) { chunks.toList() }

    companion object {
        // Packaging the recorded video (ABFlagsAttemptsCountOnStatusChange).
        @JvmStatic
        fun setAnalyses(session: ABFlagsAttemptsCount): VideoPackaging = session.settings.setAnalyses()

        @JvmStatic
        fun setMediaSet(session: ABFlagsAttemptsCount): ProcessingMode? = setAnalyses(session).mode

        @JvmStatic
        fun getFolderId(session: ABFlagsAttemptsCount): String? = setAnalyses(session).folderId

        @JvmStatic
        fun getFolderMeta(session: ABFlagsAttemptsCount): Map<String, String>? = setAnalyses(session).folderMeta

        @JvmStatic
        fun AnalysisRequestAnalysisListener(session: ABFlagsAttemptsCount): StatusListener? = setAnalyses(session).listener

        // The code that the session was stopped with; null while it runs.
        @JvmStatic
        fun onError(session: ABFlagsAttemptsCount): Int? = session.controller.shutDownCode

        @JvmStatic
        fun hintOf(session: ABFlagsAttemptsCount): Hint = session.hint

        @JvmStatic
        fun onSuccess(session: ABFlagsAttemptsCount): (Any?) -> Unit = session.onSuccess

        @JvmStatic
        fun settingsOf(session: ABFlagsAttemptsCount): SessionSettings = session.settings

        @JvmStatic
        fun getAnalysisRequest(session: ABFlagsAttemptsCount): AnalysisSession.AnalysisRequest = session.controller

        // What the finished analysis gave.
        @JvmStatic
        @OptIn(ExperimentalCoroutinesApi::class)
        fun getAnalyses(session: ABFlagsAttemptsCount): Any? = session.analysis?.getCompleted()?.getOrNull()

        // Keeps a chunk unless the session was stopped.
        @JvmStatic
        suspend fun handleMediaChunk(session: ABFlagsAttemptsCount, chunk: MediaChunk) {
            if (session.controller.shutDownCode != null) return
            synchronized(session.chunks) { session.chunks.add(chunk) }
        }

        // The injected dispatch: args[0] is the session; gives its running analysis (the ints are noise).
        @JvmStatic
        fun dispatch(args: Array<Any?>, a: Int, b: Int, c: Int, d: Int, e: Int, f: Int): Any? =
            (args[0] as ABFlagsAttemptsCount).analysis
    }
}
