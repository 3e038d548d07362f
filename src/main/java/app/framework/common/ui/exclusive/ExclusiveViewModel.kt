package app.framework.common.ui.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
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

    val disposables = io.reactivex.disposables.a_2()

    val homeDataSubject = io.reactivex.subjects.a_2<Resource<List<RecommendBook2>>>()
    val recommendSubject = PublishSubject.create<Resource<UpdateBookList>>()

    init {
        // This runs with refresh false, so data is requested before the fragment asks for
        // anything.
        requestHomeData(false)
    }

    fun requestHomeData(refresh: Boolean) {
        // Errors become a Resource before subscribe, so homeDataSubject only ever receives onNext
        // and still gets results from later refreshes after a failure.
        disposables.b(
                repository.getStoreRecommends(channelId, null, refresh)
                        .map { Resource(it) }
                        .onErrorReturn {
                            // Turn the failure into an error state carrying its code and description
                            val code = androidx.emoji2.text.flatbuffer.d_2.a(it, "it", it)
                            val desc = androidx.fragment.app.l_2.e(it, "desc")
                            Resource(ResourceState.Error(code, desc))
                        }
                        .subscribe (
                                homeDataSubject::onNext
                        )
        )
    }

    override fun onCleared() {
        disposables.e()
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
}
