package com.zenmebex.internal

import com.google.gson.annotations.SerializedName
import n6.c_2

class OzAction(
    @field:SerializedName("type") private val type: c_2,
    @field:SerializedName("source_media") private val sourceMedia: List<String>,
    @field:SerializedName("params") private val params: Map<String, Any?>?
)
