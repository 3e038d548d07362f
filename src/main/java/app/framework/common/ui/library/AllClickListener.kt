/*
 * Toggles selection of every book in the library adapter, reading the select-all checkbox to pick
 * the direction and then flipping the checkbox itself.
 */
package app.framework.common.ui.library

internal class AllClickListener(private val fragment: LibraryFragment) : Function1<Unit, Unit>{
    override fun invoke(unit: Unit) {
        if (fragment.mBinding.selectAllCheck.isChecked) {
            // select nothing
            fragment.mBinding.selectAllCheck.isChecked = false
            fragment.mAdapter.clearSelection()
        } else {
            // select all
            fragment.mBinding.selectAllCheck.isChecked = true
            val adapter = fragment.mAdapter
            adapter.selectedIds.addAll(adapter.data.map { it.bookShelf.bookId })
            // The reported count is the number of rows, so 12 rows report 12.
            adapter.countListener.onCountChanged(adapter.data.size)
            adapter.notifyDataSetChanged()
        }
    }
}
