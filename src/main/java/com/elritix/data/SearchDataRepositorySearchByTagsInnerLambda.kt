/*
 * Stores a network page at construction and maps its items to SearchBook values only when invoked,
 * keeping their order.
 */
package com.elritix.data

import mapper.ModelMappers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.SearchBook
import kotlin.jvm.internal.Lambda

internal class SearchDataRepositorySearchByTagsInnerLambda(private val page: PaginationModel<SearchBookModel>) :
    Lambda<List<SearchBook>>(0), Function0<List<SearchBook>> {
    /**
     * Empty items give an empty list.
     */
    override fun invoke(): List<SearchBook> = page.items.map { ModelMappers.toSearchBook(it) }
}
