/*
 * Holds search state and publishes it through Rx subjects. Text pushed to keywordSubject is
 * trimmed and debounced into cached suggestions on suggestionSubject. requestSearchResult resets
 * paging, emits Loading on resultState and runs the filtered search through SearchResultRequester,
 * SearchResultMapper and SearchResultSubscriber. The keyword, page and filter fields are also read
 * by the load-more listener, and subscriptions in disposables end in onCleared.
 */
package app.framework.common.ui.search.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import repository.RecommendRepository as ConfigRepository
import app.model.SearchFilter
import app.model.SearchBook as SearchResultBook
import group.deny.app.analytics.AnalyticsHolder
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.Pagination
import app.model.Recommend
import repository.SearchRepository
import resource.Resource
import resource.ResourceState

class SearchViewModel(
    val searchRepository: SearchRepository,
    val configRepository: ConfigRepository
) : ViewModel() {

    // 当前页码
    var page = 0

    /**
     * The search uses the String of genreFilter but the Int of sortOption and statusFilter; a null
     * filter sends null.
     */
    var genreFilter: Pair<Int, String>? = null

    var sortOption: Pair<Int, String>? = null

    var statusFilter: Pair<Int, String>? = null

    val resultState: PublishSubject<Resource<Pagination<SearchResultBook>>> = PublishSubject.create()

    // 联想结果
    val suggestionSubject: PublishSubject<Pair<String, List<SearchResultBook>>> = PublishSubject.create()

    // 搜索结果
    val searchResultSubject: PublishSubject<Resource<Pagination<SearchResultBook>>> = PublishSubject.create()
    val filterSubject: PublishSubject<Resource<SearchFilter>> = PublishSubject.create()

    /**
     * A BehaviorSubject, so a late subscriber still receives the latest Recommend.
     */
    val recommendSubject: BehaviorSubject<Recommend> = BehaviorSubject.create()

    // 联想关键词
    val keywordSubject: PublishSubject<String> = PublishSubject.create()

    var keyword = ""

    var pendingObserver: ConsumerSingleObserver<*>? = null

    val disposables = CompositeDisposable()

    init {
        configRepository.getRecommend("search_hint", null, null)
            .doOnNext(RecommendSubscriber(this))
            .subscribe()

        // Only a keyword left unchanged for a full second reaches fetchSuggestions: typing "ab"
        // then "abc" within it looks up just "abc". Repeated equal keywords are each looked up.
        keywordSubject.map { it.trim() }
            .debounce(1000, TimeUnit.MILLISECONDS)
            .doOnNext { fetchSuggestions(it) }
            .subscribe()
            .apply { disposables.add(this) }

    }

    fun fetchSuggestions(keyword: String) {

        // The cache lookup runs on the io scheduler, so suggestionSubject emits off the main
        // thread.
        Completable.fromRunnable {
            suggestionSubject.onNext(searchRepository.cacheCategorySuggest(keyword))
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /** Searches the keyword again (the result page's retry, bookdetail ClickDispatcher 21). */
    fun search(keyword: String) = requestSearchResult(keyword)

    fun requestSearchResult(keyword: String) {
        // Each new search restarts paging at 0, the page value the load-more listener also reads.
        page = 0
        resultState.onNext(Resource(ResourceState.Loading))
        // The raw result reaches SearchResultRequester before mapping. Errors become an Error
        // resource instead of ending the chain, so SearchResultSubscriber sees both outcomes.
        searchRepository.searchBook(
            keyword,
            page,
            null,
            "7,9",
            true,
            genreFilter?.second,
            sortOption?.first,
            statusFilter?.first
        )
            .doOnSuccess(SearchResultRequester(this, keyword))
            .map(SearchResultMapper)
            .onErrorReturn { Resource(ResourceState.Error(it)) }
            .doOnSuccess(SearchResultSubscriber(this))
            .subscribe()
            .apply { disposables.add(this) }
        // Tracked as soon as the request starts, whether or not it later succeeds.
        AnalyticsHolder.trackSearch()
    }

    /** The searched keyword goes into the search history. */
    @JvmField
    val repository: SearchRepository = searchRepository

    override fun onCleared() {
        disposables.dispose()
    }

    class SearchViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                return SearchViewModel(
                    RepositoryProvider.getSearchRepository(),
                    RepositoryProvider.getRecommendRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
