/*
 * Clears folderEditing whatever the rename result was, then calls m_2.O().
 */
package app.framework.common.ui.library

class RenameResultListener(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(db: Boolean) {
        fragment.folderEditing = false
        app.framework.common.m_2.O()
    }
}
