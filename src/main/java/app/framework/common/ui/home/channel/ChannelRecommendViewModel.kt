/*
 * Loads a channel's recommendation sections as soon as the view model is built and pushes each
 * outcome, success or error, wrapped in a Resource, into recommendSubject. Further books come
 * through requestMoreRecommends, where an empty list maps to Empty and RecommendRequestConsumer
 * forwards the result into moreRecommendsSubject. Each request's subscription joins disposables,
 * which onCleared disposes.
 */
package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.Book
import app.model.SubRecommend
import resource.Resource
import resource.ResourceState
import repository.StoreRepository

class ChannelRecommendViewModel(
    val channelId: String,
    val repository: StoreRepository
) : ViewModel() {
    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays the latest section result to late subscribers; the publish subject
     * for more books delivers only to those already subscribed.
     */
    val recommendSubject = BehaviorSubject.create<Resource<SubRecommend>>()
    val moreRecommendsSubject = PublishSubject.create<Resource<List<Book>>>()

    init {
        requestChannelRecommend()
    }

    fun requestChannelRecommend() {
        val disposable = repository
            .getChannelRecommend(channelId, null)
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess {
                recommendSubject.onNext(it)
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun refresh() = requestChannelRecommend()

    /** The next books below the channel's sections. */
    fun requestMoreRecommends() {
        disposables.add(
            repository.getStoreMoreRecommend(RepositoryProvider.store.store.i(), null, null, channelId)
                .map(RecommendRequestMapper)
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(RecommendRequestConsumer(this))
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(val channelId: String) : ViewModelProvider.Factory {
        /**
         * Only ChannelRecommendViewModel or its supertypes are accepted; any other class throws
         * IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return when {
                modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java) ->
                    ChannelRecommendViewModel(channelId, RepositoryProvider.getStoreRepository())

                else -> throw IllegalArgumentException("Unknown ViewModel class")
            } as T
        }
    }
}
