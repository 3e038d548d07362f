/*
 * Replaces the downloaded book ids in both the main and folder adapters with the given list,
 * clearing first so that removed ids drop out, then redraws each adapter.
 */
package app.framework.common.ui.library

internal class DownloadListener(private val fragment: LibraryFragment) : (List<Int>) -> Unit{
    override fun invoke(ids: List<Int>) {
        fragment.mAdapter.downloadIds.clear()
        fragment.mAdapter.downloadIds.addAll(ids)
        fragment.mAdapter.notifyDataSetChanged()
        fragment.mFolderBooksAdapter.downloadIds.clear()
        fragment.mFolderBooksAdapter.downloadIds.addAll(ids)
        fragment.mFolderBooksAdapter.notifyDataSetChanged()
    }

}
