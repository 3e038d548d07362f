/*
 * Loads the reading history into the history subject as Resource states and removes books from it.
 * reload runs once on creation and emits Loading. For a signed-in user (userId > 0) it first pulls
 * the cloud history, then reads the local book histories on the io scheduler and maps each one to
 * a ReadLogItem. Removals also run on io and report failure through resultSubject. Every
 * subscription is kept in one CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.history

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.BookAndExtension
import app.model.ReadLogItem
import com.elritix.data.BookDataRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/** The reading history: the cloud copy is pulled in for a signed-in user, then the local read logs are listed. */
class HistoryViewModel : ViewModel() {
    val repository = RepositoryProvider.getBookRepository() as BookDataRepository
    val history = BehaviorSubject.create<Resource<List<ReadLogItem>>>()
    val resultSubject = PublishSubject.create<Boolean>()
    private val disposables = CompositeDisposable()
    private var subscription: Disposable? = null

    init {
        reload()
    }

    fun reload() {
        // The previous load is disposed first, so an older result can't land after a newer
        // Loading.
        subscription?.dispose()
        history.onNext(Resource(ResourceState.Loading))
        val pull = if (RepositoryProvider.store.userId() > 0) {
            // onErrorComplete turns a failed cloud pull into completion, so the local list is
            // still read and shown.
            repository.pullCloudHistory("", 0, "0").ignoreElement().onErrorComplete()
        } else Completable.complete()
        subscription = pull.andThen(repository.getBookHistorys())
            .subscribeOn(Schedulers.io())
            .map { list -> list.map { it.toReadLogItem() } }
            .subscribe({
                // An empty list becomes Empty rather than a Success with no rows; the fragment
                // turns Empty into the empty view and leaves edit mode.
                history.onNext(Resource(if (it.isEmpty()) ResourceState.Empty else ResourceState.Success, it))
            }, {
                history.onNext(Resource(ResourceState.ErrorInfo(-1, it.message.orEmpty())))
            })
        disposables.add(subscription!!)
    }

    /** Takes the books out of the history; with clearAll they leave the shelf and lose their downloads too. */
    fun remove(bookIds: Set<Int>, clearAll: Boolean) {
        // BookIdsRemovalTask and then HistoryFlagPublisher run in order on io; only a failure of
        // either is reported here, as false on resultSubject.
        disposables.add(
            Completable.fromAction(BookIdsRemovalTask(bookIds, this, clearAll))
                .andThen(Completable.fromAction(HistoryFlagPublisher(this)))
                .subscribeOn(Schedulers.io())
                .subscribe({}, { resultSubject.onNext(false) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * A book with no extension still becomes an item: chapter id, positions and read time default
     * to 0, and the chapter title to the empty string.
     */
    private fun BookAndExtension.toReadLogItem() = ReadLogItem(
        book.id, book.name, extension?.chapterId ?: 0, extension?.chapterTitle.orEmpty(), extension?.indexPosition ?: 0,
        extension?.chapterPosition ?: 0, extension?.readTime ?: 0L, book.cover?.vert.orEmpty(), book.sectionId,
        book.updateTime, book.chapterCount
    )
}
