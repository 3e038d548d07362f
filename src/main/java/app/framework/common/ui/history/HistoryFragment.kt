/*
 * Shows the reading history from HistoryViewModel.history and lets the user pick books to remove,
 * or remove every listed book. The toolbar menu toggles edit mode, which HistoryAdapter reads
 * through editMode and chosen. The remove buttons pass either the chosen ids or all listed ids to
 * confirmRemoval, which asks HistoryDialog before calling viewModel.remove. Each history emission
 * drives the state helper: loading only while nothing is listed, empty clears the adapter and
 * leaves edit mode, and success diffs the new list against the old one. Each resultSubject value
 * goes to FunctionAdapter2, wrapping a callback that leaves edit mode.
 */
package app.framework.common.ui.history

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.FunctionAdapter2
import callback.BooleanCallback
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.HistoryBinding
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/** The reading history list; edit mode chooses books to remove, or removes all. */
class HistoryFragment : BaseFragment() {
    /**
     * ViewModelProvider scopes the model to this fragment, so the history stream and any load in
     * flight outlive a rebuilt view.
     */
    val viewModel: HistoryViewModel by lazy { ViewModelProvider(this).get(HistoryViewModel::class.java) }
    /**
     * Created with the fragment rather than the view, so its rows persist across view rebuilds and
     * are what the Loading case checks.
     */
    val adapter = HistoryAdapter()
    lateinit var mStateHelper: DefaultStateHelper

    override val binding: HistoryBinding
        get() = mBinding as HistoryBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        HistoryBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.activitycenter.ActionClickListener(this, 4))
        binding.toolbar.inflateMenu(R.menu.history_manager_menu)
        binding.toolbar.setOnMenuItemClickListener {
            // Menu taps are ignored while the list is empty, so edit mode can't be entered with
            // nothing to choose.
            if (adapter.data.isNotEmpty()) {
                val edit = it.itemId == R.id.history_manager_edit
                // Menu items 0 and 1 swap visibility: choosing history_manager_edit hides item 0
                // and shows item 1, and any other item does the reverse.
                binding.toolbar.menu.getItem(0).isVisible = !edit
                binding.toolbar.menu.getItem(1).isVisible = edit
                setEditMode(edit)
            }
            true
        }
        binding.historyList.layoutManager = LinearLayoutManager(requireContext())
        binding.historyList.adapter = adapter
        mStateHelper = DefaultStateHelper(binding.statusLayout)
        mStateHelper.setLifecycleOwner(viewLifecycleOwner)
        mStateHelper.setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mStateHelper.setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.ClickDispatcher(this, 7))
        // toSet copies chosen now, so the set held by the dialog is unaffected when setEditMode
        // later clears chosen.
        binding.historyRemove.setOnClickListener { confirmRemoval(adapter.chosen.toSet()) }
        binding.historyRemoveAll.setOnClickListener { confirmRemoval(adapter.data.map { it.bookId }.toSet()) }
        bindDisposable {
            viewModel.history.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                when (resource.state) {
                    // The loading view appears only when nothing is listed, so a reload after a
                    // removal keeps the old rows visible until the new list arrives.
                    ResourceState.Loading -> if (adapter.data.isEmpty()) mStateHelper.showLoading()
                    ResourceState.Empty -> {
                        adapter.setNewData(mutableListOf())
                        setEditMode(false)
                        mStateHelper.showEmpty()
                    }
                    ResourceState.Success -> {
                        val list = resource.data.orEmpty()
                        // DiffUtil compares adapter.data with the new list on the main thread;
                        // with 3 old rows and 2 new ones, only the rows that differ are changed
                        // instead of rebinding everything.
                        adapter.setDiffNewData(DiffUtil.calculateDiff(HistoryDiffCallback(adapter.data, list)), list.toMutableList())
                        mStateHelper.showContent()
                    }
                    else -> mStateHelper.showError()
                }
            }
        }
        bindDisposable {
            // Through the merged adapter's kind 16 (the history page's edit result).
            viewModel.resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionAdapter2(BooleanCallback { setEditMode(false) }, 16))
        }
    }

    private fun confirmRemoval(bookIds: Set<Int>) {
        if (bookIds.isEmpty()) return
        HistoryDialog().apply { onConfirm = { clearAll -> viewModel.remove(bookIds, clearAll) } }
            .show(childFragmentManager, "HistoryDialog")
    }

    fun setEditMode(edit: Boolean) {
        // chosen is cleared on every switch, so a selection never carries into the next edit
        // session; notifyDataSetChanged rebinds all rows because each row depends on editMode.
        adapter.editMode = edit
        adapter.chosen.clear()
        adapter.notifyDataSetChanged()
        binding.historyEditGroup.visibility = if (edit) View.VISIBLE else View.GONE
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
