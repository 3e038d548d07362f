package app.framework.common.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.ViewModelTask
import app.framework.common.ui.search.SearchActivity
import app.model.SearchHotBook
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.greenrobot.eventbus.EventBus
import repository.SearchRepository

/**
 * What the search page shows before a search: the keyword history, the hot words and the
 * recommended books. A tapped keyword is saved and handed to SearchActivity as a HistoryEvent.
 */
class SearchHintViewModel(@JvmField val repository: SearchRepository) : ViewModel() {

    val historyFlow: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val hotFlow: BehaviorSubject<List<String>> = BehaviorSubject.create()
    val recommend: BehaviorSubject<SearchHotBook> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    /** The hints the page keeps (the keyword history); refresh reads them again. */
    @JvmField
    val hintRepository = HintRepository()

    inner class HintRepository {
        fun refresh() = historyFlow.onNext(repository.getKeywords())
    }

    init {
        disposables.add(
            repository.searchHotWord(null).subscribeOn(Schedulers.io())
                .subscribe({ hotFlow.onNext(it) }, { hotFlow.onNext(emptyList()) })
        )
    }

    /** The history as it is now, and the recommended books of the search page. */
    fun updateRecommendData() {
        disposables.add(
            Completable.fromAction { historyFlow.onNext(repository.getKeywords()) }
                .subscribeOn(Schedulers.io()).subscribe()
        )
        disposables.add(
            repository.searchHotBook2(RECOMMEND_POSITION).subscribeOn(Schedulers.io())
                .subscribe({ recommend.onNext(it) }, {})
        )
    }

    /** A touch on the hint page; nothing further is kept of it. */
    fun interactTouch() {
    }

    fun searchClick(keyword: String) {
        Completable.fromAction(SearchHintKeywordRunnable(this, keyword)).subscribeOn(Schedulers.io()).subscribe()
        EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    }

    fun clearHistory() {
        disposables.add(
            Completable.fromAction { repository.clearKeywords() }
                .subscribeOn(Schedulers.io()).subscribe(ViewModelTask(this, 1))
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SearchHintViewModel::class.java)) {
                return SearchHintViewModel(RepositoryProvider.getSearchRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        /** The position whose books the search page recommends. */
        const val RECOMMEND_POSITION = 1
    }
}
