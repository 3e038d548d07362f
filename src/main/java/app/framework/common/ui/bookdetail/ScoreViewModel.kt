package app.framework.common.ui.bookdetail

import androidx.fragment.app.l_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ErrorCodes
import app.framework.common.injection.RepositoryProvider
import datasource.BookRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import model.BookScore
import resource.Resource
import resource.ResourceState

class ScoreViewModel(private val repository: BookRepository) : ViewModel() {

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only ScoreViewModel with the shared book repository; any other class throws.
            if (modelClass.isAssignableFrom(ScoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ScoreViewModel(
                    RepositoryProvider.getBookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * PublishSubject keeps no last value, so only observers subscribed before a result arrives
     * receive it.
     */
    private val scoreResult = PublishSubject.create<Resource<BookScore>>()

    /**
     * hide() keeps callers from casting back to the subject and emitting into it.
     */
    fun observeScore(): Observable<Resource<BookScore>> = scoreResult.hide()

    private val submitResult = PublishSubject.create<Resource<String>>()

    fun observerSubmitResult(): Observable<Resource<String>> = submitResult.hide()

    fun searchScore(bookId: Int) {
        val disposable = repository.getScore(bookId)
            .doOnSuccess { scoreResult.onNext(Resource(it)) }
            .doOnError {
                scoreResult.onNext(
                    Resource(ResourceState.Error(ErrorCodes.fromThrowable(it, "it", it), l_2.e(it, "desc"))))
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Success carries an empty string, so observers act on the state only.
     */
    fun submit(bookId: Int, score: Int) {
        val disposable = repository.submitScore(bookId, score)
            .doOnSuccess { submitResult.onNext(Resource("")) }
            .doOnError {
                submitResult.onNext(
                    Resource(ResourceState.Error(ErrorCodes.fromThrowable(it, "it", it), l_2.e(it, "desc"))))
            }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Property initializers run at construction, so this is ready before any method adds to it.
     */
    private val disposables = CompositeDisposable()
}
