/*
 * Feeds the download list page. `refresh` subscribes to the repository's download list, pushes
 * each list into `downloadList`, and fires `firstShow` once with the row index of bookId. When a
 * list is empty and no recommendation is loaded, it loads the download_list recommendation.
 * `deleteDownloads` and `cancelDownload` run `DeleteBookIdsRunnable` and `ManageTaskRunnable` on
 * an io thread. `cancelDownload` also cancels the book's unique WorkManager work. Subscriptions
 * share disposables, which are disposed in `onCleared`.
 */
package app.framework.common.ui.download.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.framework.common.injection.RepositoryProvider
import app.model.Download
import app.model.Recommend
import com.elritix.data.BookDataRepository
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The downloaded books of the user, newest first as the table keeps them; with none, the books of the
 * recommendation "download_list". The row of bookId is scrolled to once (firstShow).
 */
class DownloadManageViewModel(private val bookId: Int) : ViewModel() {

    @JvmField
    val repository = RepositoryProvider.getBookRepository() as BookDataRepository

    val disposables = CompositeDisposable()

    /**
     * Replays the last list to a page that subscribes late.
     */
    val downloadList: BehaviorSubject<List<Download>> = BehaviorSubject.create()
    val recommend: BehaviorSubject<Recommend> = BehaviorSubject.create()
    val deleteResult: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * A `PublishSubject`: an index sent before the page subscribes is not replayed.
     */
    val firstShow: PublishSubject<Int> = PublishSubject.create()

    @JvmField
    val completedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Held apart so refresh can end the previous list subscription before starting another.
     */
    private var listDisposable: Disposable? = null
    /**
     * Guards `firstShow` so later list updates never scroll again.
     */
    private var shown = false

    init {
        refresh()
    }

    fun refresh() {
        listDisposable?.dispose()
        listDisposable = repository.rxDownloadList().subscribeOn(Schedulers.io()).subscribe({ list ->
            downloadList.onNext(list)
            // -1 when the book is absent. For rows with book ids [7, 3, 9] and bookId 3, index 1
            // is sent once.
            val index = list.indexOfFirst { it.bookId == bookId }
            if (!shown && index >= 0) {
                shown = true
                firstShow.onNext(index)
            }
            // `hasValue` stops a reload on every empty list, while a failed load leaves it unset,
            // so the next empty list tries again.
            if (list.isEmpty() && !recommend.hasValue()) loadRecommend()
        }, {})
        // Also added to disposables so `onCleared` ends it.
        disposables.add(listDisposable!!)
    }

    private fun loadRecommend() {
        disposables.add(
            RepositoryProvider.getRecommendRepository().getRecommend("download_list", null, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ recommend.onNext(it) }, {})
        )
    }

    /** Removes the books' download rows and their downloaded chapters. */
    fun deleteDownloads(bookIds: Set<Int>) {
        disposables.add(
            Completable.fromAction(DeleteBookIdsRunnable(bookIds.toSet(), this))
                .subscribeOn(Schedulers.io())
                .subscribe({ completedSubject.onNext(true); deleteResult.onNext(true) }, { deleteResult.onNext(false) })
        )
    }

    /** Drops the book's queued download and clears its download state. */
    fun cancelDownload(bookId: Int) {
        // Uses the same unique work name that `DownloadViewModel` enqueues under.
        WorkManager.getInstance(repository.providers.context).cancelUniqueWork(DownloadChaptersWorkerNovelCat.workName(bookId))
        // Both outcomes are ignored, so the page gets no signal when this finishes.
        disposables.add(Completable.fromAction(ManageTaskRunnable(this, bookId, 0)).subscribeOn(Schedulers.io()).subscribe({}, {}))
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DownloadManageViewModel(bookId) as T
    }
}
