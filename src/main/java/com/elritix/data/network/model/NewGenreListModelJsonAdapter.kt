/*
 * Decodes and encodes NewGenreListModel, whose only key is list. fromJson tracks in a bitmask
 * which keys it met. If list never appears, it calls the class's synthetic default-argument
 * constructor through reflection so the emptyList default is used. It caches that constructor in a
 * volatile field for later reads. toJson always writes the list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewGenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreListModel>() {
    /**
     * Read without a lock; if two threads both miss the cache, each looks up the same constructor
     * and one store wins.
     */
    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Requested from Moshi once per adapter instance for List<NewGenreGroupModel>.
     */
    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewGenreGroupModel::class.javaObjectType), emptySet(), "list")

    override fun fromJson(reader: JsonReader): NewGenreListModel {
        var list: List<NewGenreGroupModel>? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A list that is present but null ends decoding with an error; the default
                    // covers only a missing key.
                    list = listOfNewGenreGroupModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                    // Clearing bit 0 turns -1 into -2.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every key was present.
        if (mask == -2) {
            return NewGenreListModel(
                list = list as List<NewGenreGroupModel>
            )
        }
        // The synthetic constructor takes the arguments, then the mask, then a marker; Kotlin uses
        // the default for each parameter whose bit is set.
        val localConstructor: Constructor<NewGenreListModel> = constructorRef
            ?: NewGenreListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: an object holding only some other key leaves mask -1; bit 0 is set, so list
        // becomes emptyList() and the null passed for it is ignored.
        return localConstructor.newInstance(list, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NewGenreListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfNewGenreGroupModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }

    /**
     * 39 matches the length of the finished text exactly.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NewGenreListModel").append(')')
    }
}
