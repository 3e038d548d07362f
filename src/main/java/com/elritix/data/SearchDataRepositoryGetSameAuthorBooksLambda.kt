/*
 * Builds an app SameAuthorBooks from its network model: the author and each book go through
 * ModelMappers, while the total count and app link are passed on as they are.
 */
package com.elritix.data

import mapper.ModelMappers
import com.elritix.data.network.model.SameAuthorBooksModel
import app.model.SameAuthorBooks
import kotlin.jvm.internal.Lambda

internal object SearchDataRepositoryGetSameAuthorBooksLambda :
    Lambda<SameAuthorBooks>(1), Function1<SameAuthorBooksModel, SameAuthorBooks> {
    override fun invoke(it: SameAuthorBooksModel): SameAuthorBooks {
        return SameAuthorBooks(
            ModelMappers.toAuthor(it.author),
            it.books.map { item -> ModelMappers.toBook(item) },
            it.booksTotal,
            it.appLink
        )
    }
}
