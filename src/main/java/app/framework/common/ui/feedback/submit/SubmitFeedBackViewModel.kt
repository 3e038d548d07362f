/*
 * Posts a new feedback or a reply through FeedbackRepository and hands the server's Message to
 * whoever observes message. A failure is converted into a Message carrying the resolved error code
 * and description, so observers receive one type for both outcomes.
 */
package app.framework.common.ui.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.FeedbackRepository

/** Sends a feedback or a reply; message gets the server's answer, or the error as a Message. */
class SubmitFeedBackViewModel(private val repository: FeedbackRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject does not replay, so only observers subscribed when the result arrives
     * receive it.
     */
    val message: PublishSubject<Message> = PublishSubject.create()

    fun postFeed(content: String, replyId: Int, feedType: Int, osVersion: String, images: List<ByteArray>) {
        // Each call adds its own subscription, and onCleared disposes all of them together.
        disposables.add(repository.postFeed(content, replyId, feedType, osVersion, images)
            .onErrorReturn { ExceptionTransform.resolveError(it).let { e -> Message(e.code, e.desc) } }
            .subscribe { result -> message.onNext(result) })
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SubmitFeedBackViewModel(RepositoryProvider.getFeedbackRepository()) as T
    }
}
