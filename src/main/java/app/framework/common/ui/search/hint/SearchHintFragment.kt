/*
 * Shows the search hint page: chips for search history, chips for hot searches, and a list of
 * recommended books. The page is fed by three Rx streams from SearchHintViewModel that are
 * observed on the main thread. Each emission of a stream rebuilds its section from scratch. Chip
 * taps go to searchClick, and recommend emissions also report book and list exposure through
 * SensorsAnalyticsViewModel. The subscriptions are made in onViewCreated and live until
 * onDestroyView, and every resume asks for fresh recommendations.
 */
package app.framework.common.ui.search.hint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.CallbackAdapter
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers as MainScheduler
import org.json.JSONObject
import app.ui.binding.ItemHistorySearchBinding
import app.ui.binding.ItemHotSearchBinding
import app.ui.binding.SearchHintFragmentBinding

class SearchHintFragment : BaseBindingFragment<SearchHintFragmentBinding>(), ScreenAutoTracker {
    /**
     * Mirrors the last list emitted by hotFlow; mHotKeywords is only another name for it.
     */
    val hotWords = ArrayList<String>()
    val mHotKeywords get() = hotWords
    /**
     * Mirrors the last list emitted by historyFlow.
     */
    val historyWords = ArrayList<String>()
    private lateinit var mAdapter: SearchRecommendAdapter

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives while the
     * fragment does. It is created on first access.
     */
    private val mViewModel: SearchHintViewModel by lazy {
        ViewModelProvider(this, SearchHintViewModel.Factory()).get(SearchHintViewModel::class.java)
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(
            this,
            SensorsAnalyticsViewModel.Factory()
        ).get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * Has no storage of its own; every read and write goes through pageKey.
     */
    var recommendKeyword: String get() = pageKey; set(value) { pageKey = value }

    val viewModel: SearchHintViewModel get() = mViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SearchHintFragmentBinding {
        return SearchHintFragmentBinding.bind(inflater.inflate(R.layout.search_hint_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is also published in the public field adapter, so code that is outside this
        // class can reach it.
        mAdapter = SearchRecommendAdapter().also { adapter = it }
        mAdapter.setOnItemClickListener(CallbackAdapter(this, 2))
        mBinding.recommendList.adapter = mAdapter
        mBinding.recommendList.addItemDecoration(SearchRecommendItemDecoration())

        // Each touch anywhere on the page notifies the view model. Returning false leaves the
        // touch unconsumed, so child views and scrolling still get it.
        mBinding.root.setOnTouchListener { _, _ ->
            mViewModel.interactTouch()
            false
        }
        mBinding.hotFlow.setItemClickListener { key -> mViewModel.searchClick(key) }
        mBinding.historyFlow.setItemClickListener { key -> mViewModel.searchClick(key) }
        mBinding.historyClear.setOnClickListener { mViewModel.clearHistory() }
        ensureSubscribe()
    }

    private fun ensureSubscribe() {
        val history = mViewModel.historyFlow.hide().observeOn(MainScheduler.mainThread()).subscribe {
            historyWords.clear()
            historyWords.addAll(it)
            // Old chips must go first; otherwise each emission would append another full set.
            mBinding.historyFlow.removeAllViews()
            if (it.isEmpty()) {
                mBinding.historyFlow.visibility = View.GONE
                mBinding.historyTitle.visibility = View.GONE
                mBinding.historyClear.visibility = View.GONE
            } else {
                mBinding.historyTitle.visibility = View.VISIBLE
                mBinding.historyFlow.visibility = View.VISIBLE
                mBinding.historyClear.visibility = View.VISIBLE
                it.map { item ->
                    val binding = ItemHistorySearchBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_history_search,
                            null,
                            false
                        )
                    )
                    // Labels longer than 20 characters are cut to 20 plus "...". For example, a
                    // 25-character entry shows its first 20 characters followed by "...", 23 in
                    // total.
                    binding.itemHistoryName.text = if (item.length > 20) {
                        item.replaceRange(20, item.length, "...")
                    } else {
                        item
                    }
                    binding.itemHistoryLayout.setOnClickListener { mViewModel.searchClick(item) }
                    mBinding.historyFlow.addView(binding.root)
                }
            }
        }

        val hot = mViewModel.hotFlow.hide().observeOn(MainScheduler.mainThread()).subscribe { strings ->
            hotWords.clear()
            hotWords.addAll(strings)
            mBinding.hotFlow.removeAllViews()
            if (strings.isEmpty()) {
                mBinding.hotFlow.visibility = View.GONE
                mBinding.hotTitle.visibility = View.GONE
            } else {
                mBinding.hotTitle.visibility = View.VISIBLE
                mBinding.hotFlow.visibility = View.VISIBLE
                strings.mapIndexed { index, item ->
                    val binding = ItemHotSearchBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_hot_search,
                            null,
                            false
                        )
                    )
                    // Only the first two hot words get the highlighted background, the red text
                    // and the icon.
                    if (index < 2) {
                        binding.root
                            .setBackgroundResource(R.drawable.bg_solid_ffe6e6_14)
                        binding.itemHotName
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_F55757))
                        binding.itemHotIcon.visibility = View.VISIBLE
                    } else {
                        binding.root
                            .setBackgroundResource(R.drawable.bg_item_hot_search)
                        binding.itemHotName
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6e6e6e))
                        binding.itemHotIcon.visibility = View.GONE
                    }
                    binding.itemHotName.text = if (item.length > 20) {
                        item.replaceRange(20, item.length, "...")
                    } else {
                        item
                    }
                    mBinding.hotFlow.addView(binding.root)
                }
            }
        }

        val recommend = mViewModel.recommend.hide().observeOn(MainScheduler.mainThread()).subscribe {
            // The title is hidden when the emitted list has no books, but its text is still set.
            mBinding.searchRecommendTitle.visibility = if (it.books.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.searchRecommendTitle.text = it.title
            // Must run before the tracking below, which reads recommendKeyword (pageKey) as the
            // recommend id.
            recommendKeyword = it.posId.toString()
            mAdapter.setNewData(it.books.toMutableList())
            // Reports each shown book with its list position. The list is a single group, so the
            // index in the group and the index on the page are the same value.
            it.books.forEachIndexed { index, item ->
                saViewModel.trackBookVisibility(
                    true,
                    "search_explore",
                    ItemSensorData(
                        bookId = item.id.toString(),
                        indexInGroup = index,
                        indexInPage = index,
                        recommendId = recommendKeyword
                    )
                )
            }
            // The list-level exposure is sent only when at least one book is shown.
            if (it.books.isNotEmpty()) saViewModel.trackRecommendExposure(true, recommendKeyword, "search_explore", 0)
        }
        // Each time the view is re-created, onViewCreated makes a fresh set of subscriptions after
        // onDestroyView has cleared the old ones.
        disposables.addAll(history, hot, recommend)
    }
    /**
     * The screen name and the $title property both use the same "search_explore" key that the
     * exposure events use.
     */
    override fun getScreenUrl(): String = "search_explore"
    override fun getTrackProperties(): JSONObject = JSONObject().apply {
        put("\$title", "search_explore")
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh recommendations on every resume, not only when the view is first created.
        mViewModel.updateRecommendData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // The streams write into this view's binding, so they end with it.
        disposables.clear()
        super.onDestroyView()
    }

    companion object

    /** The recommend list's adapter, as the merged CallbackAdapter (its book tap) reads it. */
    @JvmField
    var adapter: SearchRecommendAdapter? = null

    /** The recommend id of the books shown (recommendKeyword), as the merged CallbackAdapter reads it. */
    @JvmField
    var pageKey = ""
}
