/*
 * Fetches the first page of discounted books for the current store section and publishes it on
 * discountSubject, which keeps the latest value for later subscribers. A result with no books
 * becomes Empty, and a failure becomes Error through onErrorReturn, so the subject never
 * terminates with an error.
 */
package app.framework.common.ui.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.RecommendBook2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.StoreRepository
import resource.Resource
import resource.ResourceState

/** The store's discounted books of the user's section, first page; requested as the model is made. */
class DiscountViewModel(private val repository: StoreRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    val discountSubject = BehaviorSubject.create<Resource<RecommendBook2>>()

    init {
        refresh()
    }

    fun refresh() {
        // clear disposes any running request so its result can't arrive after the new one, and
        // unlike dispose it leaves the container usable.
        disposables.clear()
        disposables.add(
            repository.getDiscountList(0, RepositoryProvider.store.store.i())
                .map { if (it.books.isEmpty()) Resource<RecommendBook2>(ResourceState.Empty) else Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(discountSubject::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        /**
         * Builds a DiscountViewModel with the store repository, whatever class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiscountViewModel(RepositoryProvider.getStoreRepository()) as T
    }
}
