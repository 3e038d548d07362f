/*
 * Moves one book out of its folder. A background task does the move, and at once the open folder
 * view drops the book from its list. A folder left empty is hidden and deleted. The folder name is
 * read before any task starts, so the delete step names the folder the book was in.
 */
package app.framework.common.ui.library

import android.view.View
import app.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class MoveOutAction(
    private val item: ExtendBookShelf,
    private val fragment: LibraryFragment,
) : () -> Unit {

    override fun invoke() {
        val folder = item.bookShelf.folderName
        fragment.mViewModel.run {
            // Runs on the io scheduler and calls refresh on completion or error; the subscription
            // is kept in the view model's disposables.
            disposables.add(
                Completable.fromAction(MoveBooksTask(this, mutableSetOf(item.bookShelf.bookId), false))
                    .subscribeOn(Schedulers.io())
                    .doOnTerminate {
                        refresh()
                    }
                    .subscribe()
            )
            // The adapter changes on the calling thread, without waiting for the background move
            // to finish.
            fragment.mFolderBooksAdapter.data.remove(item)
            fragment.mFolderBooksAdapter.notifyDataSetChanged()
            // The folder is empty now: hide it and delete it
            if (fragment.mFolderBooksAdapter.data.isEmpty()) {
                fragment.mBinding.bgFolderView.visibility = View.GONE
                // Cleared together with hiding the folder view once its last book is gone.
                fragment.folderName = ""
                disposables.add(
                    Completable.fromAction(FolderDeleteTask(this, folder))
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                )
            }
        }
        AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_move_out", null)
        AnalyticsHolder.mAnalytics.trackMoveOutClick()
    }
}
