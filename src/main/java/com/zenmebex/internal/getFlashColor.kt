package com.zenmebex.internal

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The text and file helpers of the video packaging. */
@Suppress("ClassName")
object getFlashColor {

    // The processing engine's options text; empty when the session has none.
    @JvmStatic
    fun getAnalyses(options: String?): String = options.orEmpty()

    // The time as UTC ISO-8601 text.
    @JvmStatic
    fun getAnalyses(date: Date): String? =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    // The file's id: its name without extension after the prefix.
    @JvmStatic
    fun setAnalyses(file: File, prefix: String): String? = prefix + file.nameWithoutExtension

    // SHA-256 of the file's bytes; null when there is no file.
    @JvmStatic
    fun calculateHash(file: File): String? = if (file.isFile) file.readBytes().calculateHash() else null
}
