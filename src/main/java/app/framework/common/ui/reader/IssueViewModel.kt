package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.model.Book
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The chapter shown and its neighbours in the catalog, as the reader's menu turns chapters, and the
 * chapter issues the reader reports. It reads and loads through the reader's book view model.
 */
class IssueViewModel : ViewModel() {

    /** A neighbouring chapter: status 1 is a paid chapter. */
    class Neighbour(val id: Int, val status: Int)

    class ChapterDetail(val id: Int, val title: String, val nextChapter: Neighbour?, val previousChapter: Neighbour?)

    lateinit var reader: BookReaderViewModel

    /** Each report sent: (issue type, paragraph). */
    val subject: PublishSubject<Pair<Int, Int>> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    val startChapterId get() = reader.currentChapter.id

    val chapterContent get() = reader.chapterContent

    fun bookDetail(): Book? = reader.book

    fun chapterDetail(): ChapterDetail {
        val id = reader.currentChapter.id
        val catalog = reader.catalog
        val index = catalog.indexOfFirst { it.id == id }
        fun neighbour(i: Int) = catalog.getOrNull(i)?.takeIf { index >= 0 }?.let { Neighbour(it.id, it.vip) }
        return ChapterDetail(id, reader.currentChapter.chapterTitle, neighbour(index + 1), neighbour(index - 1))
    }

    fun loadChapter(chapterId: Int, position: Int, fromServer: Boolean) =
        reader.openChapter(chapterId, position.toLong(), fromServer)

    fun requestCatalog(force: Boolean) = reader.getBookIndex(force)

    fun addToLibrary() = reader.addToBookshelf()

    fun reportChapterIssues(bookId: Int, chapterId: Int, issueId: Int, text: String, selection: String, paragraph: Int) {
        disposables.add(
            RepositoryProvider.getIssueReportRepository().reportChapterIssues(bookId, chapterId, issueId, text, selection)
                .subscribe(ChapterIssueReportCallback(this, issueId, paragraph)) { }
        )
    }

    override fun onCleared() = disposables.dispose()

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = IssueViewModel() as T
    }
}
