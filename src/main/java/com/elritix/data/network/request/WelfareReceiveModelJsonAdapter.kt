/*
 * Converts WelfareReceiveModel to and from a JSON object whose id key holds an integer array,
 * stored in ids. Other keys are skipped while reading. If id was present, even as null, the model
 * is built directly with the array read. If it was absent, a reflective constructor cached in
 * constructorRef receives the mask, so ids takes its default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WelfareReceiveModelJsonAdapter(moshi: Moshi) : JsonAdapter<WelfareReceiveModel>() {
    @Volatile
    private var constructorRef: Constructor<WelfareReceiveModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val nullableIntArrayAdapter: JsonAdapter<IntArray?> =
        moshi.adapter(IntArray::class.java, emptySet(), "ids")

    override fun fromJson(reader: JsonReader): WelfareReceiveModel {
        var ids: IntArray? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here yields a null array and still counts as present.
                    ids = nullableIntArrayAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0, the bit for id, was cleared.
        if (mask == -2) {
            return WelfareReceiveModel(ids = ids)
        }
        val localConstructor: Constructor<WelfareReceiveModel> = constructorRef
            ?: WelfareReceiveModel::class.java.getDeclaredConstructor(
                IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The null last argument fills the marker parameter that the defaults-aware constructor
        // requires.
        return localConstructor.newInstance(ids, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: WelfareReceiveModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Writes the array through the nullable adapter under the id key, not under ids.
        nullableIntArrayAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WelfareReceiveModel").append(')')
    }
}
