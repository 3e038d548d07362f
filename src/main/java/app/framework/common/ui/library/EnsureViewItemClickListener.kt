/*
 * Handles taps on the library shelf list. A tap on a row's recommend action icon opens a highlight
 * overlay anchored to that icon, with a dislike tip whose button is handed to
 * DislikeClickListener. A tap on the row itself branches on bookShelf.bookId. An id of -1 opens
 * the detail page and logs a recommend click, and 0 opens the folder panel. Any other id either
 * toggles selection or opens the reader. All state read and written lives on the LibraryFragment
 * passed in.
 */
package app.framework.common.ui.library

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener
import com.meetstory.app.R
import group.deny.app.analytics.EventLogger
import group.deny.highlight.HighlightGuide
import guide.Constraint
import guide.HighlightParameter
import guide.MarginOffset
import app.model.ExtendBookShelf
import org.json.JSONObject
import toast.ToastUtils

internal class EnsureViewItemClickListener(
    private val fragment: LibraryFragment,
) : SimpleClickListener() {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int,
    ) {
        super.onItemChildClick(adapter, view, position)
        when (view.id) {
            R.id.iv_recommend_action -> {
                // The adapter's view lookup counts header views, so the data position is shifted
                // by headerLayoutCount; with one header, item 2 is looked up at adapter position
                // 3.
                val headerCount =
                    position + fragment.mAdapter.headerLayoutCount
                val anchorView =
                    fragment.mAdapter.getViewByPosition(
                        headerCount,
                        R.id.iv_recommend_action,
                    )
                val customView =
                    LayoutInflater.from(
                        fragment.requireContext()
                    ).inflate(
                        R.layout.layout_lib_recommend_unlike,
                        null,
                    )
                // When the row has no bound view, the lookup returns null and the tap does
                // nothing.
                if (anchorView != null) {
                    val highlight = HighlightGuide(fragment.requireActivity())
                    highlight.setHighlightParameter {
                        HighlightParameter().apply {
                            highLightView = anchorView
                            tipView = customView
                            // Clearing first leaves only the two constraints added below: the
                            // tip's top sits under the highlight's bottom and their end edges line
                            // up.
                            constraints.clear()
                            constraints.addAll(
                                Constraint.TopToBottomOfHighlight + Constraint.EndToEndOfHighlight
                            )
                            // offsets are converted from dp
                            marginOffset = MarginOffset(
                                com.bumptech.glide.AppHelpers.dpToPx(-60),
                                com.bumptech.glide.AppHelpers.dpToPx(5),
                            )
                        }
                    }
                    // The guide is prepared and set to intercept touches before show is called.
                    highlight.prepare()
                    highlight.interceptTouch()
                    highlight.run {
                        val do_not_like_bg_color =
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.color_lib_recommend_dislike_bg,
                            )
                        // Inside run, this is the guide, so the mask tint is applied to its host
                        // before the overlay is shown.
                        host.maskView.setBackgroundColor(
                            do_not_like_bg_color
                        )
                        show()
                        // The dislike button is wired after show; the listener gets the fragment,
                        // the unshifted data position and this guide.
                        customView
                            .findViewById<View>(
                                R.id.unlike,
                            )!!
                            .setOnClickListener(
                                DislikeClickListener(
                                    fragment,
                                    position,
                                    this
                                )
                            )
                    }
                }
            }
        }
    }

    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val bookShelf =
            (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf
        val localBookId =
            (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf.bookId
        // A bookId of -1 marks a recommended entry, so the detail page and the event both use its
        // tId instead.
        if (localBookId == -1) {
            val bookId =
                (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf.tId
            val offset =
                (fragment.mAdapter.data[position] as ExtendBookShelf).pageOffset
            BookDetailActivity.start(
                fragment.requireContext(),
                bookId,
                "library",
            )

            // Both ids are sent as strings, with pageOffset as group_id; the event is skipped when
            // sensorsApi is null.
            val groupId = offset.toString()
            JSONObject().apply {
                put("book_id", bookId.toString())
                put("group_id", groupId)
            }.let { jsonObject ->
                EventLogger.sensorsApi?.track("in_library_recommend_click", jsonObject)
            }
        } else if (localBookId != 0) {
            // A visible selectGroup means select mode, where the tap toggles the book's id in
            // selectedIds instead of opening it. Example: with {5, 8} selected, tapping book 8
            // leaves {5} and reports a count of 1.
            if (fragment.mBinding.selectGroup.isVisible) {
                val selectAdapter = fragment.mAdapter
                val item = selectAdapter.data[position] as ExtendBookShelf
                if (selectAdapter.selectedIds.contains(item.bookShelf.bookId)) {
                    selectAdapter.selectedIds.remove(item.bookShelf.bookId)
                } else {
                    selectAdapter.selectedIds.add(item.bookShelf.bookId)
                }
                selectAdapter.selectListener.onSelectCountChanged(selectAdapter.selectedIds.size)
                selectAdapter.notifyItemChanged(position, 0)
            } else {
                val category =
                    bookShelf.sectionId
                // comic books cannot be opened in the reader
                if (category == 3
                    || category == 6
                ) {
                    ToastUtils.showToast(
                        fragment.requireContext(),
                        fragment.getString(R.string.library_warn_comic),
                    )
                } else {
                    ReaderActivity.navigator.start(
                        fragment.requireContext(),
                        localBookId,
                        source = "library",
                    )
                }
            }
        } else {
            // A bookId of 0 marks a folder row; its folderName is stored on the fragment and
            // reused as the folder adapter's name and the drag sort key.
            fragment.folderName =
                (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf.folderName
            val isScrollable =
                fragment.isGridScrollable(fragment.mBinding.folderRv)
            // Scrolling to the top first stops an earlier folder's scroll position from carrying
            // over to this one.
            if (isScrollable) {
                fragment.mBinding.folderRv.scrollToPosition(0)
            }
            // toMutableList makes a new list, so the folder adapter doesn't hold the row's own
            // list.
            fragment.mFolderBooksAdapter.setNewData(
                (fragment.mAdapter.data[position] as ExtendBookShelf).list.toMutableList()
            )
            fragment.mFolderBooksAdapter.setFolderName(
                folderName = fragment.folderName
            )
            fragment.folderDragCallback!!.sortKey =
                (fragment.mAdapter.data[position] as ExtendBookShelf).bookShelf.folderName
            // Only the first title flag differs: false in select mode, true otherwise.
            if (fragment.selectMode) {
                fragment.updateFolderTitle(
                    false,
                    false,
                    false
                )
            } else {
                fragment.updateFolderTitle(
                    true,
                    false,
                    false
                )
            }
            // The panel is shown last, after its data, sort key and title are set.
            fragment.mBinding.bgFolderView.isVisible =
                true
        }
    }
}
