/*
 * Passes each new list of shelf books straight to the fragment's submitBookshelfData.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

internal class BookshelfListener(private val fragment: LibraryFragment) :
    Function1<List<ExtendBookShelf>, Unit> {
    override fun invoke(books: List<ExtendBookShelf>) {
        fragment.submitBookshelfData(books)
    }

}
