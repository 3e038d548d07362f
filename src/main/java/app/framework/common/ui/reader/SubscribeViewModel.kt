package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.BatchSubscribeInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BatchSubscribeRepository

/**
 * The batch unlock of a book's locked chapters from [chapterId] on: the options pick how many of
 * them, the price of the pick is fetched, and unlock spends the balance on them.
 */
class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val type: Int,
    val repository: BatchSubscribeRepository
) : ViewModel() {
    val disposables = CompositeDisposable()

    /** The locked chapter ids from the reader's chapter on, in reading order. */
    val availableIdsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    val chapterIds get() = availableIdsSubject

    /** The chapters the options choose from. */
    @JvmField
    val selectedChapters = SelectedChapters()

    /** Chapter ids unlocked by the reader's own unlock path. */
    @JvmField
    val subListSubject: PublishSubject<IntArray> = PublishSubject.create()
    val batchSubscribeSubject: PublishSubject<BatchSubscribeInfo> = PublishSubject.create()
    val errorSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    private val countSubject = PublishSubject.create<Int>()

    val doOnDetailInfo: BehaviorSubject<BatchSubscribeInfo> = BehaviorSubject.create()
    val doOnSelect: Observable<List<Int>> get() = availableIdsSubject
    val doOnUnlockSuccess: Observable<Any> = Observable.merge(batchSubscribeSubject, subListSubject)
    val doOnExceptions: Observable<Pair<Int, String>> get() = errorSubject

    /** The price of the option picked last; null until it has loaded. */
    var selectedData: BatchSubscribeInfo? = null

    init {
        disposables.add(availableIdsSubject.subscribe { selectedChapters.selectedIds = it })
        getAvailableIds()
        observerCount()
    }

    /** The results come on the main thread, after the page has subscribed to them. */
    private fun getAvailableIds() {
        disposables.add(
            repository.getBatchSubscribeChapterIds(bookId, chapterId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                SubscribeViewModelGetAvailableIdsDisposable2(this)::invoke,
                SubscribeViewModelSubscribeChaptersDisposable2(this)::invoke
            )
        )
    }

    /** Each count asked for by unlock subscribes that many of the available chapters. */
    private fun observerCount() {
        disposables.add(countSubject.flatMapCompletable(SubscribeViewModelObserverCountDisposable1(this)::invoke).subscribe())
    }

    /** Picks the next [count] available chapters and fetches their price. */
    fun selectOption(count: Int) {
        val ids = (availableIdsSubject.value ?: emptyList()).take(count)
        selectedData = null
        disposables.add(
            repository.getBatchSubscribeInfo(bookId, ids).observeOn(AndroidSchedulers.mainThread()).subscribe({
                selectedData = it
                doOnDetailInfo.onNext(it)
            }, SubscribeViewModelSubscribeChaptersDisposable2(this)::invoke)
        )
    }

    /** Picks every available chapter. */
    fun selectNextFree() = selectOption(availableIdsSubject.value?.size ?: 0)

    fun selectBatch(count: Int) = selectOption(count)

    fun load(count: Int) = selectOption(count)

    /** Unlocks the chapters of the option picked. */
    fun unlock() {
        selectedData?.let { countSubject.onNext(it.count) }
    }

    override fun onCleared() {
        disposables.clear()
    }

    class SelectedChapters {
        var selectedIds: List<Int>? = null
    }

    class Factory(private val bookId: Int, private val chapterId: Int, private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubscribeViewModel(bookId, chapterId, type, RepositoryProvider.getAccountRepository()) as T
    }
}
