package app.framework.common.ui.reader

import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseFragment
import app.framework.common.ads.CallbackAdapter
import app.framework.common.ui.reader.end.EndActivity
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import app.framework.common.widgets.DefaultStateHelper
import app.model.ChapterSubscribeInfo
import app.ui.binding.ReaderFragmentBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.elritix.common.exception.ResolvedErrorException
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import group.deny.app.reader.ChapterItem
import io.reactivex.android.schedulers.AndroidSchedulers
import units.dpToPx

/**
 * The reader: the book's pages at the chapter and place it opens at, the toolbar and the menu panel
 * over them, and the catalog and bookmarks in the drawer. Its handlers are the classes of this package
 * that take a ReaderFragment.
 */
class ReaderFragment : BaseFragment(), ReaderSettingView.SettingChangeListener, ReaderChargeFragment.ChargeListener,
    ReaderChargeFragment.BulkListener {

    /** The companion's type, as the merged handlers name it. */
    open class ReaderFragmentCompanion

    companion object : ReaderFragmentCompanion()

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
    var needsScroll = false

    /** Set when the reader jumped to the place of the read log, with that chapter. */
    var isReadFromLog = false
    var readLogChapterId = 0

    @JvmField
    var adapter: ReaderPageAdapter? = null

    @JvmField
    var stateHelper: DefaultStateHelper? = null

    /** The chapter's bookmarks in the drawer. */
    @JvmField
    var bookmarkAdapter: BookmarkAdapter? = null

    @JvmField
    var bookmarkStateHelper: DefaultStateHelper? = null

    val mBookmarkAdapter get() = bookmarkAdapter!!
    val mBookmarkStateHelper get() = bookmarkStateHelper!!

    /** Unlocks the next paid chapters on the way (the more sheet's switch, the unlock sheet's box); kept for the book. */
    var autoUnlock: Boolean
        get() = autoSubscribe
        set(value) { autoSubscribe = value; viewModel.saveAutoSubscribe(value) }

    var showParagraphComments = false

    /** Set while the book's chapter download runs (ReaderStateObserver 0 follows its work). */
    @JvmField
    var isDownloading = false

    val chapterViewModel get() = viewModel

    /** The free-time timer's tooltip, once shown. */
    @JvmField
    var popupLayer: per.goweii.anylayer.e_2? = null

    /** The catalog's first row shown, which its scroll buttons step from (ReaderMenuClickListener 1, ReaderNavClickListener 1). */
    @JvmField
    var firstVisiblePosition = 0

    /** The catalog's state, which its retry (ReaderStateClickListener 1) resets. */
    @JvmField
    var bookIndexStateHelper: DefaultStateHelper? = null

    /** Shows the toolbar and the setting panel. */
    fun showSettingPanel() = setToolbarShown(true)

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Hides the toolbar and the menu panel. */
    @JvmField
    val hideRunnable = ReaderRefreshTask(this, 0)

    private val batteryTimeReceiver = BatteryTimeReceiver(this)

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
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 10))
        binding.toolbar.setOnMenuItemClickListener(ReaderMenuListener(this, 0))
        binding.guideLayout.setOnClickListener(ReaderMultiClickListener(this, 0))
        // The first reading shows the guide overlay once; its tap hides it.
        if (!readerConfigViewModel.config.guideShown) {
            readerConfigViewModel.config.guideShown = true
            binding.guideLayout.visibility = View.VISIBLE
        }
        initBookmarks()
        // The download flag follows the book's download work (ReaderStateObserver 0).
        androidx.work.WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkLiveData(group.deny.app.data.worker.DownloadChaptersWorkerNovelCat.workName(bookId))
            .observe(viewLifecycleOwner, ReaderStateObserver(this, 0))
        binding.readerView.turnListener = object : BookPageView2.TurnListener {
            override fun onMenuTap() = setToolbarShown(!toolbarShown)
            override fun onChapterEnd(next: Boolean) = when {
                // Turning past the last page of the book's last chapter opens the end page.
                next && !isLoading && viewModel.catalog.lastOrNull()?.id == chapterId ->
                    startActivity(Intent(requireContext(), EndActivity::class.java).putExtra("book_id", bookId))
                next -> ReaderSettingListener(this@ReaderFragment).onNextPage()
                else -> ReaderSettingListener(this@ReaderFragment).onPreviousPage()
            }
        }
        binding.readerView.pageChangeListener = BookPageView2.PageChangeListener { _, _, id ->
            val chapter = binding.readerView.currentChapter
            if (chapter != null && !chapter.locked) viewModel.saveReadingState(id, chapter.position)
        }
        binding.readerView.setOnTouchListener(ReaderTouchListener(this))
        // A long press on a paragraph opens its comments.
        binding.readerView.paragraphListener =
            BookPageView2.ParagraphListener { ReaderFragmentShowCommentDialogAction(this, it).invoke() }
        adapter = ReaderPageAdapter()
        binding.catalogList.adapter = adapter
        binding.catalogList.onItemClickListener = ReaderItemClickListener(this)
        binding.catalogList.setOnScrollListener(object : android.widget.AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: android.widget.AbsListView, scrollState: Int) {}
            override fun onScroll(view: android.widget.AbsListView, first: Int, visible: Int, total: Int) {
                firstVisiblePosition = first
            }
        })
        bookIndexStateHelper = DefaultStateHelper(binding.readerCatalogState)
        binding.drawerLayout.addDrawerListener(DrawerStateListener(this))
        binding.readerTabContent.setOnClickListener { TabContentAction(this).invoke(Unit) }
        binding.readerTabMark.setOnClickListener { TableMarkAction(this).invoke(Unit) }
        binding.readerSettingView.setMenuEventListener(ReaderSettingListener(this))
        binding.readerSettingView.setSettingChangeListener(this)
        applySettings()
        binding.readerAddToLibrary.setOnClickListener {
            ReaderFragmentShowAddToLibraryAction(this).invoke()
            ReaderHideLibraryTask(this).run()
        }
        bindDisposable {
            viewModel.bookSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(CallbackAdapter({ it: Any? ->
                BookLoadedHandler(this).invoke(it as app.model.BookAndExtension)
                BookInLibHandler(this).invoke(viewModel.inLibrary)
                offerReadLog()
            }, 5))
        }
        bindDisposable {
            viewModel.chapterSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackAdapter({ it: Any? -> showChapter(it as BookReaderViewModel.ChapterLoad) }, 6))
        }
        bindDisposable {
            viewModel.catalogSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackAdapter({ it: Any? -> adapter?.chapters = it as List<app.model.Chapter> }, 7), { })
        }
        bindDisposable {
            viewModel.repository.getBookFreeInfo(bookId).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ BookFreeInfoHandler(this).invoke(it) }, { })
        }
        handler.post(ReaderRefreshTask(this, RetryAction.INDEX))
        retainViewModel.requestAction()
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
        if (load.locked) showPurchaseDialog()
        binding.readerAddToLibrary.visibility = if (viewModel.inLibrary) View.GONE else View.VISIBLE
        refreshBookmark()
    }

    /** The drawer's bookmark list and the marks on the page, from the chapter's bookmarks as they change. */
    private fun initBookmarks() {
        bookmarkStateHelper = DefaultStateHelper(binding.bookMarkView).apply {
            setEmptyView(R.drawable.ic_reader_menu_add_bookmark, getString(R.string.reader_bookmark_empty))
        }
        bookmarkAdapter = BookmarkAdapter().apply {
            setOnItemClickListener(BookmarkItemHandler(this@ReaderFragment, 0))
            setOnItemLongClickListener(BookmarkLongClickListener(this@ReaderFragment, 0))
        }
        binding.bookmarkList.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarkList.adapter = bookmarkAdapter
        val bookmarks = viewModel.bookmarksSubject.observeOn(AndroidSchedulers.mainThread())
        bindDisposable { bookmarks.filter(BookmarkItemHandler(BookmarkReadyFilter(this), 0)).subscribe { BookmarkResultHandler(this).invoke(it) } }
        bindDisposable {
            bookmarks.map(BookmarkLongClickListener(BookmarkListMapper, 1)).subscribe { marks ->
                val chapter = binding.readerView.currentChapter ?: return@subscribe
                chapter.setBookmarks((marks as List<*>).filterIsInstance<app.model.Bookmark>().filter { it.chapterId == chapter.chapterId }.map { it.chapterPosition })
                binding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)?.setIcon(
                    if (chapter.bookmarks.isEmpty()) R.drawable.ic_reader_menu_add_bookmark else R.drawable.ic_reader_menu_remove_bookmark
                )
            }
        }
    }

    /** Reads the chapter's bookmarks again; the list and the marks follow them as they change. */
    fun refreshBookmark() = viewModel.refreshBookmarks()

    fun chapterIndex(id: Int) = findChapterIndex(id)

    private var readLogOffered = false

    /** A signed-in reader's place of the server's read log, in another chapter, is offered once as a jump. */
    private fun offerReadLog() {
        if (readLogOffered || !app.framework.common.injection.RepositoryProvider.hasStoreItems()) return
        readLogOffered = true
        bindDisposable {
            viewModel.readLog().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ log ->
                    if (log.chapterId != chapterId && isAdded) {
                        app.framework.common.ui.settings.CommonTwoDialog.newInstance(
                            content = getString(R.string.reader_read_log_jump, log.chapterTitle),
                            rightContent = getString(R.string.reader_read_log_continue)
                        ).apply { onRightClick = ReaderFragmentShowReadLogAction(this@ReaderFragment, log) }
                            .show(childFragmentManager, "ReadLogDialog")
                    }
                }, { })
        }
    }

    /** The settings kept, on the page view and on the setting panel. */
    private fun applySettings() {
        val config = readerConfigViewModel.config
        binding.readerSettingView.setTheme(config.themeId())
        binding.readerSettingView.setNightTheme(config.isNightMode())
        binding.readerSettingView.setLineIndex(config.lineIndex)
        binding.readerSettingView.setAnimation(config.animation)
        binding.readerSettingView.setTextFont(config.font)
        binding.readerSettingView.setTextSize(config.fontSize.toFloat().dpToPx().toInt())
        binding.readerSettingView.setBrightness(config.brightness < 0)
        onThemeChanged(config.themeId())
        onLineChanged(config.lineIndex)
        onAnimationChanged(config.animation)
        onFontChanged(config.font)
        onFontSizeChanged(config.fontSize)
    }

    override fun onLineChanged(lineSpacing: Int) {
        if (lineSpacing < 0) return
        readerConfigViewModel.config.lineIndex = lineSpacing
        // In the order of the setting panel's buttons: line_1, line_3, line_2, default.
        binding.readerView.setLineSpacing(listOf(1.2f, 1.8f, 1.6f, 1.4f)[lineSpacing])
    }

    override fun onAnimationChanged(animation: Int) {
        if (animation < 0) return
        readerConfigViewModel.config.animation = animation
        binding.readerView.setPageAnimation(animation)
    }

    /** In sp, 14 to 26. */
    override fun onFontSizeChanged(fontSize: Int) {
        readerConfigViewModel.config.fontSize = fontSize
        binding.readerView.setTextSize(fontSize.toFloat().dpToPx())
    }

    override fun onThemeChanged(theme: String) {
        val readerTheme = ReaderTheme(theme)
        readerConfigViewModel.config.theme = readerTheme
        binding.readerView.setColors(readerTheme.background, readerTheme.text)
        binding.readerSettingView.setNightTheme(!readerTheme.isDayMode())
    }

    override fun onFontChanged(font: TextFontType) {
        readerConfigViewModel.config.font = font
        binding.readerView.setTypeface(
            when (font) {
                TextFontType.LATO -> Typeface.SANS_SERIF
                TextFontType.LIBRE -> Typeface.SERIF
                else -> Typeface.DEFAULT
            }
        )
    }

    /** The brightness: pay is true to follow the system, else autoUnlock is the level, 0 to 255. */
    override fun onAutoUnlockChanged(pay: Boolean, autoUnlock: Int) {
        readerConfigViewModel.config.brightness = if (pay) -1 else autoUnlock
        val window = requireActivity().window
        window.attributes = window.attributes.apply { screenBrightness = if (pay) -1f else autoUnlock / 255f }
    }

    /** Shows the catalog tab of the drawer. */
    fun showCatalog() = TabContentAction(this).invoke(Unit)

    /** The unlock sheet for the locked chapter shown, else for the next one. */
    fun showPurchaseDialog() {
        val current = binding.readerView.currentChapter
        val id = if (current?.locked == true) current.chapterId else issueViewModel.chapterDetail().nextChapter?.id ?: return
        val chapter = viewModel.catalog.find { it.id == id } ?: return
        if (childFragmentManager.findFragmentByTag("ReaderChargeFragment") != null) return
        ReaderChargeFragment().also {
            it.chapterInfo = ChapterSubscribeInfo(
                chapter.id, chapter.title, chapter.price, viewModel.book?.name ?: "", "", 1, false,
                chapter.price, chapter.price, 0, 1f, ""
            )
            it.bookId = bookId.toString()
            it.listener = this
            it.mListener = this
            it.cancelListener = ReaderCancelListener2(this)
        }.show(childFragmentManager, "ReaderChargeFragment")
    }

    /** The batch unlock from the chapter on the unlock sheet on. */
    override fun onBulkUnlockClick() {
        val sheet = childFragmentManager.findFragmentByTag("ReaderChargeFragment") as? ReaderChargeFragment
        val id = sheet?.chapterInfo?.id ?: return
        // A batch closes the unlock sheet, and opens the chapter shown when it holds it.
        childFragmentManager.setFragmentResultListener("BatchSubscribeFragment", viewLifecycleOwner) { _, result ->
            sheet.dismiss()
            if (chapterId in result.getIntArray("chapter_ids")!!) reloadChapter()
        }
        BatchSubscribeFragment().apply {
            arguments = Bundle().apply {
                putInt("book_id", this@ReaderFragment.bookId)
                putString("book_name", this@ReaderFragment.viewModel.book?.name ?: "")
                putInt("chapter_id", id)
            }
        }.show(childFragmentManager, "BatchSubscribeFragment")
    }

    /** Unlocks the chapter on the sheet: the server subscribes it on the way. */
    override fun onChargeConfirmed(autoUnlock: Boolean, wholeBook: Boolean) {
        val sheet = childFragmentManager.findFragmentByTag("ReaderChargeFragment") as? ReaderChargeFragment
        val id = sheet?.chapterInfo?.id ?: return
        this.autoUnlock = autoUnlock
        showLoading(true)
        chapterId = id
        viewModel.openChapter(id, 0L, true)
    }

    /** Tops up through the payment sheet; a paid top-up shows on the unlock sheet, which can then unlock. */
    override fun onSkuSelected(sku: ReaderChargeFragment.SkuWrapper.Sku?) {
        val sheet = childFragmentManager.findFragmentByTag("ReaderChargeFragment") as? ReaderChargeFragment
        childFragmentManager.setFragmentResultListener("PaymentDialogFragment", viewLifecycleOwner) { _, _ -> sheet?.refreshBalance() }
        PaymentDialogFragment.newInstance(bookId, sheet?.chapterInfo?.id?.toString(), "reader")
            .show(childFragmentManager, "PaymentDialogFragment")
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

    /** The sign-in asked for before a paid chapter (ReaderConfirmClickListener): nothing to confirm once signed in. */
    fun isConfirmHandled() = app.framework.common.injection.RepositoryProvider.store.currentUserId() > 0

    fun onConfirm() = startActivity(Intent(requireContext(), app.framework.common.ui.login.LoginActivity::class.java))

    /** Leaves the reader without asking. */
    fun exitReader() {
        closeReader()
    }

    fun closeReader() {
        updateProgress(0L)
        requireActivity().finish()
    }

    override fun onStart() {
        super.onStart()
        requireContext().registerReceiver(batteryTimeReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_TIME_TICK)
        })
        if (viewModel.book != null) startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        requireContext().unregisterReceiver(batteryTimeReceiver)
        reportReadingTime()
        super.onStop()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // The reading-time report (ReportingViewModel through the book repository).
    val reportViewModel by lazy(ReaderFragmentReportViewModelInit(this))

    // The retain offer, at most once a day (RetainViewModel), shown on leaving the reader.
    val retainViewModel by lazy(ReaderFragmentRetainViewModelInit(this))

    // Keeps the seconds read since the book showed (or the reader came back) and reports the day's time.
    private fun reportReadingTime() {
        if (startTime <= 0L) return
        val seconds = ((System.currentTimeMillis() - startTime) / 1000).toInt()
        startTime = 0L
        io.reactivex.Completable.fromAction(ReadingProgressTask(reportViewModel, seconds, true))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({ }, { })
    }

    // Shows the day's retain offer once on leaving by back; leaving goes on when it closes.
    fun showRetainOffer(): Boolean {
        val offer = retainViewModel.takeAction() ?: return false
        val info = offer.retainChargeInfo ?: return false
        val price = "%s %.2f".format(info.currencyCode, info.priceValue / 100.0)
        val origin = "%s %.2f".format(info.currencyCode, info.originalPrice / 100.0)
        val dialog = app.framework.common.ui.payment.dialog.RetainDialog.newInstance(info.coinNum.toString(), info.premiumNum.toString(),
            info.badgeText, price, origin, info.badgeColor, offer.title, offer.content)
        dialog.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY && isResumed) closeReader()
        })
        dialog.show(childFragmentManager, "RetainDialog")
        return true
    }
    // The reader's state view, as the merged dispatcher (epoxy_models/DispatchingClickListener 12) reads it.
    val mStateHelper get() = stateHelper!!
}
