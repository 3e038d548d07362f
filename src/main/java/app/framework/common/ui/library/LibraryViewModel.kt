package app.framework.common.ui.library

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.history.HistoryActivity
import app.model.BannerEvents
import app.model.BookShelf
import app.model.ExtendBookShelf
import app.model.Recommend
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The shelf of the signed-in (or guest) user as the Library tab shows it: recommended grade books first, then
 * folders (bookId 0, their books in `list`) and the books outside folders, filtered and sorted as chosen.
 */
class LibraryViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    val libraryRepository = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
    private val bookRepository = RepositoryProvider.getBookRepository() as BookDataRepository
    private val store get() = RepositoryProvider.store
    val libraryPrefs = LibraryPrefs()
    val settings get() = libraryPrefs

    /** The page's list: the shelf's read and the grade books' answer put their lists on it from the main thread, in order. */
    val bookshelf = BehaviorSubject.create<List<ExtendBookShelf>>().toSerialized()
    val libGradeBooks = PublishSubject.create<List<ExtendBookShelf>>()
    val actOperation = BehaviorSubject.create<BannerEvents>()
    val folderNames = BehaviorSubject.create<Set<String>>()
    val recommendDialog = PublishSubject.create<Recommend>()
    val recommendList = PublishSubject.create<Recommend>()
    val deleteResult = PublishSubject.create<Boolean>()
    val renameResult = PublishSubject.create<Boolean>()
    @JvmField val loadingSubject = PublishSubject.create<Boolean>()
    val warning = PublishSubject.create<Boolean>()
    val clickMenuItem = PublishSubject.create<Boolean>()
    val download = PublishSubject.create<List<Int>>()
    @JvmField val loadEvents = PublishSubject.create<Boolean>()
    @JvmField val refreshEvents = PublishSubject.create<Boolean>()
    val editModeSubject = BehaviorSubject.createDefault(false)

    /** 0 shows every book, 1 only books with a new chapter. */
    var filter = 0

    /** 10 keeps the user's own order (the one drag sets), 11 puts the last read first, 12 sorts by title. */
    var sort = 10
    var selectMode = false

    /** The grade books the server recommends for the shelf (bookId -1); they lead the shelf list. */
    val recommendBooks = mutableListOf<ExtendBookShelf>()
    val topItems get() = recommendBooks
    private var shelf: List<ExtendBookShelf>? = null
    /** Grade books that answered before the first shelf list: the page's first list is the shelf (its guide's). */
    private var gradeBooksWaiting: List<ExtendBookShelf>? = null
    private var shelfSubscription: Disposable? = null
    private var syncedUser = 0

    init {
        requestBookshelf()
        requestLibGradeBooks()
        requestActOperation()
        requestFolderNames()
        requestDownloads()
    }

    /** The books with downloaded chapters, which the shelf marks. */
    private fun requestDownloads() {
        disposables.add(
            bookRepository.rxDownloadList().subscribeOn(Schedulers.io())
                .subscribe({ list -> download.onNext(list.filter { it.downloadedChapterNum > 0 }.map { it.bookId }) }, {})
        )
    }

    fun requestBookshelf() {
        shelfSubscription?.dispose()
        val userId = store.userId()
        // A signed-in user's shelf is first brought in step with the cloud copy; the local shelf shows either way.
        val sync = if (userId > 0 && userId != syncedUser) {
            libraryRepository.pullCloudBookShelfAll(userId, "").doOnComplete { syncedUser = userId }.onErrorComplete()
        } else Completable.complete()
        shelfSubscription = sync.andThen(libraryRepository.getBookShelf())
            .subscribeOn(Schedulers.io())
            .map { arrange(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                shelf = it
                requestFolderNames()
                // in select mode the page's list holds no recommended books
                bookshelf.onNext((if (selectMode) emptyList() else recommendBooks) + it)
                gradeBooksWaiting?.let { gradeBooksWaiting = null; showGradeBooks(it) }
            }, {
                bookshelf.onNext(recommendBooks.toList())
                gradeBooksWaiting?.let { gradeBooksWaiting = null; showGradeBooks(it) }
            })
        disposables.add(shelfSubscription!!)
    }

    /** The shelf as last arranged, without the recommended books. */
    fun shelfList(): List<ExtendBookShelf> = shelf.orEmpty()

    private fun arrange(rows: List<ExtendBookShelf>): List<ExtendBookShelf> {
        // A folder row with top 2 is the shelf's default folder: its books stand on the shelf itself.
        val folders = rows.filter { it.bookShelf.bookId == 0 && it.bookShelf.top < 2 }
        val names = folders.map { it.bookShelf.folderName }.toSet()
        val books = rows.filter { it.bookShelf.bookId != 0 && (filter == 0 || it.bookShelf.bookUpdateState) }
        folders.forEach { folder -> folder.list = books.filter { it.bookShelf.folderName == folder.bookShelf.folderName } }
        val top = rows.filter { it in folders || it in books && it.bookShelf.folderName !in names }
            .filter { it.bookShelf.bookId != 0 || filter == 0 || it.list.isNotEmpty() }
        return when (sort) {
            11 -> top.sortedByDescending { entry -> (entry.list + entry).maxOf { it.readTime } }
            12 -> top.sortedBy { if (it.bookShelf.bookId == 0) it.bookShelf.folderName else it.bookShelf.bookName }
            else -> top
        }
    }

    /** A signed-in user's changed shelf goes up to the cloud copy. */
    fun syncUp(): Completable = Completable.defer {
        if (store.userId() > 0) libraryRepository.pushCloudBookShelfAll("").onErrorComplete() else Completable.complete()
    }

    fun requestFolderNames() {
        shelf?.let { list -> folderNames.onNext(list.filter { it.bookShelf.bookId == 0 }.map { it.bookShelf.folderName }.toSet()) }
    }

    fun requestLibGradeBooks() {
        disposables.add(
            libraryRepository.getShelfGradeBook()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ books ->
                    val list = books.orEmpty().map { book ->
                        ExtendBookShelf(
                            BookShelf(book.sectionId, 0, 0L, 0, 0, "", 0, book.bookCover, book.badgeText, book.badgeColor,
                                book.bookId.toString(), -1, "", 0, book.bookName, "", 0f, 0f, 0, 0L, false, ""),
                            0, 0, 0, null, 0L, false, false, 0L
                        ).apply { pageOffset = book.groupId }
                    }
                    if (shelf == null) gradeBooksWaiting = list else showGradeBooks(list)
                }, {})
        )
    }

    /** The page puts these ahead of the list it shows (in select mode they wait for its end); the shelf list that
     *  holds them is posted after that, so that they never stand twice. */
    private fun showGradeBooks(list: List<ExtendBookShelf>) {
        if (!selectMode) libGradeBooks.onNext(list)
        disposables.add(AndroidSchedulers.mainThread().scheduleDirect {
            recommendBooks.clear()
            recommendBooks.addAll(list)
            shelf?.takeIf { !selectMode }?.let { bookshelf.onNext(recommendBooks + it) }
        })
    }

    fun requestActOperation() {
        disposables.add(
            RepositoryProvider.getBenefitsRepository().requestActOperation(LIBRARY_POP_POSITION)
                .subscribeOn(Schedulers.io())
                .subscribe({ actOperation.onNext(it) }, {})
        )
    }

    fun requestRecommendDialogBooks() {
        disposables.add(
            RepositoryProvider.getRecommendRepository().getRecommend("library_dialog", null, null)
                .subscribeOn(Schedulers.io())
                // the page asks before it subscribes: the answer waits for the end of its onViewCreated
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ recommendDialog.onNext(it) }, {})
        )
    }

    fun requestRecommendListBooks() {
        disposables.add(
            RepositoryProvider.getRecommendRepository().getRecommend("library_empty", null, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ recommendList.onNext(it) }, {})
        )
    }

    /** Removes the books from the shelf; with deleteFiles their downloaded chapters go too. */
    fun deleteBooks(ids: Set<Int>, deleteFiles: Boolean) {
        disposables.add(
            Completable.fromAction {
                ids.forEach { libraryRepository.deleteSingleBookShelf(it) }
            }.andThen(Completable.merge(if (deleteFiles) ids.map { bookRepository.setDownloaded(it) } else emptyList()))
                .andThen(syncUp())
                .subscribeOn(Schedulers.io())
                .subscribe({ deleteResult.onNext(true) }, { deleteResult.onNext(false) })
        )
    }

    fun renameFolder(folderName: String, originFolderName: String) {
        disposables.add(
            Completable.fromAction(FolderRenameTask(this, folderName, originFolderName, 0))
                .andThen(syncUp())
                .subscribeOn(Schedulers.io())
                .subscribe({ renameResult.onNext(true) }, { renameResult.onNext(false) })
        )
    }

    /** A book taken off the favourites leaves the shelf. */
    fun setFavorite(ids: Set<Int>, isFavorite: Boolean) {
        if (!isFavorite) deleteBooks(ids, false)
    }

    fun refresh() = requestBookshelf()

    fun openReadHistory() {
        val context = store.context
        context.startActivity(Intent(context, HistoryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The download list. */
    fun openDownloadRecord() = ChapterDownloadActivity.startManage(store.context)

    override fun onCleared() {
        disposables.dispose()
    }

    /** The shelf's one-time guides and the first-install recommend dialog, kept in the store's preferences. */
    inner class LibraryPrefs {
        private val prefs get() = store.prefs

        fun shouldShowRecommendDialog() = !prefs.h("library:recommend_dialog_shown")
        fun markRecommendDialogShown() = prefs.p("library:recommend_dialog_shown", true)
        fun isDragGuideShown() = prefs.h("library:drag_guide_shown")
        fun markDragGuideShown() = prefs.p("library:drag_guide_shown", true)
        fun isShelfGuideShown() = prefs.h("library:shelf_guide_shown")
        /** The long-click guide is the shelf's guide: once shown, isShelfGuideShown holds. */
        fun setLongClickGuideShown() = prefs.p("library:shelf_guide_shown", true)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LibraryViewModel() as T
        }
    }

    companion object {
        /** The banner place of the Library tab. */
        const val LIBRARY_POP_POSITION = 2
    }
}
