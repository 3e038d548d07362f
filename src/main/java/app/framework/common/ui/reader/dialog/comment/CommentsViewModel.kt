/*
 * Loads one paragraph's comments page by page and reports each load, vote, report and delete
 * outcome through subjects the view subscribes to. Results and errors alike are wrapped in
 * Resource, so a failure never ends a subject. Loading starts in the constructor, and the page
 * field is state shared by getAllComments, refresh and the nextPage of the last response. Vote
 * clicks enter through clickVoteSubject and are throttled before reaching the repository. Every
 * subscription goes into one CompositeDisposable, which onCleared releases.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorDesc
import app.framework.common.errorCodeOf
import app.framework.common.injection.RepositoryProvider
import app.model.Comment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model.ComplaintChapter
import app.model.Message
import app.model.Pagination
import repository.CommentRepository
import resource.Resource
import resource.ResourceState
import repository.BookReportRepository

class CommentsViewModel(
        private val requestModel: RequestCommentModel,
        private val commentRepository: CommentRepository,
        private val reportService: BookReportRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * 0 requests the first page, with a Loading state and a 400 ms delay; a negative value emits
     * NoMore without any request; otherwise it holds the last response's nextPage.
     */
    private var page = 0

    val deleteSubject = PublishSubject.create<Resource<Triple<Int, Int, Message>>>()!!
    /**
     * A BehaviorSubject, so a view that subscribes after a load has finished still receives the
     * latest state.
     */
    val commentsSubject = BehaviorSubject.create<Resource<Pagination<Comment>>>()!!
    val clickVoteSubject = PublishSubject.create<Pair<Int, Comment>>()!!
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()!!
    internal val reportSubject = BehaviorSubject.create<Resource<ComplaintChapter>>()!!


    /**
     * The first page starts loading as soon as the model exists, and the click pipeline is wired
     * before any vote click can arrive.
     */
    init {
        getAllComments()
        observeClickVoteComment()
    }

    fun getAllComments() {
        when {
            page == 0 -> commentsSubject.onNext(Resource(ResourceState.Loading))
            // A negative page means that there is nothing more to load.
            page < 0 -> {
                commentsSubject.onNext(Resource(ResourceState.NoMore))
                return
            }
        }
        val subscribe = commentRepository.getComments(requestModel.bookId, requestModel.type, page, requestModel.chapterId, requestModel.indexOfParagraph, 1)
                .map {
                    // A total of zero becomes Empty rather than an empty page, so the view can
                    // show its empty state.
                    if (it.total == 0) {
                        Resource<Pagination<Comment>>(ResourceState.Empty)
                    } else {
                        Resource(it)
                    }
                }
                .onErrorReturn {
                    // Errors become an ErrorInfo value instead of an error signal, so doOnSuccess
                    // below still publishes them.
                    Resource(ResourceState.ErrorInfo(it.errorCodeOf(), it.errorDesc()))
                }
                .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    commentsSubject.onNext(it)
                    // Example: nextPage 3 makes the next loadMore request page 3, and a negative
                    // nextPage makes it emit NoMore. After an error there is no data, so page
                    // falls back to 0 and the next call starts over with Loading.
                    page = it.data?.nextPage ?: 0
                }
                .subscribe()
        disposables.add(subscribe)
    }

    fun clickVoteCommentObservable(): Observable<Pair<Int, Comment>> = clickVoteSubject.hide()

    private fun observeClickVoteComment() {
        // Clicks within 400 ms of an accepted one are dropped, so a double tap sends one vote.
        val subscribe = clickVoteCommentObservable()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .doOnNext { voteComment(it) }
                .subscribe()
        disposables.add(subscribe)
    }

    private fun voteComment(pair: Pair<Int, Comment>) {
        val comment = pair.second
        // Asks for the opposite of the current like state.
        val observable = commentRepository.vote(comment.commentId, !comment.isLiked)
                .doOnSuccess {
                    // The clicked Comment object itself is changed and its count adjusted locally,
                    // so the emitted pair carries the new state without a refetch.
                    comment.isVoting = false
                    if (comment.isLiked) {
                        comment.likeStatus = 0
                        comment.likeCount--
                    } else {
                        comment.likeStatus = 1
                        comment.likeCount++
                    }
                    voteResultSubject.onNext(Resource(pair))
                }
                .doOnError {
                    // The unchanged pair is sent first so the view can redraw the row without its
                    // voting state; the error follows.
                    comment.isVoting = false
                    voteResultSubject.onNext(Resource(pair))
                    voteResultSubject.onNext(Resource(ResourceState.ErrorInfo(it.errorCodeOf(), it.errorDesc())))
                }
                .subscribe()
        disposables.add(observable)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun refresh() {
        // Resetting to 0 brings back the Loading emission and the 400 ms delay.
        page = 0
        getAllComments()
    }

    /** The next page, as the list's load-more calls it. */
    fun loadMore() = getAllComments()

    /** The first page again, as the list's retry calls it. */
    fun reload() = refresh()

    fun reportComment(id: Int, type: Int) {
        val disposable = reportService.reportComment(id, type)
                .map { Resource(it) }
                .onErrorReturn {
                    Resource(ResourceState.ErrorInfo(it.errorCodeOf(), it.errorDesc()))
                }
                .doOnSuccess {
                    reportSubject.onNext(it)
                }
                .subscribe()
        disposables.add(disposable)
    }

    fun deleteComment(position: Int, commentId: Int) {
        val deleteComment = commentRepository.removeComment(commentId)
                .map {
                    // The list position is passed through so the view can remove the row that was
                    // shown.
                    Resource(Triple(position, commentId, it))
                }
                .onErrorReturn {
                    Resource(ResourceState.ErrorInfo(it.errorCodeOf(), it.errorDesc()))
                }
                .doOnSuccess {
                    deleteSubject.onNext(it)
                }
                .subscribe()
        disposables.add(deleteComment)
    }

    class CommentsViewModelFactory(private val requestCommentModel: RequestCommentModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts only classes that CommentsViewModel can be assigned to; any other class
            // throws.
            return if (modelClass.isAssignableFrom(CommentsViewModel::class.java))
                CommentsViewModel(requestCommentModel, RepositoryProvider.getCommentRepository(), RepositoryProvider.getBookReportRepository()) as T
            else throw ClassCastException("not CommentsViewModel")
        }
    }
}
