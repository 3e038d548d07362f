/*
 * Converts SnsModel to and from a JSON object whose single key is sns_platform. Reading walks the
 * object's names, keeps the sns_platform string and skips any other key. When the key was present
 * it calls the plain constructor; otherwise it calls a defaults-aware constructor that it finds by
 * reflection and caches in constructorRef. Writing always emits the one key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {
    /**
     * Holds the defaults-aware constructor, looked up on the first read that lacks sns_platform
     * and reused after that; being volatile, a reference stored by one thread is seen by other
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<SnsModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("sns_platform")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "snsPlatform")

    override fun fromJson(reader: JsonReader): SnsModel {
        reader.beginObject()
        var snsPlatform: String? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for sns_platform is rejected with an error rather than replaced
                    // by a default.
                    snsPlatform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("snsPlatform", "sns_platform", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, meaning sns_platform was read and the plain constructor can
        // be used.
        if (mask == -2) {
            return SnsModel(snsPlatform = snsPlatform as String)
        }
        val localConstructor: Constructor<SnsModel> = constructorRef
            ?: SnsModel::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills its marker parameter.
        return localConstructor.newInstance(snsPlatform, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: SnsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sns_platform")
        stringAdapter.toJson(writer, value.snsPlatform)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SnsModel").append(')')
    }
}
