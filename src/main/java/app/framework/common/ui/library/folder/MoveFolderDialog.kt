/*
 * Lists folder names in a bare RecyclerView, one simple_list_item_1 row each. The caller sets
 * folders before the view is made, because onCreateView copies that list into an adapter that the
 * dialog keeps across view rebuilds.
 */
package app.framework.common.ui.library.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The folders the chosen books can be moved into; the chosen folder's id goes to [onFolderSelected]. */
class MoveFolderDialog : DialogFragment() {
    /**
     * Defaults to a no-op, so calling it needs no null check.
     */
    @JvmField
    var onFolderSelected: (Int) -> Unit = {}

    var folders: List<FolderInfo> = emptyList()

    val adapter = object : BaseQuickAdapter<FolderInfo, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        // The cast holds because simple_list_item_1's root view is a TextView.
        override fun convert(holder: BaseViewHolder, item: FolderInfo) {
            (holder.itemView as TextView).text = item.name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier picks the dialog's adapter rather than the RecyclerView's own adapter
            // property. toMutableList hands the adapter a copy, so later changes to folders are
            // not shown.
            this.adapter = this@MoveFolderDialog.adapter.also { it.setNewInstance(folders.toMutableList()) }
        }

    companion object {
        const val CLASS_INIT = 0

        @JvmField
        val companionId = 0
    }
}
