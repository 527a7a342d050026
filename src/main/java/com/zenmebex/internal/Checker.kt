package com.zenmebex.internal

import android.graphics.Bitmap

/** One measurement of a frame, by analysis name. */
sealed class Measurement {
    class Numeric(private val value: Float) : Measurement() {
        fun score(): Float = value
    }
}

/** What the user should do; shown as a hint. */
class Feedback(val hint: String) {
    fun toState(): DetectionState? = DetectionState.Hint(this)
}

/** The outcome of one liveness step. */
sealed class DetectionState {
    class Failure(val error: Throwable) : DetectionState()
    object TimedOut : DetectionState()
    object Aborted : DetectionState()
    object Retry : DetectionState()
    object Verified : DetectionState()
    object Idle : DetectionState()
    class Hint(val feedback: Feedback?) : DetectionState()
    class Captured(val frame: Bitmap) : DetectionState()
    object Expired : DetectionState()
    object Stale : DetectionState()
    object Completed : DetectionState()
}

/** What a rule says about a step. */
enum class Verdict { PASSED, ABORT, REJECTED, INVALID, READY, CANDIDATE, SETTLED, CONFIRMED }

/** How a series of scores is reduced to one. */
enum class Aggregation(private val reduce: (FloatArray) -> Number) {
    CUMULATIVE({ it.sum() }),
    CUMULATIVE_LATEST({ it.last() }),
    WINDOWED({ it.average() }),
    WINDOWED_LATEST({ it.last() }),
    WINDOWED_SMOOTHED({ values -> values.reduce { smoothed, next -> (smoothed + next) / 2 } });

    fun reducer(): (FloatArray) -> Number = reduce
}

// A transformation rule read as a series rule: the analysis it reads, how and over how many frames.
fun OzLocalizationCodeCompanion.analysisKey(): String = output
fun OzLocalizationCodeCompanion.aggregations(): List<Aggregation> = transformations.map { it.aggregation }
fun OzLocalizationCodeCompanion.windowSize(): Int = length
