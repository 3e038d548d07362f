/*
 * Fetches pages of the user's unlocked books by offset and publishes each page with that offset on
 * a subject that replays the latest one.
 */
package app.framework.common.ui.subscribe.record

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.CostBook
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceState

/** The books the user unlocked chapters of, paged by offset. */
class SubscribeRecordViewModel : ViewModel() {
    private val repository = RepositoryProvider.getAccountRepository()
    @JvmField
    val disposables = CompositeDisposable()

    /** Each page with the offset it starts at. */
    val pageSubject: BehaviorSubject<Pair<Int, Resource<List<CostBook>>>> = BehaviorSubject.create()

    /**
     * Starts the first page as soon as the model is created, before any view subscribes.
     */
    init {
        loadPage(0)
    }

    /**
     * Failures become an Error resource, so the subject never errors and later pages still get
     * through.
     */
    fun loadPage(offset: Int) {
        disposables.add(
            repository.getCostBookList(offset).map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe { page -> pageSubject.onNext(offset to page) }
        )
    }

    fun loadMore(offset: Int) = loadPage(offset)

    override fun onCleared() {
        disposables.clear()
    }
}
