package app.framework.common.ui.library

import app.model.ExtendBookShelf
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The books of the open folder. In select mode a tap checks or unchecks a book; the folder's selected count and
 * its book count go out on their streams.
 */
class LibraryFolderBookAdapter : LibrarySelectAdapter() {
    val bookCount = CountSubject<Int>()
    val selectedCount = CountSubject<Pair<String, Int>>()
    val folderRename = CountSubject<Pair<String, String>>()

    /** Folder name to the folder's shelf id (a folder row's tId is its name). */
    val folderIds = mutableMapOf<String, String>()
    var currentFolderName = ""

    val selectedBookIds: Set<Int> get() = selectedIds

    init {
        setOnItemClickListener { _, _, position ->
            if (isSelectMode) {
                val id = data[position].bookShelf.bookId
                if (!selectedIds.remove(id)) selectedIds.add(id)
                selectedCount.subject.onNext(Pair(currentFolderName, selectedIds.size))
                notifyItemChanged(position + headerLayoutCount)
            }
        }
    }

    fun setFolderName(folderName: String) {
        currentFolderName = folderName
        folderIds[folderName] = folderName
    }

    override fun setNewData(list: MutableList<ExtendBookShelf>?) {
        super.setNewData(list)
        bookCount.subject.onNext(data.size)
    }

    override fun setDiffNewData(diffResult: androidx.recyclerview.widget.DiffUtil.DiffResult, list: MutableList<ExtendBookShelf>) {
        super.setDiffNewData(diffResult, list)
        bookCount.subject.onNext(data.size)
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) = super.convert(holder, item)
}
