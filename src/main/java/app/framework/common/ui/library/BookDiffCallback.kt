/*
 * Tells RecyclerView's DiffUtil how two snapshots of the shelf list differ, so the adapter updates
 * only changed rows. Rows are matched by bookShelf.tId and then compared field by field to decide
 * whether to rebind. A changed row may carry a small integer payload that names which part
 * changed.
 */
package app.framework.common.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf

class BookDiffCallback(val oldList: List<ExtendBookShelf>,
					   val mNewList: List<ExtendBookShelf>) : DiffUtil.Callback() {

    /**
     * Identity is by tId alone, so two rows count as the same item even when every other field
     * differs.
     */
    override fun areItemsTheSame(oldItemPosition: Int,
                                 newItemPosition: Int): Boolean = oldList[oldItemPosition].bookShelf.tId == mNewList[newItemPosition].bookShelf.tId

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = mNewList.size

    override fun areContentsTheSame(oldItemPosition: Int,
                                    newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = mNewList[newItemPosition]
        val oldShelf = oldItem.bookShelf
        val newShelf = newItem.bookShelf
        val oldFolderBooks = oldItem.list
        val newFolderBooks = newItem.list
        // Every later check is ANDed into same, so one mismatch marks the row as changed and no
        // later step can set it back to true.
        var same = oldShelf.bookId == newShelf.bookId &&
                oldFolderBooks.size == newFolderBooks.size &&
                oldShelf.bookUpdateState == newShelf.bookUpdateState
        if (oldShelf.bookId == 0 && newShelf.bookId == 0) {
            same = same && oldShelf.folderName == newShelf.folderName
        }
        same = same && oldItem.sortIndex == newItem.sortIndex && oldShelf.badgeText == newShelf.badgeText && oldShelf.badgeColor == newShelf.badgeColor
        // Inner entries are compared pairwise by order only when the sizes match and both rows
        // have bookId 0; a size mismatch has already set same to false above.
        if (oldFolderBooks.size == newFolderBooks.size && oldShelf.bookId == 0 && newShelf.bookId == 0) {
            for ((i, book) in oldFolderBooks.withIndex()) {
                val newBook = newFolderBooks[i]
                same = same && book.bookShelf.order == newBook.bookShelf.order
            }
        }
        return same
    }

    override fun getChangePayload(oldItemPosition: Int,
                                  newItemPosition: Int): Any? {
        val oldShelf = oldList[oldItemPosition].bookShelf
        val newShelf = mNewList[newItemPosition].bookShelf
        // This check comes before the update-state check, so a bookId 0 row that changed both
        // folderName and bookUpdateState sends only FOLDER_HEADER. Returning null makes the
        // adapter rebind the whole row.
        if (oldShelf.bookId == 0 && newShelf.bookId == 0 && oldShelf.folderName != newShelf.folderName) {
            return FOLDER_HEADER
        }
        if (oldShelf.bookUpdateState != newShelf.bookUpdateState) {
            return RESTORE_REFLOW_MARK
        }
        return null
    }

    companion object {
        val FOLDER_HEADER = 2
        val RESTORE_REFLOW_MARK = 3
    }
}
