/*
 * Forwards a favorite toggle for one shelf book to the view model, with its id in a one-item set.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

class FavoriteCallback(
    private val fragment: LibraryFragment,
    private val item: ExtendBookShelf
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        fragment.mViewModel.setFavorite(setOf(item.bookShelf.bookId), isFavorite)
    }
}
