package app.framework.common.ui.library

internal class DownloadListener(private val fragment: LibraryFragment) : (List<Int>) -> Unit{
    /**
     * Both adapters receive the same ids, replacing their previous lists, and then redraw in full.
     */
    override fun invoke(ids: List<Int>) {
        fragment.mAdapter.downloadIds.clear()
        fragment.mAdapter.downloadIds.addAll(ids)
        fragment.mAdapter.notifyDataSetChanged()
        fragment.folderAdapter.downloadIds.clear()
        fragment.folderAdapter.downloadIds.addAll(ids)
        fragment.folderAdapter.notifyDataSetChanged()
    }

}
