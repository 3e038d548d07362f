/*
 * Converts between JSON objects with a single "data" array and ActOperationListModel, handing each
 * element to whatever ActOperationModel adapter the Moshi instance supplies. fromJson uses a
 * one-bit mask to record whether "data" appeared. If it did, the constructor is called directly;
 * if not, the reflective default-argument constructor cached in constructorRef supplies the
 * empty-list default. toJson always writes the key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActOperationListModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationListModel>() {
    @Volatile
    private var constructorRef: Constructor<ActOperationListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfActOperationModelAdapter: JsonAdapter<List<ActOperationModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActOperationModel::class.javaObjectType), emptySet(), "data")

    override fun fromJson(reader: JsonReader): ActOperationListModel {
        var data: List<ActOperationModel>? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key; a repeated
            // "data" key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    data = listOfActOperationModelAdapter.fromJson(reader)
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
            return ActOperationListModel(
                data = data as List<ActOperationModel>
            )
        }
        val localConstructor: Constructor<ActOperationListModel> = constructorRef
            ?: ActOperationListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For an object without "data", data is null and mask is -1, so bit 0 makes the
        // constructor use emptyList() and ignore the null passed in. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(data, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ActOperationListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfActOperationModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 prefix characters, 21 for the name, one parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ActOperationListModel").append(')')
    }
}
