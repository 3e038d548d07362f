/*
 * Decodes and encodes DiscoverChannelListModel, which has one known key, channels. fromJson
 * records in a bitmask which keys it saw. When channels is missing, it builds the model through
 * Kotlin's synthetic default-argument constructor so the emptyList default applies. That
 * constructor is found by reflection once and cached in a volatile field.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiscoverChannelListModelJsonAdapter(moshi: Moshi) : JsonAdapter<DiscoverChannelListModel>() {
    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads that both miss
     * only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DiscoverChannelListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("channels")

    private val listOfDiscoverChannelModelAdapter: JsonAdapter<List<DiscoverChannelModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DiscoverChannelModel::class.javaObjectType), emptySet(), "channels")

    override fun fromJson(reader: JsonReader): DiscoverChannelListModel {
        var channels: List<DiscoverChannelModel>? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here raises an error instead of falling back to the default.
                    channels = listOfDiscoverChannelModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channels", "channels", reader)
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Any other key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every key was present.
        if (mask == -2) {
            return DiscoverChannelListModel(
                channels = channels as List<DiscoverChannelModel>
            )
        }
        // Looked up on the first read that lacks channels, then reused.
        val localConstructor: Constructor<DiscoverChannelListModel> = constructorRef
            ?: DiscoverChannelListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Example: for an empty object mask stays -1, so bit 0 is set and the synthetic
        // constructor ignores the null channels and uses emptyList(); the trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(channels, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DiscoverChannelListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The channels key is always written, even for an empty list.
        writer.beginObject()
        writer.name("channels")
        listOfDiscoverChannelModelAdapter.toJson(writer, value.channels)
        writer.endObject()
    }

    /**
     * 46 is the exact length of the finished text, used as the builder's starting capacity.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DiscoverChannelListModel").append(')')
    }
}
