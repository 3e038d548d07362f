/*
 * Loads the messages of one type into subjects that a screen subscribes to, and starts the first
 * load as soon as the model is built. A failed message load reaches subscribers as an error
 * Resource on messages. A failed delete goes to errors and leaves messages as they were. All
 * subscriptions are held in one CompositeDisposable, which is disposed when the model is cleared.
 */
package app.framework.common.ui.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.NewMessage
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.MessageRepository
import resource.Resource
import resource.ResourceState

/**
 * The messages of one type and, for the overview (type 2), the unread count of each other type;
 * refresh loads both again, delete removes messages and then refreshes.
 */
class NotificationViewModel(private val type: Int, private val repository: MessageRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject, so a screen that subscribes after a load still gets the latest list or
     * error at once.
     */
    val messages: BehaviorSubject<Resource<List<NewMessage>>> = BehaviorSubject.create()
    val unread: BehaviorSubject<Map<Int, Int>> = BehaviorSubject.create()
    val errors: PublishSubject<ResourceState.ErrorInfo> = PublishSubject.create()

    init {
        refresh()
    }

    fun refresh() {
        disposables.add(repository.getMessages(type, 0)
            .map { Resource(ResourceState.Success, it) }
            .onErrorReturn { error(it).let { e -> Resource(e) } }
            .subscribe { result -> messages.onNext(result) })
        if (type == 2) {
            // Unread counts are loaded only for type 2, so unread never emits for any other type.
            disposables.add(repository.getUnreadCounts().subscribe({ unread.onNext(it) }, { }))
        }
    }

    fun delete(ids: List<Int>) {
        // On success, refresh reloads the list and the unread counts. A failure is turned into an
        // ErrorInfo by error and sent to errors.
        disposables.add(repository.deleteMessages(ids).subscribe({ refresh() }, { errors.onNext(error(it)) }))
    }

    private fun error(e: Throwable) = ExceptionTransform.resolveError(e).let { ResourceState.ErrorInfo(it.code, it.desc) }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val type: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NotificationViewModel(type, RepositoryProvider.getMessageRepository()) as T
    }
}
