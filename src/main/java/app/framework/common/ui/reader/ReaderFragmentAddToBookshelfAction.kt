/*
 * Runs the add-to-bookshelf choice on leaving the reader. It queues a one-time work request
 * holding the book id under the unique name AddToBookshelfWorker, logs the addition three times,
 * then closes the reader as the last step, after all logging has read the fragment's book data.
 */
package app.framework.common.ui.reader

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.analytics.EventLogger
import app.framework.common.m_2

class ReaderFragmentAddToBookshelfAction(private val fragment: ReaderFragment) : () -> Unit {

    override fun invoke() {
        m_2.t.beginUniqueWork(
            "AddToBookshelfWorker",
            ExistingWorkPolicy.REPLACE,
            m_2.s.createWorkRequest("AddToBookshelfWorker", workDataOf("book_id" to fragment.bookId)) as OneTimeWorkRequest
        ).enqueue()

        val bookId = fragment.bookId.toString()
        AnalyticsHolder.logAddToBookshelf(bookId)
        AnalyticsHolder.mAnalytics.logAddToLibrary()

        fragment.apply {
            // A null viewModel.book makes status.toString() yield the text "null". This call
            // passes "3" where ReaderFragmentShowAddToLibraryAction passes "0".
            EventLogger.logBookshelfAdd(bookId.toString(), viewModel.book?.status.toString(), true, "3")
            closeReader()
        }
    }
}
