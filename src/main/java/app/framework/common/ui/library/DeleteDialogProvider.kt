/*
 * Supplies a new LibraryDeleteDialog each time it is invoked.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryDeleteDialog

object DeleteDialogProvider : () -> LibraryDeleteDialog {
    override fun invoke() = LibraryDeleteDialog()
}
