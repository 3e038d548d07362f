package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import app.model.BookAndExtension
import app.model.Bookmark
import app.model.Chapter
import app.model.ChapterLink
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.data.BookDataRepository
import com.elritix.data.BookmarkDataRepository
import com.elritix.data.ReadLogMapper
import com.elritix.data.UserDataRepository
import com.elritix.data.network.model.ReadLogModel
import com.elritix.common.transform.ExceptionTransform
import app.model.ReadLog
import java.util.concurrent.Callable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * The reader's book: the book with the user's place in it, its catalog, the chapter shown (its text
 * through the repository, decoded by ChapterDecryptor) and its bookmarks.
 */
class BookReaderViewModel(@JvmField val bookId: Int, private val startChapterId: Int) : ViewModel() {

    /** A chapter as loaded: its text, or locked, or the error that kept it. */
    class ChapterLoad(val chapterId: Int, val position: Int, val link: ChapterLink?, val error: Throwable?) {
        val locked get() = error is ResolvedErrorException && error.code == 9002
    }

    class ReaderState(val chapter: ChapterLoad, val catalog: List<Chapter>, val book: BookAndExtension)

    /** The chapter shown: mode is its VIP status, payload its text. */
    class State(val mode: Int, val payload: Any?)

    class CurrentChapter(@JvmField val id: Int, val chapterTitle: String) {
        val chapterId get() = id
    }

    val repository = RepositoryProvider.getBookRepository() as BookDataRepository

    /** The user's side of the store; its remote provider fetches the reader's data of the book (ReaderDataCallable). */
    @JvmField
    val userRepository = RepositoryProvider.getUserRepository() as UserDataRepository

    /** The user's place in the book on the server, fetched when subscribed. */
    @Suppress("UNCHECKED_CAST")
    fun readLog(): Single<ReadLog> = Single.defer(ReaderDataCallable(this) as Callable<Single<ReadLogModel>>)
        .compose(ExceptionTransform.single()).map(ReadLogMapper)

    @JvmField
    val bookmarkRepository = BookmarkDataRepository(RepositoryProvider.store)

    @JvmField
    val disposables = CompositeDisposable()

    val bookSubject: BehaviorSubject<BookAndExtension> = BehaviorSubject.create()
    val catalogSubject: BehaviorSubject<List<Chapter>> = BehaviorSubject.create()
    val chapterSubject: PublishSubject<ChapterLoad> = PublishSubject.create()
    val bookmarksSubject: BehaviorSubject<Resource<List<Bookmark>>> = BehaviorSubject.create()
    @JvmField
    val completedSubject: PublishSubject<Boolean> = PublishSubject.create()

    /** The result of adding the book to the shelf, as the shelf's add action reports it. */
    @JvmField val addShelfState: PublishSubject<Resource<Any>> = PublishSubject.create()

    /** Reads again whether the book is on the user's shelf. */
    fun refreshShelfState() {
        val store = RepositoryProvider.store
        inLibrary = store.local.database.bookShelfDao().getBooksByUser(store.currentUserId()).any { it.bookId == bookId }
    }

    var book: Book? = null
    var inLibrary = false
    var catalog: List<Chapter> = emptyList()
    var currentChapter = CurrentChapter(0, "")
    var chapterContent: String? = null
    var chapterLink: ChapterLink? = null
    var state = State(0, null)

    /** A chapter is being opened. */
    var busy = false
    val canAddToLibrary get() = !inLibrary

    /** The chapter and the character offset that the next load opens. */
    private var openId = startChapterId
    private var openPosition = -1

    fun currentChapter() = currentChapter

    /** A book that can't be had is told as the chapter's error, which the reader shows with a retry. */
    fun bookSource(): Single<BookAndExtension> = repository.getBookAndExtension(bookId)
        .doOnError { chapterSubject.onNext(ChapterLoad(openId, 0, null, it)) }

    fun catalogSource(): Single<List<Chapter>> = repository.getChapterList(bookId, 0, true, true, false)
        .onErrorReturnItem(emptyList())

    /** The chapter asked for, else the saved one, else the first; at the saved position when it is the saved one. */
    fun chapterSource(): Single<ChapterLoad> = Single.defer {
        val saved = RepositoryProvider.store.local.getBookExtension(RepositoryProvider.store.currentUserId(), bookId)
        val id = when {
            openId > 0 -> openId
            saved != null -> saved.chapterId
            else -> repository.getChapterList(bookId, 0, true, true, false).blockingGet().first().id
        }
        val position = if (openPosition >= 0) openPosition else if (saved?.chapterId == id) saved.chapterPosition else 0
        repository.getChapterDetailNew(bookId, id, false, false)
            .map { ChapterLoad(id, position, it, null) }
            .onErrorReturn { ChapterLoad(id, position, null, it) }
    }.subscribeOn(Schedulers.io())

    /** Loads the book, the catalog and the chapter together and publishes them. */
    fun refresh(force: Boolean) {
        disposables.add(
            Single.zip(chapterSource(), catalogSource(), bookSource(), `BookReaderViewModel$refreshChapter$prepare$1`(this))
                .flatMap(`BookReaderViewModel$refreshChapter$prepare$2`(this))
                .subscribe(`BookReaderViewModel$refreshChapter$prepare$3`(this)) { chapterSubject.onNext(ChapterLoad(openId, 0, null, it)) }
        )
    }

    /** Opens a chapter at a character offset; fromServer subscribes a locked chapter on the way. */
    fun openChapter(id: Int, position: Long, fromServer: Boolean) {
        openId = id
        openPosition = position.toInt()
        val chapter = if (fromServer) {
            repository.tryUnlockChapter(bookId, id, false, true, true).map {
                if (it.unlocked) ChapterLoad(id, position.toInt(), it.chapter, null)
                else ChapterLoad(id, position.toInt(), null, ResolvedErrorException(it.code, it.message))
            }
        } else {
            repository.getChapterDetailNew(bookId, id, false, false).map { ChapterLoad(id, position.toInt(), it, null) }
        }
        disposables.add(chapter.onErrorReturn { ChapterLoad(id, position.toInt(), null, it) }.subscribe(chapterSubject::onNext))
    }

    fun loadPage(position: Int) = openChapter(currentChapter.id, position.toLong(), false)

    /** The comment last liked, deleted or written on a paragraph of the chapter shown: its id and like status by paragraph. */
    val paragraphComments = mutableMapOf<Int, Pair<Int, Int>>()

    fun selectParagraphComment(commentId: Int, paragraphIndex: Int, isLiked: Int) {
        paragraphComments[paragraphIndex] = commentId to isLiked
    }

    fun jumpToReadLog(chapterId: Int, position: Int, fromServer: Boolean) = openChapter(chapterId, position.toLong(), fromServer)

    /** The catalog again; force asks the server rather than the cache. */
    fun getBookIndex(force: Boolean) {
        disposables.add(
            repository.getChapterList(bookId, 0, true, true, force)
                .subscribe({ catalog = it; catalogSubject.onNext(it) }, { catalogSubject.onNext(catalog) })
        )
    }

    /** Keeps the chapter shown, at the place it was opened at, as the user's place in the book. */
    fun saveReadingState() = saveReadingState(currentChapter.id, maxOf(openPosition, 0))

    /** Keeps the chapter shown and the place in it as the user's place in the book. */
    fun saveReadingState(chapterId: Int, position: Int) {
        val title = catalog.find { it.id == chapterId }?.title ?: ""
        repository.saveReadingProgress(bookId, chapterId, title, position, null)
    }

    /** Keeps the auto-unlock flag in the user's place in the book, where the book's extension reads it back; in turn
     *  with the place's saves (saveReadingProgress), which rewrite the row. */
    fun saveAutoSubscribe(autoSubscribe: Boolean) {
        val store = RepositoryProvider.store
        disposables.add(Completable.fromAction { store.local.database.readingRecordDao().updateAutoSubscribe(store.currentUserId(), bookId, autoSubscribe) }
            .subscribeOn(Schedulers.single()).subscribe())
    }

    fun addToBookshelf() {
        disposables.add(Completable.fromAction { repository.addToBookshelf(bookId) }.subscribeOn(Schedulers.io())
            .subscribe { inLibrary = true; completedSubject.onNext(true) })
    }

    /** The chapter shown: its detail is its text, while it is loaded. */
    class ChapterInfo(val id: Int, val title: String, val detail: ChapterLink?)

    fun chapterInfo() = ChapterInfo(currentChapter.id, currentChapter.chapterTitle, chapterLink)

    private var bookmarks: Disposable? = null

    /** Follows the user's bookmarks of the chapter shown: published again on each change. */
    fun refreshBookmarks() {
        val chapterId = currentChapter.id
        val userId = RepositoryProvider.store.currentUserId()
        bookmarks?.dispose()
        bookmarksSubject.onNext(Resource(ResourceState.Loading))
        bookmarks = bookmarkRepository.rxBookmarks(bookId, chapterId).map { marks -> marks.filter { it.userId == userId } }
            .subscribe({
                bookmarksSubject.onNext(Resource(if (it.isEmpty()) ResourceState.Empty else ResourceState.Success, it))
            }, { bookmarksSubject.onNext(Resource(ResourceState.ErrorInfo(0, it.message ?: ""))) })
        disposables.add(bookmarks!!)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int, private val chapterId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookReaderViewModel(bookId, chapterId) as T
    }

    // The reader's retry (epoxy_models/DispatchingClickListener 12): the book, catalog and chapter load again.
    fun reload() = refresh(true)
}

/** Puts the three loads together. */
class `BookReaderViewModel$refreshChapter$prepare$1`(private val viewModel: BookReaderViewModel) :
    Function3<BookReaderViewModel.ChapterLoad, List<Chapter>, BookAndExtension, BookReaderViewModel.ReaderState> {
    override fun apply(chapter: BookReaderViewModel.ChapterLoad, catalog: List<Chapter>, book: BookAndExtension) =
        BookReaderViewModel.ReaderState(chapter, catalog, book)
}

/** Keeps the book and the catalog, and whether the book is on the user's shelf. */
class `BookReaderViewModel$refreshChapter$prepare$2`(private val viewModel: BookReaderViewModel) :
    (BookReaderViewModel.ReaderState) -> Single<BookReaderViewModel.ReaderState> {
    override fun invoke(state: BookReaderViewModel.ReaderState): Single<BookReaderViewModel.ReaderState> = Single.fromCallable {
        viewModel.book = state.book.book
        viewModel.catalog = state.catalog
        val store = RepositoryProvider.store
        viewModel.inLibrary = store.local.database.bookShelfDao().getBooksByUser(store.currentUserId())
            .any { it.bookId == viewModel.bookId }
        state
    }
}

/** Publishes the book, the catalog and the chapter. */
class `BookReaderViewModel$refreshChapter$prepare$3`(private val viewModel: BookReaderViewModel) :
    (BookReaderViewModel.ReaderState) -> Unit, io.reactivex.functions.Consumer<BookReaderViewModel.ReaderState> {
    override fun invoke(state: BookReaderViewModel.ReaderState) {
        viewModel.bookSubject.onNext(state.book)
        viewModel.catalogSubject.onNext(state.catalog)
        viewModel.chapterSubject.onNext(state.chapter)
    }

    override fun accept(state: BookReaderViewModel.ReaderState) = invoke(state)
}
