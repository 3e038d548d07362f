/*
 * Builds the ReportingViewModel from the fragment's store and default factory, so repeated calls
 * return the same instance while that store lives.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider

class ReaderFragmentReportViewModelInit(private val fragment: ReaderFragment) :
    () -> ReportingViewModel {

    override fun invoke(): ReportingViewModel {
        return ViewModelProvider(fragment.viewModelStore, fragment.defaultViewModelProviderFactory)[ReportingViewModel::class.java]
    }
}
