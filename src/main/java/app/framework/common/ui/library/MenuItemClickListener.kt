/*
 * Records on the fragment whether the menu switched to edit mode.
 */
package app.framework.common.ui.library

internal class MenuItemClickListener(private val fragment: LibraryFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(toEdit: Boolean) {
        fragment.menuEditMode = toEdit
    }
}
