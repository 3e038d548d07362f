/*
 * Converts TagsSearchModel to and from a JSON object whose keys book_tags, section, offset and
 * limit map to tags, section, offset and limit. Unknown keys are skipped. When all four keys
 * appear, the model is built directly. If any key is missing, a cached reflective constructor
 * receives the values read plus the bit mask, so the missing properties take the model's defaults.
 * Writing emits all four keys in a fixed order.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TagsSearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<TagsSearchModel>() {
    @Volatile
    private var constructorRef: Constructor<TagsSearchModel>? = null

    /**
     * selectName returns the position of a name in this list, 0 to 3, and that position picks the
     * when branch below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "section",
            "offset", "limit")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tags")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "section")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "offset")

    override fun fromJson(reader: JsonReader): TagsSearchModel {
        var tags: String? = null
        var section: Int? = null
        // Starts at 0 so that the primitive int slot of the reflective constructor has a value
        // when offset is absent; its set bit makes the constructor use the default instead.
        var offset: Int? = 0
        var limit: Int? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the model gets null rather
                    // than its default; the same holds for section and limit.
                    tags = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    section = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    offset = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared, so every key was seen. For example, reading only
        // book_tags and offset leaves -6, which takes the reflective path.
        if (mask == -16) {
            return TagsSearchModel(
                tags = tags,
                section = section,
                offset = offset as Int,
                limit = limit)
        }
        val localConstructor: Constructor<TagsSearchModel> = constructorRef
            ?: TagsSearchModel::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(tags, section, offset, limit, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: TagsSearchModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.name("section")
        nullableIntAdapter.toJson(writer, value.section)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TagsSearchModel").append(')')
    }
}
