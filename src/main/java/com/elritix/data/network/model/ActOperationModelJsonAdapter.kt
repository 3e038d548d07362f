/*
 * Reads and writes ActOperationModel as a JSON object with one snake_case key per property. Shared
 * type adapters from the Moshi instance handle each value. fromJson fills nullable locals and
 * clears one mask bit per key found; it rejects explicit nulls and skips unknown keys. With all
 * fifteen keys it calls the constructor directly; otherwise it calls the cached reflective
 * default-argument constructor, so missing keys take the model's defaults. toJson writes every
 * property in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActOperationModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActOperationModel>() {
    @Volatile
    private var constructorRef: Constructor<ActOperationModel>? = null

    /**
     * A name's position is both the index selectName returns and the bit cleared in fromJson: id
     * is 0 with bit 1, type is 14 with bit 16384. Adding or reordering names requires matching the
     * when branches, the mask constants and the full-object check.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "url", "group_id", "start", "end_time", "update_time", "pop_position", "pop_type", "pop_relation_id", "image", "cancel_rect", "confirm_rect", "type")

    /**
     * Shared by all six Int properties, not only the one named in the third argument.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "endTime")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "updateTime")

    /**
     * The element type is boxed Float because list elements are objects; the same adapter serves
     * cancelRect and confirmRect.
     */
    private val listOfFloatAdapter: JsonAdapter<List<Float>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(), "confirmRect")

    /**
     * Throws if the next token is not an object, or via Util.unexpectedNull if any known key holds
     * null; the error names both the property and its JSON key.
     */
    override fun fromJson(reader: JsonReader): ActOperationModel {
        // Primitive-typed locals start at 0 rather than null because the reflective call unboxes
        // them into primitive parameters, where null would fail even at a defaulted position.
        // Object-typed locals can stay null because the generated constructor replaces them.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var url: String? = null
        var groupId: Int? = 0
        var start: Long? = 0L
        var endTime: Long? = 0L
        var updateTime: Float? = 0f
        var popPosition: Int? = 0
        var popType: Int? = 0
        var popRelationId: Int? = 0
        var image: String? = null
        var cancelRect: List<Float>? = null
        var confirmRect: List<Float>? = null
        var type: Int? = 0
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, so its last value wins and its bit stays cleared.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    groupId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId", "group_id", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    start = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("start", "start", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endTime", "end_time", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    updateTime = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    popPosition = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popPosition", "pop_position", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    popType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popType", "pop_type", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    popRelationId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("popRelationId", "pop_relation_id", reader)
                    mask = mask and 1024.inv()
                }
                11 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                    mask = mask and 2048.inv()
                }
                12 -> {
                    cancelRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cancelRect", "cancel_rect", reader)
                    mask = mask and 4096.inv()
                }
                13 -> {
                    confirmRect = listOfFloatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmRect", "confirm_rect", reader)
                    mask = mask and 8192.inv()
                }
                14 -> {
                    type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 16384.inv()
                }
                -1 -> {
                    // skipName moves past the unknown key before skipValue discards the value that
                    // follows, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32768 means every key was present.
        if (mask == -32768) {
            // Each local received a non-null value before its bit was cleared, so these casts hold
            // and this path needs no reflection.
            return ActOperationModel(
                id = id as Int,
                title = title as String,
                desc = desc as String,
                url = url as String,
                groupId = groupId as Int,
                start = start as Long,
                endTime = endTime as Long,
                updateTime = updateTime as Float,
                popPosition = popPosition as Int,
                popType = popType as Int,
                popRelationId = popRelationId as Int,
                image = image as String,
                cancelRect = cancelRect as List<Float>,
                confirmRect = confirmRect as List<Float>,
                type = type as Int
            )
        }
        // The fifteen property types in declaration order, then the Int mask and the marker class.
        // The list must match the data class exactly, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ActOperationModel> = constructorRef
            ?: ActOperationModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                List::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For JSON holding only id and title, mask is -1 with bits 0 and 1 cleared, which is -4.
        // Bits 2 to 14 stay set, so desc through type take their declared defaults and the values
        // passed at those positions are ignored.
        return localConstructor.newInstance(id, title, desc, url, groupId, start, endTime, updateTime, popPosition, popType, popRelationId, image, cancelRect, confirmRect, type, mask, null)
    }

    /**
     * A null value is rejected; callers that need null output must use the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ActOperationModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written even for default values, so the output always carries all fifteen keys
        // and reads back through the direct-constructor branch.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("start")
        longAdapter.toJson(writer, value.start)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("update_time")
        floatAdapter.toJson(writer, value.updateTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value.popPosition)
        writer.name("pop_type")
        intAdapter.toJson(writer, value.popType)
        writer.name("pop_relation_id")
        intAdapter.toJson(writer, value.popRelationId)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("cancel_rect")
        listOfFloatAdapter.toJson(writer, value.cancelRect)
        writer.name("confirm_rect")
        listOfFloatAdapter.toJson(writer, value.confirmRect)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the name, one parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ActOperationModel").append(')')
    }
}
