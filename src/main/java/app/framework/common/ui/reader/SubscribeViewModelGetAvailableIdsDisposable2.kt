/*
 * Publishes each available-id list to the subject whose latest value batch subscription reads.
 */
package app.framework.common.ui.reader

class SubscribeViewModelGetAvailableIdsDisposable2(private val viewModel: SubscribeViewModel) :
    Function1<List<Int>, Unit> {
  override fun invoke(list: List<Int>) {
    viewModel.availableIdsSubject.onNext(list)
  }
}
