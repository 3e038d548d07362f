/*
 * Shows the downloads for a book in a selectable list, lets the user delete a chosen set after
 * confirming, and shows a grid of recommended books when the list is empty. onViewCreated connects
 * four view model streams and the adapter's selection count to the toolbar menu, the select-all
 * checkbox, the delete counter and the state helper, switching each to the main thread before it
 * touches views. Every subscription is added to disposables. The state helper is created in
 * onViewCreated, so it must exist before any stream emits or mStateHelper is read.
 */
package app.framework.common.ui.download.manage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.comment.CommentCallbackHandler
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.ToolbarBinding
import group.deny.app.data.worker.DownloadChaptersWorkerNovelCat
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import com.jakewharton.rxbinding3.view.clicks

class ChapterDownloadManageFragment : BaseBindingFragment<ToolbarBinding>(), ScreenAutoTracker {

  /**
   * Falls back to 0 when there are no arguments or no "book_id" key; the view model factory
   * receives this value the first time viewModel is read.
   */
  private val currentBookId: Int by lazy {
    arguments?.getInt("book_id", 0) ?: 0
  }
  val viewModel: DownloadManageViewModel by lazy {
    ViewModelProvider(
        this,
        DownloadManageViewModel.Factory(currentBookId)
    ).get(DownloadManageViewModel::class.java)
  }
    private val sensorsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

  val selectAdapter: DownloadSelectAdapter by lazy {
    DownloadSelectAdapter()
  }

  private val emptyAdapter by lazy {
    DownloadListEmptyRecommendAdapter()
  }

  /**
   * Assigned only in onViewCreated; reading it through mStateHelper before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var stateHelper: DefaultStateHelper

  override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ToolbarBinding {
    return ToolbarBinding.bind(inflater.inflate(R.layout.download_manage_layout, parent, false))
  }

  override fun getTrackProperties(): JSONObject? {
      // The backslash escapes the dollar sign, so the key is the literal text $title rather than a
      // string template.
      return JSONObject().put("\$title", "download_list")
  }

  override fun getScreenUrl(): String {
      return "download_list"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

    binding.toolbar.inflateMenu(R.menu.download_manager_menu)
    // Both menu items start hidden: item 0 appears only once a non-empty download list arrives,
    // and item 1 is hidden again after each delete.
    binding.toolbar.menu.getItem(0).isVisible = false
    binding.toolbar.menu.getItem(1).isVisible = false

    binding.toolbar.setOnMenuItemClickListener(CommentCallbackHandler(this))
    binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

    stateHelper = DefaultStateHelper(binding.state).apply {
        setLifecycleOwner(viewLifecycleOwner)
        setEmptyView(R.drawable.img_list_empty_state, "")
        setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.ViewClickListener(this@ChapterDownloadManageFragment, 3))
    }

    binding.rvList.run {
      layoutManager = LinearLayoutManager(requireContext())
      adapter = selectAdapter
      addOnScrollListener(DownloadListScrollListener(this@ChapterDownloadManageFragment))
      addOnScrollListener(DownloadListStateListener(this@ChapterDownloadManageFragment))
    }

    // Shows a count of zero until the selection count stream first emits.
    binding.deleteCount.text = getString(R.string.download_delete_num).format(0)
    // The checkbox is checked when the selected count equals the row count, or when there are no
    // rows at all, because && binds tighter than ||. With 3 rows, a count of 3 checks it and a
    // count of 2 clears it.
    selectAdapter.selectedCount
        .countSubject
        .hide()
        .observeOn(MainThreadSchedulers.mainThread())
        .subscribe { delete ->
          binding.cbSelectAll.isChecked =
              delete != null && delete == selectAdapter.data.size || selectAdapter.data.isEmpty()

          // A non-zero count gives dark text, the active icon and an enabled counter; zero gives
          // grey text, the grey icon and a disabled counter.
          if (delete != 0) {
            binding.deleteCount.setTextColor(Color.parseColor("#FF333333"))
            binding.deleteCount.setButtonDrawable(R.drawable.ic_download_list_delete)
            binding.deleteCount.text = getString(R.string.download_delete_num).format(delete)
            binding.deleteCount.isEnabled = true
          }
          else {
            binding.deleteCount.setTextColor(Color.parseColor("#FFCCCCCC"))
            binding.deleteCount.setButtonDrawable(R.drawable.ic_download_list_delete_gray)
            binding.deleteCount.text = getString(R.string.download_delete_num).format(delete)
            binding.deleteCount.isEnabled = false
          }

        }
        .also { disposables.add(it) }

    // The checkbox state is read before it is flipped. Selecting adds every row's bookId and every
    // position, then sets the count to the row count, which runs the count subscriber above. With
    // 4 rows that adds positions 0, 1, 2 and 3 and a count of 4.
    binding.selectAllGroup.clicks()
        .subscribe {
          if (binding.cbSelectAll.isChecked) {
            binding.cbSelectAll.isChecked = false
            selectAdapter.clearSelection()
          }
          else {
            binding.cbSelectAll.isChecked = true
            selectAdapter.selectedIds.addAll(selectAdapter.data.map { it.bookId })
            selectAdapter.selectedPositions.addAll(0 until selectAdapter.data.size)
            selectAdapter.selectedCount.setCount(selectAdapter.data.size)
            selectAdapter.notifyDataSetChanged()
          }
        }
        .also { disposables.add(it) }

    // Only a non-empty list is passed to the adapter; an empty one switches to the empty state and
    // hides menu item 0.
    viewModel.downloadList
        .hide()
        .observeOn(MainThreadSchedulers.mainThread())
        .doOnNext {
          if (it.isEmpty()) {
            stateHelper.showEmpty()
            binding.toolbar.menu.getItem(0).isVisible = false
          }
          else {
            selectAdapter.setNewData(it.toMutableList())
            stateHelper.showContent()
            binding.toolbar.menu.getItem(0).isVisible = true
          }
        }
        .subscribe()
        .also { disposables.add(it) }

      // Null emissions are ignored. Otherwise the recommendation is shown as a 3-column grid, its
      // books are loaded into emptyAdapter, and each book is tracked as visible, with its list
      // index used as both group index and page index. After that, one exposure event is sent for
      // the recommendation id.
      viewModel.recommend
          .hide()
          .observeOn(MainThreadSchedulers.mainThread())
          .subscribe {
            if (it != null) {
                val data = it

              stateHelper.showRecommend(getString(R.string.download_list_empty), data.name, GridLayoutManager(requireContext(), 3), emptyAdapter, RecommendItemClickListener(this, data), RecommendPageListener())

              emptyAdapter.setNewData(data.data.toMutableList())
                for ((index, v) in data.data.withIndex()) {
                    sensorsViewModel.trackBookVisibility(
                        true,
                        "download_list",
                        ItemSensorData(
                            bookId = v.id.toString(),
                            indexInGroup = index,
                            indexInPage = index,
                            recommendId = data.id.toString()
                        )
                    )
                }
                sensorsViewModel.trackRecommendExposure(
                    true,data.id.toString(), "download_list", 0
                )
            }
          }
          .also { disposables.add(it) }

    // Runs after a delete. It clears the selection, hides menu item 1, keeps item 0 visible only
    // while the adapter still has rows, and leaves edit mode.
    viewModel.deleteResult
        .hide()
        .observeOn(MainThreadSchedulers.mainThread())
        .doOnNext {
            selectAdapter.clearSelection()
            binding.toolbar.menu.getItem(1).isVisible = false
            binding.toolbar.menu.getItem(0).isVisible = selectAdapter.data.size != 0
            setEditMode(false)
        }
        .subscribe()
        .also { disposables.add(it) }

    // Each emitted position scrolls the list straight to that row.
    viewModel.firstShow
        .hide()
        .observeOn(MainThreadSchedulers.mainThread())
        .doOnNext { progress ->
            binding.rvList.scrollToPosition(progress)
        }
        .subscribe()
        .also { disposables.add(it) }

      // The dialog opens only when something is selected. On confirm, all selected ids are
      // deleted. If the worker's current book is among them, its status is set to 2. Every other
      // selected id gets cancelDownload; the current book is removed from a copied set, so the
      // adapter's own selectedIds stay unchanged.
      binding.btnDelete.clicks()
        .subscribe {
          if (selectAdapter.selectedIds.isNotEmpty()) {
            val dialog = NormalDialog.newInstance(
                getString(R.string.tips), getString(R.string.download_list_delete_desc), getString(R.string.cancel_cap),
                getString(R.string.delete_cap)
            )
            dialog.onConfirm = {
                viewModel.deleteDownloads(selectAdapter.selectedIds)
                if (selectAdapter.selectedIds.contains(DownloadChaptersWorkerNovelCat.currentBookId)){
                    DownloadChaptersWorkerNovelCat.status = 2
                }
                val hashSet = selectAdapter.selectedIds.toHashSet()
                hashSet.remove(DownloadChaptersWorkerNovelCat.currentBookId)
                hashSet.forEach {id ->
                    viewModel.cancelDownload(id)
                }
            }
            dialog.show(childFragmentManager, null)
          }
        }
        .also { disposables.add(it) }
  }

  /**
   * The selection is cleared on every call, so entering or leaving edit mode always starts with
   * nothing selected and a count of zero.
   */
  fun setEditMode(editMode: Boolean) {
    binding.bottomBar.visibility = if (editMode) View.VISIBLE else View.GONE
    selectAdapter.editMode = editMode
    selectAdapter.clearSelection()
  }

  companion object {
    /** The companion, under the name the merged adapters read. */
    @JvmField
    val companion = this
  }

  /** The page's state helper, as ViewClickListener 3 (retry) reads it. */
  val mStateHelper: DefaultStateHelper get() = stateHelper
}
