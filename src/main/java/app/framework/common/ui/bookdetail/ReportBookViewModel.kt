/*
 * Runs three report-repository calls on the io scheduler: reporting a book with a text reason,
 * reporting a comment with a numeric reason, and blocking a user. Each outcome goes out as a
 * Resource on that call's own subject. Successes carry the server's reply, and failures pass
 * through a different ErrorResultMapper for each call. The subjects keep no past value, so
 * observers must subscribe before a request finishes.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.ComplaintChapter
import app.model.Message
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import repository.BookReportRepository
import resource.Resource
import resource.ResourceState

/** Reports a book or a comment, and blocks a comment's author, through the report repository. */
class ReportBookViewModel(private val repository: BookReportRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Unlike the block result, these two are exposed as the subjects themselves rather than
     * through hide().
     */
    val reportResult = PublishSubject.create<Resource<Message>>()
    val reportCommentResult = PublishSubject.create<Resource<ComplaintChapter>>()
    /**
     * On success the Triple holds the list position, the userId and the server's Message, so the
     * screen knows which row the block came from; position may be null.
     */
    private val blockUser = PublishSubject.create<Resource<Triple<Int?, Int, Message>?>>()

    fun blockUserResult(): Observable<Resource<Triple<Int?, Int, Message>?>> = blockUser.hide()

    fun reportBook(bookId: Int, reason: String) {
        disposables.add(
            repository.reportBook(bookId, reason).subscribeOn(Schedulers.io())
                .subscribe({ reportResult.onNext(Resource(ResourceState.Success, it)) }, { reportResult.onNext(errorResource(ErrorResultMapper.RESULT_MAPPER_ALPHA, it)) })
        )
    }

    /** Reports a comment for a reason (its number). */
    fun reportComment(commentId: Int, reason: Int) {
        disposables.add(
            repository.reportComment(commentId, reason).subscribeOn(Schedulers.io())
                .subscribe({ reportCommentResult.onNext(Resource(ResourceState.Success, it)) },
                    { reportCommentResult.onNext(errorResource(ErrorResultMapper.RESULT_MAPPER_BETA, it)) })
        )
    }

    /** Blocks the author (userId) of the comment at position; the list then reloads. */
    fun blockUser(position: Int?, userId: Int) {
        disposables.add(
            repository.blockUser(userId.toString()).subscribeOn(Schedulers.io())
                .subscribe({ blockUser.onNext(Resource(ResourceState.Success, Triple(position, userId, it))) },
                    { blockUser.onNext(errorResource(ErrorResultMapper.RESULT_MAPPER_DELTA, it)) })
        )
    }

    /** A failed request as the error Resource the mapper makes of it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> errorResource(mapper: ErrorResultMapper, t: Throwable) = mapper.apply(t) as Resource<T>

    override fun onCleared() {
        // Disposes every pending request together, so none of the three subjects gets a value
        // after the model is cleared.
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ReportBookViewModel::class.java)) {
                return ReportBookViewModel(RepositoryProvider.getBookReportRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
