/*
 * Builds the Home tab from MainViewModel's channel list. Each channel gets a tab view and a pager
 * page, and the pager and tabs keep each other's selection. Until a list arrives, the pager has
 * one page, the home feed. When a new list arrives, the tab row is rebuilt, the pager reloads its
 * pages and the current page's tab is marked again. Pages are identified by channel id, so a
 * channel keeps its fragment when the list changes around it.
 */
package app.framework.common.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.BaseFragment
import app.framework.common.FunctionAdapter
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.exclusive.ExclusiveFragment
import app.framework.common.ui.genre.GenreFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.search.SearchActivity
import app.model.DiscoverChannel
import callback.BooleanCallback
import com.meetstory.app.R
import databinding.FragmentDiscoverBinding
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The Home tab: the channel tabs over a pager (the home feed first, then each channel's page) and
 * the search button.
 */
class DiscoverFragment : BaseFragment() {

    /**
     * The model is scoped to the activity, so this tab shares it with the rest of the main screen.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }
    private var channels: List<DiscoverChannel> = emptyList()

    override val binding: FragmentDiscoverBinding
        get() = mBinding as FragmentDiscoverBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentDiscoverBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.search.setOnClickListener(SwitchClickListener(this, 2))
        binding.language.setOnClickListener(app.framework.common.ui.comment.dialog.ClickDispatcher(this, 1))
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // With no channels there is still one page, which createFragment makes as the home
            // feed.
            override fun getItemCount(): Int = maxOf(channels.size, 1)

            override fun getItemId(position: Int): Long =
                (channels.getOrNull(position)?.channelId ?: "home").hashCode().toLong()

            override fun containsItem(itemId: Long): Boolean =
                (0 until itemCount).any { getItemId(it) == itemId }

            override fun createFragment(position: Int): Fragment {
                val channel = channels.getOrNull(position)
                // Channels home, genre and one with id x give HomeFragment, GenreFragment and an
                // ExclusiveFragment for x; any id other than home, genre and ranking goes to
                // ExclusiveFragment.
                return if (channel == null || channel.channelId == "home") HomeFragment()
                else if (channel.channelId == "genre") GenreFragment()
                else if (channel.channelId == "ranking") app.framework.common.ui.ranking.RankingFragment()
                else ExclusiveFragment.newInstance(channel.channelId)
            }
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = selectTab(position)
        })
        bindDisposable {
            // Through the merged adapter's kind 8 (the discover page's channel list).
            mainViewModel.channelsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionAdapter(BooleanCallback { value ->
                @Suppress("UNCHECKED_CAST") val list = value as List<DiscoverChannel>
                // An equal list changes nothing, so the tabs are not rebuilt each time the same
                // list is sent again.
                if (list == channels) return@BooleanCallback Unit
                channels = list
                binding.tabs.removeAllViews()
                list.forEachIndexed { index, channel ->
                    val tab = layoutInflater.inflate(R.layout.item_discover_tab, binding.tabs, false) as TextView
                    tab.text = channel.name
                    // Each tab is given its own index in the list.
                    tab.setOnClickListener(DiscoverClickListener(this, index))
                    binding.tabs.addView(tab)
                }
                binding.viewPager.adapter?.notifyDataSetChanged()
                // The pager keeps its current item across the reload, so that item's tab is marked
                // again after the rebuild.
                selectTab(binding.viewPager.currentItem)
            }, 8))
        }
    }

    private fun selectTab(position: Int) {
        // Only the tab at position is selected; a position past the last tab selects none.
        for (i in 0 until binding.tabs.childCount) binding.tabs.getChildAt(i).isSelected = i == position
    }

    /** Statics the merged adapters' kind cases read (they only load this class). */
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmField
        val companionId = 0
        // The class's flag, as comment/dialog/ClickDispatcher 1 reads it.
        const val CLASS_INIT = 0

        // The search button's click (SwitchClickListener 2): the search page.
        @JvmStatic
        fun handleClick(fragment: DiscoverFragment, view: View) {
            SearchActivity.start(fragment.requireContext())
        }
    }
}
