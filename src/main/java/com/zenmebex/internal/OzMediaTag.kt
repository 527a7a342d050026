/*
 * A Gson adapter that reads OzUploadResult by matching a JSON string against each value; writing
 * emits nothing.
 */
package com.zenmebex.internal

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class OzMediaTag : TypeAdapter<OzUploadResult>() {
    // Serialization writes nothing.
    @Override
    override fun write(out: JsonWriter, value: OzUploadResult?) {
    }

    @Override
    override fun read(reader: JsonReader?): OzUploadResult? {
        val str = reader?.nextString()
        // An unmatched string gives null, and the first match wins.
        return OzUploadResult.values().firstOrNull { it.value == str }
    }
}
