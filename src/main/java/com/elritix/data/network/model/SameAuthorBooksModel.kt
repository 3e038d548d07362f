/*
 * An author together with a list of books, the total book count and an app link.
 */
package com.elritix.data.network.model

import com.elritix.data.useraction.network.model.AuthorModel

data class SameAuthorBooksModel(
    val author: AuthorModel = AuthorModel(),
    val books: List<BookModel> = emptyList(),
    val booksTotal: Int = 0,
    val appLink: String = "",
)
