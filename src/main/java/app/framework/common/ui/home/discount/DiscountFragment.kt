/*
 * Shows the discounted books from DiscountViewModel as rows of a HomeController on a 12-span grid.
 * Each discountSubject value picks the error, empty or content view. On content, the toolbar title
 * is set and the controller's books are replaced with the new list, by calling refreshData and
 * then addMoreBooks.
 */
package app.framework.common.ui.home.discount

import s1.ActionClickListener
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
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DiscountBinding
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/** The discounted books page: its books, retry on error, the close button leaving the page. */
class DiscountFragment : BaseFragment() {

    val viewModel: DiscountViewModel by lazy {
        ViewModelProvider(this, DiscountViewModel.Factory()).get(DiscountViewModel::class.java)
    }
    /**
     * Books go in only through addMoreBooks, so each one is built as a FullWidthRowModel filling a
     * whole row.
     */
    val controller = HomeController("discount")
    lateinit var mStateHelper: DefaultStateHelper

    override val binding: DiscountBinding
        get() = mBinding as DiscountBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DiscountBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 12))
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // bookdetail/ClickDispatcher.2's kind 7: ask again, showing loading.
            setErrorView(getString(R.string.something_went_wrong)) {
                viewModel.refresh()
                showLoading()
            }
        }
        // Without the controller's spanSizeLookup, each row would take one span of the 12 instead
        // of the full width.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 12).apply { spanSizeLookup = controller.spanSizeLookup }
        binding.recyclerView.adapter = controller.adapter
        bindDisposable {
            viewModel.discountSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                val state = it.state
                val data = it.data
                when {
                    // The helper is passed false here, whatever is already listed.
                    state is ResourceState.ErrorInfo -> mStateHelper.showError(state.message, false)
                    state == ResourceState.Empty -> mStateHelper.showEmpty()
                    data != null -> {
                        binding.toolbar.title = data.title
                        mStateHelper.showContent()
                        // refreshData runs first so a new result replaces the old books instead of
                        // being appended; two results of 10 books give 10 rows, not 20.
                        controller.refreshData()
                        controller.addMoreBooks(data.books)
                    }
                }
            }
        }
        // Loading is shown only while discountSubject holds no value yet.
        if (viewModel.discountSubject.value == null) mStateHelper.showLoading()
    }

    companion object
}
