/*
 * View model for the recommend dialog. On creation it adds every given book to the library and
 * keeps publishing the IDs of books on the shelf. Later it can add single books and reports one
 * specific failure through conflictEvents. All subscriptions go into one CompositeDisposable,
 * which is disposed when the view model is cleared.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorCodeOf
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.dialog.LibraryRecommendBookItem
import com.elritix.data.BookShelfDataRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BookRepository

class RecommendDialogViewModel(val bookRepository: BookRepository, val books: List<LibraryRecommendBookItem>) : ViewModel() {
    val disposables = CompositeDisposable()

    val bookShelfRepository = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    /**
     * Replays the latest list of shelf book IDs to each new subscriber.
     */
    val bookshelfIds = BehaviorSubject.create<List<Int>>()
    /**
     * Emits true each time addToLibrary fails with error code -3; other errors emit nothing here.
     */
    val conflictEvents = PublishSubject.create<Boolean>()

    init {
        // An empty list stops at filter, so nothing is added. concat runs the adds one after
        // another, and onErrorComplete turns each failed add into a completion so the remaining
        // adds still run.
        disposables.add(
                Single.create<List<LibraryRecommendBookItem>> { it.onSuccess(books) }
                        .filter { it.isNotEmpty() }
                        .map { it.map { book -> book.bookId } }
                        .flatMapCompletable { ids -> Completable.concat(ids.map { bookShelfRepository.addToLibrary(it).onErrorComplete() }) }
                        .subscribe()
        )

        disposables.add(
                bookShelfRepository.getBookShelf()
                        .subscribeOn(Schedulers.io())
                        .map {
                            // Reduces each shelf entry to its bookId before the list is pushed
                            // into bookshelfIds.
                            it.map { book -> book.bookShelf.bookId }
                        }
                        .doOnNext { bookshelfIds.onNext(it) }
                        .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun addToLibrary(newBookId: Int) {
        disposables.add(
                bookShelfRepository.addToLibrary(newBookId)
                        .subscribeOn(Schedulers.io())
                        .doOnError {
                            if (it.errorCodeOf() == -3) {
                                conflictEvents.onNext(true)
                            }
                        }
                        .subscribe()
        )
    }

    /**
     * Builds the view model with the given books and the book repository; asking for any other
     * class throws ClassCastException.
     */
    class ViewModelFactory(val books: List<LibraryRecommendBookItem>) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RecommendDialogViewModel::class.java)) {
                return RecommendDialogViewModel(RepositoryProvider.getBookRepository(), books) as T
            } else {
                throw ClassCastException("not ActionTypeSixViewModel class")
            }
        }
    }
}
