/*
 * Loads the activity list for a filter id and exposes it as a Resource. Each id given to
 * fetchActivities passes through actions into a repository request, and the result or resolved
 * error becomes a Resource pushed into state. The init block subscribes before the first load so
 * that load is not lost.
 */
package app.framework.common.ui.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model.ActAllList
import repository.BenefitsRepository
import com.elritix.common.transform.ExceptionTransform
import resource.Resource
import resource.ResourceState

class ActivityCenterViewModel(val repository: BenefitsRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    val actions: PublishSubject<String> = PublishSubject.create()
    /**
     * A BehaviorSubject replays the latest Resource, so an observer that subscribes after a load
     * still receives it.
     */
    val state: BehaviorSubject<Resource<ActAllList>> = BehaviorSubject.create()

    init {
        // Each emitted filter id triggers a reload whose result is pushed into state
        disposables.add(actions.flatMapSingle { filterId ->
            repository.requestActOperationAll(filterId).map { Resource(ResourceState.Success, it) }
                    .onErrorReturn { ExceptionTransform.resolveError(it).let { e -> Resource(ResourceState.ErrorInfo(e.code, e.desc)) } }
        }.doOnNext { state.onNext(it) }.subscribe())

        // This has to follow the subscription above, because a PublishSubject drops items emitted
        // while it has no subscriber.
        fetchActivities("")
    }

    public override fun onCleared() {
        disposables.dispose()
    }

    fun fetchActivities(next: String) {
        actions.onNext(next)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityCenterViewModel(RepositoryProvider.getBenefitsRepository()) as T
        }
    }
}
