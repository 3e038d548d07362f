package app.framework.common.ui.reader

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider

/** Puts the book of the input's "book_id" on the user's shelf, as the reader's exit dialog asks. */
class AddToBookshelfWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        RepositoryProvider.getBookRepository().addToBookshelf(inputData.getInt("book_id", 0))
        return Result.success()
    }
}
