package app.framework.common.ui.reader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Puts the book of the input's "book_id" on the user's shelf, as the reader's exit dialog asks. */
class AddToBookshelfWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        RepositoryProvider.getBookRepository().addToBookshelf(inputData.getInt("book_id", 0))
        Result.success()
    }
}
