/*
 * Adapters and a state-helper extension for the download list page. `DownloadSelectAdapter` binds
 * each Download's name, progress, cover and, in edit mode, a check box. Its click listener opens
 * the reader outside edit mode and toggles selection inside it, pushing the new count through
 * `SelectedCount`. `DownloadListEmptyRecommendAdapter` binds recommended books. `showRecommend`
 * adds a title and a list of them under the empty state's message once, then shows the empty
 * state.
 */
package app.framework.common.ui.download.manage

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import app.model.Book
import app.model.Download
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.subjects.PublishSubject

/**
 * The downloaded books with their progress. In edit mode a tap chooses a book (selectedIds, by
 * position in selectedPositions); otherwise it opens the book in the reader.
 */
class DownloadSelectAdapter : BaseQuickAdapter<Download, BaseViewHolder>(R.layout.download_list_item) {

    /** The number chosen, as a stream the page follows. */
    class SelectedCount {
        /**
         * A `PublishSubject`: subscribers see only counts sent after they subscribe.
         */
        val countSubject: PublishSubject<Int> = PublishSubject.create()

        fun setCount(count: Int) = countSubject.onNext(count)
    }

    /**
     * The setter redraws every row so check boxes appear or hide together.
     */
    var editMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Book ids and positions are kept in step by the click listener and `clearSelection`.
     */
    val selectedIds = mutableSetOf<Int>()
    val selectedPositions = mutableSetOf<Int>()
    val selectedCount = SelectedCount()

    init {
        setOnItemClickListener { _, view, position ->
            val item = data[position]
            if (!editMode) {
                // Opens the book at the download row's chapter.
                ReaderActivity.navigator.start(view.context, item.bookId, item.chapterId, "download_list")
                return@setOnItemClickListener
            }
            // Keyed by book id: tapping row 2 (book 40) twice adds then removes both 40 and 2,
            // leaving the count at 0.
            if (selectedIds.remove(item.bookId)) selectedPositions.remove(position) else {
                selectedIds.add(item.bookId)
                selectedPositions.add(position)
            }
            // The count is the number of chosen book ids.
            selectedCount.setCount(selectedIds.size)
            notifyItemChanged(position)
        }
    }

    /**
     * Also sends 0 so the page's counter resets with the rows.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selectedCount.setCount(0)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Download) {
        holder.setText(R.id.download_item_name, item.bookName)
        holder.setText(
            R.id.download_item_progress,
            context.getString(
                if (item.downloadState == 1) R.string.download_list_item_running else R.string.download_list_item,
                item.downloadedChapterNum, item.downloadingChapterNum
            )
        )
        // Hides the check box outside edit mode.
        holder.setGone(R.id.download_item_check, !editMode)
        // Read from `selectedIds` on each bind, so recycled rows show the right tick.
        holder.getView<CheckBox>(R.id.download_item_check).isChecked = item.bookId in selectedIds
        Glide.with(holder.itemView).load(item.cover?.vert).placeholder(R.drawable.book_cover_placeholder)
            .into(holder.getView<ImageView>(R.id.download_item_cover))
    }
}

/** The recommended books shown when nothing is downloaded. */
class DownloadListEmptyRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.download_recommend_item) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setText(R.id.download_recommend_name, item.name)
        Glide.with(holder.itemView).load(item.cover?.vert).placeholder(R.drawable.book_cover_placeholder)
            .into(holder.getView<ImageView>(R.id.download_recommend_cover))
    }
}

/**
 * The empty state with [message], and under it the list [title] in [adapter]; [pageListener] follows
 * the list's scrolling.
 */
fun DefaultStateHelper.showRecommend(
    message: String, title: String, layoutManager: RecyclerView.LayoutManager, adapter: BaseQuickAdapter<*, *>,
    itemClickListener: OnItemClickListener, pageListener: RecyclerView.OnScrollListener
) {
    // Without a status layout nothing is shown.
    val layout = statusLayout ?: return
    val empty = layout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_view) as LinearLayout
    (layout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = message
    // The tag marks the added list, so repeated calls only update the message and show the state;
    // their title, adapter and listeners are not applied again.
    if (empty.findViewWithTag<View>(RECOMMEND_TAG) == null) {
        // Padding is in pixels: 48 above and 16 below the title.
        empty.addView(TextView(empty.context).apply { text = title; setPadding(0, 48, 0, 16) })
        empty.addView(RecyclerView(empty.context).apply {
            tag = RECOMMEND_TAG
            this.layoutManager = layoutManager
            this.adapter = adapter
            addOnScrollListener(pageListener)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        // The click listener is attached only when the list is first added.
        adapter.setOnItemClickListener(itemClickListener)
    }
    showEmpty()
}

/**
 * Marks the recommendation list inside the empty view.
 */
private const val RECOMMEND_TAG = "download_recommend"
