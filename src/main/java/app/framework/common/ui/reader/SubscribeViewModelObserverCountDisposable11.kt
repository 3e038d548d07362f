/*
 * Publishes a successful batch subscription result to the view model's batch subject.
 */
package app.framework.common.ui.reader

import app.model.BatchSubscribeInfo

class SubscribeViewModelObserverCountDisposable11(private val viewModel: SubscribeViewModel) :
    Function1<BatchSubscribeInfo, Unit> {
  override fun invoke(info: BatchSubscribeInfo) {
    viewModel.batchSubscribeSubject.onNext(info)
  }
}
