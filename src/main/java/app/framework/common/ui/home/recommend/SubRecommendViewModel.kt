/*
 * Holds one recommend list request. refresh asks the repository for (type, id), wraps the answer
 * in a Resource (an empty data list becomes Empty) and pushes it into a BehaviorSubject. Fragments
 * observe that subject, and new subscribers get the last value. Errors become an Error resource
 * rather than ending the stream.
 */
package app.framework.common.ui.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Recommend
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.RecommendRepository
import resource.Resource
import resource.ResourceState

/** One named recommend list (type, id) of the recommend repository; requested as the model is made. */
class SubRecommendViewModel(
    private val repository: RecommendRepository, private val type: String, private val id: Int?
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val recommendSubject = BehaviorSubject.create<Resource<Recommend>>()

    init {
        refresh()
    }

    fun refresh() {
        // Disposes a request still in flight, so an older answer cannot arrive after a newer one.
        // The subject itself stays open.
        disposables.clear()
        disposables.add(
            repository.getRecommend(type, id, null)
                .map { if (it.data.isEmpty()) Resource<Recommend>(ResourceState.Empty) else Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(recommendSubject::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val type: String, private val id: Int?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubRecommendViewModel(RepositoryProvider.getRecommendRepository(), type, id) as T
    }
}
