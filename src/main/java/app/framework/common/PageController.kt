package app.framework.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.UserActionRepository

/**
 * ActionDialogDelegateFragment's view model: the user-action repository, the page data fetched
 * for a page, and the subscriptions it keeps until cleared.
 */
class PageController(val repository: UserActionRepository) : ViewModel() {

    val pageDataSubject = PublishSubject.create<BaseActivity.PageData>()
    val disposables = CompositeDisposable()

    /** Told of an index that OwnerIndexRunnable carries. */
    lateinit var listener: IndexListener

    fun interface IndexListener {
        fun onIndexChanged(index: Int)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PageController(RepositoryProvider.getUserActionRepository()) as T
        }
    }
}
