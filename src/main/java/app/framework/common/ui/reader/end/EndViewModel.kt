/*
 * Loads a book's end page once when the model is built and again on each refresh. The book, its
 * last-page info and its dedicated-coupon data go into BehaviorSubjects, and the recommended books
 * go into listSubject as a Resource. Every request runs on the io scheduler and is held by one
 * CompositeDisposable until onCleared. Share info and the coupon prize are requested only on
 * demand, and their results go out on PublishSubjects. Failed requests become
 * ResourceState.ErrorInfo through errorState.
 */
package app.framework.common.ui.reader.end

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.model.Message
import app.model.Recommend
import app.model.ShareInfo
import callback.BooleanCallback
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.ProfileDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * The end page of a book: the book, its author's follow state, the dedicated coupon, the books
 * recommended after it (the recommendation "reader_end") and the share and prize requests.
 */
class EndViewModel(private val bookId: Int) : ViewModel() {

    val bookRepository = RepositoryProvider.getBookRepository()

    /** The author follow goes through the profile calls. */
    val repository = RepositoryProvider.getProfileRepository() as ProfileDataRepository

    /**
     * Each request is added here, and refresh adds more without disposing the earlier ones, so all
     * of them stay held until onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Nothing calls observeOn, so values arrive on io threads and observers must switch threads
     * themselves. A failed request emits nothing, so the subject keeps whatever it last held.
     */
    val bookSubject: BehaviorSubject<Book> = BehaviorSubject.create()
    val lastPageBookInfoSubject: BehaviorSubject<LastPageBookInfo> = BehaviorSubject.create()
    val dedicatedDataSubject: BehaviorSubject<DedicatedData> = BehaviorSubject.create()

    /** The recommended books, Empty when there are none. */
    @JvmField
    val listSubject: BehaviorSubject<Resource<List<EndPageBook>>> = BehaviorSubject.create()
    /**
     * Another name for listSubject: both names read the same subject.
     */
    val recommendSubject get() = listSubject

    /**
     * A result reaches only observers already subscribed when it arrives; it is not replayed to
     * later ones.
     */
    val shareInfoSubject: PublishSubject<Resource<ShareInfo>> = PublishSubject.create()
    val messageSubject: PublishSubject<Resource<Message>> = PublishSubject.create()
    val prizeMessageSubject: PublishSubject<Resource<Message>> = PublishSubject.create()

    /**
     * Loading starts as soon as the model is built, so the behavior subjects may already hold
     * values when the page subscribes, and they replay them.
     */
    init {
        refresh()
    }

    /**
     * Starts four independent requests, whose results may arrive in any order, each on its own
     * subject.
     */
    fun refresh() {
        book(bookId)
        disposables.add(
            bookRepository.getLasePageBookInfo(bookId).subscribeOn(Schedulers.io())
                .subscribe({ lastPageBookInfoSubject.onNext(it) }, {})
        )
        disposables.add(
            bookRepository.getDedicatedCouponInfo(bookId).subscribeOn(Schedulers.io())
                .subscribe({ dedicatedDataSubject.onNext(it) }, {})
        )
        fetchEndPageBook()
    }

    /**
     * The id passed here may differ from the model's bookId, and the result still goes to
     * bookSubject.
     */
    fun book(bookId: Int) {
        disposables.add(
            bookRepository.getBook(bookId).subscribeOn(Schedulers.io()).subscribe({ bookSubject.onNext(it) }, {})
        )
    }

    private fun fetchEndPageBook() {
        // The value arrives untyped and is cast to Recommend. Each book is given its position in
        // the list; for example, the third book gets 2.
        val onList = BooleanCallback { recommend ->
            val list = (recommend as Recommend).data.mapIndexed { index, book -> book.toEndPageBook(index) }
            // An empty list is sent as Resource(Empty), not as a Success that holds no books.
            listSubject.onNext(if (list.isEmpty()) Resource(ResourceState.Empty) else Resource(list))
        }
        // The error also arrives untyped and is cast to Throwable before it is resolved.
        val onError = BooleanCallback { listSubject.onNext(Resource(errorState(it as Throwable))) }
        disposables.add(
            RepositoryProvider.getRecommendRepository().getRecommend("reader_end", bookId, null)
                .subscribeOn(Schedulers.io())
                .subscribe(FetchEndPageConsumer(onList, 0), FetchEndPageConsumer(onError, 1))
        )
    }

    fun getShareInfo() {
        // Loading is sent before the request, so an observer sees Loading and then either the
        // ShareInfo or an ErrorInfo.
        shareInfoSubject.onNext(Resource(ResourceState.Loading))
        disposables.add(
            repository.getShareInfo(0, 0).subscribeOn(Schedulers.io())
                .subscribe({ shareInfoSubject.onNext(Resource(it)) }, { shareInfoSubject.onNext(Resource(errorState(it))) })
        )
    }

    /**
     * Unlike getShareInfo, no Loading is sent first: the observer gets only the message or the
     * error.
     */
    fun getDedicatedCouponPrize(eventId: Int, prizeId: Int) {
        disposables.add(
            bookRepository.getDedicatedCouponPrize(eventId, prizeId).subscribeOn(Schedulers.io())
                .subscribe({ prizeMessageSubject.onNext(Resource(it)) }, { prizeMessageSubject.onNext(Resource(errorState(it))) })
        )
    }

    /**
     * The resolved error's code and desc become an ErrorInfo.
     */
    private fun errorState(error: Throwable): ResourceState =
        ExceptionTransform.resolveError(error).let { ResourceState.ErrorInfo(it.code, it.desc) }

    /**
     * Disposing stops the requests still running, so their results are not pushed after the model
     * is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The factory returns an EndViewModel whatever modelClass asks for, so it may only be used to
     * request EndViewModel.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EndViewModel(bookId) as T
    }
}

/** A recommended book as the end page shows it; the reader opens it where the reader left it. */
private fun Book.toEndPageBook(index: Int) = EndPageBook(
    id, wordCount, label, status, 0, authorName, shortIntro, sectionId, lastChapterId, lastChapterTitle, name, "",
    intro, subclassName, readNumber, cover, 0, index, 0, badgeText, "", emptyList(), score, totalPv
)

/** The text of a failed request, as the end page shows it. */
internal val ResourceState.ErrorInfo.desc: String get() = message
