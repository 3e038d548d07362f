package app.framework.common.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Chapter
import app.model.ChapterPrice
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BookRepository

/**
 * The catalog of one book: its chapters in reading order (or reversed), which of them the reader
 * has bought (chapterPrice), and the book itself. The first load starts when the model is made.
 */
class CatalogViewModel(private val bookId: Int, private val repository: BookRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    val pageList = BehaviorSubject.create<List<Chapter>>()
    val chapterPrice = PublishSubject.create<ChapterPrice>()
    val book = BehaviorSubject.create<Book>()
    val paymentIds = BehaviorSubject.create<List<Int>>()
    /** A failed chapter list load; the page shows its error state. */
    val loadError = PublishSubject.create<Throwable>()

    private var reversed = false
    private var chapters: List<Chapter> = emptyList()

    init {
        disposables.add(repository.getBook(bookId).subscribeOn(Schedulers.io()).subscribe({ book.onNext(it) }, {}))
        loadBookList(false)
    }

    fun loadBookList(forceRefresh: Boolean) {
        disposables.add(
            repository.getChapterList(bookId, 0, false, true, forceRefresh)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    chapters = it
                    pageList.onNext(ordered())
                }, { loadError.onNext(it) })
        )
    }

    fun requestSubscriptionIds() {
        disposables.add(
            repository.getSubscriptionChapterIds(bookId).subscribeOn(Schedulers.io())
                .subscribe({ chapterPrice.onNext(it) }, {})
        )
    }

    /** Reverses the order of the list shown; reload keeps the order chosen. */
    fun toggleOrder(reload: Boolean) {
        reversed = !reversed
        if (reload) pageList.onNext(ordered())
    }

    private fun ordered() = if (reversed) chapters.reversed() else chapters

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CatalogViewModel::class.java)) {
                return CatalogViewModel(bookId, RepositoryProvider.getBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
