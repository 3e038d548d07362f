/*
 * Turns a network page of search-book models into an app Pagination by handing the page to
 * AppHelpers.toPagination along with an inner lambda that maps that same page's items on demand.
 */
package com.elritix.data

import com.bumptech.glide.AppHelpers
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import app.model.Pagination
import app.model.SearchBook
import kotlin.jvm.internal.Lambda

internal object SearchDataRepositorySearchBook2Lambda :
    Lambda<Pagination<SearchBook>>(1), Function1<PaginationModel<SearchBookModel>, Pagination<SearchBook>> {
    override fun invoke(it: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
        return AppHelpers.toPagination(it, SearchDataRepositorySearchBook2InnerLambda(it))
    }
}
