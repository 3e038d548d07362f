package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.library.DeleteMenuCallback
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.library.MoveOutMenuCallback
import app.framework.common.ui.library.ReloadMenuCallback
import app.model.ExtendBookShelf
import com.meetstory.app.R

/**
 * A long-pressed book's menu. Each entry runs its menu callback with the book, then the listener the shelf set
 * for it; a book in a folder can also be moved out.
 */
class LibraryBookInfoDialog : DialogFragment() {
    lateinit var book: ExtendBookShelf
    var onCloseListener: (() -> Unit)? = null
    var onDetailListener: (() -> Unit)? = null
    var onManageListener: (() -> Unit)? = null
    var onTopListener: (() -> Unit)? = null
    var onCancelTopListener: (() -> Unit)? = null
    var onReadListener: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = dialogColumn(requireContext())
        if (!::book.isInitialized) {
            dismiss()
            return column
        }
        val fragment = parentFragment as LibraryFragment
        column.row(book.bookShelf.bookName, selected = true)
        column.row(getString(R.string.library_book_manage)) { onManageListener?.invoke() }
        if (book.bookShelf.top > 0) {
            column.row(getString(R.string.library_book_cancel_top)) {
                ReloadMenuCallback(fragment, this)(book)
                onCancelTopListener?.invoke()
            }
        } else {
            column.row(getString(R.string.library_book_top)) {
                ReloadMenuCallback(fragment, this)(book)
                onTopListener?.invoke()
            }
        }
        if (requireArguments().getBoolean("is_folder_book")) {
            column.row(getString(R.string.library_book_move_out)) {
                MoveOutMenuCallback(fragment, this)(book)
                onCloseListener?.invoke()
            }
        }
        column.row(getString(R.string.delete)) {
            DeleteMenuCallback(fragment, this)(book)
            onCloseListener?.invoke()
        }
        column.row(getString(R.string.cancel)) { onCloseListener?.invoke() }
        return column
    }

    // The shelf entry and its action, as the book-action click (topfans/ViewClickDispatcher 6) reads them.
    @JvmField
    var bookShelf: ExtendBookShelf? = null
    // Runs with bookShelf on the book-action click.
    @JvmField
    var onBookAction: (ExtendBookShelf) -> Unit = {}

    // The class's flag, as the merged dispatchers read it.
    companion object {
        const val DEFAULT_FLAG = 0
        // The class's flag, as comment/dialog/ClickDispatcher 6 reads it.
        const val CLASS_INIT = 0
        // The index the merged dispatcher (SwitchClickListener 9) reads.
        const val DEFAULT_INDEX = 0
    }
    // What ClickDispatcher 10 runs with bookShelf.
    var onBookClick: (ExtendBookShelf) -> Unit = {}
    // What s1/ActionClickListener 16 runs with book before the dialog closes.
    @JvmField
    var onActionClick: (ExtendBookShelf) -> Unit = {}
    // What the delete click (epoxy_models/DispatchingClickListener 5) runs with bookShelf.
    var onDeleteListener: (ExtendBookShelf) -> Unit = {}
}
