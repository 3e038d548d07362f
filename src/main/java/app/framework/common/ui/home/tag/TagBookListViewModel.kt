package app.framework.common.ui.home.tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Pagination
import app.model.SearchBook
import app.model.SearchFilter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.SearchRepository
import resource.Resource
import resource.ResourceState

/**
 * The books of a tag, a page at a time: the first page on booksSubject, the next ones on moreSubject. With a
 * filter set (a tag, a status, a sort order; the search's filter options for the tag on filterSubject) the
 * pages come from the search, narrowed to the filter's tag or else the page's own.
 */
class TagBookListViewModel(private val tag: String, private val repository: SearchRepository) : ViewModel() {

    val booksSubject: PublishSubject<Resource<Pagination<SearchBook>>> = PublishSubject.create()
    val moreSubject: PublishSubject<Resource<Pagination<SearchBook>>> = PublishSubject.create()
    val filterSubject: BehaviorSubject<SearchFilter> = BehaviorSubject.create()
    private var nextPage: Int? = 0
    var tagFilter: String? = null
    var statusFilter: Int? = null
    var sortFilter: Int? = null
    private val disposables = CompositeDisposable()

    fun refresh() {
        booksSubject.onNext(Resource(ResourceState.Loading))
        load(0, booksSubject)
    }

    fun requestFilter() {
        disposables.add(repository.searchFilter(tag, 0).subscribe(filterSubject::onNext) {})
    }

    fun loadMore() {
        nextPage?.let { load(it, moreSubject) }
    }

    private fun load(page: Int, target: PublishSubject<Resource<Pagination<SearchBook>>>) {
        disposables.add(
            (if (tagFilter == null && statusFilter == null && sortFilter == null) repository.searchByTagsNew(tag, null, page)
            else repository.searchBook(tag, page, null, "7,9", true, tagFilter ?: tag, sortFilter, statusFilter))
                .map {
                    nextPage = it.next
                    if (it.total == 0) Resource<Pagination<SearchBook>>(ResourceState.Empty) else Resource(it)
                }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(target::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val tag: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TagBookListViewModel::class.java)) {
                return TagBookListViewModel(tag, RepositoryProvider.getSearchRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
