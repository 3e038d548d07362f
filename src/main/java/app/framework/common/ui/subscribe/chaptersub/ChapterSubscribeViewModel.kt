package app.framework.common.ui.subscribe.chaptersub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.CostDetail
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import resource.Resource
import resource.ResourceState

/** One book's unlocks, paged by offset. */
class ChapterSubscribeViewModel(private val bookId: Int) : ViewModel() {
    private val repository = RepositoryProvider.getAccountRepository()
    val disposables = CompositeDisposable()
    @JvmField
    val pager = Pager()

    /** Each page with the offset it starts at. */
    val pageSubject: BehaviorSubject<Pair<Int, Resource<List<CostDetail>>>> = BehaviorSubject.create()

    init {
        requestPage(0)
    }

    fun requestPage(offset: Int) {
        disposables.add(
            repository.getCostChapterList(bookId, offset).map { Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe { page -> pageSubject.onNext(offset to page) }
        )
    }

    fun updateChapterSub(offset: Int) = requestPage(offset)

    override fun onCleared() {
        disposables.clear()
    }

    /** Where the next page starts. */
    class Pager {
        var offset = 0

        fun reset() {
            offset = 0
        }

        /** Back to the first page (ViewClickListener 21's retry). */
        fun refresh() = reset()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ChapterSubscribeViewModel(bookId) as T
    }

    /** The subscription list's pager, as ViewClickListener 21 (retry) restarts it. */
    val subData: Pager get() = pager
}
