/*
 * Loads the ranking tabs once at creation, and loads the books of one tab on each load call. Each
 * result is published as a Resource on a BehaviorSubject, so a late observer still gets the latest
 * state. A tab failure becomes an error Resource. A book load first pushes Loading, then Empty for
 * an empty list, the list itself, or whatever the handler maps a failure to. Every subscription
 * sits in one CompositeDisposable that is disposed when the view model is cleared.
 */
package app.framework.common.ui.ranking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.comment.CommentCallbackHandler
import app.model.RankingBookList
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import repository.RankRepository
import resource.Resource
import resource.ResourceState

/** The ranking tabs, and the ranked books of the chosen tab and select. */
class RankingViewModel(private val repository: RankRepository) : ViewModel() {

    val tabsSubject: BehaviorSubject<Resource<List<RankingTab>>> = BehaviorSubject.create()
    val booksSubject: BehaviorSubject<Resource<RankingBookList>> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * The book load in flight. It is kept so the next load can remove it from the composite, which
     * also disposes it, before starting another.
     */
    private var booksDisposable: Disposable? = null

    init {
        loadTabs()
    }

    fun loadTabs() {
        disposables.add(
            repository.listRankingTabWithCache(null)
                .map { Resource(it.list) }
                .onErrorReturn { Resource(ResourceState.Error(it)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tabsSubject::onNext)
        )
    }

    @JvmOverloads
    fun load(rankingType: String, subId: Int = 0, type: Int = 0) {
        booksDisposable?.let { disposables.remove(it) }
        // Loading goes out before the request, so observers see it even while the previous result
        // is still held.
        booksSubject.onNext(Resource(ResourceState.Loading))
        disposables.add(
            repository.listRankingBook(null, rankingType, null, subId, type)
                .map { if (it.list.isEmpty()) Resource<RankingBookList>(ResourceState.Empty) else Resource(it) }
                // Through the merged handler: a failed page steps page back and maps to the error's code and text.
                .onErrorReturn(CommentCallbackHandler(this) as Function<Throwable, Resource<RankingBookList>>)
                .subscribe(booksSubject::onNext)
                .also { booksDisposable = it }
        )
    }

    override fun onCleared() {
        // Disposing the composite also ends any book load still running, since each one was added
        // to it.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds this view model when asked for RankingViewModel or one of its supertypes; any
            // other class throws.
            if (modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                return RankingViewModel(RankDataRepository(RepositoryProvider.store)) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /** The page of books asked for last (from 1); a failed load steps it back (CommentCallbackHandler). */
    @JvmField
    var page = 1
}
