/*
 * Reads and writes RankingTabListModel as a JSON object with one key, rankings, and hands the list
 * itself to the List<RankingTabModel> adapter taken from the given Moshi. fromJson walks the
 * object once, matches keys against options, skips unknown ones and records in a bit mask which
 * properties were seen. When rankings was read, it calls the public constructor. Otherwise it
 * falls back to Kotlin's default-argument constructor, found by reflection once and cached in
 * constructorRef, so the model's own default fills the gap. toJson always writes the rankings key
 * and refuses a null model.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RankingTabListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RankingTabListModel>() {
    /**
     * Volatile, so a constructor found on one thread is seen by the others. Concurrent first calls
     * may each look it up, and the last one stored is kept.
     */
    @Volatile
    private var constructorRef: Constructor<RankingTabListModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("rankings")

    private val listOfRankingTabModelAdapter: JsonAdapter<List<RankingTabModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RankingTabModel::class.javaObjectType), emptySet(), "rankings")

    override fun fromJson(reader: JsonReader): RankingTabListModel {
        var rankings: List<RankingTabModel>? = null
        // Each property read clears its bit; missing ones are filled by the model's defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for rankings, or -1 for any other
            // key.
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated rankings key is read again, and its last value is kept. An
                    // explicit JSON null is rejected by unexpectedNull rather than falling back to
                    // the default.
                    rankings = listOfRankingTabModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rankings", "rankings", reader)
                    // 1.inv() is all ones except bit 0, so -1 and it gives -2.
                    mask = mask and 1.inv()
                }
                -1 -> {
                    // Unknown keys are dropped with their values, so extra server fields don't
                    // fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every key was present.
        if (mask == -2) {
            return RankingTabListModel(
                rankings = rankings as List<RankingTabModel>
            )
        }
        // Example: {} leaves rankings null and mask -1. Bit 0 still set tells the default-argument
        // constructor to use emptyList() instead of the null passed for it.
        val localConstructor: Constructor<RankingTabListModel> = constructorRef
            ?: RankingTabListModel::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter.
        return localConstructor.newInstance(rankings, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: RankingTabListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rankings")
        listOfRankingTabModelAdapter.toJson(writer, value.rankings)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("RankingTabListModel").append(')')
    }
}
