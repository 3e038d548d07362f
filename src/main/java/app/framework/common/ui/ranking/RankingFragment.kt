/*
 * Shows ranking tabs in a horizontal list, the chosen tab's books in a vertical Epoxy list, and a
 * popup of the tab's selects. tabPosition and selectPosition name the current tab and select;
 * requestRanking reads both, sets the controller's heading and asks the view model to load. Tab
 * results arrive on tabsSubject and start the first request. Book results arrive on booksSubject
 * and move the state helper between loading, empty, error and content.
 */
package app.framework.common.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.widgets.DefaultStateHelper
import app.model.RankingTitle
import app.ui.binding.FragmentRankingBinding
import com.elritix.domain.model.RankingSelect
import com.meetstory.app.R
import errors.ErrorFormatter
import group.deny.highlight.HighlightPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The rankings: a tab per ranking, the chosen tab's books in order. A new tab starts at its first
 * select; the back button leaves the page.
 */
class RankingFragment : BaseFragment() {

    /**
     * Created on first access and scoped to this fragment.
     */
    val viewModel: RankingViewModel by lazy {
        ViewModelProvider(this, RankingViewModel.Factory()).get(RankingViewModel::class.java)
    }
    val mRankingTabAdapter = RankingTabAdapter()
    lateinit var mController: RankingController
    lateinit var mStateHelper: DefaultStateHelper
    /** The select popup of the chosen tab, which PopupClickListener (type 1) closes. */
    lateinit var mPopWindow: HighlightPopup
    @JvmField
    var tabPosition = 0
    @JvmField
    var selectPosition = 0
    /**
     * Keeps each tab's select list by position, stored the first time switchTab shows that tab.
     */
    val selectCache = HashMap<Int, List<RankingSelect>>()

    override val binding: FragmentRankingBinding
        get() = mBinding as FragmentRankingBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentRankingBinding.inflate(inflater, container, false)

    fun rankingTabs(): RankingTabAdapter = mRankingTabAdapter

    /**
     * Returns an empty string when there is no tab at tabPosition, for example before the tabs
     * load.
     */
    fun getRankingType(): String = mRankingTabAdapter.data.getOrNull(tabPosition)?.rankType.orEmpty()

    fun getSelectColor(selected: Boolean): Int =
        ContextCompat.getColor(requireContext(), if (selected) R.color.color_F55757 else R.color.color_6e6e6e)

    /** Shows the tab at position, from its first select. */
    fun switchTab(position: Int) {
        val tabs = mRankingTabAdapter.data
        // Positions out of range and taps on the tab already selected return early, so neither
        // triggers a reload.
        if (position !in tabs.indices || position == mRankingTabAdapter.selectedPosition) return
        mRankingTabAdapter.selectedPosition = position
        // Refreshes the whole list so both the old and the new tab redraw their selected look.
        mRankingTabAdapter.notifyDataSetChanged()
        tabPosition = position
        // Reset before requestRanking reads it below.
        selectPosition = 0
        if (selectCache[tabPosition] == null) selectCache[tabPosition] = tabs[position].rankingSelectList
        // Page 1, so a tab switch loads from the start.
        requestRanking(1)
    }

    /** The chosen tab's selects under the tabs, the chosen one marked; a tap runs PopupClickListener type 1. */
    fun showSelects() {
        // With no tab at tabPosition, no popup opens.
        val selects = mRankingTabAdapter.data.getOrNull(tabPosition)?.rankingSelectList ?: return
        // Inflated with a null parent because the popup holds it, not a view tree.
        val popListView = LayoutInflater.from(requireContext()).inflate(R.layout.ranking_select_pop, null) as LinearLayout
        selects.forEachIndexed { index, select ->
            val item = LayoutInflater.from(requireContext()).inflate(R.layout.item_ranking_select, popListView, false) as TextView
            item.text = select.rankTitle
            // Only the row at selectPosition gets the highlight color; the others get the grey
            // one.
            item.setTextColor(getSelectColor(index == selectPosition))
            item.setOnClickListener(app.framework.common.PopupClickListener(popListView, selects, this, 1))
            popListView.addView(item)
        }
        // mPopWindow is set only here, so code that closes it must run after the popup has been
        // shown at least once.
        mPopWindow = HighlightPopup(popListView).also { it.show(binding.rankingTabs) }
    }

    /** Asks for the books of the chosen tab and select. */
    fun requestRanking(page: Int) {
        val tab = mRankingTabAdapter.data.getOrNull(tabPosition) ?: return
        // For a tab with no select at selectPosition, select is null and 0 is sent for both its id
        // and its type.
        val select = tab.rankingSelectList.getOrNull(selectPosition)
        // The select's title joins the heading only when the tab has more than one select; a tab
        // with one select shows just the tab title.
        mController.setRightTitleView(RankingTitle(tab.rankTypeTitle, if (tab.rankingSelectList.size > 1) select?.rankTitle.orEmpty() else ""))
        viewModel.page = page
        viewModel.load(tab.rankType, select?.subId ?: 0, select?.type ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 12))
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                // Retry depends on how far loading got. With no tabs yet, the tabs are loaded
                // again; otherwise the current tab's books are requested again from page 1.
                if (mRankingTabAdapter.data.isEmpty()) viewModel.loadTabs() else requestRanking(1)
            }
        }
        mController = RankingController()
        mController.onBookClick = { book ->
            BookDetailActivity.openLink(requireContext(), book.bookId.toString(), "ranking")
        }
        // Tapping the heading opens the select popup.
        mController.onTitleClick = { showSelects() }
        binding.rankingTabs.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rankingTabs.adapter = mRankingTabAdapter
        mRankingTabAdapter.setOnItemClickListener(app.framework.common.CallbackAdapter(this, 3))
        binding.rankingList.layoutManager = LinearLayoutManager(requireContext())
        // The list uses the controller's adapter, so setBooks and setRightTitleView redraw it.
        binding.rankingList.adapter = mController.adapter
        bindDisposable {
            viewModel.tabsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                val state = it.state
                // Tab errors and book errors share showError.
                if (state is ResourceState.ErrorInfo) {
                    showError(state)
                } else it.data?.let { tabs ->
                    mRankingTabAdapter.setNewData(tabs.toMutableList())
                    // New tab data does not reset tabPosition, so a reload asks again for the same
                    // position. An empty tab list shows the empty view and requests nothing.
                    if (tabs.isEmpty()) mStateHelper.showEmpty() else requestRanking(1)
                }
            }
        }
        bindDisposable {
            viewModel.booksSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (val state = it.state) {
                    // On success with null data, nothing on screen changes.
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Empty -> mStateHelper.showEmpty()
                    is ResourceState.ErrorInfo -> showError(state)
                    else -> it.data?.let { list ->
                        mController.setBooks(list.list)
                        mStateHelper.showContent()
                    }
                }
            }
        }
    }

    private fun showError(state: ResourceState.ErrorInfo) {
        // ErrorFormatter builds the text from the code and the message before the error view is
        // shown.
        mStateHelper.setErrorText(ErrorFormatter.formatMessage(requireContext(), state.code, state.message))
        mStateHelper.showError()
    }

    companion object

    /** Asks for the chosen tab's books from page (the merged CallbackAdapter's tab tap). */
    fun loadRanking(page: Int) = requestRanking(page)
}
