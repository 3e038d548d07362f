package app.framework.common.ui.library

/** What a drag on the shelf or in a folder reports. */
interface OnItemActionListener {
    fun onDragStateChanged()

    fun onFolderOrderChanged(fromPosition: Int, toPosition: Int, folderName: String)
}
