package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository

/**
 * Downloads chosen chapters of one book: the server's batch download (it refuses a locked chapter),
 * then each chapter's text into the cache, keeping the book's download row and the work's
 * "download_progress" (0 to 1) up to date. Deleting the book's downloads sets [status] 2 while it is
 * [currentBookId], else cancels its work; either stops the run before the next chapter.
 */
class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val bookId = inputData.getInt(KEY_BOOK_ID, 0)
        val chapterIds = inputData.getIntArray(KEY_CHAPTER_IDS) ?: return Result.failure()
        val repository = RepositoryProvider.getBookRepository() as BookDataRepository
        currentBookId = bookId
        status = 1
        return try {
            repository.downloadChapters(bookId, *chapterIds).blockingAwait()
            chapterIds.forEachIndexed { index, chapterId ->
                if (status == 2 && currentBookId == bookId || isStopped) return Result.failure()
                repository.getChapterDetailNew(bookId, chapterId, false, false).blockingGet()
                repository.setDownloadState(bookId, 1, index + 1, chapterIds.size)
                setProgressAsync(workDataOf(KEY_PROGRESS to (index + 1f) / chapterIds.size))
            }
            repository.setDownloadState(bookId, 2, chapterIds.size, chapterIds.size)
            Result.success()
        } catch (e: RuntimeException) {
            repository.setDownloadState(bookId, 0, 0, 0)
            Result.failure()
        } finally {
            if (currentBookId == bookId) {
                currentBookId = 0
                status = 0
            }
        }
    }

    companion object {
        const val KEY_BOOK_ID = "book_id"
        const val KEY_CHAPTER_IDS = "chapter_ids"
        const val KEY_PROGRESS = "download_progress"

        /** The book being downloaded now, 0 when none. */
        @Volatile
        var currentBookId = 0

        /** 1 while a download runs; 2 asks it to stop. */
        @Volatile
        var status = 0

        fun workName(bookId: Int) = "download_chapters_$bookId"
    }
}
