package app.framework.common.ui.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ads.CallbackAdapter
import app.framework.common.ads.FragmentIndexConsumer
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.ErrorResultMapper
import io.reactivex.subjects.PublishSubject
import model.Book
import app.model.SubRecommend
import resource.Resource
import store.StoreRepository

class ChannelRecommendViewModel(
    val channelId: String,
    val repository: StoreRepository
) : ViewModel() {
    val disposables = io.reactivex.disposables.a_2()

    val recommendSubject = io.reactivex.subjects.a_2<Resource<SubRecommend>>()
    /**
     * A PublishSubject delivers only items sent after subscription, so earlier load-more results
     * are not replayed.
     */
    val moreRecommendsSubject = PublishSubject.create<Resource<List<Book>>>()

    /**
     * Loading starts as soon as the model is created, before any view subscribes.
     */
    init {
        requestChannelRecommend()
    }

    fun requestChannelRecommend() {
        val disposable = repository
            .d(channelId, null)
            .m(CallbackAdapter({ Resource(it) }, 5))
            .p(ErrorResultMapper.RESULT_MAPPER_EPSILON)
            .g(FragmentIndexConsumer({
                recommendSubject.onNext(it)
            }, 22))
            .r()
        // Subscriptions are kept here so onCleared can end them all at once.
        disposables.b(disposable)
    }

    override fun onCleared() {
        // Ends every tracked subscription so no callback reaches the subjects after the model is
        // cleared.
        disposables.e()
    }

    /**
     * Carries the channel id into the model, which has no zero-argument constructor.
     */
    class Factory(val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return when {
                // Only this model class is built; any other class throws IllegalArgumentException.
                modelClass.isAssignableFrom(ChannelRecommendViewModel::class.java) ->
                    ChannelRecommendViewModel(channelId, RepositoryProvider.getStoreRepository())

                else -> throw IllegalArgumentException("Unknown ViewModel class")
            } as T
        }
    }
}
