/*
 * Shows the books of one recommend list. The view model, built from the "type" and "id" arguments,
 * loads the list into its subject. onViewCreated observes that subject and switches the state
 * helper between a formatted error, empty and content, filling the controller and titling the
 * toolbar with the list's name. A click of type 1 opens the book's detail page. Back closes the
 * whole activity.
 */
package app.framework.common.ui.home.recommend

import app.framework.common.ui.bookdetail.BookDetailActivity
import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.exclusive.ExclusiveRefreshListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.widgets.DefaultStateHelper
import com.meetstory.app.R
import databinding.FragmentChannelRecommendBinding
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The books of one recommend list (arguments "type" and "id"), titled with the list's name:
 * pull to refresh, retry on error, a book opens its detail page.
 */
class SubRecommendFragment : BaseFragment() {

    /**
     * Lazy, so the arguments are read only after they are set. An id of 0, or a missing id, turns
     * into null before it reaches the factory.
     */
    val viewModel: SubRecommendViewModel by lazy {
        val args = requireArguments()
        ViewModelProvider(this, SubRecommendViewModel.Factory(args.getString("type").orEmpty(),
            args.getInt("id", 0).takeIf { it != 0 })).get(SubRecommendViewModel::class.java)
    }
    val controller = HomeController("sub_recommend")
    lateinit var mStateHelper: DefaultStateHelper

    override val binding: FragmentChannelRecommendBinding
        get() = mBinding as FragmentChannelRecommendBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentChannelRecommendBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // Finishes the host activity rather than popping this fragment.
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), ActionClickListener(this@SubRecommendFragment, 14))
        }
        // Only type 1 clicks whose data is a Pair are handled. The Pair's first element, turned to
        // text, is the link opened on the detail page, tagged "sub_recommend". All other clicks
        // are ignored.
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                if (type != 1 || data !is Pair<*, *>) return
                BookDetailActivity.openLink(requireContext(), data.first.toString(), "sub_recommend")
            }
        })
        binding.recyclerView.apply {
            // With 12 spans, the spanSizeLookup can give each item a share that divides 12. The
            // adapter is set directly from the controller.
            layoutManager = GridLayoutManager(requireContext(), 12).apply { spanSizeLookup = controller.spanSizeLookup }
            adapter = controller.adapter
        }
        binding.refreshLayout.setOnRefreshListener(ExclusiveRefreshListener(this, 2))
        bindDisposable {
            viewModel.recommendSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Stops the refresh spinner on every emission, including errors and empty results.
                binding.refreshLayout.isRefreshing = false
                val state = it.state
                val data = it.data
                when {
                    // The error's code and message are both passed to ErrorFormatter, so the shown
                    // text may differ from the raw message.
                    state is ResourceState.ErrorInfo ->
                        mStateHelper.showError(ErrorFormatter.formatMessage(requireContext(), state.code, state.message), false)
                    // Checked after the error case. A state that is neither error nor empty and
                    // has no data changes nothing.
                    state == ResourceState.Empty -> mStateHelper.showEmpty()
                    data != null -> {
                        binding.toolbar.title = data.name
                        mStateHelper.showContent()
                        controller.refreshData()
                        controller.addMoreBooks(data.data)
                    }
                }
            }
        }
        // Loading shows only before any value exists. After the view is recreated, the stored
        // value is replayed instead.
        if (viewModel.recommendSubject.value == null) mStateHelper.showLoading()
    }

    companion object {
        /**
         * The arguments persist across recreation, which the lazy viewModel relies on.
         */
        fun newInstance(type: String, id: Int) = SubRecommendFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putInt("id", id)
            }
        }
    }
}
