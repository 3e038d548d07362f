/*
 * Stores params.second as the sortIndex of the row whose folder name matches params.first, then
 * refreshes that row with payload 1; nothing happens when no folder matches.
 */
package app.framework.common.ui.library

import app.model.ExtendBookShelf

internal class FolderSelectedCountListener(
    private val fragment: LibraryFragment,
) : (Pair<String, Int>) -> Unit {

    override fun invoke(params: Pair<String, Int>) {
        fragment.mAdapter.data.find { it.bookShelf.folderName == params.first }?.also { check ->
            check.sortIndex = params.second
            val indexFix = fragment.mAdapter.data.indexOfFirst {
                it.bookShelf.folderName == check.bookShelf.folderName
            }
            // Outside select mode with a bookGroup set, the adapter row sits one past the data
            // index, so 1 is added.
            if (fragment.selectMode || fragment.bookGroup == null) fragment.mAdapter.notifyItemChanged(
                indexFix,
                1
            )
            else fragment.mAdapter.notifyItemChanged(indexFix + 1, 1)
        }
    }
}
