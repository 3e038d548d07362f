/*
 * Loads a book's fan ranking and publishes it on ranks as a Resource: first Loading, then Success,
 * Empty or Error. The first load starts when the model is made, and refresh repeats it. Requests
 * run on the io scheduler and are disposed when the model is cleared.
 */
package app.framework.common.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.FanRanksList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import repository.BookRepository
import resource.Resource
import resource.ResourceState

/** A book's fan ranking; refresh asks the server again (the page's retry). */
class TopFansViewModel(private val bookId: Int, private val repository: BookRepository) : ViewModel() {

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        /**
         * The requested class is not checked; any class gets a TopFansViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TopFansViewModel(bookId, RepositoryProvider.getBookRepository()) as T
    }

    private val disposables = CompositeDisposable()
    val ranks: BehaviorSubject<Resource<FanRanksList>> = BehaviorSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        // Loading goes out before the request, so a retry shows the loading state again.
        ranks.onNext(Resource(ResourceState.Loading))
        // A reply with an empty list counts as Empty even though it arrived, and a failure carries
        // its Throwable in ResourceState.Error; both are emitted on the io thread.
        disposables.add(
            repository.getBookRewardRanking(bookId)
                .subscribeOn(Schedulers.io())
                .subscribe({ ranks.onNext(Resource(if (it.list.isEmpty()) ResourceState.Empty else ResourceState.Success, it)) },
                    { ranks.onNext(Resource(ResourceState.Error(it))) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
