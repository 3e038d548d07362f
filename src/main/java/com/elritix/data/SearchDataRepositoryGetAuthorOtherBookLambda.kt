/*
 * Converts a list of network search-book models into app SearchBook values, one per item and in
 * the same order, through ModelMappers.toSearchBook.
 */
package com.elritix.data

import mapper.ModelMappers
import com.elritix.data.network.model.SearchBookModel
import app.model.SearchBook
import kotlin.jvm.internal.Lambda

internal object SearchDataRepositoryGetAuthorOtherBookLambda :
    Lambda<List<SearchBook>>(1), Function1<List<SearchBookModel>, List<SearchBook>> {
    override fun invoke(it: List<SearchBookModel>): List<SearchBook> {
        return it.map { item -> ModelMappers.toSearchBook(item) }
    }
}
