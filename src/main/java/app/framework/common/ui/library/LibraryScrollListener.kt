package app.framework.common.ui.library

import androidx.recyclerview.widget.RecyclerView
import group.deny.app.util.KeyboardUtils

/** A dragged shelf or folder list takes the soft keyboard away (a folder name may be in edit). */
open class LibraryScrollListener(val fragment: LibraryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) KeyboardUtils.setSoftInputVisible(recyclerView, false)
    }
}

class FolderScrollListener(fragment: LibraryFragment) : LibraryScrollListener(fragment)

class FolderBookScrollListener(fragment: LibraryFragment) : LibraryScrollListener(fragment)
