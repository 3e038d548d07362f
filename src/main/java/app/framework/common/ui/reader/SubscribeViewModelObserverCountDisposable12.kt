/*
 * Reports a batch subscription failure to the view model's error subject as a pair of code and
 * description.
 */
package app.framework.common.ui.reader

import errors.toMessage

class SubscribeViewModelObserverCountDisposable12(private val viewModel: SubscribeViewModel) :
    kotlin.Function1<kotlin.Throwable, kotlin.Unit> {
  override fun invoke(e: kotlin.Throwable) {
    viewModel.errorSubject.onNext(e.toMessage().code to e.toMessage().desc)
  }
}
