package com.zenmebex.internal

import java.io.File

/**
 * Stand-in for the SDK's video-processing engine, which is not in the project: its dispatch entry
 * hands the validated input video back as the processed file, without suspending.
 */
@Suppress("ClassName")
object getIgnoreCryptlexUnknownErrors {

    // The processing routine's handle, passed as args[0].
    @JvmField
    val getMediaSet = Any()

    // args: [0] the handle, [1] the context, [2] the video, [3] the options, [4] the continuation; the ints are noise.
    @JvmStatic
    fun setAnalyses(a: Int, b: Int, c: Int, args: Array<Any?>, d: Int, e: Int, f: Int): Any? = args[2] as File
}
