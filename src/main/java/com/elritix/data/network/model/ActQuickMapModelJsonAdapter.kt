/*
 * Converts between ActQuickMapModel and a JSON object whose "data" member is an object of string
 * keys with ActOperationModel values. fromJson uses a one-bit mask to record whether "data"
 * appeared. If it did, the constructor is called directly; if not, the reflective default-argument
 * constructor cached in constructorRef supplies emptyMap(). toJson always writes "data".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActQuickMapModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickMapModel>() {
    @Volatile
    private var constructorRef: Constructor<ActQuickMapModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Map values are decoded by whatever adapter the Moshi instance supplies for
     * ActOperationModel; map keys are the JSON member names.
     */
    private val mapOfActOperationModelAdapter: JsonAdapter<Map<String, ActOperationModel>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ActOperationModel::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): ActQuickMapModel {
        var data: Map<String, ActOperationModel>? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "data": null throws instead of falling back to the empty-map
                    // default; only an absent key reaches the default.
                    data = mapOfActOperationModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data", "data", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every key was present.
        if (mask == -2) {
            return ActQuickMapModel(
                data = data as Map<String, ActOperationModel>
            )
        }
        // Resolved once and reused. With "data" absent, mask stays -1, so bit 0 tells the
        // constructor to ignore the null data passed in and use emptyMap().
        val localConstructor: Constructor<ActQuickMapModel> = constructorRef
            ?: ActQuickMapModel::class.java.getDeclaredConstructor(
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ActQuickMapModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        mapOfActOperationModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 38 is the exact length: 21 prefix characters, 16 for the name, one parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ActQuickMapModel").append(')')
    }
}
