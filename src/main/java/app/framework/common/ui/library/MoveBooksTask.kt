package app.framework.common.ui.library

import app.framework.common.injection.RepositoryProvider
import io.reactivex.functions.Action

/** Puts the books back on the shelf itself (its default folder); createFolder would make a new folder for them. */
class MoveBooksTask(
    private val viewModel: LibraryViewModel,
    private val bookIds: Set<Int>,
    private val createFolder: Boolean
) : Action {
    override fun run() {
        val store = RepositoryProvider.store
        viewModel.libraryRepository.updateBookShelf(store.local.defaultFolderName(store.userId()), bookIds, createFolder)
        viewModel.syncUp().blockingAwait()
    }
}
