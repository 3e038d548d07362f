/*
 * Keeps per-book MMKV stores, one for the chapter catalog, one for chapter contents and one for
 * end comments, and converts cached models to and from JSON text with a lazily built Moshi.
 * moshi(), json() and jsonConverter() all return that same Moshi instance. Catalog reads and
 * writes go through one cached list adapter, while chapter details use a Moshi adapter fetched on
 * each call.
 */
package com.elritix.data.commentcache

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.mmkv.MMKV
import app.bookdata.CacheStore
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.SimpleChapterModel
import com.squareup.moshi.Types

class CacheClient(context: Context) : CacheStore(context) {

    /**
     * A plain Moshi with no Kotlin reflection support, which serves as the base for
     * kotlinSerializer.
     */
    val serializer = lazy { Moshi.Builder().build() }

    private val kotlinSerializer = lazy {
        // Moshi tries factories in the order added, so the ENTRIES adapters are used before the
        // reflective KotlinJsonAdapterFactory, which only handles the remaining types.
        serializer.value.newBuilder().add(com.elritix.data.network.model.CloudBookDataModelJsonAdapter.ENTRIES)
            .add(KotlinJsonAdapterFactory()).build()
    }

    /** The Moshi that (de)serializes the cached network models. */
    fun moshi(): Moshi = kotlinSerializer.value

    fun endCommentCache(bookId: Int): MMKV {
        // Each book gets its own MMKV instance, because the book id is part of the store id.
        return MMKV.mmkvWithID("book:$bookId:chapter:end_comment")
    }

    // book and shelf

    fun json(): Moshi = moshi()

    /** A book's catalog. */
    fun chapterCache(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:chapter")

    /** A book's fetched chapters, by chapter id. */
    fun contentCache(bookId: Int): MMKV = MMKV.mmkvWithID("book:$bookId:content")

    private val catalogAdapter by lazy {
        // Built once because a List<SimpleChapterModel> adapter needs an explicit parameterized
        // type.
        moshi().adapter<List<SimpleChapterModel>>(Types.newParameterizedType(List::class.java, SimpleChapterModel::class.java))
    }

    /**
     * Returns null when no catalog has been saved for the book; stored text that does not parse
     * makes fromJson throw.
     */
    fun getCatalog(bookId: Int): List<SimpleChapterModel>? =
        chapterCache(bookId).decodeString("catalog", null)?.let { catalogAdapter.fromJson(it) }

    fun saveCatalog(bookId: Int, chapters: List<SimpleChapterModel>) {
        chapterCache(bookId).encode("catalog", catalogAdapter.toJson(chapters))
    }

    fun getChapterDetail(bookId: Int, chapterId: Int): ChapterDetailModel? =
        contentCache(bookId).decodeString("$chapterId", null)?.let { moshi().adapter(ChapterDetailModel::class.java).fromJson(it) }

    fun saveChapterDetail(bookId: Int, chapter: ChapterDetailModel) {
        // Saving again for the same chapter id overwrites the earlier entry.
        contentCache(bookId).encode("${chapter.id}", moshi().adapter(ChapterDetailModel::class.java).toJson(chapter))
    }
    /** The same Moshi, as the JSON list helpers name it. */
    fun jsonConverter(): Moshi = moshi()
}
