package com.elritix.data.commentcache

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import app.bookdata.CacheStore

class CacheClient(context: Context) : CacheStore(context) {

    val serializer = lazy { Moshi.Builder().build() }

    private val kotlinSerializer = lazy { serializer.value.newBuilder().add(KotlinJsonAdapterFactory()).build() }

    /** The Moshi that (de)serializes the cached network models. */
    fun moshi(): Moshi = kotlinSerializer.value

    /**
     * Each book gets its own MMKV store, because the bookId is part of the ID.
     */
    fun endCommentCache(bookId: Int): MMKV {
        return MMKV.mmkvWithID("book:$bookId:chapter:end_comment")
    }

    /** The same Moshi, as the JSON list helpers name it. */
    fun jsonConverter(): Moshi = moshi()
}
