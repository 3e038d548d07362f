/*
 * Gets the RetainViewModel scoped to the fragment. RetainViewModel.Factory is used only on first
 * creation, and later calls return the stored instance.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.payment.retain.RetainViewModel

class ReaderFragmentRetainViewModelInit(private val fragment: ReaderFragment) :
    () -> RetainViewModel {

    override fun invoke(): RetainViewModel {
        return ViewModelProvider(fragment, RetainViewModel.Factory())[RetainViewModel::class.java]
    }
}
