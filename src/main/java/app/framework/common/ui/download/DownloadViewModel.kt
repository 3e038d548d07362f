/*
 * Loads a book's chapters for download and starts the download of chosen chapters. `init` calls
 * refresh, which pushes the catalog into chapters as data, Empty or Error. `download` builds a
 * WorkManager request with the book and chapter ids, then in order fetches the book, runs
 * `DownloadRunnable` and `DownloadRefreshRunnable`, and enqueues the work, all on an io thread.
 * Failures go to `errorSubject`. All subscriptions share disposables, which are disposed in
 * `onCleared`.
 */
package app.framework.common.ui.download

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ViewModelRunnable
import app.model.Chapter
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookDataRepository
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * The chapter picker of one book: its catalog, and a download of the chosen chapters, which puts the
 * book in the download list (DownloadRunnable, DownloadRefreshRunnable) and hands the chapters to
 * the download worker.
 */
class DownloadViewModel(@JvmField val bookId: Int) : ViewModel() {

    @JvmField
    val repository = RepositoryProvider.getBookRepository() as BookDataRepository

    val disposables = CompositeDisposable()

    /**
     * Replays the latest state, so a page subscribing after the load still gets it.
     */
    val chapters: BehaviorSubject<Resource<List<Chapter>>> = BehaviorSubject.create()

    /** The download was handed to the worker. */
    @JvmField
    val completedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /** A failed download request. */
    val errorSubject: PublishSubject<ResourceState.ErrorInfo> = PublishSubject.create()

    /** 1 asks the page to download the chosen chapters. */
    @JvmField
    val actionSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * Runs once per view model, as the provider keeps the instance.
     */
    init {
        refresh()
    }

    /**
     * `clear` stops running loads and downloads but, unlike `dispose`, leaves disposables usable
     * for later adds.
     */
    fun reset() {
        disposables.clear()
    }

    fun refresh() {
        // An empty catalog becomes Empty rather than an empty Success list, and a failure becomes
        // an Error state instead of ending the page's stream.
        disposables.add(
            repository.getChapterDownloads(bookId, true)
                .subscribe({ chapters.onNext(if (it.isEmpty()) Resource(ResourceState.Empty) else Resource(it)) },
                    { chapters.onNext(Resource(ResourceState.Error(it))) })
        )
    }

    fun download(context: Context, chapterIds: List<Int>) {
        // The chapter ids travel as an int array in the work's input Data.
        val work = OneTimeWorkRequestBuilder<DownloadChaptersWorkerNovelCat>()
            .setInputData(workDataOf(
                DownloadChaptersWorkerNovelCat.KEY_BOOK_ID to bookId,
                DownloadChaptersWorkerNovelCat.KEY_CHAPTER_IDS to chapterIds.toIntArray()
            ))
            .build()
        // The application context keeps the WorkManager lookup free of the calling activity.
        val workManager = WorkManager.getInstance(context.applicationContext)
        disposables.add(
            repository.getBook(bookId)
                .flatMapCompletable { book -> Completable.fromAction(DownloadRunnable(this, book, chapterIds.first(), chapterIds.size)) }
                .andThen(Completable.fromAction(DownloadRefreshRunnable(this, chapterIds.size)))
                .andThen(Completable.fromAction {
                    // Unique per book: with `APPEND_OR_REPLACE`, new work is chained after this
                    // book's pending work, or replaces it if that work failed or was cancelled.
                    workManager.enqueueUniqueWork(DownloadChaptersWorkerNovelCat.workName(bookId), ExistingWorkPolicy.APPEND_OR_REPLACE, work)
                })
                .subscribeOn(Schedulers.io())
                .subscribe(ViewModelRunnable(this, 1), {
                    // Errors are mapped to code and description for the page's toast.
                    ExceptionTransform.resolveError(it).let { e -> errorSubject.onNext(ResourceState.ErrorInfo(e.code, e.desc)) }
                })
        )
    }

    override fun onCleared() {
        // After `dispose`, later adds are disposed at once, so no work starts past `onCleared`.
        disposables.dispose()
    }

    /**
     * Ignores modelClass and always builds a `DownloadViewModel` for the given book.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DownloadViewModel(bookId) as T
    }
}
