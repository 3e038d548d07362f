/*
 * Shows one recommend list on its own page. The view model, keyed by the "type" and "id"
 * arguments, loads the list. onViewCreated subscribes to the view model's subject and switches the
 * state helper between error, empty and content, handing the books to the controller. Pull to
 * refresh reruns the request, and the toolbar title becomes the list's name.
 */
package app.framework.common.ui.home.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.recommend.SubRecommendViewModel
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HomeMoreBinding
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The "more" page of a home section: the books of its recommend list (arguments "type", "id"),
 * pull to refresh, retry, and the toolbar's back closing the page.
 */
class HomeMoreFragment : BaseFragment() {

    /**
     * Lazy, so requireArguments runs only once the fragment has arguments. An id of 0, or a
     * missing id, becomes null, so newInstance(type, 0) passes a null id to the repository.
     */
    val viewModel: SubRecommendViewModel by lazy {
        val args = requireArguments()
        ViewModelProvider(this, SubRecommendViewModel.Factory(args.getString("type").orEmpty(),
            args.getInt("id", 0).takeIf { it != 0 })).get(SubRecommendViewModel::class.java)
    }
    val controller = HomeController("home_more")
    lateinit var mStateHelper: DefaultStateHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HomeMoreBinding.bind(inflater.inflate(R.layout.home_more, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding as HomeMoreBinding
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // activitycenter/ActionClickListener's kind 6.
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.activitycenter.ActionClickListener(this, 6))
        mStateHelper = DefaultStateHelper(binding.state).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this@HomeMoreFragment, 3))
        }
        // With 12 spans, the controller's spanSizeLookup can put 1, 2, 3, 4, 6 or 12 items in a
        // row.
        binding.list.layoutManager = GridLayoutManager(requireContext(), 12).apply { spanSizeLookup = controller.spanSizeLookup }
        binding.list.setController(controller)
        binding.refresh.setOnRefreshListener { viewModel.refresh() }
        bindDisposable {
            viewModel.recommendSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Every emission, whether error, empty or data, ends the pull-to-refresh spinner.
                binding.refresh.isRefreshing = false
                val state = it.state
                val data = it.data
                when {
                    // Error is tested first, then Empty, then data. Any other state that carries
                    // no data leaves the screen as it is.
                    state is ResourceState.ErrorInfo -> mStateHelper.showError(state.message, false)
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
        // The subject keeps its last value, so it is null only before the first result. Otherwise
        // the replayed value, delivered on the main thread, replaces whatever view is shown.
        if (viewModel.recommendSubject.value == null) mStateHelper.showLoading()
    }

    companion object {
        /**
         * Kept in the arguments Bundle, so the lazy viewModel can read them back after the
         * fragment is recreated.
         */
        fun newInstance(type: String, id: Int) = HomeMoreFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putInt("id", id)
            }
        }
    }
}
