/*
 * Maps a JSON object with "update_time" and "ads" to AdsConfigModel and back. fromJson clears bit
 * 0 or bit 1 as each key is read. When both appear the mask is -4 and the plain constructor is
 * used; any other mask goes through the cached reflective default-argument constructor, so absent
 * keys become 0L or an empty list. Unknown keys are skipped and explicit nulls rejected.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {
    @Volatile
    private var constructorRef: Constructor<AdsConfigModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "updateTime")

    /**
     * List elements come from whatever adapter the Moshi instance supplies for AdsConfigItemModel.
     */
    private val listOfAdsConfigItemModelAdapter: JsonAdapter<List<AdsConfigItemModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AdsConfigItemModel::class.javaObjectType), emptySet(), "ads")

    override fun fromJson(reader: JsonReader): AdsConfigModel {
        // Starts at 0L rather than null because newInstance unboxes it into a primitive long
        // parameter, where null would fail even when bit 0 marks it as defaulted.
        var updateTime: Long? = 0L
        var ads: List<AdsConfigItemModel>? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    updateTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    ads = listOfAdsConfigItemModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ads", "ads", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means every key was present.
        if (mask == -4) {
            return AdsConfigModel(
                updateTime = updateTime as Long,
                ads = ads as List<AdsConfigItemModel>
            )
        }
        // Parameter types are Long for updateTime, List for ads, the Int mask and the marker
        // class, in the declaration order of AdsConfigModel.
        val localConstructor: Constructor<AdsConfigModel> = constructorRef
            ?: AdsConfigModel::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For {"ads": []}, mask is -1 with bit 1 cleared, which is -3. Bit 0 stays set, so
        // updateTime takes its 0L default and the passed 0L is ignored.
        return localConstructor.newInstance(updateTime, ads, mask, null)
    }

    /**
     * Both keys are written every time, so the output parses back through the -4 branch.
     */
    override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("ads")
        listOfAdsConfigItemModelAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    /**
     * 36 is the exact length: 21 prefix characters, 14 for the name, one parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')')
    }
}
