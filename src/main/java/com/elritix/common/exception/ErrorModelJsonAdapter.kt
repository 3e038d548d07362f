/*
 * Reads and writes ErrorModel for Moshi by hand. fromJson walks the object, reads the known keys
 * through the int and string adapters and skips all others. A bit mask records which keys
 * appeared. When both appear, it calls the constructor directly. Otherwise it uses Kotlin's
 * default-argument constructor, cached after the first lookup, so missing keys take the model's
 * defaults. toJson always writes both keys.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorModelJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorModel>() {
    @Volatile
    private var constructorRef: Constructor<ErrorModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ErrorModel {
        // These starting values are passed even when a key is missing, but the mask tells the
        // default constructor to ignore them.
        var status: Int? = 0
        var message: String? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either key throws rather than falling back to the
                    // default.
                    status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were present.
        if (mask == -4) {
            return ErrorModel(status = status as Int, message = message as String)
        }
        val localConstructor: Constructor<ErrorModel> = constructorRef
            ?: ErrorModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // With only status present the mask is -2, which leaves bit 2 set, so message takes its
        // default empty string.
        return localConstructor.newInstance(status, message, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ErrorModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ErrorModel").append(')')
    }
}
