package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.meetstory.app.R

/** The shelf's "more" menu: what it shows (filter), its order (sort) and the download record. */
class LibraryMoreDialog : DialogFragment() {
    var onCloseListener: (() -> Unit)? = null
    var onFilterListener: ((Int) -> Unit)? = null
    var onSortListener: ((Int) -> Unit)? = null
    var onDownloadListener: (() -> Unit)? = null

    /** The one-action form's action (the older name onActionClick). */
    var clickAction: () -> Unit
        get() = actionListener
        set(value) { actionListener = value }
    val onActionClick get() = clickAction

    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val filter = requireArguments().getInt("filter")
        val sort = requireArguments().getInt("sort")
        val column = dialogColumn(requireContext())
        // What the shelf shows is chosen in the filter dialog.
        column.row(getString(R.string.library_filter)) {
            LibraryFilterDialog.newInstance(filter).apply { onFilterSelected = { onFilterListener?.invoke(it) } }
                .show(childFragmentManager, "LibraryFilterDialog")
        }
        column.row(getString(R.string.library_sort))
        val sortRows = listOf(10 to R.string.library_sort_default, 11 to R.string.library_sort_read, 12 to R.string.library_sort_name)
            .map { (value, label) -> value to column.row(getString(label), value == sort) }
        sortRows.forEach { (value, row) ->
            row.setOnClickListener {
                sortRows.forEach { (other, view) -> view.isSelected = other == value }
                onSortListener?.invoke(value)
            }
        }
        column.row(getString(R.string.library_download_record)) { onDownloadListener?.invoke() }
        column.row(getString(R.string.cancel)) { onCloseListener?.invoke() }
        return column
    }
    // What the delete click (epoxy_models/DispatchingClickListener 6) runs before the dialog closes.
    var onDeleteClick: () -> Unit = {}

    // The one-action form's action under the name the merged dispatcher (SwitchClickListener 10) reads.
    @JvmField
    var actionListener: () -> Unit = {}

    // The index SwitchClickListener 10 reads.
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
