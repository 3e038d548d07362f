package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Writes the upload with the Moshi it is given, so the books go through that Moshi's adapters. */
class BookShelfSyncListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookShelfSyncListModel>() {
    private val delegate = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()
        .adapter(BookShelfSyncListModel::class.java)

    override fun fromJson(reader: JsonReader): BookShelfSyncListModel? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: BookShelfSyncListModel?) = delegate.toJson(writer, value)
}
