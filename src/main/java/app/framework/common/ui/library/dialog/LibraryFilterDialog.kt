package app.framework.common.ui.library.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.CheckedChangeListenerAdapter
import com.meetstory.app.R

/** What the shelf shows: all books (filter 0) or those updated today (1); a choice closes the dialog. */
class LibraryFilterDialog : DialogFragment() {
    @JvmField
    var onFilterSelected: (Int) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val group = inflater.inflate(R.layout.library_filter_dialog, container, false) as RadioGroup
        group.check(if (arguments?.getInt("filter", DEFAULT_INDEX) == 1) R.id.dialog_library_more_updated_today else R.id.dialog_library_more_all)
        group.setOnCheckedChangeListener(CheckedChangeListenerAdapter(this, 1))
        return group
    }

    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    companion object {
        /** The filter shown when none is given: all books. */
        const val DEFAULT_INDEX = 0

        fun newInstance(filter: Int) = LibraryFilterDialog().apply { arguments = bundleOf("filter" to filter) }
    }
}
