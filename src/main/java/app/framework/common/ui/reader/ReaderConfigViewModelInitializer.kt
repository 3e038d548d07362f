/*
 * Supplies a ReaderConfigViewModel scoped to the fragment, reusing the same instance across
 * configuration changes.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider

class ReaderConfigViewModelInitializer(private val fragment: ReaderFragment) :
  () -> ReaderConfigViewModel {
  override fun invoke(): ReaderConfigViewModel {
    return ViewModelProvider(fragment, ReaderConfigViewModel.Factory()).get(ReaderConfigViewModel::class.java)
  }
}
