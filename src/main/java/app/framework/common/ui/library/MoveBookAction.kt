package app.framework.common.ui.library

import io.reactivex.functions.Action

/**
 * Keeps a drag's result: the dragged entry of the shelf (folderName "") or of the named folder gets an order between
 * its new neighbours (the shelf lists the higher order first), written through the shelf repository.
 */
class MoveBookAction(
    private val viewModel: LibraryViewModel,
    private val folderName: String,
    private val fromPosition: Int,
    private val toPosition: Int
) : Action {
    override fun run() {
        val shelf = viewModel.shelfList()
        val items = (if (folderName.isEmpty()) shelf else shelf.firstOrNull { it.bookShelf.bookId == 0 && it.bookShelf.folderName == folderName }?.list)
            ?.toMutableList() ?: return
        if (fromPosition !in items.indices || toPosition !in items.indices) return
        val moved = items.removeAt(fromPosition)
        items.add(toPosition, moved)
        val above = items.getOrNull(toPosition - 1)?.bookShelf?.order
        val below = items.getOrNull(toPosition + 1)?.bookShelf?.order
        val order = when {
            above != null && below != null -> (above + below) / 2
            below != null -> below + 1f
            above != null -> above - 1f
            else -> return
        }
        val book = moved.bookShelf
        viewModel.libraryRepository.updateBookProgress(order, book.tId, book.folderName, book.bookId > 0)
        viewModel.syncUp().blockingAwait()
    }
}
