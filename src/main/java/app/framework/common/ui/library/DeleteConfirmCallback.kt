/*
 * Runs when deletion is confirmed and deletes the books selected in both the main and folder
 * adapters, passing deleteFiles through.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.AnalyticsHolder

internal class DeleteConfirmCallback(private val fragment: LibraryFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(deleteFiles: Boolean) {
        val bookIds = fragment.mAdapter.selectedIds
        val folderBookIds = fragment.mFolderBooksAdapter.selectedBookIds
        if (bookIds.isNotEmpty() || folderBookIds.isNotEmpty()) {
            fragment.mViewModel.deleteBooks(
                bookIds.toMutableSet().apply { addAll(folderBookIds) }, deleteFiles
            )
        }
        AnalyticsHolder.mFbLogger.logEvent("lib_delete_book", null)
        AnalyticsHolder.mAnalytics.libDeleteBook()
    }
}
