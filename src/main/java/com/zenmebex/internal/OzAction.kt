/*
 * Holds one action as Gson-mapped fields: its type, a list of source media strings, and optional
 * parameters.
 */
package com.zenmebex.internal

import com.google.gson.annotations.SerializedName
import n6.OzActionType

class OzAction(
    @field:SerializedName("type") private val type: OzActionType,
    @field:SerializedName("source_media") private val sourceMedia: List<String>,
    @field:SerializedName("params") private val params: Map<String, Any?>?
)
