/*
 * Lets the user tick chapters of one book and start their download. The view model's chapters
 * stream fills `ChapterAdapter`, taps toggle ids in the adapter's chosen set, and `showCount`
 * updates the label and button. The button emits 1 on `actionSubject`, whose events go to
 * `PaymentIndexConsumer` with a callback that gathers the chosen ids in catalog order and calls
 * download. `completedSubject` then toasts, opens the download list at this book and finishes the
 * activity, while `errorSubject` only toasts.
 */
package app.framework.common.ui.download

import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.ads.PaymentIndexConsumer
import app.model.Chapter
import callback.BooleanCallback
import app.ui.binding.ChapterDownloadBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import network.NetworkConstants
import resource.ResourceState
import toast.ToastUtils

/** Chooses chapters of the book (argument "book_id") to download; "chapter_id" is chosen first. */
class ChapterDownloadFragment : BaseBindingFragment<ChapterDownloadBinding>() {

    /**
     * 0 when there are no arguments; it also keys the view model through its factory.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }

    /**
     * `ViewModelProvider` returns the same instance across view recreation, so the catalog load in
     * its init runs once per fragment scope.
     */
    val viewModel: DownloadViewModel by lazy {
        ViewModelProvider(this, DownloadViewModel.Factory(bookId)).get(DownloadViewModel::class.java)
    }

    @JvmField
    var mStateHelper: DefaultStateHelper? = null

    /**
     * Lives as long as the fragment instance, so chosen ids outlast a rebuilt view.
     */
    private val adapter = ChapterAdapter()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ChapterDownloadBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 2))
        val stateHelper = DefaultStateHelper(binding.state).also { mStateHelper = it }
        stateHelper.setLifecycleOwner(viewLifecycleOwner)
        stateHelper.setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        stateHelper.setErrorView(getString(R.string.something_went_wrong), ActionClickListener(this, 5))
        stateHelper.showLoading()
        // The opened chapter starts ticked; chosen is a set, so a rebuilt view adding the same id
        // again leaves one entry.
        adapter.chosen.add(arguments?.getInt("chapter_id") ?: 0)
        binding.chapterList.layoutManager = LinearLayoutManager(requireContext())
        binding.chapterList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.data[position].id
            // `remove` returns false when the id was not chosen, so one tap toggles: a chosen id
            // is dropped, any other is added.
            if (!adapter.chosen.remove(id)) adapter.chosen.add(id)
            adapter.notifyItemChanged(position)
            showCount()
        }
        binding.downloadButton.setOnClickListener { viewModel.actionSubject.onNext(1) }
        // Through the merged adapter's kind 10 (the chapter picker's download action).
        disposables.add(viewModel.actionSubject.subscribe(PaymentIndexConsumer(BooleanCallback {
            // Keeps catalog order and drops chosen ids missing from the catalog: chosen {3, 1, 7}
            // with catalog 1, 2, 3 gives [1, 3].
            val ids = adapter.data.map { it.id }.filter { it in adapter.chosen }
            // An empty list is never sent, because download reads `first()` of the ids.
            if (ids.isNotEmpty()) viewModel.download(requireContext(), ids)
            Unit
        }, 10)))
        // chapters is a `BehaviorSubject`, so a rebuilt view gets the last catalog state at once.
        disposables.add(viewModel.chapters.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (val state = it.state) {
                ResourceState.Success -> {
                    // The `!!` relies on a Success resource carrying its list.
                    adapter.setNewData(it.data!!.toMutableList())
                    stateHelper.showContent()
                    showCount()
                }
                ResourceState.Empty -> stateHelper.showEmpty()
                is ResourceState.ErrorInfo -> stateHelper.showError(NetworkConstants.errorMessage(requireContext(), state.code, state.message), false)
            }
        })
        // A `PublishSubject`: only downloads finished while this view is subscribed are seen.
        disposables.add(viewModel.completedSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            ToastUtils.showToast(requireContext(), getString(R.string.download_started))
            // Passing bookId lets the list page scroll to this book's row.
            ChapterDownloadActivity.startManage(requireContext(), bookId)
            activity?.finish()
        })
        disposables.add(viewModel.errorSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            ToastUtils.showToast(requireContext(), NetworkConstants.errorMessage(requireContext(), it.code, it.message))
        })
    }

    private fun showCount() {
        // Counts only chosen ids present in the catalog, so a chapter_id outside it adds nothing.
        val count = adapter.data.count { it.id in adapter.chosen }
        binding.selectedCount.text = getString(R.string.download_selected_num, count)
        // The button is disabled at 0, which keeps the empty-list case away from download.
        binding.downloadButton.isEnabled = count > 0
    }

    /** The catalog with a check on each chosen chapter. */
    class ChapterAdapter : BaseQuickAdapter<Chapter, BaseViewHolder>(R.layout.download_chapter_item) {
        /**
         * Chapter ids, toggled by the fragment's click listener and read by `convert` and
         * `showCount`.
         */
        val chosen = mutableSetOf<Int>()

        override fun convert(holder: BaseViewHolder, item: Chapter) {
            holder.getView<CheckBox>(R.id.download_chapter_check).apply {
                text = item.title
                // Read from chosen on every bind, so recycled rows show the right tick.
                isChecked = item.id in chosen
            }
        }
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
