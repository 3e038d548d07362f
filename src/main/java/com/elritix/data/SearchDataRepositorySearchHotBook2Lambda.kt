/*
 * Builds an app SearchHotBook from its network model, passing position id and title through and
 * mapping each book with ModelMappers.toSearchBook, keeping list order.
 */
package com.elritix.data

import mapper.ModelMappers
import com.elritix.data.network.model.SearchHotBookModel
import app.model.SearchHotBook
import kotlin.jvm.internal.Lambda

internal object SearchDataRepositorySearchHotBook2Lambda :
    Lambda<SearchHotBook>(1), Function1<SearchHotBookModel, SearchHotBook> {
    override fun invoke(it: SearchHotBookModel): SearchHotBook {
        return SearchHotBook(
            it.posId,
            it.title,
            it.books.map { item -> ModelMappers.toSearchBook(item) }
        )
    }
}
