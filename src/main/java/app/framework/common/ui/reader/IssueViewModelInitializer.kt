/*
 * Creates or fetches the fragment-scoped IssueViewModel, so it lives as long as the reader
 * fragment.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider

class IssueViewModelInitializer(private val fragment: ReaderFragment) :
  () -> IssueViewModel {
  override fun invoke(): IssueViewModel {
    return ViewModelProvider(fragment, IssueViewModel.Factory()).get(IssueViewModel::class.java)
  }
}
