/*
 * Hosts the library screen: a three-column shelf grid with an optional banner header and
 * recommended books, plus a folder overlay with its own grid and an editable title. onViewCreated
 * builds the views in ensureView, then wires the view-model streams in ensureSubscribe and the
 * folder clicks in ensureClicks; each stream is handed to submitBookshelfData,
 * updateSelectionCount or a listener object on the main thread. Select mode is the main shared
 * state: setSelectMode writes it to this fragment, the view model, the main view model and both
 * adapters, and also decides the header, the recommended rows and the drag helpers.
 * updateMenuItems is the common way out of select mode, used by back presses, cancel, menu clicks,
 * deletes and tab changes.
 */
package app.framework.common.ui.library

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseBindingFragment
import app.framework.common.ads.FragmentIndexConsumer
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.library.dialog.LibraryDeleteDialog
import app.framework.common.ui.library.dialog.LibraryMoreDialog
import app.framework.common.ui.library.dialog.LibraryRecommendDialog
import app.framework.common.ui.library.folder.GridSpacingItemDecoration as FolderItemDecoration
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.chad.library.adapter.base.bindToRecyclerView
import databinding.LibraryFragBinding
import group.deny.app.analytics.AnalyticsHolder
import group.deny.app.util.KeyboardUtils
import group.deny.highlight.Highlight
import group.deny.highlight.HighlightController
import group.deny.highlight.HighlightImpl
import guide.HighlightParameter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.model.ActOperation
import app.model.BannerEvents
import app.model.BookDetailViewPagerInfo
import app.model.ExtendBookShelf
import model.LibraryInfo
import org.json.JSONObject
import rx.ViewClicks
import elritix.io.component.widget.BannerView
import java.util.concurrent.TimeUnit

class LibraryFragment : BaseBindingFragment<LibraryFragBinding>(), OnItemActionListener, ScreenAutoTracker {

    var libraryInfo: LibraryInfo? = null

    @JvmField
    var needsRefresh = false

    var guideShown = false

    private var dragGuideShown = false

    var hasPendingUpdate = false

    var touchHelperAttached = false

    var menuEditMode = false

    var shelfSubscriber: BookDetailViewPagerInfo? = null

    var folderOpened = false

    lateinit var libraryEmptyView: View

    @JvmField
    var isFirstLoad = true

    var bookGroup: BannerEvents? = null

    var folderEditing = false

    /**
     * Only setSelectMode writes this flag; other classes switch it through isSelectMode or
     * setSelectMode.
     */
    var selectMode = false
        private set

    /** Select mode as the edit click sets it (the menu already switched). */
    var isSelectMode: Boolean
        get() = selectMode
        @JvmName("changeSelectMode")
        set(value) = setSelectMode(value)

    var folderName = ""

    lateinit var mStateHelper: DefaultStateHelper

    lateinit var itemTouchHelper: ItemTouchHelper

    lateinit var itemTouchHelper2: ItemTouchHelper

    var folderDragCallback: ItemDragCallback? = null

    /**
     * Holds the whole shelf: any recommended books sit at the start, and folders appear as entries
     * whose bookId is 0 with their books in list.
     */
    val mAdapter by lazy { LibrarySelectAdapter() }

    /**
     * Shows the books of the one folder named by folderName while the folder overlay is visible.
     */
    val mFolderBooksAdapter by lazy { LibraryFolderBookAdapter() }

    private val mRecommendAdapter by lazy { LibraryRecommendAdapter() }

    var highlight: Highlight? = null

    /** The long-click guide while it shows (FragmentRunnable kind 1). */
    var highlightHelper: HighlightController? = null

    val selectAdapter get() = mAdapter

    val viewModel get() = mViewModel

    val mDeleteDialog by lazy { LibraryDeleteDialog() }

    val mViewModel: LibraryViewModel by viewModels { LibraryViewModel.Factory() }

    /**
     * Replaced in full each time the view model's folderNames stream emits.
     */
    val mFolderNames: MutableSet<String> by lazy {
        mutableSetOf<String>()
    }

    lateinit var headerBannerView: CardView

    val libraryItemDecoration by lazy { GridSpacingItemDecoration() }

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }

    val sensorsViewModel get() = saViewModel

    val mainViewModel: MainViewModel by lazy {
        val activity = requireActivity()
        ViewModelProvider(activity, MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    var epoxyRecyclerView: EpoxyRecyclerView? = null

    /**
     * Reloads the shelf, graded books, banner operations and folder names after the login
     * broadcast. Clearing the view model's disposables first drops the requests still held there,
     * so older results do not arrive after the new ones.
     */
    private val bookshelfReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            mViewModel.disposables.clear()
            val model = mViewModel
            model.requestBookshelf()
            model.requestLibGradeBooks()
            model.requestActOperation()
            model.requestFolderNames()
        }
    }

    /**
     * Gives the analytics SDK the screen name "library" for this page.
     */
    override fun getScreenUrl() = "library"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply { put("\$title", "library") }
    }

    /**
     * Registered with this fragment as lifecycle owner, so the callback is removed when the
     * fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // In select mode, back only leaves select mode and restores the menu; the screen
                // stays open.
                if (selectMode) {
                    updateMenuItems()
                } else {
                    // Turns this callback off for one dispatch so the press reaches the next
                    // handler; without this it would call itself again. It is then turned back on
                    // for later presses.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LibraryFragBinding = LibraryFragBinding.bind(inflater.inflate(R.layout.library_frag, container, false))

    /**
     * Clears this fragment's subscriptions before the view goes away, so no stream touches
     * mBinding after the view is destroyed.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        // Drops the helper's reference to the destroyed status layout.
        mStateHelper.statusLayout = null
        itemTouchHelper.attachToRecyclerView(null)
        // Pairs with the registration in onViewCreated, so each view has exactly one receiver.
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(bookshelfReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Stops visibility tracking while paused; onResume attaches it again.
        epoxyRecyclerView?.let { epoxyVisibilityTracker.detach(it) }
    }

    override fun onResume() {
        super.onResume()
        epoxyRecyclerView?.let { epoxyVisibilityTracker.attach(it) }
        // The 200 ms post runs the reload after the grid's current layout pass.
        if (needsRefresh) {
            mBinding.shelfList.postDelayed({
                mViewModel.requestBookshelf()
            }, 200L)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Must run first, because ensureSubscribe uses the adapters, mStateHelper,
        // libraryEmptyView and the touch helpers created there.
        ensureView()

        val model = mViewModel
        val context = requireContext()
        // The recommendation dialog is only requested on a fresh install
        val firstInstall = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Equal install and update times mean the app has never been updated since install. If
            // the package lookup fails, this counts as not a first install.
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }
        // Both conditions must hold: a first install, and the preference still allowing the
        // dialog.
        if (firstInstall && model.libraryPrefs.shouldShowRecommendDialog()) {
            model.requestRecommendDialogBooks()
        }

        ensureSubscribe()
        ensureClicks()
        app.framework.common.m_2.M()
        // Listens for the login action; unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(requireContext().applicationContext)
            .registerReceiver(bookshelfReceiver, IntentFilter("elritix.intent.action.USER_LOGIN"))
    }

    private fun ensureView() {
        mBinding.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        val menu = mBinding.toolbar.menu
        // The edit item's visibility is kept in the activity-scoped MainViewModel, so a rebuilt
        // view starts with the last known value.
        menu.findItem(R.id.bookshelf_manager_edit).isVisible = mainViewModel.showLibraryEdit

        // Cancel appears only in select mode; the edit click below shows it and updateMenuItems
        // hides it again.
        menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        menu.findItem(R.id.bookshelf_manager_cancel).actionView
            ?.setOnClickListener {
                updateMenuItems()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        menu.findItem(R.id.bookshelf_manager_more).actionView
            ?.setOnClickListener {
                showMoreDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        menu.findItem(R.id.bookshelf_manager_histroy).actionView
            ?.setOnClickListener {
                mViewModel.openReadHistory()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        // Entering select mode hides history and more and shows cancel; the menu is changed here
        // because updateMenuItems only restores the normal menu.
        menu.findItem(R.id.bookshelf_manager_edit).actionView
            ?.setOnClickListener {
                setSelectMode(true)
                menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        mBinding.shelfList.isNestedScrollingEnabled = false
        // Three books per row. isGridScrollable and the select-all count both work with this grid
        // layout.
        mBinding.shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
        // Lets the banner header stay visible while the empty view is shown.
        mAdapter.headerWithEmptyEnable = true
        mBinding.shelfList.adapter = mAdapter
        mAdapter.bindToRecyclerView(mBinding.shelfList)
        mAdapter.animationEnable = true
        mBinding.shelfList.addItemDecoration(libraryItemDecoration)
        // Marks the toolbar as selected whenever the grid is away from its start; see
        // isGridScrollable.
        mBinding.shelfList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mBinding.toolbar.isSelected = isGridScrollable(recyclerView)
            }
        })
        mBinding.shelfList.addOnScrollListener(LibraryScrollListener(this))

        // Tied to the view lifecycle owner so the helper follows the view, not the fragment; the
        // empty-state views are filled once here.
        val helper = DefaultStateHelper(mBinding.statusLayout)
        helper.setLifecycleOwner(viewLifecycleOwner)
        val desc = getString(R.string.desc_empty_library)
        val emptyBackground = Color.parseColor("#FF888888")
        helper.statusLayout?.let { layout ->
            val state = StatusLayout.State.EMPTY
            (layout.getStateView(state, R.id.state_empty_desc) as TextView).text = desc
            (layout.getStateView(state, R.id.state_empty_image) as ImageView)
                .setImageResource(R.drawable.bg_library_empty)
            layout.getStateView(state, R.id.state_empty_view).setBackgroundColor(emptyBackground)
        }
        val errorMsg = getString(R.string.something_went_wrong)
        // The error view gets no retry action.
        helper.setErrorView(errorMsg) { }
        mStateHelper = helper

        // Inflated with the grid as parent for layout params but not attached; submitBookshelfData
        // installs it as the adapter's empty view only when there are no recommended books.
        libraryEmptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.library_state_layout_empty, mBinding.shelfList, false)
        libraryEmptyView.findViewById<TextView>(R.id.state_empty_action)!!.setOnClickListener {
            // Runs in lifecycleScope so the tab change stops if the fragment is destroyed first.
            lifecycleScope.launch {
                mainViewModel.selectTab(1)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mFolderBooksAdapter.animationEnable = true
        mBinding.folderRv.isNestedScrollingEnabled = false
        mBinding.folderRv.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.folderRv.adapter = mFolderBooksAdapter
        mBinding.folderRv.addItemDecoration(FolderItemDecoration())
        mBinding.folderRv.addOnScrollListener(FolderScrollListener(this))
        mBinding.folderRv.addOnScrollListener(FolderBookScrollListener(this))

        // Built here but added to the grid later; setSelectMode adds it back when there are
        // banners and the grid has no header.
        headerBannerView = layoutInflater.inflate(R.layout.library_header_layout, mBinding.shelfList, false) as CardView
        // The item is an ActBannerItem, whose getItem returns its ActOperation, so the cast holds
        // for banners built from that class.
        headerBannerView.findViewById<BannerView>(R.id.library_recommend_banner)!!
            .setOnItemClickListener { item ->
                val act = item.getItem() as ActOperation
                saViewModel.reportActClick(act)
            }

        // Built once but not attached; setSelectMode attaches or detaches both helpers.
        itemTouchHelper = ItemTouchHelper(ItemDragCallback(mAdapter, this))

        // Kept as a field so the folder grid's drag callback can be reached later.
        folderDragCallback = ItemDragCallback(mFolderBooksAdapter, this)
        itemTouchHelper2 = ItemTouchHelper(folderDragCallback!!)

        EnsureViewItemClickListener(this).attachTo(mAdapter)
        BookLongClickListener(this).attachTo(mAdapter)
        // Returning true consumes the long press; the dialog is told the book comes from a folder.
        mFolderBooksAdapter.setOnItemLongClickListener { _, _, position ->
            showBookInfoDialog(mFolderBooksAdapter.data[position], true)
            true
        }

        // Sends toolbar navigation through the same dispatcher, so the back callback from onAttach
        // applies to it too.
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun ensureSubscribe() {
        // Every subscription in this method is observed on the main thread and added to
        // disposables, which onDestroyView clears; running it once per view keeps each stream to
        // one subscriber.
        val libGradeBook = mViewModel.libGradeBooks.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { LibGradeBookListener(this)(it) }
            .subscribe()
        disposables.add(libGradeBook)

        // Shows a short toast only when the stream emits true; false emissions do nothing.
        val warning = mViewModel.warning.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it) {
                    Toast.makeText(requireContext(), R.string.library_slide_book, Toast.LENGTH_SHORT).show()
                }
            }
            .subscribe()
        disposables.add(warning)

        // Any menu-click event from the view model ends select mode.
        val clickMenuItem = mViewModel.clickMenuItem.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { updateMenuItems() }
            .subscribe()
        disposables.add(clickMenuItem)

        // The selected count drives the select-all box and the delete label.
        val count = mAdapter.selectCount.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { updateSelectionCount(it) }
        disposables.add(count)

        // Closes the folder overlay once its last book is gone, such as after a move or delete.
        val folderBookCount = mFolderBooksAdapter.bookCount.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it == 0) {
                    mBinding.bgFolderView.visibility = View.GONE
                }
            }
        disposables.add(folderBookCount)

        val folderSelectedCount = mFolderBooksAdapter.selectedCount.subject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (name, selected) ->
                FolderSelectedCountListener(this)(Pair(name, selected))
                // This is the property folderName; the local of the same name is declared further
                // down and is not yet in scope here.
                if (name == folderName) {
                    updateSelectionCount(selected)
                }
            }
        disposables.add(folderSelectedCount)

        // Each shelf list replaces the grid through submitBookshelfData, which also syncs the open
        // folder.
        val bookshelf = mViewModel.bookshelf.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { submitBookshelfData(it) }
            .subscribe()
        disposables.add(bookshelf)
        // A written change of the shelf's order: the shelf is read again, so it shows as kept.
        disposables.add(mViewModel.refreshEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(FragmentIndexConsumer({ _: Any? -> mViewModel.requestBookshelf() }, 23)))

        // A successful delete ends select mode before the listener handles the result.
        val deleteResult = mViewModel.deleteResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it) {
                    updateMenuItems()
                }
                DeleteResultListener(this)(it)
            }
            .subscribe()
        disposables.add(deleteResult)

        // A successful rename turns the folder title back into a label showing the new name.
        val renameResult = mViewModel.renameResult.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it) {
                    showFolderNameLabel()
                }
                RenameResultListener(this)(it)
            }
            .subscribe()
        disposables.add(renameResult)

        // Only values that pass the filter reach the dialog listener.
        val recommendDialog = mViewModel.recommendDialog.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { RecommendDialogFilter(it) }
            .subscribe { RecommendDialogListener(this)(it) }
        disposables.add(recommendDialog)

        // Replaces the recommendation adapter's data with a mutable copy of the result.
        val recommendList = mViewModel.recommendList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { RecommendListFilter(it) }
            .subscribe { mRecommendAdapter.setNewData(it.data.toMutableList()) }
        disposables.add(recommendList)

        // The box shows the current state, so a click selects all when it is unchecked and clears
        // all when it is checked.
        val allClick = ViewClicks.clicks(mBinding.shelfSelectAll)
            .subscribe { mAdapter.selectAll(!mBinding.selectAllCheck.isChecked) }
        disposables.add(allClick)

        val delete = ViewClicks.clicks(mBinding.shelfDelete)
            .subscribe { DeleteDialogClick(this)(it) }
        disposables.add(delete)

        val actOperation = mViewModel.actOperation.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                BannerOperationListener(this)(it)
            }
        disposables.add(actOperation)

        // Mirrors the latest folder-name list into mFolderNames, replacing the old entries.
        val folderName = mViewModel.folderNames.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                mFolderNames.clear()
                mFolderNames.addAll(it)
            }
            .subscribe()
        disposables.add(folderName)

        // The 1 s debounce keeps only the last position change in a burst. Any tab change ends
        // select mode before the listener runs.
        val clickNavigation = mainViewModel.positionObservable()
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (selectMode) {
                    updateMenuItems()
                }
                NavigationClickListener(this)(it)
            }
            .subscribe()
        disposables.add(clickNavigation)

        // Download events go to DownloadListener on the main thread.
        val download = mViewModel.download.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { DownloadListener(this)(it) }
            .subscribe()
        disposables.add(download)
    }

    /**
     * Each click stream is added to disposables, so onDestroyView ends them along with the others.
     */
    private fun ensureClicks() {
        val bgFolder = ViewClicks.clicks(mBinding.bgFolderView)
            .subscribe { BgFolderClick(this)(it) }
        val folderClose = ViewClicks.clicks(mBinding.folderClose)
            .subscribe { FolderCloseClick(this)(it) }
        val folderName = ViewClicks.clicks(mBinding.tvFolderName)
            .subscribe { FolderNameClick(this)(it) }
        val etFolderName = ViewClicks.clicks(mBinding.etFolderName)
            .subscribe { FolderNameFocus(this)(it) }
        // A tap on the folder grid ends title editing and shows the label again.
        val rv = ViewClicks.clicks(mBinding.folderRv)
            .subscribe { showFolderNameLabel() }
        disposables.addAll(
            bgFolder, folderClose, rv,
            folderName, etFolderName
        )
    }

    /**
     * Unlike updateFolderTitle(true, …), this also resets the edit field's text and focus, hides
     * the keyboard and clears folderEditing.
     */
    fun showFolderNameLabel() {
        with(mBinding) {
            tvFolderName.visibility = View.VISIBLE
            tvFolderName.text = folderName
            etFolderName.visibility = View.GONE
            etFolderName.setText(folderName)
            etFolderName.hint = folderName
            folderTop.visibility = View.INVISIBLE
            folderClose.visibility = View.INVISIBLE
            // Making the field unfocusable ensures a later tap goes through the click handler
            // instead of typing into a hidden field.
            etFolderName.isFocusable = false
            etFolderName.isFocusableInTouchMode = false
            KeyboardUtils.setSoftInputVisible(folderClose, false)
        }
        folderEditing = false
    }

    /**
     * Needs the first grid item to be laid out; if no target view is found, nothing happens and
     * the guide may be tried again on a later entry to select mode.
     */
    private fun showDragGuide() {
        if (isVisible && !isDetached) {
            val bookView = mAdapter.getViewByPosition(0, R.id.library_book_root)
            var targetView = mAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap)
            // Falls back to the folder cover when the book cover is missing or the book root is
            // hidden, which is how a folder entry in the first cell is drawn.
            if (targetView == null || bookView != null && bookView.visibility != View.VISIBLE) {
                targetView = mAdapter.getViewByPosition(0, R.id.item_shelf_cover_wrap_folder)
            }
            if (targetView != null) {
                // Marks the guide shown, in memory and in preferences, before showing it, so
                // setSelectMode does not queue it again.
                dragGuideShown = true
                mViewModel.libraryPrefs.markDragGuideShown()
                val highlight = HighlightImpl(requireActivity())
                val parameter: () -> HighlightParameter = { HighlightParameter(targetView!!) }
                // The check is made on the instance just created, before any parameters are added.
                if (!highlight.isReleased) {
                    highlight.highlightParameters.add(
                        listOf(parameter())
                    )
                }
                // Closing the drag guide also sets guideShown, which stops the shelf guide from
                // being posted later.
                highlight.onReleaseCallback = { guideShown = true }
                highlight.show()
            }
        }
    }

    /**
     * Reports whether the grid is scrolled away from its start, using the first visible item's row
     * and top offset.
     */
    fun isGridScrollable(view: RecyclerView): Boolean {
        val manager = view.layoutManager as GridLayoutManager
        val spanCount = manager.spanCount
        val firstPosition = manager.findFirstVisibleItemPosition()
        val row = firstPosition / spanCount
        val firstView = manager.findViewByPosition(firstPosition)
        // For example, with 3 columns, first position 4 (row 1), height 300 and top −50: 1×300 −
        // (−50) = 350, so true. At position 0 with top 0 the result is 0, so false. With no view
        // for that position the result is false.
        return firstView != null && row * firstView.height - firstView.top != 0
    }

    /**
     * Common exit from select mode: afterwards selectMode is false and the normal menu items are
     * shown.
     */
    fun updateMenuItems() {
        // Leaving select mode here also restores the header and recommended rows and detaches the
        // drag helpers, through setSelectMode.
        if (selectMode) setSelectMode(false)

        val menu = mBinding.toolbar.menu
        if (!selectMode) {
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
            menu.findItem(R.id.bookshelf_manager_more).isVisible = true
            // Edit is offered only when the adapter holds at least one item.
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0

            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
        } else {
            menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
            menu.findItem(R.id.bookshelf_manager_more).isVisible = false
            menu.findItem(R.id.bookshelf_manager_edit).isVisible = mAdapter.data.size != 0

            menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
        }
    }

    /**
     * The count arrives from the shelf adapter or from the open folder's adapter.
     */
    fun updateSelectionCount(count: Int) {
        // Delete is enabled when either adapter has a selection, whatever count was passed in.
        val z = mAdapter.selectedBooks.size > 0 || mFolderBooksAdapter.selectedBooks.size > 0
        with(mBinding) {
            // For example, 5 books (a folder's counted one by one) with 5 selected checks the box. An
            // empty shelf also shows it checked.
            selectAllCheck.isChecked = count == mAdapter.data.sumOf { if (it.bookShelf.bookId == 0) it.list.size else 1 }
                    || mAdapter.data.size == 0

            // A count of 0 shows the plain label; any other count is formatted into the counted
            // label.
            shelfDeleteText.text = when (count) {
                0 -> resources.getString(R.string.delete)
                else -> String.format(resources.getString(R.string.library_select_delete_count), count)
            }

            shelfDelete.isEnabled = z
            shelfDeleteText.isEnabled = z
        }
    }

    /**
     * Puts a new shelf list into the grid, keeps the folder overlay in sync, and switches between
     * the empty and content states.
     */
    fun submitBookshelfData(list: List<ExtendBookShelf>) {
        val data = mAdapter.data
        // Uses a diff, with moves detected, only when both old and new lists have items; otherwise
        // it replaces the data outright, such as on first load or when the shelf becomes empty.
        if (data.isNotEmpty() && list.isNotEmpty()) {
            mAdapter.setDiffNewData(DiffUtil.calculateDiff(BookDiffCallback(mAdapter.data, list), true), list.toMutableList())
        } else {
            mAdapter.setNewData(list.toMutableList())
        }

        // Closes the overlay when the open folder is missing from the new list, such as after it
        // is emptied or renamed.
        if (mBinding.bgFolderView.visibility == View.VISIBLE) {
            val bookMark = list.firstOrNull { book -> book.bookShelf.folderName == folderName } != null
            if (!bookMark)
                mBinding.bgFolderView.visibility = View.GONE
        }

        // Still open: refreshes the folder grid from that folder entry's list, again by diff.
        if (mBinding.bgFolderView.visibility == View.VISIBLE) {
            list.firstOrNull { book -> book.bookShelf.folderName == folderName }?.let {
                mFolderBooksAdapter.setDiffNewData(
                    DiffUtil.calculateDiff(BookDiffCallback(mFolderBooksAdapter.data, it.list), true),
                    it.list.toMutableList()
                )
            }
        }

        // Empty shelf: the edit item is hidden both in the menu and in the shared view model, the
        // grid returns to the top and select mode ends.
        if (mAdapter.data.isEmpty()) {
            // The empty view and the request for the recommendation list are used only when there
            // are no recommended books to show instead.
            if (mViewModel.recommendBooks.isEmpty()) {
                mAdapter.setEmptyView(libraryEmptyView)
                mBinding.shelfList.removeItemDecoration(libraryItemDecoration)

                mViewModel.requestRecommendListBooks()
            }

            mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false

            mainViewModel.showLibraryEdit = false
            mBinding.shelfList.scrollToPosition(0)

            updateMenuItems()
        } else {
            // The grid has only this one decoration, so a count of 0 means the empty branch
            // removed it.
            if (mBinding.shelfList.itemDecorationCount == 0) {
                mBinding.shelfList.addItemDecoration(libraryItemDecoration)
            }
            // In select mode the menu is left unchanged; it is set again when select mode ends.
            if (!selectMode) {
                // Recommended books are counted in the adapter, so edit shows only when there are
                // real shelf items. For example, 2 recommended and 2 items gives false, while 2
                // recommended and 3 items gives true.
                mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible =
                    (mAdapter.data.size
                            > mViewModel.recommendBooks.size)

                mainViewModel.showLibraryEdit = mAdapter.data.size > mViewModel.recommendBooks.size

                mStateHelper.showContent()

                // guideShown is set before posting, so later shelf updates do not queue the shelf
                // guide again.
                if (!guideShown && !mViewModel.libraryPrefs.isShelfGuideShown()) {
                    guideShown = true
                    mBinding.shelfList.postDelayed(FragmentRunnable(this, 1), 200L)
                }
            }
        }
    }

    /**
     * Runs only outside select mode and when the grid has items; the 500 ms delay gives the grid
     * time to lay out first.
     */
    fun scrollToFirstIfNeeded() {
        if (mAdapter.data.isNotEmpty() && !selectMode) {
            mBinding.shelfList.postDelayed({
                mBinding.shelfList.smoothScrollToPosition(0)
            }, 500L)
        }
    }

    /**
     * Switches select mode on (true) or off (false) and updates every place that depends on it;
     * used by the edit click, back, cancel and the book dialog.
     */
    fun setSelectMode(z: Boolean) {
        if (selectMode && !z) {
            app.framework.common.m_2.O()
        }
        this.selectMode = z
        mViewModel.selectMode = z
        // The main navigation is disabled while selecting and enabled again when leaving.
        mainViewModel.navigationEnabled.onNext(!z)

        // The banner header is handled only when bookGroup has banners. It is removed for
        // selection and added back, at most once, when leaving.
        val bh = bookGroup
        if (bh != null && bh.banners.isNotEmpty()) {
            if (z) {
                libraryItemDecoration.hasHeader = false
                mAdapter.removeAllHeaderView()
            } else {
                libraryItemDecoration.hasHeader = true
                if (mAdapter.headerLayoutCount == 0) {
                    mAdapter.addHeaderView(headerBannerView)
                }

                // If the grid is at its start, FragmentRunnable kind 0 is posted after 400 ms.
                if (!isGridScrollable(mBinding.shelfList)) {
                    mBinding.shelfList.postDelayed(FragmentRunnable(this, 0), 400L)
                }
            }
        }

        // Recommended books occupy the first positions in the adapter, so entering select mode
        // removes position 0 once per recommended book. For example, with 3 of them, remove(0)
        // runs three times, leaving only shelf items to select.
        val recommendBooks = mViewModel.recommendBooks
        if (recommendBooks.isNotEmpty()) {
            if (z) {
                for (book in recommendBooks) {
                    mAdapter.remove(0)
                }
            } else {
                // Leaving puts them back at the front, and scrolls to the top if the grid is
                // already there so the reinserted rows are visible.
                mAdapter.addData(0, recommendBooks)
                if (!isGridScrollable(mBinding.shelfList)) {
                    mBinding.shelfList.scrollToPosition(0)
                }
            }
        }

        // Both adapters are told the new mode and fully rebound, so every cell redraws its
        // selection state.
        mBinding.selectGroup.visibility = if (z) View.VISIBLE else View.GONE
        mAdapter.apply {
            isSelectMode = z
            notifyDataSetChanged()
        }
        mFolderBooksAdapter.apply {
            isSelectMode = z
            notifyDataSetChanged()
        }

        // The drag guide is queued once, only when entering select mode and it has not been shown
        // before in memory or in preferences.
        if (!dragGuideShown && !mViewModel.libraryPrefs.isDragGuideShown() && selectMode) {
            mBinding.shelfList.postDelayed({ showDragGuide() }, 500L)
        }

        // Dragging is enabled only in select mode with no pending update and with filter 0 and
        // sort 10; in every other case both helpers are detached below.
        if (z && !hasPendingUpdate) {
            if (mViewModel.filter == 0 && mViewModel.sort == 10) {
                itemTouchHelper.attachToRecyclerView(mBinding.shelfList)
                itemTouchHelper2.attachToRecyclerView(mBinding.folderRv)
                return
            }
        }
        itemTouchHelper.attachToRecyclerView(null)
        itemTouchHelper2.attachToRecyclerView(null)
    }

    /**
     * The first flag chooses a plain label (true) or the editable title (false). In edit form, the
     * second flag shows the close button and the third focuses the field with the cursor at the
     * end and opens the keyboard.
     */
    fun updateFolderTitle(z: Boolean, z1: Boolean, z2: Boolean) {
        with(mBinding) {
            if (z) {
                tvFolderName.text = folderName
                tvFolderName.visibility = View.VISIBLE
                etFolderName.visibility = View.GONE
                folderTop.visibility = View.INVISIBLE
                folderClose.visibility = View.INVISIBLE
            } else {
                tvFolderName.text = folderName
                tvFolderName.visibility = View.GONE
                etFolderName.visibility = View.VISIBLE
                etFolderName.setText(folderName)
                etFolderName.hint = folderName
                folderTop.visibility = View.VISIBLE
                folderClose.visibility = if (z1) View.VISIBLE else View.GONE

                // Without focus, the keyboard is hidden using folderClose as the view that
                // provides the window.
                if (z2) {
                    etFolderName.setSelection(folderName.length)
                    etFolderName.isFocusable = true
                    etFolderName.isFocusableInTouchMode = true
                    etFolderName.requestFocus()
                    KeyboardUtils.setSoftInputVisible(etFolderName, true)
                } else {
                    etFolderName.isFocusable = false
                    etFolderName.isFocusableInTouchMode = false
                    KeyboardUtils.setSoftInputVisible(folderClose, false)
                }
            }
        }
    }

    /**
     * Shelf entries with sectionId 3 or 6 get no dialog on long press.
     */
    fun showBookInfoDialog(book: ExtendBookShelf, isFolderBook: Boolean) {
        val type = book.bookShelf.sectionId
        if (type == 3 || type == 6) {
            return
        }
        // The dialog's actions call back into this fragment. Manage enters select mode, and
        // pinning or unpinning reloads the shelf so the new order shows.
        LibraryBookInfoDialog().apply {
            arguments = bundleOf("is_folder_book" to isFolderBook)
            this.book = book

            onCloseListener = { dismiss() }
            onDetailListener = { dismiss() }
            onManageListener = {
                dismiss()
                this@LibraryFragment.setSelectMode(true)
            }
            onTopListener = {
                dismiss()
                this@LibraryFragment.mViewModel.requestBookshelf()
            }
            onCancelTopListener = {
                dismiss()
                this@LibraryFragment.mViewModel.requestBookshelf()
            }
            onReadListener = { dismiss() }
        }.show(childFragmentManager, "LibraryBooInfoDialog")
    }

    /** The toolbar's more button (bookdetail ClickDispatcher 9). */
    fun onMoreClick(view: View) = showMoreDialog()

    /**
     * Opens the more dialog with the current filter and sort. A filter choice reloads and closes
     * the dialog; a sort choice reloads but leaves it open.
     */
    private fun showMoreDialog() {
        val filter = mViewModel.filter
        val sort = mViewModel.sort

        LibraryMoreDialog().apply {
            arguments = bundleOf("filter" to filter, "sort" to sort)
            onCloseListener = { dismiss() }
            onFilterListener = { newFilter ->
                this@LibraryFragment.mViewModel.filter = newFilter
                this@LibraryFragment.mViewModel.requestBookshelf()
                dismiss()
            }
            onSortListener = { newSort ->
                this@LibraryFragment.mViewModel.sort = newSort
                this@LibraryFragment.mViewModel.requestBookshelf()
            }
            onDownloadListener = {
                this@LibraryFragment.mViewModel.openDownloadRecord()
            }
        }.show(childFragmentManager, "LibraryMoreDialog")
    }

    /**
     * Saves a drag reorder inside a folder on the io scheduler. The disposable is kept by the view
     * model, not by this fragment's disposables.
     */
    override fun onFolderOrderChanged(fromPosition: Int, toPosition: Int, folderName: String) {
        val model = mViewModel
        val disposable = Completable.fromAction(MoveBookAction(model, folderName, fromPosition, toPosition))
            .subscribeOn(Schedulers.io())
            .subscribe(ViewModelTask(model, 0))
        model.disposables.add(disposable)
        // Each drag reorder logs the same event to both analytics sinks.
        AnalyticsHolder.mFbLogger.logEvent("lib_drag_sort", null)
        AnalyticsHolder.mAnalytics.logLibraryDragSort()
    }

    override fun onDragStateChanged() {}

    /**
     * Adapts an ActOperation to the banner's data interface; the banner click listener in
     * ensureView relies on getItem returning this same object.
     */
    inner class ActBannerItem(act: ActOperation) : BannerView.BannerData {
        val act: ActOperation = act

        override fun getTitle(): String = act.title

        override fun getImage(): String = act.image

        override fun getItem(): Any = act
    }

    companion object {
        const val INITIAL_INDEX = 0
        @JvmField
        val classInit = 0
        /** Read by the merged adapters' kind cases (they only load this class). */
        @JvmField
        val companionId = 0
        // The charge click (epoxy_models/DispatchingClickListener 4): the top-up page, from the shelf.
        @JvmStatic
        fun clickChargeDialog(fragment: LibraryFragment, v: android.view.View) {
            // Opens the payment page with "library" as its route, then reports the click to
            // analytics.
            fragment.startActivity(app.framework.common.ui.payment.PayActivity.newIntentRoute(fragment.requireContext(), "library"))
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
