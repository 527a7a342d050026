package com.zenmebex.liveness.sdk.core.model

import com.zenmebex.liveness.sdk.core.StatusListener

/** How a session's recorded video is processed. */
enum class ProcessingMode {
    b, Z, d, e, f, X, Y, c0, c;

    companion object {
        // The injected branch counters: they keep their parity, so the throwing branches are never taken.
        @JvmField
        var branchCounter = 1

        @JvmField
        var branchState = 0
    }
}

/** The kind of a packaged result, one for each [ProcessingMode]. */
enum class ResultType { g0, Y, d, X, b, c, e, f, Z }

/**
 * A recorded video packaged for analysis: its type and file, the saved best frame (its path, hash and
 * keyed hash), the folder it goes to, the video's id, hash and time, and the listener of the analysis.
 * The packaging leaves [extra1], [extra2] and [extra3] unset.
 */
class AnalysisResult(
    val type: ResultType,
    val path: String,
    val selectedVideo: String?,
    val extra1: Any?,
    val folderId: String?,
    val extra2: Any?,
    val videoId: String?,
    val videoHash: String?,
    val timestamp: String?,
    val extra3: Any?,
    val frameData: String?,
    val frameLabel: String?,
    val folderMeta: Map<String, String>?,
    val listener: StatusListener?
)
