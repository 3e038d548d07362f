package app.framework.common.ui.reader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ReaderFragmentBinding
import com.elritix.common.exception.ResolvedErrorException
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The reader: the book's pages at the chapter and place it opens at, the toolbar and the menu panel
 * over them, and the catalog and bookmarks in the drawer. Its handlers are the classes of this package
 * that take a ReaderFragment.
 */
class ReaderFragment : BaseFragment() {

    companion object

    object RetryAction {
        @JvmField
        val INDEX = 1
    }

    override val binding: ReaderFragmentBinding
        get() = mBinding as ReaderFragmentBinding

    val bookId by lazy { arguments?.getInt("book_id") ?: 0 }

    /** The chapter the reader is at; the saved one when it opened without one. */
    var chapterId = 0

    fun initialChapterId() = arguments?.getInt("chapter_id") ?: 0

    val _addToLibrary by lazy(AddToLibraryDefault(this))
    val sourcePage by lazy(ReaderFragmentSourcePage(this))
    val sourcePosition by lazy(ReaderFragmentSourcePosition(this))

    val viewModel by lazy(ReaderFragmentViewModelInit(this))
    val issueViewModel by lazy(IssueViewModelInitializer(this))
    val readerConfigViewModel by lazy(ReaderConfigViewModelInitializer(this))
    val settingViewModel get() = readerConfigViewModel

    var title = ""
    var lastPosition = 0
    var autoSubscribe = false
    var startTime = 0L

    @JvmField
    var selectedChapterId = 0

    @JvmField
    var isCatalogSelected = false

    @JvmField
    var resetRequested = false

    @JvmField
    var stateHelper: DefaultStateHelper? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Hides the toolbar and the menu panel. */
    @JvmField
    val hideRunnable = ReaderRefreshTask(this, 0)

    private var loading = false
    private var toolbarShown = false

    val isLoading get() = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isToolbarShown() = toolbarShown

    fun setToolbarShown(shown: Boolean) {
        toolbarShown = shown
        if (shown) ReaderMenuUpdateTask(this).run() else hideRunnable.run()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReaderFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chapterId = initialChapterId()
        issueViewModel.reader = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = DefaultStateHelper(binding.readerStatus)
        binding.toolbar.inflateMenu(R.menu.reader_menu)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.readerView.turnListener = object : BookPageView2.TurnListener {
            override fun onMenuTap() = setToolbarShown(!toolbarShown)
            override fun onChapterEnd(next: Boolean) = Unit
        }
        binding.readerView.pageChangeListener = BookPageView2.PageChangeListener { _, _, id ->
            val chapter = binding.readerView.currentChapter
            if (chapter != null && !chapter.locked) viewModel.saveReadingState(id, chapter.position)
        }
        binding.readerAddToLibrary.setOnClickListener {
            ReaderFragmentShowAddToLibraryAction(this).invoke()
            ReaderHideLibraryTask(this).run()
        }
        bindDisposable {
            viewModel.bookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(BookLoadedHandler(this))
        }
        bindDisposable {
            viewModel.chapterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { showChapter(it) }
        }
        handler.post(ReaderRefreshTask(this, RetryAction.INDEX))
    }

    private fun showChapter(load: BookReaderViewModel.ChapterLoad) {
        setLoading(false)
        val link = load.link
        val catalogTitle = viewModel.catalog.find { it.id == load.chapterId }?.title ?: ""
        viewModel.currentChapter = BookReaderViewModel.CurrentChapter(load.chapterId, link?.title ?: catalogTitle)
        chapterId = load.chapterId
        viewModel.chapterLink = link
        if (link == null && !load.locked) {
            val error = load.error
            val message = (error as? ResolvedErrorException)?.desc ?: error?.message ?: ""
            stateHelper?.setErrorView(message) { ReaderRefreshTask(this, RetryAction.INDEX).run() }
            stateHelper?.showError()
            return
        }
        viewModel.chapterContent = link?.content
        viewModel.state = BookReaderViewModel.State(link?.vipStatus ?: 1, link)
        val item = ChapterItem(load.chapterId, viewModel.currentChapter.chapterTitle, link?.content ?: "", load.locked)
        item.cover = viewModel.catalog.firstOrNull()?.id == load.chapterId && load.position == 0 && !load.locked
        stateHelper?.showContent()
        binding.readerView.setChapter(item, load.position)
        binding.readerAddToLibrary.visibility = if (viewModel.inLibrary) View.GONE else View.VISIBLE
    }

    fun isContentReady() = binding.readerView.currentChapter?.isReady() == true

    fun isSubscribed() = binding.readerView.currentChapter?.locked == false

    /** Opens the chapter at the reader's place again. */
    fun reloadChapter() {
        showLoading(true)
        viewModel.openChapter(chapterId, binding.readerView.currentPosition, false)
    }

    fun showLoading(show: Boolean) {
        setLoading(show)
        if (show) stateHelper?.showLoading() else stateHelper?.showContent()
    }

    fun findChapterIndex(id: Int) = viewModel.catalog.indexOfFirst { it.id == id }

    /** Keeps the reading place; the progress is the page's within the chapter. */
    fun updateProgress(position: Long) {
        val chapter = binding.readerView.currentChapter ?: return
        if (!chapter.locked) viewModel.saveReadingState(chapter.chapterId, chapter.position)
    }

    /** Leaves the reader without asking. */
    fun exitReader() {
        closeReader()
    }

    fun closeReader() {
        updateProgress(0L)
        requireActivity().finish()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
