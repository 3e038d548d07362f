package app.framework.common.ui.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.UserFeed
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.FeedbackRepository
import resource.Resource
import resource.ResourceState

/** The user's feedback threads, page by page: each page arrives in feeds with the offset it was asked from. */
class UserFeedBackViewModel(private val repository: FeedbackRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    val feeds: BehaviorSubject<Pair<Int, Resource<List<UserFeed>>>> = BehaviorSubject.create()

    init {
        loadMore(0)
    }

    fun loadMore(offset: Int) {
        disposables.add(repository.getUserFeedList(offset)
            .map { offset to Resource(ResourceState.Success, it) }
            .onErrorReturn { ExceptionTransform.resolveError(it).let { e -> offset to Resource(ResourceState.ErrorInfo(e.code, e.desc)) } }
            .subscribe { result -> feeds.onNext(result) })
    }

    fun refresh() = loadMore(0)

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UserFeedBackViewModel(RepositoryProvider.getFeedbackRepository()) as T
    }

    // The list from offset on, as BookDetailClickListener 4 (the page's retry) loads it.
    fun load(offset: Int) = loadMore(offset)
}
