package com.zenmebex.internal

import f5.b_2
import n6.c_2

class OzAction(
    @field:b_2("type") private val type: c_2,
    @field:b_2("source_media") private val sourceMedia: List<String>,
    @field:b_2("params") private val params: Map<String, Any?>?
)
