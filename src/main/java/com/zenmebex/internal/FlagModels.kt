package com.zenmebex.internal

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/** How the rules of an [ABFlags] set are joined. */
enum class UnionOperation { AND, OR }

/** Reads a [UnionOperation] from its name in any case; writes the lower-case name. */
class UnionOperationAdapter : TypeAdapter<UnionOperation>() {
    override fun write(out: JsonWriter, value: UnionOperation?) {
        out.value(value?.name?.lowercase())
    }

    override fun read(reader: JsonReader): UnionOperation? {
        val name = reader.nextString()
        return UnionOperation.values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}

/** The actions of an [ABFlags] set (their fields are not in the checkout). */
class FlagActions

/** One rule of an [ABFlags] set (its fields are not in the checkout). */
class FlagRule

/** One transformation of an [OzLocalizationCodeCompanion] rule: how its series is reduced. */
class Transformation(val aggregation: Aggregation)

/** Reads the transformation list from aggregation names in any case; writes nothing. */
class TransformationTypeAdapter : TypeAdapter<List<Transformation>>() {
    override fun write(out: JsonWriter, value: List<Transformation>?) {
        out.nullValue()
    }

    override fun read(reader: JsonReader): List<Transformation> {
        val list = ArrayList<Transformation>()
        reader.beginArray()
        while (reader.hasNext()) {
            val name = reader.nextString()
            list.add(Transformation(Aggregation.values().first { it.name.equals(name, ignoreCase = true) }))
        }
        reader.endArray()
        return list
    }
}
