/*
 * Holds a book detail page's state as Rx subjects. Each request runs on the io scheduler and
 * pushes its outcome into a subject that the page observes. BehaviorSubjects hold values that a
 * late observer needs at once (book, favourite flag, comments, recommendation, extension, fans);
 * PublishSubjects carry one-off events. refresh fetches the book, restarts the comments and asks
 * for the extension, and a loaded book then triggers the library check and the recommendations.
 * The comment list is guarded by synchronized on itself because results arrive on io threads, and
 * every subscription lives in disposables until onCleared.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.Comment
import app.model.Message
import app.model.NewBook
import app.model.Pagination
import app.model.Recommend
import app.model.SameAuthorBooks
import app.model.ShareInfo
import app.model.RewardTopThree
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookShelfDataRepository
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import repository.BookRepository
import resource.Resource
import resource.ResourceState

/**
 * The detail page of one book: the book, whether it is in the library, its comments (first page,
 * then more), the recommendations under it, its extension (votes, tickets) and its top three fans.
 * bookId changes when the top pager switches to another book (loadBook).
 */
class BookDetailViewModel(bookId: Int) : ViewModel() {

    /**
     * loadBook changes this; comments, recommendations, share info and extension read it when each
     * request is built.
     */
    @JvmField
    var bookId: Int = bookId

    @JvmField
    val repository: BookRepository = RepositoryProvider.getBookRepository()
    private val shelf = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    private val commentRepository = RepositoryProvider.getCommentRepository()

    /** The library side of the page: a full shelf (code -3) is reported on libraryFull. */
    val bookRepository = LibraryActions()

    val disposables = CompositeDisposable()

    val book = BehaviorSubject.create<Book>()
    val bookError = PublishSubject.create<Resource<*>>()
    val bookFav = BehaviorSubject.create<Boolean>()
    val libraryFull = PublishSubject.create<Boolean>()
    val comment = BehaviorSubject.create<Pagination<Comment>>()
    val recommend = BehaviorSubject.create<Recommend>()
    val otherBooks = PublishSubject.create<SameAuthorBooks>()
    val extension = BehaviorSubject.create<NewBook>()
    val rewardInfo = BehaviorSubject.create<RewardTopThree>()
    val likeResults = PublishSubject.create<Pair<Int, Comment>>()
    val voteResult = PublishSubject.create<Pair<Int, Comment>>()
    val clickVoteProofread = PublishSubject.create<Pair<Int, Comment>>()
    val deleteMessage = PublishSubject.create<Int>()
    val deleteResult = PublishSubject.create<Resource<Message>>()
    val commentError = PublishSubject.create<Resource<*>>()
    val shareInfo = PublishSubject.create<ShareInfo>()
    val noticeBoard = PublishSubject.create<Any>()
    @JvmField
    val finishedSubject = PublishSubject.create<Boolean>()
    @JvmField
    val completedSubject = PublishSubject.create<Boolean>()

    /**
     * The comments loaded so far, in order; the positions given to vote and deleteComment index
     * into this list.
     */
    private val comments = ArrayList<Comment>()
    /**
     * 0 asks for the first page; null means the server has no further page, and loadMoreComments
     * then does nothing.
     */
    private var nextCommentPage: Int? = 0

    init {
        // A like asked for by the list (AddLikeAction) goes to the server; the row shows the new count.
        disposables.add(likeResults.subscribe { (position, item) -> vote(position, item) })
    }

    fun refresh() {
        requestBook(bookId.toString())
        reloadComments()
        requestExtension()
    }

    /**
     * id must be a decimal integer string; otherwise toInt throws NumberFormatException before
     * anything is requested.
     */
    fun loadBook(id: String) {
        bookId = id.toInt()
        refresh()
    }

    fun requestBook(id: String) {
        // Loading is emitted before the request is subscribed, so the page can show progress at
        // once.
        bookError.onNext(Resource<Unit>(ResourceState.Loading))
        disposables.add(
            repository.getBook(id.toInt(), true)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // book is a BehaviorSubject, so a screen that subscribes later still receives
                    // this book.
                    book.onNext(it)
                    // The book was looked at: its shelf entry loses the updated mark.
                    disposables.add(Completable.fromAction(ViewModelRunnable(this, 0)).subscribeOn(Schedulers.io()).subscribe({}, {}))
                    bookError.onNext(Resource<Unit>(ResourceState.Success))
                    // No observeOn is applied, so this database lookup runs on the io thread that
                    // delivered the book.
                    bookFav.onNext(inLibrary(it.id))
                    // Recommendations are requested only after a successful book load, so a failed
                    // load shows none.
                    requestRecommend()
                }, { bookError.onNext(Resource<Unit>(errorOf(it))) })
        )
    }

    private fun inLibrary(id: Int): Boolean {
        val store = RepositoryProvider.store
        // A book counts as in the library when the signed-in user's shelf has a row for its id in
        // string form.
        return store.local.database.bookShelfDao().getBook(store.userId(), id.toString()) != null
    }

    private fun requestRecommend() {
        disposables.add(
            RepositoryProvider.getRecommendRepository().getRecommend("detail", bookId, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ recommend.onNext(it) }, {})
        )
    }

    fun requestShareInfo() {
        disposables.add(
            RepositoryProvider.getProfileRepository().getShareInfo(1, bookId).subscribeOn(Schedulers.io())
                .subscribe({ shareInfo.onNext(it) }, {})
        )
    }

    /**
     * Two independent requests; a failure in either is ignored and leaves the other subject
     * untouched.
     */
    fun requestExtension() {
        disposables.add(
            repository.isNewBook2(bookId).subscribeOn(Schedulers.io()).subscribe({ extension.onNext(it) }, {})
        )
        disposables.add(
            repository.rewardTopThree(bookId).subscribeOn(Schedulers.io()).subscribe({ rewardInfo.onNext(it) }, {})
        )
    }

    fun reloadComments() {
        synchronized(comments) {
            // Resetting under the lock makes an in-flight answer for page 2 fail the page check
            // below and be dropped, while a new request for page 0 starts.
            comments.clear()
            nextCommentPage = 0
        }
        loadMoreComments()
    }

    fun loadMoreComments() {
        // The page is read under the lock; null ends paging here.
        val page = synchronized(comments) { nextCommentPage } ?: return
        disposables.add(
            commentRepository.getComments(bookId, 1, page, 0, 0, 0)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    synchronized(comments) {
                        // Two calls made before the first answer both ask for the same page.
                        // Example: with nextCommentPage 1, the first answer appends and sets it to
                        // 2, and the second answer for page 1 is ignored.
                        if (nextCommentPage == page) {
                            comments.addAll(it.data)
                            nextCommentPage = it.next
                            // A copy of the list is emitted, so later changes to comments never
                            // reach observers; total, next and nextToken come from the latest
                            // page.
                            comment.onNext(Pagination(ArrayList(comments), it.total, it.next, it.nextToken))
                        }
                    }
                }, { commentError.onNext(Resource<Unit>(errorOf(it))) })
        )
    }

    /** Likes (or unlikes, when already liked) the comment at position. */
    fun vote(position: Int, item: Comment) {
        disposables.add(
            commentRepository.vote(item.commentId, !item.isLiked)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // item is the comment as it was before the request, so liked is the new state.
                    // Example: likeCount 5 and not liked gives 6 with likeStatus 1; already liked
                    // gives 4 with likeStatus 0.
                    val liked = !item.isLiked
                    val changed = item.copy(likeCount = item.likeCount + if (liked) 1 else -1, likeStatus = if (liked) 1 else 0)
                    // The bounds check lets a reload or delete made meanwhile pass without an
                    // exception; the result is emitted either way.
                    synchronized(comments) { if (position in comments.indices) comments[position] = changed }
                    voteResult.onNext(position to changed)
                }, {})
        )
    }

    fun deleteComment(position: Int, item: Comment) {
        disposables.add(
            commentRepository.removeComment(item.commentId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    synchronized(comments) { if (position in comments.indices) comments.removeAt(position) }
                    // deleteMessage carries the position so the row can be removed; deleteResult
                    // carries the server's message.
                    deleteMessage.onNext(position)
                    deleteResult.onNext(Resource(ResourceState.Success, it))
                }, { deleteResult.onNext(Resource(errorOf(it))) })
        )
    }

    private fun errorOf(t: Throwable): ResourceState {
        // Any failure becomes ErrorInfo with the code and description that the transform resolves.
        val error = ExceptionTransform.resolveError(t)
        return ResourceState.ErrorInfo(error.code, error.desc)
    }

    override fun onCleared() {
        // dispose rather than clear: the model is finished, and RxJava disposes at once anything
        // added later.
        disposables.dispose()
    }

    /**
     * An inner class, so a failed add can emit on this model's libraryFull.
     */
    inner class LibraryActions {
        fun addToLibrary(id: Int): Completable = shelf.addToLibrary(id)
            .doOnError { if (ExceptionTransform.resolveError(it).code == -3) libraryFull.onNext(true) }

        /**
         * Removal has no error hook; its outcome goes straight to the caller.
         */
        fun removeFromLibrary(id: Int) = shelf.deleteSingleBookShelf(id)
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class or one of its supertypes is accepted; any other class throws.
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(bookId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /** The infringement report's kinds that the title's report button (ViewClickListener 0) asks for; the error on failure. */
    val reportInfo = PublishSubject.create<Resource<List<app.model.TortBookInfo>>>()
    @Suppress("UNCHECKED_CAST")
    fun onReportInfoLoaded(info: Any) = reportInfo.onNext(Resource(info as List<app.model.TortBookInfo>))
    /**
     * Failures go out on the same subject as an Error state, so one observer handles both
     * outcomes.
     */
    fun onReportInfoFailed(error: Throwable) = reportInfo.onNext(Resource(ResourceState.Error(error)))
    /** The share info's request state, as ClickDispatcher 0 pushes it. */
    val shareInfoSubject = PublishSubject.create<Resource<ShareInfo>>()
}
