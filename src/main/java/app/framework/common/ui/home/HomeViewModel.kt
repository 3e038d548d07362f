package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.RecommendBook2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.StoreRepository
import resource.Resource
import resource.ResourceState

/**
 * The home feed (the store's recommend sections) and the books added below it. The feed is
 * requested as soon as the model is made; newUser (1 on the first day) goes with each request.
 */
class HomeViewModel(private val newUser: Int, private val repository: StoreRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val homePageSubject = BehaviorSubject.create<Resource<List<RecommendBook2>>>()
    val moreRecommendsSubject = PublishSubject.create<Resource<List<Book>>>()

    init {
        requestHomePage(false)
    }

    /** Drops the page shown, so a reload starts from empty. */
    fun reset() {
        homePageSubject.onNext(Resource(ResourceState.Loading))
    }

    /** Loads the page, from the server when refresh is set. */
    fun loadData(refresh: Boolean) {
        requestHomePage(refresh)
    }

    fun refresh() {
        requestHomePage(true)
    }

    /** The books below the feed again from the first batch, after a pull to refresh. */
    fun requestData(refresh: Boolean) {
        if (refresh) requestMoreRecommends(0)
    }

    private fun requestHomePage(refresh: Boolean) {
        homePageSubject.onNext(Resource(ResourceState.Loading))
        disposables.add(
            repository.getNewTypeStoreRecommend(null, refresh, newUser)
                .map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(homePageSubject::onNext)
        )
    }

    /**
     * offset is the count of books already added; the repository call takes no offset, so each
     * request asks for the next batch of the section's recommendations.
     */
    fun requestMoreRecommends(offset: Int) {
        disposables.add(
            repository.getStoreMoreRecommend(RepositoryProvider.store.store.i(), null, null, "home")
                .map { if (it.isEmpty()) Resource<List<Book>>(ResourceState.Empty) else Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(moreRecommendsSubject::onNext)
        )
    }


    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val newUser: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(newUser, RepositoryProvider.getStoreRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
