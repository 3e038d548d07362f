/*
 * Creates a new LibraryViewModel.Factory for the view model provider per call.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelProvider

object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke() = LibraryViewModel.Factory()
}
