/*
 * Reads and writes CloudBookDataModel, whose books array holds two kinds of entry. fromJson walks
 * the object key by key, keeps merge, and turns each array element into a folder or a book through
 * entry. entry reads the element as a raw map first and then hands it to the matching Moshi
 * adapter. toJson writes the same two keys back and picks an adapter by each entry's runtime
 * class. The ENTRIES factory reuses entry, so a lone entry outside the wrapper object can be
 * decoded too.
 */
package com.elritix.data.network.model

import app.remote.CloudBookShelfBase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The cloud shelf mixes books and folders in one "books" array: an entry with a "folderId" is a
 * folder (CloudBookShelfFolderModel) holding its own books, any other entry is a book.
 */
class CloudBookDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<CloudBookDataModel>() {
    /**
     * selectName yields 0 for merge, 1 for books and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("merge", "books")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "merge")

    private val bookAdapter: JsonAdapter<CloudBookShelfModel> =
        moshi.adapter(CloudBookShelfModel::class.java)

    private val folderAdapter: JsonAdapter<CloudBookShelfFolderModel> =
        moshi.adapter(CloudBookShelfFolderModel::class.java)

    /**
     * A missing merge stays false and a missing books leaves an empty list; a second books key
     * appends to the same list, while a second merge overwrites the first.
     */
    override fun fromJson(reader: JsonReader): CloudBookDataModel {
        var merge = false
        val books = ArrayList<CloudBookShelfBase>()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for merge becomes an error rather than a default.
                0 -> merge = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("merge", "merge", reader)
                1 -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        books += entry(reader)
                    }
                    reader.endArray()
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields do not fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CloudBookDataModel(merge, books)
    }

    /** One entry of the "books" array. */
    fun entry(reader: JsonReader): CloudBookShelfBase {
        // The element is read fully into a map so its keys can be checked before an adapter is
        // chosen; an element that is not a JSON object fails this cast.
        val entry = reader.readJsonValue() as Map<*, *>
        // Only the presence of the key counts, so an entry whose folderId is null still goes to
        // the folder adapter.
        return if (entry.containsKey("folderId")) {
            // fromJsonValue converts the map through the chosen adapter; a null result fails the
            // !! check.
            folderAdapter.fromJsonValue(entry)!!
        } else {
            bookAdapter.fromJsonValue(entry)!!
        }
    }

    /**
     * An entry that is neither a folder nor a book matches no branch and is left out of the
     * written array.
     */
    override fun toJson(writer: JsonWriter, value: CloudBookDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("merge")
        booleanAdapter.toJson(writer, value.merge)
        writer.name("books")
        writer.beginArray()
        for (entry in value.books) {
            when (entry) {
                is CloudBookShelfFolderModel -> folderAdapter.toJson(writer, entry)
                is CloudBookShelfModel -> bookAdapter.toJson(writer, entry)
            }
        }
        writer.endArray()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CloudBookDataModel)"

    /**
     * The factory returns null for every type except CloudBookShelfBase itself, which lets Moshi
     * try its other factories; annotations are not checked.
     */
    companion object {
        /** Reads single entries, as the "books" array holds them: the shelf upload answers a list of them. */
        @JvmField
        val ENTRIES = JsonAdapter.Factory { type, _, moshi ->
            if (type != CloudBookShelfBase::class.java) null else object : JsonAdapter<CloudBookShelfBase>() {
                // Each adapter the factory makes builds its own shelf adapter, which asks Moshi
                // only for the two concrete entry classes.
                val shelf = CloudBookDataModelJsonAdapter(moshi)
                override fun fromJson(reader: JsonReader) = shelf.entry(reader)
                // Writing through this adapter always throws, so it only reads.
                override fun toJson(writer: JsonWriter, value: CloudBookShelfBase?) = throw UnsupportedOperationException()
            }
        }
    }
}
