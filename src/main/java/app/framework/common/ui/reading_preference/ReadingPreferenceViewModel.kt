/*
 * Fetches the genres of sections 1 and 2 together and turns them into PreferenceItems, and saves
 * the ids of the items marked preferred. Results and errors go out on PublishSubjects with no
 * replay, so the fragment must subscribe before it calls refresh or save. Errors from either call
 * are resolved into ResolvedErrorException.
 */
package app.framework.common.ui.reading_preference

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.PreferenceItem
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import repository.PreferenceRepository

/** The genres of both reading sections with the user's choice, and saving that choice. */
class ReadingPreferenceViewModel(
    private val repository: PreferenceRepository = RepositoryProvider.getPreferenceRepository(),
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val prefersSubject: PublishSubject<List<PreferenceItem>> = PublishSubject.create()
    val savedSubject: PublishSubject<Any> = PublishSubject.create()
    val errorSubject: PublishSubject<ResolvedErrorException> = PublishSubject.create()

    fun refresh() {
        // zip waits for both requests; if either one fails, the whole load fails and no list is
        // sent. Section 1's genres come first, and selected true becomes preferred 1.
        disposables.add(
            Single.zip(repository.getUserReadingPrefers(1), repository.getUserReadingPrefers(2)) { a, b -> a.list + b.list }
                .map { list -> list.map { PreferenceItem(it.id, it.name).apply { preferred = if (it.selected) 1 else 0 } } }
                .subscribeOn(Schedulers.io())
                .subscribe(prefersSubject::onNext) { errorSubject.onNext(ExceptionTransform.resolveError(it)) }
        )
    }

    fun save(items: List<PreferenceItem>) {
        // Only items marked 1 are sent; when none is marked, an empty array is sent.
        val chosen = items.filter { it.preferred == 1 }
        // The chosen items are cached only after the save succeeds, so a failed save leaves the
        // cache untouched.
        disposables.add(
            repository.saveUserReadingPrefers(chosen.map { it.id }.toIntArray())
                .doOnSuccess { repository.cachePrefers(chosen) }
                .subscribeOn(Schedulers.io())
                .subscribe({ savedSubject.onNext(it) }) { errorSubject.onNext(ExceptionTransform.resolveError(it)) }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
