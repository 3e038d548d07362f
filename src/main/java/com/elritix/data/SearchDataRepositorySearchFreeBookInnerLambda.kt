package com.elritix.data

import bd.Provider
import c8.ModelMappers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.SearchBook
import kotlin.jvm.internal.Lambda

/**
 * A class rather than an object because each instance holds its own page.
 */
internal class SearchDataRepositorySearchFreeBookInnerLambda(private val page: PaginationModel<SearchBookModel>) :
    Lambda<List<SearchBook>>(0), Provider<List<SearchBook>> {
    /**
     * Reads page.items only when invoked and keeps the order; an empty page gives an empty list.
     */
    override fun invoke(): List<SearchBook> = page.items.map { ModelMappers.toSearchBook(it) }
}
