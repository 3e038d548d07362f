package app.framework.common.ui.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewGenreGroup
import app.model.NewGenreList
import app.model.Pagination
import app.model.SearchBook
import app.model.SearchFilter
import app.model.TagItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.RecommendRepository
import resource.Resource
import resource.ResourceState

/**
 * The genre groups of the recommend repository for one gender; requested as the model is made. For the more
 * page: a group's books through the search (its genres as tags, or the tag, status and sort of the filter), the
 * first page on booksSubject and the next ones on moreSubject, and the filter options on filterSubject.
 */
class GenreViewModel(private val repository: RecommendRepository, private val genderId: Int) : ViewModel() {

    private val disposables = CompositeDisposable()
    val genresSubject = BehaviorSubject.create<Resource<NewGenreList>>()

    init {
        refresh()
    }

    fun refresh() {
        disposables.clear()
        disposables.add(
            repository.getNewGenre(genderId)
                .map { if (it.list.isEmpty()) Resource<NewGenreList>(ResourceState.Empty) else Resource(it) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(genresSubject::onNext)
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private val searchRepository by lazy { RepositoryProvider.getSearchRepository() }
    val booksSubject: PublishSubject<Resource<Pagination<SearchBook>>> = PublishSubject.create()
    val moreSubject: PublishSubject<Resource<Pagination<SearchBook>>> = PublishSubject.create()
    val filterSubject: PublishSubject<SearchFilter> = PublishSubject.create()
    var tags: String? = null
    var status: Int? = null
    var sort: Int? = null
    private var nextPage: Int? = 0

    fun requestBooks() {
        booksSubject.onNext(Resource(ResourceState.Loading))
        loadBooks(0, booksSubject)
    }

    fun loadMore() {
        nextPage?.let { loadBooks(it, moreSubject) }
    }

    private fun loadBooks(page: Int, target: PublishSubject<Resource<Pagination<SearchBook>>>) {
        disposables.add(
            searchRepository.searchBook("", page, null, "7,9", true, tags, sort, status)
                .map {
                    nextPage = it.next
                    if (it.total == 0) Resource<Pagination<SearchBook>>(ResourceState.Empty) else Resource(it)
                }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .subscribe(target::onNext)
        )
    }

    /** The search's status and sort options, with the group's genres as the tags. */
    fun requestFilter(group: NewGenreGroup) {
        disposables.add(searchRepository.searchFilter("", 0)
            .map { it.copy(tags = group.item.sortedBy { g -> g.sort }.map { g -> TagItem(g.group_name, 0) }) }
            .subscribe(filterSubject::onNext) {})
    }

    class Factory(private val genderId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenreViewModel(RepositoryProvider.getRecommendRepository(), genderId) as T
    }
}
