/*
 * Reads and writes RequestBookShelfListModel by handing both directions to a reflection-based
 * adapter, which is built from a copy of the given Moshi with KotlinJsonAdapterFactory added.
 */
package com.elritix.data.network.adapter

import app.request.RequestBookShelfListModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class RequestBookShelfListModelJsonAdapter(moshi: Moshi) : JsonAdapter<RequestBookShelfListModel>() {
    /**
     * Built once per adapter instance; newBuilder works on a copy, so the Moshi passed in is not
     * changed.
     */
    private val delegate = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build()
        .adapter(RequestBookShelfListModel::class.java)

    override fun fromJson(reader: JsonReader): RequestBookShelfListModel? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: RequestBookShelfListModel?) = delegate.toJson(writer, value)
}
