/*
 * Scoped to the host activity, so fragments in that activity share it. Calling this before the
 * fragment is attached throws.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModelProvider

class RewardsViewModelInitializer(private val fragment: ReaderFragment) :
  () -> RewardsViewModel {
  override fun invoke(): RewardsViewModel {
    return ViewModelProvider(fragment.requireActivity(), RewardsViewModel.Factory()).get(RewardsViewModel::class.java)
  }
}
