/*
 * Shows the recommend repository's genre groups for one gender in a three-column grid built by
 * GenreController, with pull-to-refresh and loading, empty and error states. GenreViewModel
 * publishes each result on genresSubject, and the subscription here maps it to a state and feeds
 * the data to the controller. A tap on a genre opens its tag book list, and a tap on a group's
 * title opens the more page at that group's position.
 */
package app.framework.common.ui.genre

import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.widgets.DefaultStateHelper
import com.meetstory.app.R
import databinding.FragmentChannelRecommendBinding
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The genre page (a Discover tab): the recommend repository's genre groups for the gender at
 * argument "gender" (DEFAULT_INDEX by default); a genre opens its book list, a group's title its more page.
 */
class GenreFragment : BaseFragment() {

    val viewModel: GenreViewModel by lazy {
        // The gender comes from the "gender" argument, falling back to DEFAULT_INDEX when the
        // arguments or the key are missing; the factory passes it so the model loads that gender.
        ViewModelProvider(this, GenreViewModel.Factory(arguments?.getInt("gender", DEFAULT_INDEX) ?: DEFAULT_INDEX))
            .get(GenreViewModel::class.java)
    }
    val controller = GenreController()
    lateinit var mStateHelper: DefaultStateHelper

    override val binding: FragmentChannelRecommendBinding
        get() = mBinding as FragmentChannelRecommendBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentChannelRecommendBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared layout's toolbar is hidden on this page.
        binding.toolbar.visibility = View.GONE
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), ActionClickListener(this@GenreFragment, 9))
        }
        controller.onGenreClick = { TagBookListActivity.start(requireContext(), it.group_name, it.group_name) }
        controller.onGroupClick = { _, position ->
            GenreMoreFragment.show(requireActivity(), arguments?.getInt("gender", DEFAULT_INDEX) ?: DEFAULT_INDEX, position)
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), GenreController.GRID_COLUMNS).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
            adapter = controller.adapter
        }
        // The controller's span count must match the grid's, so that a title takes all 3 spans and
        // a genre takes 3 / 3 = 1, giving three genres per row.
        controller.spanCount = GenreController.GRID_COLUMNS
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        bindDisposable {
            viewModel.genresSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The refresh spinner stops on every result, including errors.
                binding.refreshLayout.isRefreshing = false
                val state = it.state
                val data = it.data
                when {
                    state is ResourceState.ErrorInfo -> mStateHelper.showError(
                        ErrorFormatter.formatMessage(requireContext(), state.code, state.message), false)
                    // Empty is emitted by the model when the group list is empty.
                    state == ResourceState.Empty -> mStateHelper.showEmpty()
                    data != null -> {
                        mStateHelper.showContent()
                        controller.setGenres(data)
                    }
                }
            }
        }
        // Because delivery is posted to the main thread, a replayed value arrives only after this
        // method returns. Loading is therefore shown only when the subject holds no value yet;
        // otherwise the replayed result fills the page directly.
        if (viewModel.genresSubject.value == null) mStateHelper.showLoading()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
