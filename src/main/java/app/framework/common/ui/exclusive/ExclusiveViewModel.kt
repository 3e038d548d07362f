package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.RecommendBook2
import app.model.UpdateBookList
import repository.StoreRepository
import resource.Resource
import resource.ResourceState

/**
 * Loads the store recommendations for one channel. The first request starts as soon as the model
 * is constructed.
 */
class ExclusiveViewModel(val repository: StoreRepository, val channelId: String) : ViewModel() {

    val disposables = CompositeDisposable()

    val homeDataSubject = BehaviorSubject.create<Resource<List<RecommendBook2>>>()
    val recommendSubject = PublishSubject.create<Resource<UpdateBookList>>()

    init {
        // This runs with refresh false, so data is requested before the fragment asks for
        // anything.
        requestHomeData(false)
    }

    fun requestHomeData(refresh: Boolean) {
        // Errors become a Resource before subscribe, so homeDataSubject only ever receives onNext
        // and still gets results from later refreshes after a failure.
        disposables.add(
                repository.getExclusiveRecommend(channelId, null, refresh)
                        .map { Resource(it) }
                        .onErrorReturn {
                            // Turn the failure into an error state carrying its code and description
                            Resource(ResourceState.Error(it))
                        }
                        .subscribe (
                                homeDataSubject::onNext
                        )
        )
    }

    /** The next books below the channel's sections, on recommendSubject. */
    fun requestMoreRecommends() {
        disposables.add(
                repository.getChannelMoreRecommend(RepositoryProvider.store.store.i(), channelId, null, null)
                        .map { if (it.list.isEmpty()) Resource<UpdateBookList>(ResourceState.Empty) else Resource(it) }
                        .onErrorReturn { Resource(ResourceState.Error(it)) }
                        .subscribe(recommendSubject::onNext)
        )
    }

    /** Drops the loads still in flight, so a refresh's answer is the only one shown. */
    fun clear() {
        disposables.clear()
    }

    fun requestData(refresh: Boolean) = requestHomeData(refresh)

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Carries channelId into the view model, because ViewModelProvider cannot supply constructor
     * arguments itself.
     */
    class ViewModelFactory(val channelId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                return ExclusiveViewModel(RepositoryProvider.getStoreRepository(), channelId) as T
            }
            // A request for any class outside ExclusiveViewModel's hierarchy fails here.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    // Retry's reset (s1/ActionClickListener 6): drops the loads still in flight.
    fun reset() = clear()

    // Retry's load (s1/ActionClickListener 6): asks for the channel's recommends again.
    fun load(refresh: Boolean) = requestHomeData(refresh)
}
