/*
 * Loads and posts a book's score through BookRepository on the io scheduler, and pushes each
 * outcome into one of two PublishSubjects as a Resource. searchScore feeds the score stream and
 * submit feeds the submit stream. Failures become ErrorInfo with a code and description from
 * ExceptionTransform. Every request's Disposable goes into one CompositeDisposable, which
 * onCleared clears, cancelling pending calls.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.common.transform.ExceptionTransform
import app.framework.common.injection.RepositoryProvider
import repository.BookRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.model.Score as BookScore
import resource.Resource
import resource.ResourceState

class ScoreViewModel(private val repository: BookRepository) : ViewModel() {

    /**
     * Builds ScoreViewModel with the repository from RepositoryProvider; any other requested class
     * throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ScoreViewModel(
                    RepositoryProvider.getBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * A PublishSubject keeps no value, so only observers subscribed at emission time receive each
     * result.
     */
    private val scoreResult = PublishSubject.create<Resource<BookScore>>()

    /**
     * hide() keeps callers from casting the stream back to a subject and emitting on it.
     */
    fun observeScore(): Observable<Resource<BookScore>> = scoreResult.hide()

    private val submitResult = PublishSubject.create<Resource<String>>()

    fun observerSubmitResult(): Observable<Resource<String>> = submitResult.hide()

    fun observeSubmitResult(): Observable<Resource<String>> = observerSubmitResult()

    /** The book page's names: requestScore asks, score() and observeResult() hear, commitResult the submits. */
    fun requestScore(bookId: Int) = searchScore(bookId)

    fun score(): Observable<Resource<BookScore>> = observeScore()

    fun observeResult(): Observable<Resource<BookScore>> = observeScore()

    /**
     * Returns the submit subject itself rather than a hidden view of it.
     */
    val commitResult: PublishSubject<Resource<String>> get() = submitResult

    fun searchScore(bookId: Int) {
        val disposable = repository.searchBookScore(bookId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { scoreResult.onNext(Resource(ResourceState.Success, it)) }
            .doOnError {
                scoreResult.onNext(
                    Resource(ExceptionTransform.resolveError(it).let { e -> ResourceState.ErrorInfo(e.code, e.desc) }))
            }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    fun submit(bookId: Int, score: Int) {
        val disposable = repository.postBookScore(bookId, score)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { submitResult.onNext(Resource(ResourceState.Success, "")) }
            .doOnError {
                submitResult.onNext(
                    Resource(ExceptionTransform.resolveError(it).let { e -> ResourceState.ErrorInfo(e.code, e.desc) }))
            }
            .subscribe({}, {})
        disposables.add(disposable)
    }

    /**
     * Initialised in the constructor before any request method can run, even though it is declared
     * below them.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
