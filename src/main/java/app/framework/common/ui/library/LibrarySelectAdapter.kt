/*
 * Binds shelf entries into one layout that holds both a book part and a folder part, chosen by
 * bookId: 0 is a folder, -1 a recommended book, and any other value a book. Selection is a set of
 * book ids that convert reads to tick each row's box. selectAll and clearSelection rewrite the
 * set, push the new count on selectCount and rebind every row. The caller fills downloadIds, which
 * decides which books show the download mark.
 */
package app.framework.common.ui.library

import android.widget.CheckBox
import android.widget.ImageView
import app.model.ExtendBookShelf
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.subjects.PublishSubject

/**
 * The shelf grid: books (with their cover, download mark and, in select mode, a check), folders (bookId 0) and
 * recommended books (bookId -1, with the dislike button).
 */
open class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.library_shelf_item) {

    fun interface CountListener {
        fun onCountChanged(count: Int)
    }

    fun interface SelectListener {
        fun onSelectCountChanged(count: Int)
    }

    /** A count stream the fragment subscribes to. */
    class CountSubject<T> {
        /**
         * A PublishSubject: a subscriber gets only the counts sent after it subscribes.
         */
        val subject: PublishSubject<T> = PublishSubject.create()
    }

    var isSelectMode = false
    /**
     * Holds ids rather than positions, so a selection survives reordering; it can hold ids of
     * books inside folders.
     */
    val selectedIds = mutableSetOf<Int>()
    val downloadIds = mutableListOf<Int>()
    val selectCount = CountSubject<Int>()
    /**
     * Both listeners send to the same selectCount stream.
     */
    val countListener = CountListener { selectCount.subject.onNext(it) }
    val selectListener = SelectListener { selectCount.subject.onNext(it) }

    val selectedBooks: List<ExtendBookShelf>
        get() = data.filter { it.bookShelf.bookId in selectedIds }

    init {
        addChildClickViewIds(R.id.iv_recommend_action)
    }

    /** Selects every book of the shelf, those in folders too, or none. */
    fun selectAll(select: Boolean) {
        selectedIds.clear()
        if (select) {
            data.forEach { entry ->
                if (entry.bookShelf.bookId > 0) selectedIds.add(entry.bookShelf.bookId)
                entry.list.forEach { selectedIds.add(it.bookShelf.bookId) }
            }
        }
        countListener.onCountChanged(selectedIds.size)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selectedIds.clear()
        countListener.onCountChanged(0)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val shelf = item.bookShelf
        val isFolder = shelf.bookId == 0
        holder.setGone(R.id.library_book_root, isFolder)
        holder.setGone(R.id.library_folder_root, !isFolder)
        if (isFolder) {
            holder.setText(R.id.item_shelf_folder_name, shelf.folderName)
            holder.setText(R.id.item_shelf_folder_count, item.list.size.toString())
            return
        }
        holder.setText(R.id.item_shelf_name, shelf.bookName)
        holder.setText(R.id.item_shelf_badge, shelf.badgeText)
        holder.setGone(R.id.item_shelf_badge, shelf.badgeText.isEmpty())
        // The dislike button shows only on recommended rows.
        holder.setGone(R.id.iv_recommend_action, shelf.bookId != -1)
        holder.setGone(R.id.item_shelf_download, shelf.bookId !in downloadIds)
        // The check is hidden outside select mode and on recommended rows, which cannot be
        // selected.
        holder.setGone(R.id.item_shelf_check, !isSelectMode || shelf.bookId == -1)
        // Set even when hidden, so a reused holder never keeps the previous row's tick.
        holder.getView<CheckBox>(R.id.item_shelf_check).isChecked = shelf.bookId in selectedIds
        Glide.with(holder.itemView).load(shelf.cover?.vert).placeholder(R.drawable.book_cover_placeholder)
            .into(holder.getView<ImageView>(R.id.item_shelf_cover))
    }
}
