package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.BookDetailClickListener
import com.meetstory.app.R

/**
 * Asks before books leave the shelf; the question is the tag it is shown under. Confirming hands the
 * "also delete downloaded chapters" choice to confirmCallback.
 */
class LibraryDeleteDialog : DialogFragment() {
    var confirmCallback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val column = dialogColumn(requireContext())
        column.row(tag.orEmpty())
        val deleteFiles = CheckBox(requireContext()).apply { text = getString(R.string.library_delete_files) }
        binding = Binding(deleteFiles)
        column.addView(deleteFiles)
        column.row(getString(R.string.cancel)).setOnClickListener(BookDetailClickListener(this, 9))
        column.row(getString(R.string.delete), selected = true).setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 10))
        return column
    }

    /** The dialog's views as ClickDispatcher 10 reads them. */
    class Binding(val checkBox: CheckBox)

    /** Set once the view is made. */
    lateinit var binding: Binding

    /** The confirm handler ClickDispatcher 10 calls: hands the files choice on. */
    fun onConfirmed(deleteFiles: Boolean) {
        confirmCallback?.invoke(deleteFiles)
    }

    // The companion BookDetailClickListener 9 names.
    companion object
}
