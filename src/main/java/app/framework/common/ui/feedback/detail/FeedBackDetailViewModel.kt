/*
 * Loads one feedback thread by its id from FeedbackRepository and publishes it on rows as a
 * Resource holding the display rows. load maps the FeedDetail through toRows, turns any failure
 * into an ErrorInfo resource, and pushes the outcome to rows. onCleared disposes every
 * subscription that load added.
 */
package app.framework.common.ui.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.feedback.detail.model.Feedback
import app.model.FeedDetail
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import repository.FeedbackRepository
import resource.Resource
import resource.ResourceState

/** One feedback thread as rows: the first message, then the replies and follow-ups by time. */
class FeedBackDetailViewModel(private val repository: FeedbackRepository) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the latest result, so an observer that subscribes after the load has
     * finished still receives it.
     */
    val rows: BehaviorSubject<Resource<List<Feedback>>> = BehaviorSubject.create()

    fun load(feedId: Int) {
        disposables.add(repository.getFeedDetail(feedId)
            .map { Resource(ResourceState.Success, it.toRows()) }
            .onErrorReturn { ExceptionTransform.resolveError(it).let { e -> Resource(ResourceState.ErrorInfo(e.code, e.desc)) } }
            .subscribe { result -> rows.onNext(result) })
    }

    private fun FeedDetail.toRows(): List<Feedback> {
        val header = Feedback.Header(Feedback.Info(feed.feedType, "", feed.feedContent, feed.feedTime, feed.feedImages))
        val messages = replies.map { Feedback.Message(true, it.admContent, it.admTime, it.replyImages) } +
            follows.map { Feedback.Message(false, it.feedContent, it.feedTime, it.feedImages) }
        // The header is placed first outside the sort, so it leads even when a message is older
        // than it. The replies and follow-ups are merged and then ordered by time: a reply at 200
        // and a follow-up at 150 come out follow-up first.
        return listOf(header) + messages.sortedBy { it.time }
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FeedBackDetailViewModel(RepositoryProvider.getFeedbackRepository()) as T
    }
}
